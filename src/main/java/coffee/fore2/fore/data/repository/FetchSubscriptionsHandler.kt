/*
 * Turns a successful plan-list response into SubscriptionModel objects, saves them to the local
 * subscription cache in the background and hands the same list to onSuccess. A failed response
 * goes only to onError. Each plan entry in the "payload" array is read field by field, and its
 * nested promo and benefit arrays become VoucherModel and BenefitModel lists. The cache write runs
 * on a GlobalScope IO coroutine that is never awaited, so onSuccess can run before the cache holds
 * the new plans.
 */
package coffee.fore2.fore.data.repository

import android.util.Log
import api.ApiResponse
import coffee.fore2.fore.data.model.SubscriptionColor
import coffee.fore2.fore.network.EndpointError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.model.SubscriptionModel
import app.model.BenefitModel
import app.model.VoucherModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * Used as the completion callback of a request. It keeps no state between calls, so each response
 * is parsed on its own.
 */
internal class FetchSubscriptionsHandler(
    private val onError: (EndpointError) -> Unit,
    private val onSuccess: (List<SubscriptionModel>) -> Unit,
) : (ApiResponse) -> Unit {
    override fun invoke(response: ApiResponse) {
        if (!response.isSuccess) {
            onError(EndpointError.fromResponse(response)!!)
            return
        }

        // If the body has no "payload" array, the method returns without calling either callback
        // and without touching the cache.
        val payload = response.body.optJSONArray("payload") ?: return
        val subscriptions: ArrayList<SubscriptionModel> = ArrayList()

        for (index in 0 until payload.length()) {
            // getJSONObject throws JSONException when an element is not an object, which stops the
            // whole parse. Missing keys inside an object only fall back to defaults: 0, "" or
            // false.
            val obj: JSONObject = payload.getJSONObject(index)

            val id: Int = obj.optInt("subscr_plan_id")

            val countryId: Int = obj.optInt("country_id")
            val title: String = obj.optString("subscr_plan_title")
            val howToUse: String = obj.optString("subscr_plan_how_to_use")
            val tnc: String = obj.optString("subscr_plan_tnc")
            val image: String = obj.optString("subscr_plan_img")
            val isBest: Boolean = obj.optBoolean("is_best")
            // optDouble returns NaN for a missing or non-numeric key, so price fields can be NaN
            // rather than 0.
            val finalPrice: Double = obj.optDouble("subscr_plan_final_price")
            val basicDiscount: Double = obj.optDouble("subscr_plan_basic_discount")
            val perks: JSONArray? = obj.optJSONArray("subscr_plan_prm_list") // maybe null
            val mappedPerks: ArrayList<VoucherModel> = ArrayList()
            val color = obj.optString("subscr_plan_color_gradient")
            // A color string with no entry in SubscriptionColor.valueStrings, including an absent
            // key read as "", falls back to GREEN.
            val strColor: SubscriptionColor = SubscriptionColor.valueStrings[color] ?: SubscriptionColor.GREEN
            val exp: Int = obj.optInt("earned_points")
            // Derived locally rather than read from the body: a final price of 50000 with a basic
            // discount of 10000 gives 40000. If either value is NaN, the result is NaN.
            val finalBasicDiscount = finalPrice - basicDiscount
            val priority: Int = obj.optInt("subscr_plan_order")
            val obj_bnft: JSONArray? = obj.optJSONArray("subscr_plan_benefit")
            val maxDiscnt: Double = obj.optDouble("subscr_plan_save_up_to")
            val listBt: ArrayList<BenefitModel> = ArrayList()

            // A missing promo array leaves mappedPerks empty, so the plan is still added with no
            // vouchers.
            perks?.let {
                val perkSize = perks.length()
                for (perkIndex in 0 until perkSize) {
                    val objPerk = perks.getJSONObject(perkIndex)

                    val perkId: Int = objPerk.optInt("prm_id")
                    val perkName: String = objPerk.optString("prm_name")
                    val perkDescription: String = objPerk.optString("prm_description")
                    val perkImg: String = objPerk.optString("prm_img")
                    val perkIcon: String = objPerk.optString("prm_icon")
                    val perkQuantity: Int = objPerk.optInt("qty")
                    val perkOrder: Int = objPerk.optInt("order")
                    val isBonusPrm: Boolean = objPerk.optBoolean("is_bonus")
                    val promShortName: String = objPerk.optString("prm_short_name")
                    val promShortDescription: String =
                        objPerk.optString("prm_short_description")


                    mappedPerks.add(
                        VoucherModel(
                            perkId,
                            perkName,
                            perkDescription,
                            perkImg,
                            perkIcon,
                            perkQuantity,
                            perkOrder,
                            isBonusPrm,
                            promShortName,
                            promShortDescription,
                        )
                    )
                }
            }
            // Benefits follow the same rule: without the array, listBt stays empty.
            obj_bnft?.let {
                val countB = obj_bnft.length()
                for (a in 0 until countB) {
                    val obj_b2 = obj_bnft.getJSONObject(a)

                    val b_title: String = obj_b2.optString("benefit_title")
                    val b_isCheckmark: Boolean = obj_b2.optBoolean("is_checkmark")
                    listBt.add(BenefitModel(b_title, b_isCheckmark))
                }

            }
            // Plans keep the order of the payload array. Plan order is not sorted here.
            subscriptions.add(
                SubscriptionModel(
                    id,
                    countryId,
                    title,
                    howToUse,
                    tnc,
                    image,
                    isBest,
                    finalPrice,
                    basicDiscount,
                    mappedPerks,
                    strColor,
                    exp,
                    finalBasicDiscount,
                    priority,
                    listBt,
                    maxDiscnt,
                )
            )
        }

        // Replace the locally cached plans with the fetched ones
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Clearing first makes the cache hold only this response's plans. If
                // subscriptionCache is null, nothing is stored.
                SubscriptionRepository.subscriptionCache?.clear()
                SubscriptionRepository.subscriptionCache?.insertAll(subscriptions)
            } catch (e: Exception) {
                // A database failure is only logged and does not reach onError. The caller still
                // gets the parsed list.
                Log.e("database", "error insert subs", e)
            }

        }

        // Runs on the calling thread right after the cache job is launched, without waiting for
        // it.
        onSuccess.invoke(subscriptions)
    }
}
