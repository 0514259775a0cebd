/*
 * While loading, disables the time slot sheet's button, shows its footer and blocks outside-tap
 * dismissal; once loading ends, re-applies the current message.
 */
package coffee.fore2.fore.screens

import android.view.View

internal fun CheckoutFragment.renderLoading(isLoading: Boolean) {
    if (isLoading) {
        timeSlotSheet?.apply {
            loadingButton.setButtonEnabled(false, false)
            footerView.visibility = View.VISIBLE
            setCanceledOnTouchOutside(false)
        }
    } else {
        timeSlotSheet?.setMessage(cartViewModel.messageState.value)
    }
}
