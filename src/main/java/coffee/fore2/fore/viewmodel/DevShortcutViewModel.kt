/*
 * Sets devShortcutEnabled from the login state kept in UserRepository, and useWallet changes and
 * submits the cart held in CartRepository.
 */
package coffee.fore2.fore.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.UserRepository

class DevShortcutViewModel : ViewModel() {
    val devShortcutEnabled = MutableLiveData(false)

    fun initialize() {
        // When login was never checked, the token is fetched first and the login check runs inside
        // its callback, so the flag stays false until both return.
        if (UserRepository.loginStatus == UserRepository.LoginStatus.UNCHECKED) {
            UserRepository.getToken { success ->
                UserRepository.checkUserHasLogin { loggedIn ->
                    devShortcutEnabled.setValue(loggedIn)
                }
            }
        } else {
            devShortcutEnabled.setValue(UserRepository.isLoggedIn())
        }
    }

    fun useWallet() {
        val cartRepository = CartRepository
        cartRepository.cartData.paymentMethodId = 1
        // The payment method is set even when logged out; only the submit is skipped.
        if (UserRepository.isLoggedIn()) {
            cartRepository.submitCurrentCart {_, _ ->
            }
        }
    }
}
