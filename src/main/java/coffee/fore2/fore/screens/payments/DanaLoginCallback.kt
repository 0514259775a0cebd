/*
 * Finishes linking a DanaHandler account for DanaLoginFragment in two stages chosen by type. Type
 * 0 takes the result of the save call: on success it destroys the web view and calls
 * DanaHandler.fetchProfile with a new type 1 instance, and on failure it toasts the error, or does
 * nothing when the error is null. Type 1 toasts any error and stops, or on success sets the cart
 * country and leaves the screen.
 */
package coffee.fore2.fore.screens.payments

import androidx.navigation.NavOptions
import app.wallet.DanaHandler
import coffee.fore2.fore.R
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp

class DanaLoginCallback(
    val fragment: DanaLoginFragment,
    val type: Int
) : (Boolean, EndpointError?) -> Unit {
    override fun invoke(isSuccess: Boolean, error: EndpointError?) {
        when (type) {
            0 -> {
                if (isSuccess) {
                    fragment.webView.destroy()
                    DanaHandler.fetchProfile(DanaLoginCallback(fragment,1))
                } else if (error != null) {
                    val toast = ForeToast.create(fragment.context!!)
                    toast.showError(error)
                }

            }
            else -> {
                if (!isSuccess) {
                    if (error != null) fragment.context?.let { ForeToast.create(it).showError(error) }
                    return
                }
                coffee.fore2.fore.viewmodel.PaymentListViewModel.setCartCountryId(5)
                val option = NavOptions.Builder()
                    .setPopUpTo(R.id.paymentFragment, true)
                    .setEnterAnim(R.anim.slide_in_right)
                    .setExitAnim(R.anim.slide_out_left)
                    .build()
                // With goToCheckout the next destination opens and paymentFragment leaves the back
                // stack; otherwise the screen just goes back.
                if (fragment.goToCheckout) {
                    fragment.navigateSafeWithDefaults(R.id.paymentFragment, fragment.nextDestinationId, null, option)
                } else {
                    fragment.navigateUp()
                }
            }
        }
    }
}
