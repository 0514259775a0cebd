/*
 * Click callback that closes its owning address-delete modal and ignores the clicked view.
 */
package coffee.fore2.fore.uiparts

import android.view.View

internal class ModalBottomConfirmDeleteAddressListener1(
    private val owner: ModalBottomConfirmDeleteAddress
) : (View) -> Unit {

    override fun invoke(view: View) {
        owner.closeModal()
    }
}
