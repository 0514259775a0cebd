/*
 * Parses four kinds of API answers, chosen by caseIndex: the user's active subscription, the list
 * of subscription plans, place autocomplete predictions, and an answer carrying a deep link. The
 * handler is a one-argument function used as a response listener. For cases 0 and 1, success goes
 * to secondaryCallback and failure to primaryCallback. For case 2 and the default case this is
 * reversed. Subscription results are also saved to SubscriptionRepository on the IO dispatcher
 * without being awaited, so the callbacks can run before the save finishes.
 */
package coffee.fore2.fore.data.repository

import app.appsflyer.AnalyticsTracker
import api.ApiResponse
import coffee.fore2.fore.data.model.GMapsAutoCompletePredictionModel
import coffee.fore2.fore.data.model.SubscriptionColor
import coffee.fore2.fore.utils.optStringOrEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.model.BenefitModel
import app.model.SubDataModel
import app.model.SubscriptionActiveModel
import app.model.SubscriptionModel
import app.model.VoucherModel
import parsers.SubscriptionHistoryParser

/**
 * secondaryCallback may be null only where its case reaches it through ?., which is case 2's
 * failure path. Cases 0 and 1 on success, and the default case on failure, invoke it with !!, so
 * they throw NullPointerException if it is null.
 */
