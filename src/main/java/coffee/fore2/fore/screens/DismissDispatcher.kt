/*
 * Handles dialog dismissal by kind: 0 lifts the payment block, 1 clears or restores the checkout
 * selection, and any other value sends a package reminder through the home view model. Owner is
 * cast to the fragment that each branch needs.
 */
package coffee.fore2.fore.screens

import android.content.DialogInterface
import coffee.fore2.fore.data.repository.CartRepository

/** Dismiss listener shared by checkout and home dialogs; [kind] selects what happens on dismissal. */
class DismissDispatcher(
    val owner: BaseFragment,
    val kind: Int,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        when (kind) {
            0 -> (owner as CheckoutFragment).payBlocked = false
            1 -> {
                val viewModel = (owner as CheckoutFragment).viewModel
                // With no applied selection, the typed input is cleared. Otherwise the cart's
                // saved values are restored before applySelection reapplies them.
                if (!viewModel.isSelectionApplied.value) {
                    viewModel.selectionInput.value = ""
                } else {
                    // Restore the selection saved in the cart
                    val cart = CartRepository.cartData
                    viewModel.selection = cart.savedSelection
                    viewModel.selectionDetail = cart.savedSelectionDetail
                    viewModel.applySelection((viewModel.selectionIndex().second as Number).toInt())
                }
            }
            else -> (owner as HomeNewFragment).vm.sendPackageReminder()
        }
    }
}
