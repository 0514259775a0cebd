/*
 * Reacts to GoPay linking events, with the kind choosing the branch. Kind 0 handles the activate
 * click: it normalises the phone number, then asks the view model whether the account is linked,
 * passing a kind-1 instance as the callback. Kind 1 takes that Boolean answer, kinds 2 and 3 fill
 * the phone field, and other kinds set the button state. Each branch casts the event, so a caller
 * must pass the type its kind expects.
 */
package coffee.fore2.fore.screens.payments

import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.utils.navigateUp

class GopayLinkActions(
    private val kind: Int,
    private val fragment: GopayLinkFragment,
) : (Any?) -> Unit {
    /** The action of [kind] on [fragment], with the fragment given first. */
    constructor(fragment: GopayLinkFragment, kind: Int) : this(kind, fragment)

    override fun invoke(event: Any?) {
        when (kind) {
            0 -> {
                event as View
                fragment.activateButton.setButtonEnabled(false)
                fragment.loadingOverlay.visibility = View.VISIBLE
                // Keep only digits, then turn a local number starting with 0 into +62 format
                var phone = fragment.phoneInput.text.replace("[^0-9]".toRegex(), "")
                if (phone.isNotBlank()) {
                    phone =
                        if (phone.startsWith("0")) "+62${phone.substring(1)}" else "+$phone"
                }
                // For example, "0812 345" becomes 0812345 and then +62812345, which is 9
                // characters and accepted; the plus sign counts toward the range.
                if (phone.length in 5..16) {
                    fragment.phoneInput.text = phone
                    fragment.activity?.let {
                        fragment.checkoutViewModel.checkAccountLinked(it, GopayLinkActions(1, fragment))
                    }
                } else {
                    fragment.context?.let { ctx ->
                        ForeToast.createWarningToast(ctx)
                            .show(ctx.getString(R.string.invalid_phone_number))
                    }
                    // On rejection, undo the overlay and button changes made at the start of this
                    // branch.
                    fragment.loadingOverlay.visibility = View.GONE
                    fragment.activateButton.setButtonEnabled(true)
                }
            }
            1 -> {
                // True means the account is already linked, so the screen closes; false starts
                // linking with the number that kind 0 wrote back.
                if (event as Boolean) {
                    fragment.loadingOverlay.visibility = View.GONE
                    navigateUp(fragment)
                } else {
                    fragment.checkoutViewModel.linkAccount(
                        fragment.phoneInput.text,
                        fragment.numberListener,
                    )
                }
            }
            2 -> fragment.phoneInput.text = event as String
            3 -> {
                // True fills in the current user's phone number, and false clears the field.
                if (event as Boolean) {
                    fragment.phoneInput.text = UserRepository.currentUser.phoneNumber
                } else {
                    fragment.phoneInput.text = ""
                }
            }
            else -> {
                val disabled = event as Boolean
                val hasText = fragment.phoneInput.text.isNotEmpty()
                // While the field is empty, the button stays off whatever the flag says.
                if (!hasText) {
                    fragment.activateButton.setButtonEnabled(false)
                } else {
                    fragment.activateButton.setButtonEnabled(!disabled)
                }
            }
        }
    }
}
