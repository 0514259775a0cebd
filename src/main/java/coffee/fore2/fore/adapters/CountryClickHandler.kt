/*
 * Turns a view click into a country callback, reading the country from the holder when the click
 * happens.
 */
package coffee.fore2.fore.adapters

import android.view.View
import app.adapter.CountryItemViewHolder
import coffee.fore2.fore.data.model.CountryModel

class CountryClickHandler(
    private val holder: CountryItemViewHolder,
    private val listener: (CountryModel) -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A null country makes the click a no-op.
        holder.country?.let { listener.invoke(it) }
    }
}
