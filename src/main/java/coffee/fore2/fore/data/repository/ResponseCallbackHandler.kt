/*
 * Turns a server ApiResponse into a typed result and passes it to a listener, with the parsing
 * branch chosen by the integer kind fixed at construction. Every branch casts its argument to
 * ApiResponse, and most check success() before reading fields from the JSON "payload" member
 * through optX calls with defaults. They then cast callback to the listener interface that branch
 * expects and call it. Several branches first write into shared repository singletons
 * (FavoriteRepository, ReferralRepository, SubscriptionRepository, UserRepository), so the
 * listener runs after that stored state has changed. The kind and the callback's real type must
 * agree, because a mismatch only shows up as a ClassCastException when the response arrives.
 */
package coffee.fore2.fore.data.repository

import api.ApiResponse

import coffee.fore2.fore.data.model.OrderRate
import coffee.fore2.fore.data.model.PaymentResultModel
import coffee.fore2.fore.data.model.ProductRate
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.ProfileModelParser
import coffee.fore2.fore.data.model.SubsCancelSurveyModel
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveHistDetailModel
import coffee.fore2.fore.data.model.referral.ReferralHistoryType
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.ResultHandler as ScreensResultHandler
import coffee.fore2.fore.screens.payments.PaymentCallback
import coffee.fore2.fore.screens.purchasable.StateMapperLambda
import coffee.fore2.fore.utils.now
import coffee.fore2.fore.utils.optImageUrl
import coffee.fore2.fore.utils.parseDate
import coffee.fore2.fore.viewmodel.CatalogCallback
import coffee.fore2.fore.viewmodel.CategorySelectionHandler
import coffee.fore2.fore.viewmodel.DataResultCallback
import coffee.fore2.fore.viewmodel.FetchResultHandler
import coffee.fore2.fore.viewmodel.NotifSettingCallback
import coffee.fore2.fore.viewmodel.ReferralResponseHandler
import coffee.fore2.fore.viewmodel.ResponseHandler
import coffee.fore2.fore.viewmodel.SetPinResultHandler
import coffee.fore2.fore.viewmodel.StateListUpdater
import coffee.fore2.fore.viewmodel.SwitchCheckedListener
import coffee.fore2.fore.viewmodel.ViewCallbacks
import app.dravotia.ResultHandler
import listeners.ButtonCallback
import app.model.ProductUpsellingModel
import app.model.ReviewOrderModel
import app.model.ReviewOrderRateModel
import app.model.ReviewProductModel
import app.model.ReviewProductRateModel
import app.model.ReviewTagModel
import app.model.StorePromoMessageModel
import app.model.UserNotifSettingModel
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject
import purchasable.PackageTransactionHistory
import referral.MissionStep
import referral.ReferralHistoryItem
import referral.ReferralSummary
import referral.ReferralUserInfo
import referral.ReferredUser
import app.model.ItemSelectionState

/**
 * A single function object whose behaviour depends on kind. Values 0 to 28 each select one branch
 * of invoke, and any other value, negatives included, falls into the final else branch that parses
 * notification settings. Because it implements Function1<Any?, Any>, an instance can be passed
 * wherever a (Any?) -> Any lambda is expected. Both fields are public and JVM-visible.
 */
class ResponseCallbackHandler(@JvmField val callback: ResponseCallback, @JvmField val kind: Int) : Function1<Any?, Any> {

    /**
     * Pins kind to 13, the store promo message branch, which casts callback to CatalogCallback and
     * calls it directly.
     */
    constructor(callback: CatalogCallback, stateMapper: StateMapperLambda) : this(callback, 13)

