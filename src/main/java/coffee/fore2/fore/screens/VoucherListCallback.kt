/*
 * Rx consumer for a voucher-list fragment. Index 0 shows an endpoint error as a toast, and any
 * other index maps a login-status value to the fragment's logged-in or logged-out handling.
 */
package coffee.fore2.fore.screens

import io.reactivex.rxjava3.functions.Consumer
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast

class VoucherListCallback(
    val fragment: VoucherListFragment,
    val index: Int
) : Consumer<Any> {
    override fun accept(p1: Any) {
        when (index) {
            0 -> {
                // A detached fragment has no context, so it shows nothing, and neither does a null
                // error.
                val error = p1 as EndpointError?
                if (fragment.context != null && error != null) {
                    ForeToast.createErrorToast(fragment.requireContext()).showEndpointError(error)
                }
            }
            else -> if (p1 == UserRepository.LoginStatus.LOGIN) {
                // Only LOGIN reaches onLoggedIn, and every other value goes to onLoggedOut.
                fragment.onLoggedIn()
            } else {
                fragment.onLoggedOut()
            }
        }
    }
}
