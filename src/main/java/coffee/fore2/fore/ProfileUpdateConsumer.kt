/*
 * On each profile emission, it sets the logging user id. When the TNC feature is active, it first
 * waits three seconds on the activity's lifecycle scope. It then picks a policy modal from the
 * showPolicy and showTnc flags and writes it to composeState.
 */
package coffee.fore2.fore

import androidx.lifecycle.lifecycleScope
import coffee.fore2.fore.compose.modal.PolicyModalType
import coffee.fore2.fore.data.model.ProfileModel
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLog

class ProfileUpdateConsumer(
    val activity: MainActivity
) : Consumer<Any> {
    override fun accept(value: Any) {
        val event = value as ProfileModel?
        if (event != null && event.id == 0) return

        val userId = event?.id.toString()
        val tncFeature = event!!.features.firstOrNull {
            it.key == ProfileModel.FeatureKey.TNC
        }

        if (tncFeature != null && tncFeature.status == ProfileModel.FeatureStatus.ACTIVE) {
            // lifecycleScope cancels this launch if the activity is destroyed within the 3000 ms
            // wait, so no modal is set.
            activity.lifecycleScope.launch {
                delay(3000)
                val shouldShowPolicy = event.showPolicy
                val shouldShowTnc = event.showTnc

                // Both flags give ALL, and a single flag gives POLICY or TNC. For example,
                // showPolicy true with showTnc false gives POLICY.
                val policyModalType = if (shouldShowPolicy && shouldShowTnc) {
                    PolicyModalType.ALL
                } else if (shouldShowPolicy) {
                    PolicyModalType.POLICY
                } else if (shouldShowTnc) {
                    PolicyModalType.TNC
                } else {
                    null
                }

                // Nothing to show: leave the current modal state untouched
                if (policyModalType != null) {
                    activity.composeState.value = policyModalType
                }
            }
        }

        // This runs at once, before the delayed modal choice.
        AppLog.setUserId(userId)
    }
}
