package coffee.fore2.fore.screens.payments

import androidx.navigation.NavOptions
import coffee.fore2.fore.R
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.data.repository.payments.OvoHandler
import toasts.ToastPresenter

/**
 * (Boolean, EndpointError?) result callbacks of [OVOLinkFragment]; [mode] selects the flow.
 *
 * Mode 0: fills the OVO number input with the saved number when one is available.
 * Other modes: on success updates the payment list and either opens checkout or navigates up,
 *   on failure shows an error toast.
 */
internal class OvoLinkCallback(
    private val fragment: OVOLinkFragment,
    private val mode: Int,
) : ((Boolean, EndpointError?) -> Unit) {

    override fun invoke(isSuccess: Boolean, error: EndpointError?) {
        val success = isSuccess

        when (mode) {
            0 -> {
                // The saved number is read with !! only after this check; calling setContent
                // without the check would throw when no number is saved.
                if (OvoHandler.hasOvoNumber()) {
                    val inputNumber = fragment.ovoInputNumber
                    inputNumber.setContent(OvoHandler.ovoNumber!!)
                }
            }

            else -> {
                if (success) {
                    // Called only on success, before either navigation branch, so both checkout
                    // and navigate up see the updated list.
                    coffee.fore2.fore.viewmodel.PaymentListViewModel.setCartCountryId(2)
                    if (fragment.goToCheckout) {
                        // Pops the link screen inclusively, so the link screen does not stay on
                        // the back stack behind checkout.
                        val db = NavOptions.Builder()
                            .setPopUpTo(R.id.ovoLinkFragment, true)
                            .setEnterAnim(R.anim.slide_in_right)
                            .setExitAnim(R.anim.slide_out_left)
                            .build()
                        // Takes the checkout route only when the fragment was opened for checkout;
                        // otherwise the user returns to the previous screen.
                        fragment.navigateSafe(R.id.action_OVOLink_to_checkout, fragment.checkoutFragmentId, null, db)
                    } else {
                        navigateUp(fragment)
                    }
                } else {
                    // A failure leaves the user on the link screen; only a toast is shown, and no
                    // navigation takes place.
                    fragment.getContext()?.let { ctx ->
                        ToastPresenter.showError(
                            ctx,
                            2132020531,
                            "getString(...)",
                            ForeToast.createWarningToast(ctx),
                            error,
                        )
                    }
                }
            }
        }
    }
}
