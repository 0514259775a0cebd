/*
 * Handles events for the PIN offer screen, with the mode choosing the action and the argument
 * never read. Mode 0 navigates to the stored login link and logs an analytics event. Mode 1 opens
 * mobile login with the queried phone and PIN mode 2. Other modes only navigate to the login link.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import analytics.logEvent
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.navigateTo
import kotlin.jvm.functions.Function1

class OfferPinClickListener(
    val fragment: OfferPinFragment,
    val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                p1.apply {
                    fragment.toolbarDelegate.navigate(
                        link = fragment.loginNavLink,
                    )
                    logEvent(
                        text = fragment.getString(
                            2132017350
                        ),
                        map = null
                    )
                }
            }

            1 -> {
                p1.apply {
                    fragment.navigateTo(
                        source = R.id.receiptFragment,
                        dest = R.id.action_receiptFragment_to_loginMobileFragment,
                        args = bundleOf(
                            "phone" to fragment.viewModelDelegate.query.orEmpty(),
                            "pin_mode" to 2,
                            "login_nav_link" to fragment.loginNavLink,
                        )
                    )
                }
            }

            else -> {
                p1.apply {
                    fragment.toolbarDelegate.navigate(
                        link = fragment.loginNavLink,
                    )
                }
            }
        }
    }
}
