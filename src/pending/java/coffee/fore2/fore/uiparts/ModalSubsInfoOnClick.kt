/*
 * Closes the owner GiftThemeViewHolder's modal on any click and ignores the view.
 */
package coffee.fore2.fore.uiparts

import android.view.View

internal class ModalSubsInfoOnClick(
        private val owner: GiftThemeViewHolder
) : (View) -> Unit {

    override fun invoke(p1: View) {
        owner.closeModal()
    }
}
