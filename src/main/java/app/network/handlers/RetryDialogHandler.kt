/*
 * Offers to resend or discard a request whose response ended in one of three retryable statuses.
 * The response is kept in lastResponse, and the dialogShown flag stops a second dialog from
 * opening. The button listener clears that flag and, on retry, re-adds lastResponse's request to
 * the client. Every response returns true, whether or not a dialog appears.
 */
package app.network.handlers

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import api.ApiResponse
import coffee.fore2.fore.MainActivity
import coffee.fore2.fore.R
import coffee.fore2.fore.network.ResponseStatus
import coffee.fore2.fore.screens.DialogButtonsEnableRunnable
import coffee.fore2.fore.uiparts.DetailsDialog
import coffee.fore2.fore.utils.isActivityDestroyed

class RetryDialogHandler(val activity: MainActivity) : ResponseHandler {

    val retryStatuses = listOf(ResponseStatus.REQUEST_TIMEOUT_408, ResponseStatus.BAD_GATEWAY_502, ResponseStatus.NETWORK_FAILURE_900)

    var lastResponse: ApiResponse? = null

    var dialogShown = false

    override fun handle(response: ApiResponse): Boolean {
        if (response.status !in retryStatuses) return true

        // This is stored before the visibility checks, so a dialog that is already open retries
        // the latest failure.
        lastResponse = response

        val allowed = activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        // When the activity is destroyed or below STARTED, nothing is shown and dialogShown stays
        // false, so the next retryable response can try again.
        if (isActivityDestroyed(activity) || !allowed || dialogShown) return true

        val dialog = DetailsDialog(activity, false)

        dialog.setThirdLabelText(activity.getString(R.string.restart_prompt_label_text))
        dialog.setFourthLabelText(activity.getString(R.string.restart_prompt_value_text))
        dialog.setFirstLabelText(activity.getString(R.string.try_again))
        dialog.setSecondLabelText(activity.getString(R.string.discard))

        // The first row resends through mode 1, and the second only closes through mode 0.
        dialog.setFirstClickListener(DialogButtonListener(this, dialog, 1))

        dialog.setSecondClickListener(DialogButtonListener(this, dialog, 0))
        dialog.setCancelable(false)

        // Disable buttons for the first 3 seconds.
        var buttons = listOf(dialog.firstRow, dialog.firstLabel, dialog.secondRow, dialog.secondLabel)

        buttons.forEach { button -> button.isEnabled = false }

        val dialogButtonsEnableRunnable = DialogButtonsEnableRunnable(dialog, 1)

        // The runnable is posted to the main looper after 3000 ms, while the buttons stay disabled
        // until it runs.
        Handler(Looper.getMainLooper()).postDelayed(dialogButtonsEnableRunnable, 3000)

        dialogShown = true
        dialog.show()

        return true
    }
}
