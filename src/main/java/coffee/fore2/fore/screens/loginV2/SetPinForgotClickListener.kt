/*
 * Handles three PIN-screen buttons, picked by action. Action 0 logs a forgot-PIN event, turns on
 * the view model's loading flag and queues a POST to auth/pin/forgot with an empty JSON body. Its
 * response goes through ResponseCallbackHandler to SetPinResultHandler mode 3, which hands it to
 * the view model. Action 1 logs a change-PIN event and calls navigateNext. Any other action opens
 * the confirm dialog.
 */
package coffee.fore2.fore.screens.loginV2

import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.ResponseCallbackHandler
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.viewmodel.SetPinResultHandler
import org.json.JSONObject
import app.network.handlers.ResponseListener

class SetPinForgotClickListener : View.OnClickListener {
    constructor(fragment: SetPinV2Fragment, action: Int) : super() {
        this.action = action
        this.fragment = fragment
    }

    @JvmField
    val action: Int

    @JvmField
    val fragment: SetPinV2Fragment

    override fun onClick(v: View?) {
        when (this.action) {
            0 -> {
                fragment.context?.let {
                    val string = it.getString(R.string.screen_event_forgot_pin)
                    AppUtils.logEvent(string, "getString(...)", string)
                }
                val setPinViewModel = fragment.setPinViewModel
                // Loading is set before the request is queued. Turning it off is left to the
                // result handler, since nothing here does.
                setPinViewModel._isLoading.setValue(true)

                // request a PIN reset; the result is handed to the view model
                val callback = SetPinResultHandler(setPinViewModel, 3)
                val request = com.bumptech.glide.ApiRequestFactory.post("auth/pin/forgot", JSONObject())
                request.setResponseListener(ResponseListener(ResponseCallbackHandler(callback, 21)))
                // If apiClient is null, the request is never sent and loading stays true.
                coffee.fore2.fore.network.EndpointManager.apiClient?.add(request)
            }

            1 -> {
                if (fragment.context != null) {
                    val string = fragment.getString(R.string.screen_event_change_pin_setting)
                    AppUtils.logEvent(string, "getString(...)", string)
                }
                // Runs even when the fragment is detached; only the logging is skipped then.
                fragment.navigateNext()
            }

            else -> fragment.showConfirmDialog()
        }
    }
}