    /**
     * Always returns Unit, so results reach the caller only through the callback and the
     * repository writes. r must be an ApiResponse in every branch, or the cast throws before
     * anything is parsed.
     */
    override fun invoke(r: Any?): Any {
        return when (kind) {
            // Reads a flat list of strings from "payload" without checking success(). If the
            // payload is missing or not an array, the listener is never called.
            0 -> {
                val jsonData = (r as ApiResponse).json()
                val payload = jsonData.optJSONArray("payload")
                if (payload != null) {
                    val completePromo: MutableList<String> = java.util.ArrayList()
                    for (i in 0 until payload.length()) {
                        // Non-string elements are skipped through the safe cast rather than
                        // converted. For example, ["A", 5, "B"] yields ["A", "B"].
                        val jsonObject1 = payload.get(i) as? String
                        if (jsonObject1 != null) {
                            completePromo.add(jsonObject1)
                        }
                    }
                    (callback as StateListUpdater).invoke(completePromo)
                }
                Unit
            }
            // Refreshes display data for categories that FavoriteRepository already holds, then
            // passes the shared list to the listener. On failure the listener is not called at
            // all.
            1 -> {
                val r  = r as ApiResponse
                if (r.success()) {
                    val jsonData = r.json()
                    //parsing category data
                    val jsonArrCategory = jsonData.getJSONArray("payload")
                    val categoryListSize = jsonArrCategory.length()
                    for (count in 0 until categoryListSize) {
                        val objCategory = jsonArrCategory.getJSONObject(count)
                        val id = objCategory.optInt("cat_id")
                        // Only categories already present in the map are updated, keyed by cat_id.
                        // A missing cat_id reads as 0, and ids not in the map are ignored rather
                        // than added.
                        val category = FavoriteRepository.productCategoryMap[id]
                        if (category != null) {
                            category.categoryName = objCategory.optString("cat_name")
                            category.categoryType = objCategory.optString("cat_type")
                            category.categoryOrder = objCategory.optInt("cat_order")
                            category.categoryImage = objCategory.optImageUrl("cat_img")
                        }
                    }
                    // This is the repository's own list, sorted in place, so the new order is
                    // visible to every other reader of productCategoryList and not only to this
                    // listener.
                    val sortList = FavoriteRepository.productCategoryList
                    // Lists of zero or one element are already in order, so the comparator is only
                    // run when there are at least two entries.
                    if (sortList.size > 1) {
                        sortList.sortWith(SortComparator(0))
                    }
                    (callback as CategorySelectionHandler).invoke(sortList)
                }
                Unit
            }
            // Builds the upselling recommendation list. The listener is called on both success and
            // failure, and receives an empty list when the request failed or the payload was
            // missing.
            2 -> {
                val r = r as ApiResponse
                val sortedList : MutableList<ProductUpsellingModel> = mutableListOf()
                if (r.success()) {
                    val jsonData = r.json()
                    val jsonArrUpsellingData = jsonData.optJSONArray("payload")
                    if (jsonArrUpsellingData != null) {
                        val upsellingListSize = jsonArrUpsellingData.length()
                        for (countUpselling in 0 until upsellingListSize) {
                            val objProdUpselling = jsonArrUpsellingData.getJSONObject(countUpselling)
                            val prodRecommendationId = objProdUpselling.optInt("pra_id")
                            val prodRecommendationOwnerId = objProdUpselling.optInt("pd_main_id")
                            val uniquePAIdList = arrayListOf<Int>()
                            // The variant id list is optional. When it is absent the
                            // recommendation keeps an empty list, and getInt throws if any element
                            // is not numeric.
                            val jsonArrVariantList = objProdUpselling.optJSONArray("pa_id_list")
                            if (jsonArrVariantList != null) {
                                val variantSize = jsonArrVariantList.length()
                                for (count in 0 until variantSize) {
                                    uniquePAIdList.add(jsonArrVariantList.getInt(count))
                                }
                            }
                            val prodRecommendationName = objProdUpselling.optString("pra_name")
                            val prodRecommendationDesc = objProdUpselling.optString("pra_description")
                            val prodRecommendationImg = objProdUpselling.optString("pra_image")
                            val prodRecommendationOrder = objProdUpselling.optInt("pra_order")
                            // Only an exact 1 counts as disabled. A missing flag defaults to 0, so
                            // 0, 2 or absent all leave the item enabled.
                            val prodRecommendationIsDisabled = objProdUpselling.optInt("is_disabled", 0) == 1
                            // parsing for recommendation data
                            val recommendation = ProductUpsellingModel(
                                prodRecommendationId,
                                uniquePAIdList,
                                prodRecommendationName,
                                prodRecommendationDesc,
                                prodRecommendationImg,
                                prodRecommendationIsDisabled
                            )
                            // Disabled recommendations are parsed but dropped, so the listener
                            // sees only enabled items, kept in server order.
                            if (!prodRecommendationIsDisabled){
                                sortedList.add(recommendation)
                            }
                        }
                    }
                }
                // The error model is built whatever the outcome, and the listener gets it together
                // with the success flag to decide which one to use.
                val errorModel = EndpointError.fromResponse(r)
                val isSuccess = r.success()
                (callback as SubscriptionListCallback).onResult(isSuccess,sortedList,errorModel)
                Unit
            }
            // Parses one purchasable item through PurchasableRepository.parsePurchasable. result
            // stays null on failure or when "payload" is not an object.
            3 -> {
                val r = r as ApiResponse
                var result: Any? = null
                if(r.success()) {
                    val jsonData = r.json().optJSONObject("payload")
                    if (jsonData != null) {
                        result = PurchasableRepository.parsePurchasable(jsonData)
                    }
                }
                val errorModel = EndpointError.fromResponse(r)
                val isSuccess = r.success()
                (callback as ResultHandler).onResult(isSuccess, result, errorModel)
                Unit
            }
            // Builds one package's usage history. On failure or a missing payload the listener
            // still receives a default PackageTransactionHistory() rather than null.
            4 -> {
                val r = r as ApiResponse
                var totalOrder = PackageTransactionHistory()
                if(r.success()) {
                    val objDetail = r.json().optJSONObject("payload")
                    if (objDetail != null) {
                        val packageName = objDetail.optString("pkgplan_name")
                        // optDouble with a 0.0 default means a missing or non-numeric total
                        // becomes 0.0 instead of NaN.
                        val totalAmount = objDetail.optDouble("pkgplan_total_value",0.0)
                        val quota = objDetail.optInt("pkgplan_quota")
                        val quotaUsed = objDetail.optInt("pkgplan_used")
                        val listContent = mutableListOf<PurchasableActiveHistDetailModel>()
                        val arrContent = objDetail.optJSONArray("list_vchis")
                        if(arrContent != null){
                            val totalList = arrContent.length()
                            for(count in 0 until totalList) {
                                val objData = arrContent.getJSONObject(count)
                                val orderID = objData.optInt("uor_id")
                                // A missing or unrecognised vchis_status falls back to SUCCESSFUL.
                                val status = PurchasableActiveHistDetailModel.PackageTransStatus.pkgStatus[objData.optString("vchis_status")] ?: PurchasableActiveHistDetailModel.PackageTransStatus.SUCCESSFUL
                                val promoName = objData.optString("st_name")
                                // The Calendar starts at the current time, and parseDate then
                                // applies uor_date in the "yyyy-MM-dd HH:mm:ss" pattern. A missing
                                // field is passed as an empty string.
                                val purchaseDate = Calendar.getInstance()
                                purchaseDate.parseDate(objData.optString("uor_date", ""), "yyyy-MM-dd HH:mm:ss")
                                val quantity = objData.optInt("total_pd_qty")
                                val totalPayment = objData.optDouble("uor_total",0.0)
                                val saving = objData.optDouble("vchis_nominal_used",0.0)
                                listContent.add(PurchasableActiveHistDetailModel(
                                    orderID,
                                    status,
                                    promoName,
                                    purchaseDate,
                                    quantity,
                                    totalPayment,
                                    saving
                                ))
                            }
                        }
                        // The summary fields are only stored once the entry list is complete. Each
                        // entry keeps the order of list_vchis.
                        totalOrder = PackageTransactionHistory(
                            packageName = packageName,
                            totalValue = totalAmount,
                            totalQuota = quota,
                            totalQuotaUsed = quotaUsed,
                            data = listContent
                        )
                    }
                }
                val errorModel = EndpointError.fromResponse(r)
                val isSuccess = r.success()
                (callback as ResultHandler).onResult(isSuccess, totalOrder, errorModel)
                Unit
            }
            // Builds the payment result for a package order. The model stays null when the request
            // failed or the payload was not an object.
            5 -> {
                val r = r as ApiResponse
                var paymentModel : PaymentResultModel? = null
                // On failure data is null, so nothing is parsed and only the error model carries
                // information.
                val data = if(r.success()) r.json().optJSONObject("payload") else null
                if(data != null){
                    val pkgOrderCode = data.optString("pkgorder_code")
                    val pkgOrderId = data.optInt("pkgorder_id")
                    val pkgOrderDate = Calendar.getInstance()
                    val pkgOrderTotal = data.optDouble("pkgorder_total",0.0)
                    // The merchant name is not in this payload and is always blank. The order date
                    // is the local time when the response is parsed, not a server value; the
                    // countdown is the seconds left to pay from then.
                    val pkgOrderMerchant = ""
                    // optInt returns 0 when payment_countdown is missing, which the listener
                    // receives as a zero countdown.
                    val pkgCountdown = data.optInt("payment_countdown")
                    val deepLink = data.optString("deepLink")
                    val bluReferenceID = data.optString("blu_reference_ID")
                    // An empty blu_error object ({}) counts as no error. Only a non-empty object
                    // is converted through EndpointError.fromJson, and an absent key also gives
                    // null.
                    val bluError = data.optJSONObject("blu_error")?.let {
                        if(it.length() != 0) {
                            EndpointError.fromJson(it)
                        } else {
                            null
                        }
                    }
                    val pkgOrderURLPay = data.optString("url_pay")
                    // Every argument here is positional, and many are Strings that repeat deepLink
                    // or deepLink_url. Swapping two of them still compiles, so the order must be
                    // checked against PaymentResultModel's constructor.
                    paymentModel = PaymentResultModel(
                        pkgOrderCode,
                        pkgOrderId,
                        pkgOrderDate,
                        pkgOrderTotal,
                        pkgOrderMerchant,
                        pkgCountdown,
                        pkgOrderURLPay,
                        deepLink,
                        bluReferenceID,
                        bluError,
                        data.optString("deepLink"),
                        data.optString("deepLink"),
                        data.optString("deepLink_url"),
                        data.optString("deepLink_url"),
                        data.optString("shopee_url_pay"),
                        data.optString("deepLink"),
                        data.optString("deepLink"),
                        data.optString("deepLink"),
                        data.optString("qr_string")
                    )
                }
                val errorModel = EndpointError.fromResponse(r)
                val isSuccess = r.success()
                (callback as ScreensResultHandler).onResult(isSuccess, paymentModel, errorModel)
                Unit
            }
            // Only a success flag and an error are reported, and no payload is read.
            6 -> {
                val r = r as ApiResponse
                val errorModel = EndpointError.fromResponse(r)
                val isSuccess = r.success()
                (callback as ButtonCallback).onComplete(isSuccess, errorModel)
                Unit
            }
            // Parses the referral mission summary. It is cached in ReferralRepository only on
            // success, but the listener always receives a summary, empty when the call failed.
            7 -> {
                val r = r as ApiResponse
                var referralSummary = ReferralSummary()
                if(r.success()) {
                    // getJSONObject throws JSONException when "payload" is missing or not an
                    // object, unlike the optJSONObject calls used elsewhere.
                    val objDetail = r.json().getJSONObject("payload")
                    if (objDetail != null) {
                        // parse mission tiers
                        val totalMission = objDetail.optInt("mission_total", 0)
                        // Tiers keep server order. A tier with no step or bonus_points gets 0 for
                        // that value.
                        val missionTiersArray = objDetail.optJSONArray("mission_tier")
                        val missionTiers = mutableListOf<MissionStep>()
                        if (missionTiersArray != null) {
                            for (count in 0 until missionTiersArray.length()) {
                                val jsonObject = missionTiersArray.getJSONObject(count)
                                val step = jsonObject.optInt("step", 0)
                                val bonusPoints = jsonObject.optInt("bonus_points", 0)
                                missionTiers.add(MissionStep(step, bonusPoints))
                            }
                        }

                        val totalBonusPoints = objDetail.optInt("total_bonus_points", 0)
                        val rewardInfo = objDetail.optString("reward_info", "")
                        val referredUsersArray = objDetail.optJSONArray("referred_users")
                        val referredUsers = mutableListOf<ReferredUser>()
                        if (referredUsersArray != null) {
                            for (count in 0 until referredUsersArray.length()) {
                                val jsonObject = referredUsersArray.getJSONObject(count)
                                val userName = jsonObject.optString("user_name", "")
                                val userImg = jsonObject.optImageUrl("user_img")
                                referredUsers.add(ReferredUser(userName, userImg))
                            }
                        }

                        val totalReferredUsers = objDetail.optInt("total_referred_users", 0)
                        val totalEarnedPoints = objDetail.optInt("total_earned_points", 0)
                        // The remaining time is read as a Long from unix_days_remaining,
                        // defaulting to 0.
                        val remainingDays = objDetail.optLong("unix_days_remaining", 0)
                        val minReferredUser = objDetail.optBoolean("min_referred_user", false)

                        referralSummary = ReferralSummary(
                            totalMission = totalMission,
                            missionTiers = missionTiers,
                            totalBonusPoints = totalBonusPoints,
                            rewardInfo = rewardInfo,
                            referredUsers = referredUsers,
                            totalReferredUsers = totalReferredUsers,
                            totalEarnedPoints = totalEarnedPoints,
                            remainingDays = remainingDays,
                            minReferredUser = minReferredUser
                        )
                    }
                    // This write happens only inside the success block, so a failed call leaves
                    // the previously cached summary in place.
                    ReferralRepository.referralDetail = referralSummary
                }
                val errorModel = EndpointError.fromResponse(r)
                val isSuccess = r.success()
                (callback as ReferralResponseHandler).onResult(isSuccess, referralSummary, errorModel)
                Unit
            }
            // Parses the user's own referral info. Unlike the summary branch, the cache write
            // below runs on both outcomes.
            8 -> {
                val r = r as ApiResponse
                var referralUser = ReferralUserInfo()
                if(r.success()) {
                    val objDetail = r.json().getJSONObject("payload")
                    if (objDetail != null) {
                        val userId = objDetail.optInt("user_id", 0)
                        val userPhone = objDetail.optString("user_phone", "")
                        val referralCode = objDetail.optString("referral_code", "")
                        val referralSuccess = objDetail.optInt("referral_success", 0)
                        val savedUpTo = objDetail.optDouble("saved_up_to", 0.0)
                        // Arguments are positional in the order phone, saved amount, success
                        // count, code, and must follow ReferralUserInfo's constructor.
                        referralUser = ReferralUserInfo(userPhone, savedUpTo, referralSuccess, referralCode)
                    }
                }
                // This runs outside the success check, so a failed call replaces any cached user
                // info with an empty ReferralUserInfo().
                ReferralRepository.referralUser = referralUser
                val errorModel = EndpointError.fromResponse(r)
                val isSuccess = r.success()
                (callback as ReferralResponseHandler).onResult(isSuccess, referralUser, errorModel)
                Unit
            }
            // Parses one page of referral history. The third value given to the listener is the
            // total row count rather than an error model.
            9 -> {
                val r = r as ApiResponse
                val isSuccess = r.success()
                val resultReferral = mutableListOf<ReferralHistoryItem>()
                // Stays at -1 when the call fails or total_row is absent, so -1 signals that the
                // total is unknown.
                var referralSummary = -1
                if(isSuccess) {
                    // A missing payload or data array becomes an empty JSON value, so a successful
                    // response with no data gives an empty list instead of throwing.
                    val payload = r.json().optJSONObject("payload") ?: JSONObject()
                    val jsonObjArr = payload.optJSONArray("data") ?: JSONArray()
                    val itemCounts: Int = jsonObjArr.length()
                    for (count in 0 until itemCounts) {
                        // A non-object element is replaced by an empty object, which produces an
                        // item with uref_id 0 and blank strings.
                        val objDetail = jsonObjArr.optJSONObject(count) ?: JSONObject()
                        val uref_id = objDetail.optInt("uref_id", 0)
                        val uref_from_country_id = objDetail.optInt("uref_from_country_id", 0)
                        val user_name = objDetail.optString("user_name", "")
                        val user_id = objDetail.optInt("user_id", 0)
                        val user_phone = objDetail.optString("user_phone", "")
                        val registered_date = Calendar.getInstance()
                        registered_date.parseDate(objDetail.optString("registered_date"), "yyyy-MM-dd HH:mm:ss")
                        val first_transaction_date = Calendar.getInstance()
                        // The first-transaction date is set through now() before the server value
                        // is applied with parseDate.
                        first_transaction_date.now()
                        first_transaction_date.parseDate(objDetail.optString("first_transaction_date"), "yyyy-MM-dd HH:mm:ss")
                        val status_id = objDetail.optString("history_status", "")
                        // An unknown or blank history_status is treated as ORDER.
                        val referralStatus =
                                ReferralHistoryType.statusValues[status_id] ?: ReferralHistoryType.ORDER

                        val dataReferral = ReferralHistoryItem(
                                uref_id,
                                user_name,
                                user_phone,
                                registered_date,
                                first_transaction_date,
                                referralStatus
                        )
                        // Items are also cached by uref_id. A repeated uref_id overwrites the
                        // cached entry, but both copies stay in the returned list.
                        ReferralRepository.referralHistoryElements.put(uref_id, dataReferral)
                        resultReferral.add(dataReferral)
                    }
                    // Read only after every item is parsed. For example, a page of 10 items with
                    // total_row 42 reports 42, which the listener can use for paging.
                    referralSummary = payload.optInt("total_row", -1)
                }
                (callback as ReferralResponseHandler).onResult(isSuccess, resultReferral, referralSummary)
                Unit
            }
            // Parses the list of referral rewards and replaces the cached reward list with it.
            10 -> {
                val r = r as ApiResponse
                val resultReward = mutableListOf<ItemSelectionState>()
                if(r.success()) {
                    // getJSONArray throws JSONException when "payload" is not an array, so a
                    // successful response must include one.
                    val arrDetail = r.json().getJSONArray("payload")
                    if (arrDetail != null) {
                        val itemQuota = arrDetail.length()
                        for (count in 0 until itemQuota) {
                            val objDetail = arrDetail.getJSONObject(count)
                            val id = objDetail.optInt("reward_id",0)
                            val country_id = objDetail.optInt("country_id",0)
                            val title = objDetail.optString("reward_title","")
                            val desc = objDetail.optString("reward_desc","")
                            val img = objDetail.optImageUrl("reward_img")
                            val how = objDetail.optString("reward_how_to_get","")
                            val tnc = objDetail.optString("reward_tnc","")
                            val gradient = objDetail.optString("reward_color_gradient","green")
                            // The gradient name selects a color resource id, and any name other
                            // than the three listed gets the same id as "green".
                            val gradientBg = when(gradient){
                                "green" -> 2131099791
                                "yellow" -> 2131099823
                                "red" -> 2131099725
                                else -> 2131099791
                            }
                            val type = objDetail.optString("reward_type", "")
                            val promoInfo = objDetail.optString("reward_info", "")
                            val item = ItemSelectionState(id,
                                title,
                                desc,
                                img,
                                how,
                                tnc,
                                gradientBg,
                                type,
                                promoInfo
                            )
                            resultReward.add(item)
                        }
                    }
                }
                // Runs on both outcomes, so a failed call leaves the cache holding an empty list.
                ReferralRepository.rewardList = resultReward
                val errorModel = EndpointError.fromResponse(r)
                val isSuccess = r.success()
                (callback as ReferralResponseHandler).onResult(isSuccess, resultReward, errorModel)
                Unit
            }
            // Parses the review form for one order: order-level rating questions with their tags,
            // and per-product rating questions with their tags. result is null on failure or a
            // missing payload.
            11 -> {
                val r = r as ApiResponse
                val errorModel = EndpointError.fromResponse(r)
                val isSuccess = r.success()

                val data = if(r.success()) r.json().optJSONObject("payload") else null
                val result = data?.let{
                    val orderID = data.optInt("uor_id")
                    val listRate = arrayListOf<ReviewOrderRateModel>()
                    val uniqueProductList = arrayListOf<ReviewProductModel>()

                    // Each order rate entry carries its own tag list, which is parsed into a fresh
                    // list so tags never leak between questions.
                    val listOrderRate = data.optJSONArray("review_order_rate_list")
                    if(listOrderRate != null){
                        for(count in 0 until listOrderRate.length()){
                            val listRateData = listOrderRate.getJSONObject(count)

                            //review tag list
                            val listTag = arrayListOf<ReviewTagModel>()
                            val listTagData = listRateData.optJSONArray("revtag_list")
                            if(listTagData != null){
                                for(indexTag in 0 until listTagData.length()){
                                    val tag = listTagData.getJSONObject(indexTag)
                                    listTag.add(
                                        ReviewTagModel(
                                            tag.optInt("revtag_id"),
                                            tag.optString("revtag_label"),
                                            status = tag.optString("revtag_status")
                                        )
                                    )
                                }
                            }

                            listRate.add(
                                ReviewOrderRateModel(
                                    listRateData.optInt("revor_id"),
                                    rate = OrderRate.fromValue(listRateData.optInt("revor_rate")),
                                    question = listRateData.optString("revor_question"),
                                    label = listRateData.optString("revor_label"),
                                    tagList = listTag
                                )
                            )
                        }
                    }

                    val listUniqueProduct = data.optJSONArray("uorpd_list")
                    if(listUniqueProduct != null){
                        for (dataUnique in 0 until listUniqueProduct.length()){
                            val uniqueData = listUniqueProduct.getJSONObject(dataUnique)

                            val listAdditional = arrayListOf<String>()
                            // Extra options for a product are read as plain strings with
                            // getString, which throws if an index is out of range but converts
                            // non-string values to text.
                            val additionalData = uniqueData.optJSONArray("uorpd_additional_list")
                            if(additionalData != null){
                                for(index in 0 until additionalData.length()){
                                    val additionalItem = additionalData.getString(index)
                                    listAdditional.add(additionalItem)
                                }
                            }

                            val listOrderRateProduct = arrayListOf<ReviewProductRateModel>()
                            val listOrderRateJson = uniqueData.optJSONArray("review_product_rate_list")
                            if(listOrderRateJson != null){
                                for(indexReviewUnique in 0 until listOrderRateJson.length()){
                                    val reviewProductRateData = listOrderRateJson.getJSONObject(indexReviewUnique)

                                    val pID = reviewProductRateData.optInt("revpd_id")
                                    // Unknown or missing revpd_rate values fall back to DISLIKE.
                                    val pRate = ProductRate.typeInt[reviewProductRateData.optInt("revpd_rate")] ?: ProductRate.DISLIKE
                                    // The rate's third field is its image URL, from "revpd_image"
                                    // (as ReviewRepository reads it).
                                    val pName = reviewProductRateData.optString("revpd_image")
                                    val pQuestion = reviewProductRateData.optString("revpd_question")

                                    //product rate tag list
                                    val listTagProduct = arrayListOf<ReviewTagModel>()
                                    val listTagDataProduct = reviewProductRateData.optJSONArray("revtag_list")
                                    if(listTagDataProduct != null){
                                        for(indexTag in 0 until listTagDataProduct.length()){
                                            val tag = listTagDataProduct.getJSONObject(indexTag)
                                            listTagProduct.add(
                                                ReviewTagModel(
                                                    tag.optInt("revtag_id"),
                                                    tag.optString("revtag_label"),
                                                    status = tag.optString("revtag_status")
                                                )
                                            )
                                        }
                                    }

                                    // The positional third argument follows the named rate
                                    // argument, so it relies on the image URL being the third
                                    // constructor parameter.
                                    listOrderRateProduct.add(
                                        ReviewProductRateModel(
                                            id = pID,
                                            rate = pRate,
                                            pName,
                                            question = pQuestion,
                                            tagList = listTagProduct
                                        )
                                    )
                                }
                            }

                            uniqueProductList.add(
                                ReviewProductModel(
                                    uniqueData.optInt("uorpd_id"),
                                    uniqueData.optString("uorpd_name"),
                                    uniqueData.optString("uorpd_image"),
                                    listAdditional,
                                    listOrderRateProduct
                                )
                            )
                        }
                    }

                    // The products keep the order of uorpd_list, and each product's rate entries
                    // keep the order of review_product_rate_list.
                    ReviewOrderModel(
                        orderId = orderID,
                        listRate,
                        uniqueProductList
                    )
                }

                (callback as DataResultCallback).onResult(isSuccess, result, errorModel)
                Unit
            }
            // Reports only success and the error model to a ResponseHandler.
            12 -> {
                val r = r as ApiResponse
                var errorModel = EndpointError.fromResponse(r)
                val isSuccess = r.success()

                (callback as ResponseHandler).onComplete(isSuccess, errorModel)
                Unit
            }
            // Reads the store promo message. Unlike most branches, the listener is called only on
            // success.
            13 -> {
                val r = r as ApiResponse
                if(r.success()) {
                    // The !! throws a NullPointerException when a successful response has no
                    // "payload" object.
                    val jsonData = r.json().optJSONObject("payload")!!
                    // The second field is the inverse of "break". For example,
                    // {"message":"x","break":false} produces StorePromoMessageModel("x", true),
                    // and a missing break also gives true.
                    val data = StorePromoMessageModel(
                        jsonData.optString("message"),
                        !jsonData.optBoolean("break")
                    )

                    (callback as CatalogCallback).invoke(data)
                } else {
                    // On failure the error model is built but not delivered, so the caller hears
                    // nothing.
                    EndpointError.fromResponse(r)
                }
                Unit

            }
            // On success it clears the subscription DAO through SubscriptionRepository.resetDao()
            // and returns the redirect link. The link is an empty string on failure or when the
            // payload or deepLink_url is missing.
            14 -> {
                val r = r as ApiResponse

                var redirectLink = ""
                val isSuccess = r.success()
                val errorModel = EndpointError.fromResponse(r)
                if (isSuccess) {
                    redirectLink = if (r.json().optJSONObject("payload") != null) {
                        r.json().optJSONObject("payload").optString("deepLink_url","")
                    } else ""
                    // The DAO is reset before the listener runs, so the listener sees the cleared
                    // state.
                    SubscriptionRepository.resetDao()
                }

                (callback as ViewCallbacks).onResult(
                        isSuccess,
                        redirectLink,
                    errorModel
                )
                Unit
            }
            // Parses the cancellation survey prompt and its options. text stays empty and the
            // option list stays empty on failure.
            15 -> {
                val r = r as ApiResponse
                var orderRateData = mutableListOf<SubsCancelSurveyModel>()
                var text = ""

                if (r.success()) {
                    // A missing payload becomes an empty object, so a successful response without
                    // one yields blank text and no options.
                    val objResult = r.json().optJSONObject("payload") ?: JSONObject()
                    text = objResult.optString("text","")
                    val arrOption = objResult.optJSONArray("options")
                    if (arrOption != null){
                        for (i in 0 until arrOption.length()){
                            val option = arrOption.getJSONObject(i)
                            if (option != null){
                                // An option without qo_id gets id 0, and one without text gets an
                                // empty label.
                                val qoId = option.optInt("qo_id",0)
                                val optionText = option.optString("text","")
                                val orderRate = SubsCancelSurveyModel(
                                    qoId,
                                    text = optionText
                                )
                                orderRateData.add(orderRate)
                            }
                        }
                    }
                }

                val errorModel = EndpointError.fromResponse(r)
                val isSuccess = r.success()
                (callback as FetchResultHandler).onSurveyResult(isSuccess, text, orderRateData, errorModel)
                Unit
            }
            // Reports only success and the error model to a ButtonCallback, without reading the
            // payload.
            16 -> {
                val r = r as ApiResponse
                val isSuccess = r.success()
                val errorModel = EndpointError.fromResponse(r)

                (callback as ButtonCallback).onComplete(isSuccess, errorModel)
                Unit
            }
            // Has the same flow as kind 14: on success it resets the subscription DAO and passes
            // deepLink_url, or an empty string.
            17 -> {
                val r = r as ApiResponse

                var redirectLink = ""
                val isSuccess = r.success()
                val errorModel = EndpointError.fromResponse(r)
                if (isSuccess) {
                    redirectLink = if (r.json().optJSONObject("payload") != null) {
                        r.json().optJSONObject("payload").optString("deepLink_url","")
                    } else ""
                    SubscriptionRepository.resetDao()
                }
                (callback as ViewCallbacks).onResult(isSuccess, redirectLink, errorModel)
                Unit
            }
            // Parses a profile-shaped payload with ProfileModelParser.parse. The value stays null
            // on failure or when "payload" is not an object.
            18 -> {
                val r = r as ApiResponse
                var qrCodeScanner: Any? = null
                if (r.success()) {
                    qrCodeScanner = r.json().optJSONObject("payload")?.let {
                        ProfileModelParser.parse(it)
                    }
                }
                val errorModel = EndpointError.fromResponse(r)
                val isSuccess = r.success()
                (callback as DataResultCallback).onResult(isSuccess, qrCodeScanner, errorModel)
                Unit
            }
            // Reports only success and the error model to a SwitchCheckedListener.
            19 -> {
                val r = r as ApiResponse
                val errorModel = EndpointError.fromResponse(r)
                val isSuccess = r.success()

                (callback as SwitchCheckedListener).onComplete(isSuccess, errorModel)
                Unit

            }
            // Reports only success and the error model to a SetPinResultHandler.
            20 -> {
                val r = r as ApiResponse
                val error = EndpointError.fromResponse(r)
                val response = r.success()

                (callback as SetPinResultHandler).onComplete(response, error)
                Unit
            }
            // Has the same flow as kind 20 and reports to a SetPinResultHandler.
            21 -> {
                val r = r as ApiResponse
                val error = EndpointError.fromResponse(r)
                val response = r.success()

                (callback as SetPinResultHandler).onComplete(response, error)
                Unit

            }
            // Has the same flow as kind 19 and reports to a SwitchCheckedListener.
            22 -> {
                val r = r as ApiResponse
                val errorModel = EndpointError.fromResponse(r)
                val isSuccess = r.success()

                (callback as SwitchCheckedListener).onComplete(isSuccess, errorModel)
                Unit

            }
            // On success it marks the user as having a PIN, before the listener is called, so the
            // listener reads the updated status.
            23 -> {
                val r = r as ApiResponse
                val isSuccess = r.success()
                if (isSuccess) {
                    UserRepository.pinStatus =
                            UserRepository.PinStatus.HAS_PIN
                }

                val errorModel = EndpointError.fromResponse(r)
                (callback as SetPinResultHandler).onComplete(r.success(), errorModel)
                Unit
            }
            // Loads the user profile and stores it. Unlike most branches, the error model is left
            // null on success.
            24 -> {
                val r = r as ApiResponse
                var parsingResult : ProfileModel? = null
                var errorModel : EndpointError? = null
                val isSuccess = r.success()

                if (isSuccess) {
                    // A missing payload is parsed as an empty object, so a successful response
                    // always stores and returns a parsed profile.
                    parsingResult = ProfileModelParser.parseProfile(r.json().optJSONObject("payload") ?: JSONObject())
                    UserRepository.setProfile(parsingResult)
                } else errorModel = EndpointError.fromResponse(r)

                (callback as DataResultCallback).onResult(isSuccess, parsingResult, errorModel)
                Unit

            }
            25 -> {
                val r = r as ApiResponse
                var errorModel: EndpointError? = null
                val isSuccess = r.success()

                // On success both tokens are replaced and then persisted together through
                // saveTokens().
                if (isSuccess) {
                    val payload = r.json().getJSONObject("payload")
                    // getJSONObject and getString throw JSONException if the payload or either
                    // token is missing, and this happens before any token is assigned only when
                    // "payload" itself is absent.
                    UserRepository.accessToken = payload.getString("access_token")
                    UserRepository.refreshToken = payload.getString("refresh_token")
                    // saveTokens runs after both assignments, so the stored pair always comes from
                    // the same response.
                    UserRepository.saveTokens()
                } else errorModel = EndpointError.fromResponse(r)

                (callback as PaymentCallback).onComplete(isSuccess, errorModel)
                Unit
            }
            // Reports only success and the error model to a ResponseHandler.
            26 -> {
                val r = r as ApiResponse
                var resultMessage = EndpointError.fromResponse(r)
                val isSuccess = r.success()

                (callback as ResponseHandler).onComplete(isSuccess, resultMessage)
                Unit
            }
            // On success it logs the user out through UserRepository.logout() before notifying the
            // listener.
            27 -> {
                val r = r as ApiResponse
                if (r.success()) {
                    UserRepository.logout()
                }
                val errorModel = EndpointError.fromResponse(r)

                (callback as ResponseHandler).onComplete(r.success(), errorModel)
                Unit

            }
            // Reads the email, SMS and WhatsApp notification flags. Each flag is true only when
            // its value is exactly 1, and a missing key counts as 0.
            28 -> {
                val r = r as ApiResponse
                val resultMessage : UserNotifSettingModel?
                var errorModel : EndpointError? = null
                val isSuccess = r.success()

                // On failure the listener gets a null model with an error. On success it gets a
                // null error.
                if (!isSuccess) {
                    errorModel = EndpointError.fromResponse(r)
                    resultMessage = null
                } else {
                    val data = r.json().optJSONObject("payload")
                    resultMessage =  if (data != null) {
                        UserNotifSettingModel(
                                data.optInt("email",0) == 1,
                                data.optInt("sms",0) == 1,
                                data.optInt("whatsapp",0) == 1
                        )
                    } else null
                    // Only a parsed model is stored in UserRepository.pendingLogin. A successful
                    // response without a payload leaves the stored value unchanged.
                    if (resultMessage != null) {
                        UserRepository.pendingLogin = resultMessage
                    }
                }

                (callback as NotifSettingCallback).onResult(isSuccess, resultMessage, errorModel)
                Unit
            }
            else -> {
                // Reached for any kind outside 0 to 28. It parses the same notification flags as
                // kind 28, but can also report an error on success.
                val r = r as ApiResponse
                var resultMessage : UserNotifSettingModel? = null
                var errorModel : EndpointError? = null
                val isSuccess = r.success()

                if (!isSuccess) {
                    errorModel = EndpointError.fromResponse(r)
                } else {
                    val data = r.json().optJSONObject("payload")
                    resultMessage =  if (data != null) {
                        UserNotifSettingModel(
                                data.optInt("email",0) == 1,
                                data.optInt("sms",0) == 1,
                                data.optInt("whatsapp",0) == 1
                        )
                    } else null

                    // An optional "msg" object inside the payload becomes the error model even
                    // when success() is true. For example,
                    // {"email":1,"sms":0,"whatsapp":1,"msg":{...}} gives flags (true, false, true)
                    // plus a non-null error.
                    val errorData = data?.optJSONObject("msg")
                    if (errorData != null) errorModel = EndpointError.fromJson(errorData)
                    // The stored model is updated under the same rule as kind 28: only when the
                    // payload was present.
                    if (resultMessage != null) {
                        UserRepository.pendingLogin = resultMessage
                    }
                }

                (callback as NotifSettingCallback).onResult(isSuccess, resultMessage, errorModel)
                Unit
            }
        }
    }
}
