/*
 * Keeps the signed-in user's loyalty state in a process-wide singleton and loads loyalty info,
 * reward catalogue, eligible rewards, reward details and point history from the backend. Each
 * fetch method builds a request, attaches a callback that parses the JSON payload into models, and
 * hands it to EndpointManager.apiClient; if that client is null the request is never executed and
 * no callback fires. Login status drives the info cache: a login triggers fetchLoyaltyInfo and a
 * logout resets loyaltyInfo to an empty model. Reward categories accumulate across calls in
 * products and productsById, which hold the same LoyaltyCategory instances and must be updated
 * together.
 */
package coffee.fore2.fore.data.repository

import android.util.Log
import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel
import coffee.fore2.fore.data.model.loyalty.LoyaltyProductModel
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.EndpointManager
import api.ApiRequest
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.RequestMethod
import loyalty.LoyaltyCategory
import loyalty.LoyaltyHistoryItem
import loyalty.LoyaltyProductDetail
import org.json.JSONObject
import app.callbacks.DateUtils
import java.util.Calendar

/**
 * Being a Kotlin object, the init block runs once, on first access, so the login subscription only
 * exists after something has touched this repository.
 */
object LoyaltyRepository {

    /**
     * Overwritten whenever fetchLoyaltyInfo completes, including on failure, when it becomes a
     * fresh default model.
     */
    var loyaltyInfo = LoyaltyInfoModel()

    /**
     * Keyed by categoryId and sharing its LoyaltyCategory instances with products; this file only
     * ever adds entries, never removes them.
     */
    val productsById = HashMap<Int, LoyaltyCategory>()
    /**
     * Categories in the order they first appeared in any reward response; a category seen once
     * stays even if later responses omit it.
     */
    val products = ArrayList<LoyaltyCategory>()

    /** The reward categories in first-seen order, and by id. */
    val categories: ArrayList<LoyaltyCategory> get() = products

    /**
     * Returns the live map itself, so callers that mutate it change the repository cache.
     */
    val categoriesById: HashMap<Int, LoyaltyCategory> get() = productsById

    init {
        // Only LOGIN and NOT_LOGIN act; any other status leaves the cached info alone, and stream
        // errors are only logged.
        UserRepository.loginStatusSubject.subscribe(
            {
                when (it) {
                    UserRepository.LoginStatus.LOGIN -> fetchLoyaltyInfo()
                    UserRepository.LoginStatus.NOT_LOGIN -> loyaltyInfo = LoyaltyInfoModel()
                    else -> {
                        /* no opt */
                    }
                }
            },
            {
                Log.e("Loyalty Repository", it.message ?: "Login Status changed error!")
            }
        )
    }

    /**
     * The callback receives the success flag, the parsed model (a default model on failure) and
     * the error, which is null on success.
     */
    fun fetchLoyaltyInfo(callback: ((Boolean, LoyaltyInfoModel, EndpointError?) -> Unit)? = null) {
        val request = ApiRequest(RequestMethod.GET, "loyalty")

        request.setCallback {
            val isSuccess = it.isSuccess
            var error: EndpointError? = null
            var data = LoyaltyInfoModel()
            if (isSuccess) {
                // A successful response without a payload object still stores and reports a
                // default model with success true.
                val payload = it.body.optJSONObject("payload")

                payload?.let { payload ->

                    val historyListType = ArrayList<LoyaltyInfoModel.HistoryListType>()
                    // A missing lylhis_type_list yields an empty list rather than an error.
                    payload.optJSONArray("lylhis_type_list")?.let { list ->
                        for (i in 0 until list.length()) {
                            val json = list.getJSONObject(i)
                            val lylhisTypeId = json.optInt("lylhis_type_id")
                            val lylhisTypeRemaks = json.optString("lylhis_type_remarks")
                            historyListType.add(
                                LoyaltyInfoModel.HistoryListType(
                                    lylhisTypeId, lylhisTypeRemaks
                                )
                            )
                        }
                    }

                    val nearestExpireJson = payload.optJSONObject("nearest_expire")
                    // If nearest_expire is absent, optJSONObject returns null and the amount and
                    // date fall back to 0 and an empty string.
                    val nearestExpire = nearestExpireJson?.optInt("amount") ?: 0
                    // Starts at the current moment and is handed to DateUtils.parseDateInto, which
                    // takes the nearest_expire date string with the pattern yyyy-MM-dd HH:mm:ss.
                    val nearestExpireDate = Calendar.getInstance()
                    val expireDateString = nearestExpireJson?.optString("date") ?: ""
                    DateUtils.parseDateInto(nearestExpireDate, expireDateString, "yyyy-MM-dd HH:mm:ss")

                    // The arguments are positional, so their order must match the LoyaltyInfoModel
                    // constructor; is_double_point and show_coachmark count as true only when
                    // exactly 1, so a value of 2 gives false.
                    data = LoyaltyInfoModel(
                        payload.optInt("ulyl_balance"),
                        payload.optString("lyllvl_desc"),
                        historyListType,
                        nearestExpire,
                        nearestExpireDate,
                        payload.optString("lyllvl_points_tnc"),
                        payload.optString("lyllvl_redeem_tnc"),
                        payload.optLong("lyllvl_formula"),
                        payload.optInt("is_double_point", 0) == 1,
                        payload.optInt("show_coachmark") == 1,
                        LoyaltyProductParser.fromJson(payload.optJSONObject("reward_item"))
                    )

                    // Push the point balance to the CleverTap user profile
                    if (data.points >= 0) {
                        val map = hashMapOf<String, Any>("Points" to data.points)
                        if (map.isNotEmpty()) {
                            // The profile push is skipped when AnalyticsTracker.context is null.
                            AnalyticsTracker.context?.let { com.clevertap.android.sdk.CleverTapAPI.getDefaultInstance(it) }?.pushProfile(map)
                        }
                    }
                }
            } else {
                error = EndpointError.fromResponse(it)
            }

            // Stored before the callback runs, so a callback reading loyaltyInfo sees the freshly
            // parsed value.
            loyaltyInfo = data

            callback?.invoke(isSuccess, data, error)
        }

        EndpointManager.apiClient?.execute(request)
    }

