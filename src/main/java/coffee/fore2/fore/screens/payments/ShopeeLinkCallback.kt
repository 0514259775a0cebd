package coffee.fore2.fore.screens.payments

import coffee.fore2.fore.viewmodel.ViewCallbacks
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.screens.ResultHandler
import coffee.fore2.fore.network.EndpointManager
import coffee.fore2.fore.data.repository.ResponseCallbackHandler
import coffee.fore2.fore.uiparts.ForeToast
import app.network.handlers.ResponseListener

/**
 * Single-value callbacks of [ShopeeLinkFragment]; [mode] selects what is done with the value.
 *
 *  0  — activate button click: validates the phone number and requests the ShopeePay bind URL
 *  1  — loading state: header buttons are clickable only while not loading
 *  2  — sets the entered number
 *  3  — switch toggled: fills in the user's phone number or clears the input
 *  other — enables the activate button only for a non-empty number that is not loading
 */
class ShopeeLinkCallback(
    private val fragment: ShopeeLinkFragment,
    private val mode: Int,
) : ((Any?) -> Unit) {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Normalize to international format; numbers starting with 0 get the +62 prefix
                val number = fragment.inputModel().getNumber()
                // Removes every non-digit, so "0812-3456" becomes "08123456" before the prefix
                // rules apply.
                val cleaned = Regex("[^0-9]").replace(number, "")
                val normalizedNumber = when {
                    // A blank result stays empty, has length 0 and fails the range check below.
                    cleaned.isBlank()           -> cleaned
                    // A leading 0 is replaced by +62, e.g. "08123456" becomes "+628123456" (10
                    // characters).
                    cleaned.startsWith("0")     -> "+62${cleaned.substring(1)}"
                    else                        -> "+$cleaned"
                }
                // The length includes the leading '+', so 4 to 15 digits are accepted.
                if (normalizedNumber.length !in 5..16) {
                    fragment.getContext()?.let { ctx ->
                        ForeToast.createWarningToast(ctx).show(ctx.getString(2132020505))
                    }
                } else {
                    // The input is replaced with the normalized form before the request is sent,
                    // so the user sees the number that was sent.
                    fragment.inputModel().setNumber(normalizedNumber)
                    val viewModel = fragment.linkViewModel
                    val onComplete = ResultHandler(fragment, 10)
                    // Loading is set before the request is queued; the view model callback is
                    // expected to clear it.
                    viewModel.loading.setValue(true)
                    val viewModelCallback = ViewCallbacks(7, viewModel, onComplete)
                    // The feature flag is read on each click, and it picks the SNAP bind-URL
                    // endpoint or the older one.
                    val useSnap = FeatureFlags.isEnabled("shopee_snap")
                    val handler = ResponseCallbackHandler(viewModelCallback, 17)
                    val params = LinkedHashMap<String, Any>()
                    params["phone_link"] = normalizedNumber
                    val request = com.bumptech.glide.ApiRequestFactory.get(
                        if (useSnap) "shopee-pay/snap/generate-bind-url" else "shopee-pay/generate-bind-url",
                        params,
                    )
                    request.addListener(ResponseListener(handler))
                    // If EndpointManager.apiClient is null the request is dropped while loading stays true.
                    EndpointManager.apiClient?.add(request)
                }
            }

            1 -> {
                // value = isLoading (Boolean)
                fragment.headerBar.setButtonsClickable(!(value as Boolean))
            }

            2 -> {
                // value = number (String)
                fragment.inputModel().setNumber(value as String)
            }

            3 -> {
                // value = isChecked (Boolean)
                if (value as Boolean) {
                    fragment.inputModel().setNumber(UserRepository.currentUser.phone)
                } else {
                    fragment.inputModel().setNumber("")
                }
            }

            else -> {
                // value = isLoading (Boolean)
                val isLoading = value as Boolean
                // An empty number keeps the button disabled no matter the loading state.
                if (fragment.inputModel().getNumber().length == 0) {
                    fragment.activateButton.setButtonEnabled(false)
                } else {
                    fragment.activateButton.setButtonEnabled(!isLoading)
                }
            }
        }
    }
}
