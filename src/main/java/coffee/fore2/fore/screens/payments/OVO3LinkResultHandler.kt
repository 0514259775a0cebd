/*
 * Receives request results for the OVO link screen. Kind 0 goes to the dashboard once linked.
 * Otherwise it shows a warning toast, or for error code `ovowal025` it fetches status again
 * through a kind 1 handler. Kind 1 goes back on success or shows an error.
 */
package coffee.fore2.fore.screens.payments

import coffee.fore2.fore.R
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import toasts.createWarningToast
import app.wallet.FeatureFlags
import toasts.ToastPresenter

class OVO3LinkResultHandler(private val fragment: OVO3LinkFragment, private val kind: Int) : Function2<Boolean, EndpointError?, Unit> {
	override fun  invoke(success: Boolean, errorObj: EndpointError?) {
		when (kind) {
			0 -> {
				fragment.setLoading(false)

				if (FeatureFlags.isLinked) navigateSafeWithDefaults(fragment, 2131361804, R.id.action_web_view_to_dashboard)
				else {
					// If the fragment has no context, it returns with no toast.
					val ctx = fragment.context ?: return
					if (errorObj != null) {
						// This error code triggers a status request before leaving the screen
						if (errorObj.code == "ovowal025") {
							fragment.setLoading(true)
							// Loading stays on until the kind 1 handler clears it.
							FeatureFlags.fetchStatus(OVO3LinkResultHandler(fragment, 1))
						}
						else ctx.createWarningToast().showError(errorObj)
					}
					else ctx.createWarningToast().show(ctx.getString(R.string.webview_error_message))
				}
			}
			else -> {
				fragment.setLoading(false)

				if (success) fragment.goBack()
				else {
					val ctx = fragment.context ?: return
					ToastPresenter.showError(ctx, R.string.webview_error_message, "getString(...)", ctx.createWarningToast(), errorObj)
				}
			}
		}
	}

} // end-class