    /**
     * Merges the reward list into the cached categories and reports the shared products list, not
     * a snapshot.
     */
    fun fetchLoyaltyProductList(callback: ((Boolean, List<LoyaltyCategory>, EndpointError?) -> Unit)? = null) {
        val request = ApiRequest(RequestMethod.GET, "loyalty/reward")

        request.setCallback {
            val isSuccess = it.isSuccess
            val data = ArrayList<LoyaltyCategory>()
            if (isSuccess) {
                it.body.getJSONArray("payload")?.let { jsonArray ->
                    if (jsonArray.length() == 0) {
                        /* no opt */
                    } else {

                        // Every known category is emptied before refilling, so rewards the server
                        // no longer returns drop out; an empty payload skips this and keeps the
                        // previous items.
                        for (cat in productsById.values) {
                            cat.products?.clear()
                        }

                        for (index in 0 until jsonArray.length()) {

                            val json = jsonArray.getJSONObject(index)
                            val loyaltyProduct =
                                LoyaltyProductParser.fromJson(json)
                            // A new categoryId creates its category on first sight: products with
                            // category ids 3, 5, 3 give categories [3, 5], with two items under 3
                            // and one under 5.
                            if (!productsById.containsKey(loyaltyProduct.categoryId)) {
                                val category =
                                    LoyaltyCategory(
                                        loyaltyProduct.categoryId,
                                        loyaltyProduct.categoryName
                                    )
                                productsById[category.id] = category
                                products.add(category)
                            }

                            // The lookup always succeeds here because the category was inserted
                            // just above if it was missing.
                            productsById[loyaltyProduct.categoryId]?.let { c ->
                                c.products?.add(loyaltyProduct)
                            }
                        }
                    }
                }
            }

            val error = EndpointError.fromResponse(it)
            // Passes the cached list, so later fetches mutate what earlier callers received.
            callback?.invoke(isSuccess, products, error)
        }

        EndpointManager.apiClient?.execute(request)
    }

    /**
     * onSuccess receives one parsed product per payload element, in response order.
     */
    fun fetchEligibleLoyalty(onSuccess: (List<LoyaltyProductModel>) -> Unit,
                             onError: (EndpointError) -> Unit) {
        val request = ApiRequest(RequestMethod.GET, "loyalty/reward/eligible")

        request.setCallback {
            if (it.isSuccess) {
                val jsonArray = it.body.getJSONArray("payload")
                if (jsonArray != null) {
                    val list = mutableListOf<LoyaltyProductModel>()

                    for (i in 0 until jsonArray.length()) {
                        val product = LoyaltyProductParser.fromJson(jsonArray.getJSONObject(i))
                        list.add(product)
                    }

                    onSuccess.invoke(list)
                }
            } else {
                // Only the failure path calls onError; success never calls it.
                onError.invoke(EndpointError.fromResponse(it)!!)
            }
        }

        EndpointManager.apiClient?.execute(request)
    }

