/*
 * Same close behaviour as the other listener: any click just calls closeModal on the owner.
 */
package coffee.fore2.fore.uiparts

import android.view.View

internal class ModalBottomConfirmDeleteAddressListener2(
    private val owner: ModalBottomConfirmDeleteAddress
) : (View) -> Unit {

    override fun invoke(view: View) {
        owner.closeModal()
    }
}
