/*
 * Reacts to RxJava values on the receipt screen according to the mode. Mode 0 shows an endpoint
 * error as a toast and hides loading. Mode 1 navigates with the current user's phone and PIN mode
 * 2. Other modes clear the order loading flag and bind the loaded order.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.utils.navigateTo
import io.reactivex.rxjava3.functions.Consumer

class ReceiptConsumer(
    val fragment: ReceiptFragment,
    val mode: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                val error = value as EndpointError
                fragment.context?.let {
                    ForeToast
                        .from(it)
                        .showError(error)
                }
                // Loading is hidden even when the fragment has no context for the toast.
                fragment.hideLoading()
            }

            1 -> {
                fragment.navigateTo(
                    source = 2131364853,
                    dest = 2131362153,
                    args = bundleOf(
                        "phone" to UserRepository.currentUser.phone,
                        "pin_mode" to 2
                    )
                )
            }

            else -> {
                fragment.orderViewModel.loading = false
                // The received value is ignored and the order is taken from the view model
                // instead. It must be non-null, or !! throws.
                fragment.bindOrder(fragment.orderViewModel.order.value!!)
            }
        }
    }
}