    fun redeemProduct(
        productId: Int,
        quantity: Int,
        onSuccess: (String) -> Unit,
        onError: (EndpointError) -> Unit) {

        // The request body carries the reward id and quantity under the backend's field names.
        val body = JSONObject()
        body.put("lylreward_id", productId)
        body.put("lylreward_qty", quantity)

        val request = ApiRequestFactory.post("loyalty/redeem", body)
        request.setCallback {
            if (it.isSuccess) {
                // onSuccess runs only when payload.loyaltyData exists; a missing vc_code is passed
                // on as an empty string.
                it.body.optJSONObject("payload")?.optJSONObject("loyaltyData")?.apply {
                    val code = optString("vc_code", "")
                    onSuccess.invoke(code)
                }
            } else {
                onError.invoke(EndpointError.fromResponse(it)!!)
            }
        }

        EndpointManager.apiClient?.execute(request)
    }

    fun getLoyaltyProductDetail(productId: Int, callback: ((Boolean, LoyaltyProductDetail, EndpointError?) -> Unit)? = null) {
        // The product id goes into the URL path rather than a query parameter.
        val request = ApiRequest(RequestMethod.GET, "loyalty/reward/detail/$productId")

        request.setCallback {
            val isSuccess = it.isSuccess
            var error: EndpointError? = null
            var detail = LoyaltyProductDetail()
            if (isSuccess) {
                it.body.optJSONObject("payload")?.let { json ->

                    var promoName = ""
                    var promoNameEn = ""
                    var promoId = 0
                    // Starts at the current moment and is given the end date with the pattern
                    // yyyy-MM-dd, which has no time part.
                    val redeemExpiredDate = Calendar.getInstance()

                    val expiredDate = json.optString("lylreward_end_date")
                    DateUtils.parseDateInto(redeemExpiredDate, expiredDate, "yyyy-MM-dd")

                    // Without promo data the promo names stay empty and promoId stays 0.
                    json.optJSONObject("lylreward_promo_data")?.apply {
                        promoName = optString("prm_name")
                        promoNameEn = optString("prm_name_en")
                        promoId = optInt("pd_id")
                    }

                    // A missing discount is read as 0.
                    val discount = json.optInt("lylreward_discount", 0)

                    // isActive is true only for the exact status text "active", so "Active" or
                    // "inactive" both give false.
                    detail = LoyaltyProductDetail(
                        id = json.optInt("lylreward_id"),
                        title = json.optString("lylreward_title"),
                        description = json.optString("lylreward_desc"),
                        image = json.optString("lylreward_image"),
                        pointRequired = json.optInt("lylreward_amount"),
                        type = json.optString("lylreward_type"),
                        isActive = json.optString("lylreward_status") == "active",
                        howToRedeem = json.optString("lylreward_how_to_redeem"),
                        tnc = json.optString("lylreward_tnc"),
                        expiredDate = redeemExpiredDate,
                        promoName = promoName,
                        promoNameEn = promoNameEn,
                        promoId = promoId,
                        discount = discount
                    )
                }

            } else {
                error = EndpointError.fromResponse(it)
            }

            // On failure or a missing payload the callback gets a default LoyaltyProductDetail.
            callback?.invoke(isSuccess, detail, error)
        }

        EndpointManager.apiClient?.execute(request)
    }

    /**
     * Unlike the other fetches, no error object is passed; a failure arrives as false with an
     * empty list.
     */
    fun fetchLoyaltyHistory(callback: ((Boolean, List<LoyaltyHistoryItem>) -> Unit)?) {
        val request = ApiRequest(RequestMethod.GET, "loyalty/history")

        request.setCallback {
            val isSuccess = it.isSuccess
            val data = ArrayList<LoyaltyHistoryItem>()
            if (isSuccess) {
                it.body.getJSONArray("payload")?.let { jsonArray ->
                    for (i in 0 until jsonArray.length()) {
                        val json = jsonArray.getJSONObject(i)
                        val id = json.optInt("ulylhis_id")
                        val balance = json.optInt("ulylhis_amount")
                        val title = json.optString("ulyl_reward_title")
                        val typeId = json.optInt("lylhis_type_id")
                        val typeRemarks = json.optString("lylhis_type_remarks")
                        val storeId = json.optInt("st_id")
                        val storeName = json.optString("st_name")
                        val totalQty = json.optInt("uorpd_total_qty")
                        // org.json's optDouble yields NaN when uor_total is absent or not numeric.
                        val total = json.optDouble("uor_total")

                        val createDate = Calendar.getInstance()
                        val createDateString = json.optString("created_date")
                        // Each history entry gets its own calendar, parsed from created_date with
                        // the pattern yyyy-MM-dd HH:mm:ss.
                        DateUtils.parseDateInto(createDate, createDateString, "yyyy-MM-dd HH:mm:ss")

                        // The arguments are positional and must follow the LoyaltyHistoryItem
                        // constructor's order.
                        data.add(LoyaltyHistoryItem(balance, title, typeId, typeRemarks, storeName, totalQty, total, createDate))
                    }
                }
            }
            callback?.invoke(isSuccess, data)
        }
        EndpointManager.apiClient?.execute(request)
    }
}
