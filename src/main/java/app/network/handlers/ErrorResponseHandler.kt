/*
 * Inspects API responses in one of three modes chosen at construction. Mode 0 logs the user out on
 * one error code. Mode 1 shows a non-cancelable forced-update sheet on another code. Any other
 * mode writes a log line for the request and its response. Every mode returns true. The companion
 * holds the activity, which must be assigned before mode 1 meets its code, and one shared sheet
 * that is reused across calls.
 */
package app.network.handlers

import api.ApiResponse
import coffee.fore2.fore.MainActivity
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.screens.purchasable.StateMapperLambda
import coffee.fore2.fore.uiparts.MessageSheet
import coffee.fore2.fore.utils.isActivityDestroyed
import coffee.fore2.fore.network.EndpointError
import logging.AppLog

class ErrorResponseHandler(val mode: Int) : ResponseHandler {

    override fun handle(response: ApiResponse): Boolean = when (mode) {
        0 -> {
            val error = EndpointError.fromResponse(response)

            if (error?.code == "auth009") UserRepository.logout()
            true
        }

        1 -> {
            // Successful responses skip error parsing entirely in this mode.
            if (response.isSuccessful()) return true

            val error = EndpointError.fromResponse(response)

            if (error?.code == "auth018") {
                // The sheet is neither built nor shown once the activity is destroyed.
                if (isActivityDestroyed(activity)) return true

                if (versionDeprecatedModal == null) {
                    versionDeprecatedModal = MessageSheet(activity, true).apply {
                        setValueText(activity.getString(R.string.force_update_value_text))
                        // The {version} placeholder and its trailing space are removed from the
                        // label.
                        setLabelText(activity.getString(R.string.force_update_label_text).replace("{version} ", ""))
                        setButtonText2(activity.getString(R.string.update))
                        setClickAction { StateMapperLambda(29).invoke(it) }
                        setCancelable(false)
                    }
                }

                // Checking isShowing keeps repeated failures from calling show again on the single
                // shared sheet.
                if (!versionDeprecatedModal!!.isShowing) versionDeprecatedModal!!.show()
            }

            true
        }

        else -> {
            val url = response.request.url
            val method = response.request.method.toString()
            // Requests flagged hidden log empty params and body, so only the method, URL, status
            // and error text appear.
            val params = if (response.request.hidden) "" else response.request.formattedParams()
            val body = if (response.request.hidden || response.request.body == null) "" else response.request.body.toString()

            val status = response.status.value
            val error = EndpointError.fromResponse(response)
            val errorText = error?.text ?: ""

            AppLog.log("Net: $status: [$method $url] $params $body $errorText")

            // Failed responses are also reported as an exception, with a placeholder when the
            // error carries no text.
            if (!response.isSuccessful()) {
                AppLog.logException(Exception("REQUEST ($method) $url | RESPONSE $status ${error?.text ?: "(No Error Message)"}"))
            }

            true
        }
    }

    companion object {
        lateinit var activity: MainActivity
        val logoutHandler = ErrorResponseHandler(0)
        val versionCheckHandler = ErrorResponseHandler(1)
        var versionDeprecatedModal: MessageSheet? = null
    }
}
