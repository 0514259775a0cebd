/*
 * Reads the current user's subscription status from a response, stores it through
 * SubscriptionRepository, updates the CleverTap profile's "Package" attribute and then passes the
 * status to onSuccess. Only a failed response goes to onError. Every field has an explicit
 * default, so any successful response gives a status object. The save runs on a new IO coroutine
 * that is not awaited, so onSuccess may see the status before it is stored.
 */
package coffee.fore2.fore.data.repository

import analytics.CleverTapHelper
import api.ApiResponse
import coffee.fore2.fore.data.model.SubscriptionColor
import coffee.fore2.fore.network.EndpointError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.SubscriptionStatus

internal class FetchSubscriptionStatusHandler(
    private val onError: (EndpointError) -> Unit,
    private val onSuccess: (SubscriptionStatus) -> Unit,
) : (ApiResponse) -> Unit {
    override fun invoke(response: ApiResponse) {
        if (!response.isSuccess) {
            onError(EndpointError.fromResponse(response)!!)
            return
        }
        // A body without "payload" or a payload without "subscr_data" (no subscription) reads as an
        // empty one, so every field takes its default below and onSuccess still runs.
        val objPayload = response.body.optJSONObject("payload") ?: org.json.JSONObject()
        val subscriptionData = objPayload.optJSONObject("subscr_data") ?: org.json.JSONObject()
        val subscriptionPlanId = subscriptionData.optInt("subscr_plan_id", 0)
        val nextSubscriptionPlanId = subscriptionData.optInt("next_subscr_plan_id", 0)
        val subscriptionPlanTitle = subscriptionData.optString("subscr_plan_title", "")
        val subscriptionPlanImage = subscriptionData.optString("subscr_plan_img", "")
        val subscriptionEndDate = subscriptionData.optString("subscr_end_date", "")
        val color = subscriptionData.optString("subscr_plan_color_gradient")
        // Unknown or missing gradient strings fall back to GREEN, as in the plan list parser.
        val strColor: SubscriptionColor = SubscriptionColor.valueStrings[color] ?: SubscriptionColor.GREEN
        val isSubscriptionPaymentNeedToRetry =
            subscriptionData.optBoolean("is_payment_need_retry", false)
        val isSubscriptionActive = subscriptionData.optBoolean("is_active", false)
        // is_new_user is read from the payload itself, not from subscr_data, so it stays available
        // even when the user has no subscription.
        val isNewUser = objPayload.optBoolean("is_new_user", false)
        val paymentMethodsId = subscriptionData.optInt("current_pymtd_id", 0)
        val nextSubrcActiveDate = subscriptionData.optString("next_subscr_active_date", "")
        val nextSubscrPlanId = subscriptionData.optInt("next_subscr_plan_id", 0)
        val nextRetryDate = subscriptionData.optString("next_retry_date", "")

        val status = SubscriptionStatus(
            SubscriptionStatus.SubscriptionDetails(
                subscriptionPlanId,
                nextSubscriptionPlanId,
                subscriptionPlanTitle,
                subscriptionPlanImage,
                subscriptionEndDate,
                strColor,
                isSubscriptionPaymentNeedToRetry,
                isSubscriptionActive,
                isSubscriptionPaymentNeedToRetry,
                paymentMethodsId,
                nextSubrcActiveDate,
                nextSubscrPlanId,
                nextRetryDate,
            ),
            isNewUser
        )
        // This uses a fresh CoroutineScope whose job is not kept, so nothing cancels or awaits the
        // save.
        CoroutineScope(Dispatchers.IO).launch {
            SubscriptionRepository.saveSubscriptionStatus(status)
        }
        val pkName = status.details.pkgName
        // "Package" is "None" when the subscription is inactive or the name is empty. For example,
        // an active plan with an empty name still reports "None".
        val attributes = hashMapOf(
            Pair(
                "Package",
                if (status.details.isActive.not() || pkName.isEmpty()) "None"
                else pkName
            )
        )
        if (attributes.isNotEmpty()) {
            // If cleverTapAPI is null, no profile update is sent, and onSuccess still runs.
            CleverTapHelper.cleverTapAPI?.pushProfile(attributes)
        }
        // Called on the caller's thread after the save is launched and the profile update is sent.
        onSuccess(status)
    }
}
