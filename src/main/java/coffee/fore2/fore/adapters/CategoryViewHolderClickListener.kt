/*
 * Forwards a view click to the listener with the owner's selected id as an Int, and does nothing
 * while that id is null.
 */
package coffee.fore2.fore.adapters

import app.adapter.ChipViewHolder
import android.view.View

internal class CategoryViewHolderClickListener(private val owner: ChipViewHolder, private val listener: Function1<Int, Unit>) : Function1<View, Unit>{

    override fun invoke(p1: View) {
        owner.selectedId?.let {
            listener.invoke(it.toInt())
        }
    }
}
