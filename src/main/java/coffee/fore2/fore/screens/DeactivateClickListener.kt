/*
 * Handles clicks on the deactivation confirmation screen by action code: 0 goes to login, 1
 * collapses or expands the reason text, and any other code asks for a verification code.
 */
package coffee.fore2.fore.screens

import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.navigateSafeWithDefaults

class DeactivateClickListener(val fragment: DeactivateConfirmationFragment, val actionType: Int)
    : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                fragment.navigateSafeWithDefaults(R.id.RFLogin, R.id.nav_welcome)
            }
            1 -> {
                val value = fragment.detailCollapsed
                fragment.detailCollapsed = !value
                // Uses the value from before the flip, so false becomes collapsed with 2 lines,
                // and true expands to 100 lines.
                fragment.reasonDetailTextView.maxLines = if (!value) 2 else 100
            }
            else -> {
                fragment.viewModel.sendVerificationCode(fragment.otherViewModel.countryLimit)
            }
        }
    }
}