class PlaceAndSubscriptionHandler(
    val caseIndex: Int,
    val primaryCallback: (Any?) -> Unit,
    val secondaryCallback: ((Any?) -> Unit)?,
    ) : (Any?) -> Unit {

    /** For callbacks typed by what they receive; each gets what its case passes. */
    @Suppress("UNCHECKED_CAST")
    constructor(caseIndex: Int, primary: Any, secondary: Any?, typed: Unit = Unit) :
        this(caseIndex, primary as (Any?) -> Unit, secondary as ((Any?) -> Unit)?)

    override fun invoke(value: Any?) {
        // A single local copy of the nullable secondary callback that every branch uses.
        val d1 = secondaryCallback
        when (caseIndex) {
            0 -> {
                val response = value as ApiResponse
                if (response.isSuccess()) {
                    response.body().optJSONObject("payload")?.let { payload ->

                        val subscrDataObj = payload.optJSONObject("subscr_data") ?: org.json.JSONObject()

                        // A payload lacking subscr_data (no subscription) reads as an empty one, so
                        // every field takes its default below.
                        val model = SubDataModel(
                            subscrDataObj.optInt("subscr_plan_id", 0),
                            subscrDataObj.optInt("next_subscr_plan_id", 0),
                            subscrDataObj.optString("subscr_plan_title", ""),
                            subscrDataObj.optStringOrEmpty("subscr_plan_img"),
                            subscrDataObj.optString("subscr_end_date", ""),
                            SubscriptionColor.valueStrings[
                                subscrDataObj.optString("subscr_plan_color_gradient")
                            ] ?: SubscriptionColor.GREEN,

                            subscrDataObj.optBoolean("is_payment_need_retry", false),
                            subscrDataObj.optBoolean("is_active", false),
                            subscrDataObj.optBoolean("is_payment_need_retry", false),

                            // Additional fields
                            subscrDataObj.optInt("current_pymtd_id", 0),
                            subscrDataObj.optString("current_pymtd_name", ""),
                            subscrDataObj.optString("next_subscr_active_date", ""),
                            subscrDataObj.optInt("next_subscr_plan_id", 0),
                            subscrDataObj.optString("next_retry_date", ""),
                            subscrDataObj.optInt("subscr_order_id", 0),
                        )

                        // Build the rest of the model
                        val subscribeResp = SubscriptionActiveModel(
                            subData = model,
                            isNewUser = payload.optBoolean("is_new_user", false),
                            lastUpdateStatus = SubscriptionHistoryParser.parseLastUpdate(
                                payload.optJSONObject("subscr_last_update")
                            )
                        )

                        // A new scope on the IO dispatcher is launched and not joined, so d1 below
                        // can run while the save is still in progress.
                        CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
                            SubscriptionRepository.saveSubscriptionStatus(subscribeResp)
                        }

                        // Flags
                        val isSubscribed = subscribeResp.subData.isActive
                        // The title is reported only when it is non-empty and the subscription is
                        // active. For example, an inactive plan titled Gold reports None, and so
                        // does an active plan with an empty title.
                        val packageName = subscribeResp.subData.title
                            .takeIf { it.isNotEmpty() && isSubscribed }
                            ?: "None"

                        val props = hashMapOf("Package" to packageName)

                        if (props.isNotEmpty()) {
                            // The Package property is pushed only when AnalyticsTracker.context is
                            // set and CleverTap returns a default instance for it. Otherwise the
                            // push is skipped silently.
                            AnalyticsTracker.context?.let { com.clevertap.android.sdk.CleverTapAPI.getDefaultInstance(it) }?.pushProfile(props as Map<String, Any>)
                        }
                        // The SubscriptionActiveModel reaches the secondary callback after the
                        // save has been launched and the analytics push has been made.
                        d1!!.invoke(subscribeResp)
                    }
                } else {
                    // On failure the mapped error goes to primaryCallback. A success whose body
                    // has no payload object calls neither callback.
                    primaryCallback(coffee.fore2.fore.network.EndpointError.fromResponse(response))
                }
            }
            1 -> {

                val response = value as ApiResponse
                if (response.isSuccess()) {
                    // getJSONArray throws JSONException when payload is absent or is not an array,
                    // and this branch does not catch it.
                    val payload = response.body().getJSONArray("payload")
                    payload?.let {
                        val subscriptions = mutableListOf<SubscriptionModel>()
                        // Plans keep the array's order, and each element becomes one
                        // SubscriptionModel.
                        for (i in 0 until it.length()) {
                            val obj = it.getJSONObject(i)
                            val id = obj.optInt("subscr_plan_id")
                            val country_id = obj.optInt("country_id")
                            val title = obj.optString("subscr_plan_title")
                            val description = obj.optString("subscr_plan_how_to_use")
                            val tnc = obj.optString("subscr_plan_tnc")
                            val image = obj.optStringOrEmpty("subscr_plan_img")
                            val is_best = obj.optBoolean("is_best")
                            // optDouble returns NaN when a price or discount is missing, and that
                            // NaN carries into realPrice below.
                            val final_price = obj.optDouble("subscr_plan_final_price")
                            val basic_discount = obj.optDouble("subscr_plan_basic_discount")
                            val vouchers = obj.optJSONArray("subscr_plan_prm_list")
                            val voucherList = mutableListOf<VoucherModel>()
                            val gradient = obj.optString("subscr_plan_color_gradient")
                            // A gradient not found in SubscriptionColor.valueStrings falls back to
                            // GREEN, the same default as in case 0.
                            val color = SubscriptionColor.valueStrings.get(gradient) ?: SubscriptionColor.GREEN

                            val points = obj.optInt("earned_points")
                            // realPrice is the final price minus the basic discount. For example,
                            // a final price of 50000 with a discount of 15000 gives 35000.
                            val savings = final_price - basic_discount
                            val order = obj.optInt("subscr_plan_order")
                            val benefits = obj.optJSONArray("subscr_plan_benefit")
                            val maxSavings = obj.optDouble("subscr_plan_save_up_to")
                            val benefitList = mutableListOf<BenefitModel>()
                            // A missing voucher or benefit array leaves the matching list empty
                            // instead of failing the plan.
                            vouchers?.let {
                                val len = it.length()
                                for (j in 0 until len) {
                                    val vObj = it.getJSONObject(j)
                                    // Every voucher field is read with opt*, so missing keys take
                                    // the defaults of 0, an empty string or false. Vouchers keep
                                    // their array order.
                                    val voucher = VoucherModel(
                                        id = vObj.optInt("prm_id"),
                                        name = vObj.optString("prm_name"),
                                        description = vObj.optString("prm_description"),
                                        img = vObj.optStringOrEmpty("prm_img"),
                                        icon = vObj.optString("prm_icon"),
                                        qty = vObj.optInt("qty"),
                                        order = vObj.optInt("order"),
                                        isBonus = vObj.optBoolean("is_bonus"),
                                        shortName = vObj.optString("prm_short_name"),
                                        shortDescription = vObj.optString("prm_short_description"),
                                    )
                                    voucherList.add(voucher)
                                }
                            }

                            benefits?.let {
                                val len2 = it.length()
                                for (j in 0 until len2) {
                                    val bObj = it.getJSONObject(j)
                                    // Each benefit holds only its title and whether it shows a
                                    // checkmark; missing keys give an empty title and false.
                                    val benefit = BenefitModel(
                                        title = bObj.optString("benefit_title"),
                                        isCheckmark = bObj.optBoolean("is_checkmark")
                                    )
                                    benefitList.add(benefit)
                                }
                            }

                            subscriptions.add(
                                SubscriptionModel(
                                    id = id,
                                    countryId = country_id,
                                    title = title,
                                    howToUse = description,
                                    tnc = tnc,
                                    img = image,
                                    finalPrice = final_price,
                                    basicDiscount = basic_discount,
                                    vouchers = voucherList,
                                    color = color,
                                    earnedPoint = points,
                                    realPrice = savings,
                                    order = order,
                                    benefits = benefitList,
                                    saveUpTo = maxSavings,
                                    isBest = is_best
                                )
                            )
                        }

                        // The save runs on GlobalScope and is not awaited, so d1 receives the list
                        // straight away, possibly before SubscriptionRepository holds it.
                        GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                            SubscriptionRepository.saveSubscriptions(subscriptions)
                        }
                        // With an empty payload array this still calls d1, passing an empty list.
                        d1!!.invoke(subscriptions)
                    }
                } else {
                    primaryCallback(coffee.fore2.fore.network.EndpointError.fromResponse(response))
                }
            }
            2 -> {
                val response = value as ApiResponse
                // result starts empty, so a success with no payload or no predictions still gives
                // primaryCallback an empty list.
                val result = mutableListOf<GMapsAutoCompletePredictionModel>()
                if (response.isSuccess()) {
                    response.body().optJSONObject("payload")?.let { payload ->
                        payload.optJSONArray("predictions")?.let { predictions ->
                            for (i in 0 until predictions.length()) {
                                val obj = predictions.getJSONObject(i)

                                // The short place name comes from structured_formatting.main_text,
                                // while description holds the full text.
                                val name = obj
                                    .optJSONObject("structured_formatting")
                                    .optString("main_text")
                                    ?: ""

                                val description = obj.optString("description")
                                // A prediction without distance_meters gets a distance of 0.
                                val distance = obj.optInt("distance_meters")
                                val places = obj.optString("place_id")

                                result.add(
                                    GMapsAutoCompletePredictionModel(
                                        name,
                                        distance,
                                        description,
                                        places
                                    )
                                )
                            }
                        }
                    }

                    // SUCCESS callback: list of predictions
                    primaryCallback(result)

                } else {
                    // FAIL callback: error mapping
                    val error = coffee.fore2.fore.network.EndpointError.fromResponse(response)
                    // Here a null secondary callback drops the error without any effect, unlike
                    // the default case, which uses !!.
                    d1?.invoke(error)
                }
            }
            else -> {
                val response = value as ApiResponse
                if (response.isSuccess()) {
                    val payload = response.body().optJSONObject("payload")
                    // The link is read from deepLink_url. SubscriptionRepository.resetDao runs
                    // before primaryCallback receives the link.
                    val deepLink = payload.optString("deepLink_url")
                    SubscriptionRepository.resetDao()
                    primaryCallback(deepLink)
                } else {
                    // On failure the mapped EndpointError goes to the secondary callback, which
                    // must not be null here.
                    d1!!.invoke(coffee.fore2.fore.network.EndpointError.fromResponse(response))
                }
            }
        }
    }
}
