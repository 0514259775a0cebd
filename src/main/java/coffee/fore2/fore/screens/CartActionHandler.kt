/*
 * Handles clicks on the cart screen, with clickType choosing the action. Type 0 goes toward
 * checkout when the cart has items, either directly for a logged-in user or through login first.
 * Any other type opens the category screen.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.screens.loginV2.LoginNavLink
import coffee.fore2.fore.screens.loginV2.LoginNavLinkType
import coffee.fore2.fore.utils.navigateSafe
import kotlin.Function1

class CartActionHandler(val fragment: CartFragment, val clickType: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (clickType) {
            0 -> {
                val cartViewModel = fragment.cartViewModel
                // The !! throws if the cart LiveData has no value yet; an empty cart makes the
                // click do nothing.
                val cartItems = cartViewModel.cartItemsLiveData.value!!
                if(cartItems.size == 0) return
                if(UserRepository.isLoggedIn()) {
                    fragment.navigateSafe(R.id.cartFragment, R.id.action_cartFragment_to_checkoutFragment)
                } else {
                    // For a guest, login is opened with a nav link aimed at checkoutFragment that
                    // carries submit_on_create=true as that destination's arguments, so checkout
                    // can follow a successful login.
                    val loginArgs = bundleOf(Pair("submit_on_create", true))
                    val loginNavLink =
                        LoginNavLink(
                            LoginNavLinkType.FRAGMENT,
                            loginArgs,
                            R.id.checkoutFragment
                        )
                    val loginBundle = bundleOf(Pair("login_nav_link", loginNavLink))
                    fragment.navigateSafe(R.id.cartFragment, R.id.loginFragment, loginBundle)
                }
            }
            else -> {
                fragment.navigateSafe(R.id.cartFragment, R.id.categoryFragment)
            }
        }
    }
}
