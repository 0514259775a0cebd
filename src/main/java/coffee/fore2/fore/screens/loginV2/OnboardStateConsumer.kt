/*
 * Two RxJava consumers share one class. Kind 0 takes a Google sign-in token string and passes it
 * to the auth view model for the Google vendor. Any other kind takes a GoogleCodes state and shows
 * a warning toast only for critical errors.
 */
package coffee.fore2.fore.screens.loginV2

import coffee.fore2.fore.data.model.SocialMediaVendor
import coffee.fore2.fore.viewmodel.GoogleCodes

import coffee.fore2.fore.uiparts.ForeToast
import org.json.JSONException
import io.reactivex.rxjava3.functions.Consumer

// Google sign-in results of the onboarding screen.
class OnboardStateConsumer(
    val fragment: OnboardV2Fragment,
    val kind: Int,
) : Consumer<Any> {
    @Throws(JSONException::class)
    override fun accept(t: Any) {
        when (kind) {

            0 -> {
                val token = t as String
                fragment.authViewModel.handleGoogleToken(SocialMediaVendor.GOOGLE, token)
            }

            else -> {
                val state = t as GoogleCodes
                // States that are not critical are ignored, and without a context the toast is
                // skipped, so a detached fragment drops the message.
                if (state.criticalError) {
                    val context = fragment.getContext()
                    if (context != null) {
                        val toast = ForeToast.createWarningToast(context)
                        // messageId is used as a string resource id and resolved against the
                        // current context.
                        val message = context.getString(state.messageId)
                        toast.show(message)
                    }
                }
            }
        }
    }
}
