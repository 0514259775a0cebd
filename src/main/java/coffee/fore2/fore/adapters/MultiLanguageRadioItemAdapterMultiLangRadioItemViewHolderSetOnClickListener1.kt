/*
 * Click handler that ignores the tapped view and passes the holder's item, read at tap time, to
 * the given listener.
 */
package coffee.fore2.fore.adapters

import android.view.View
import app.adapter.LanguageViewHolder
import coffee.fore2.fore.uiparts.MultiLanguageRadioItem

class MultiLanguageRadioItemAdapterMultiLangRadioItemViewHolderSetOnClickListener1(
    val listener: (MultiLanguageRadioItem) -> Unit,
    val holder: LanguageViewHolder
        ) : (View) -> Unit {
    override fun invoke(p1: View) {
        listener(holder.item)
    }
}
