/*
 * Turns one API response into parsed models, repository updates and a callback to whichever target
 * it was built with. The integer type picks one handler in invoke, and the stored target is cast
 * there to the interface or function type that handler expects. Most handlers follow the same
 * path: check isSuccessful, read the "payload" value from response.json(), build models with
 * defaults for missing keys, write shared singletons, then call the target. The singletons written
 * include AddressRepository, BannerRepository, UserRepository, OrderFaqRepository,
 * VoucherRepository, GiftVoucherRepository, LoyaltyState and PaymentRepository. Because those
 * writes happen before the callback, a target can read the fresh repository state from inside its
 * callback.
 */
package coffee.fore2.fore.data.repository

import app.appsflyer.AnalyticsTracker
import android.content.Context
import api.ApiResponse
import banners.PromoBannerParser
import callbacks.ResultCallback
import coffee.fore2.fore.compose.SubscriptionBenefitTicketState
import coffee.fore2.fore.compose.screens.EditAddressResultCallback
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.model.GooglePayModel
import coffee.fore2.fore.data.model.HomeNewUserVoucherModel
import coffee.fore2.fore.data.model.HomeUserLoyaltyModel
import coffee.fore2.fore.data.model.LocalizedText
import coffee.fore2.fore.data.model.PaymentMethodParser
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.ProfileModelParser
import coffee.fore2.fore.data.model.giftvoucher.GiftOrderHistoryModel
import coffee.fore2.fore.data.model.giftvoucher.VoucherStatusLabel
import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel
import coffee.fore2.fore.data.model.loyalty.LoyaltyProductModel
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.ButtonCallback
import coffee.fore2.fore.screens.ResultHandler
import coffee.fore2.fore.screens.payments.PaymentCallback
import coffee.fore2.fore.screens.purchasable.PurchasableHandler
import app.callbacks.DateUtils
import coffee.fore2.fore.viewmodel.AddressDeleteHandler
import coffee.fore2.fore.viewmodel.AddressProfileHandler
import coffee.fore2.fore.viewmodel.CompletionCallback
import coffee.fore2.fore.viewmodel.DeactivateReasonsCallback
import coffee.fore2.fore.viewmodel.FaqUpdateHandler
import coffee.fore2.fore.viewmodel.PaymentResultHandler
import coffee.fore2.fore.viewmodel.PaymentResultHandler2
import coffee.fore2.fore.viewmodel.ResponseCallback
import coffee.fore2.fore.viewmodel.StateListUpdater
import coffee.fore2.fore.viewmodel.ViewCallbacks
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import loyaltycallbacks.LoyaltyResultListener
import app.model.DeactivateReason
import vouchers.parseVoucher
import app.model.FaqGroupModel
import app.model.HomeDecorModel
import app.model.HomeStoryModel
import app.model.HomeSubstoryModel
import app.model.InboxNotifItemModel
import app.model.ItemListHolder
import app.model.QrPaymentModel
import coffee.fore2.fore.data.repository.OrderFaqRepository
import app.model.HomeUserModel
import app.model.BannerModel
import app.model.SplashVideoModel
import org.json.JSONObject
import pin.PinCallback
import loyalty.LoyaltyCategory
import loyalty.LoyaltyHistoryItem
import rewards.RewardDetail
import coffee.fore2.fore.data.repository.UserRepository
import store.StoreParser
import coffee.fore2.fore.data.repository.VoucherCallback
import parsers.ProductParser
import coffee.fore2.fore.data.model.VoucherJsonParser
import kotlinx.coroutines.launch

class ApiResponseHandler2(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : Function1<ApiResponse, Unit> {

    /**
     * Pairs a deactivation-reasons callback with type 9, so invoke routes the response to
     * handleCheckDeact.
     */
    constructor(target: DeactivateReasonsCallback, purchasable: PurchasableHandler) : this(target, 9)

    /**
     * Each call casts target according to type. A target whose class does not match the chosen
     * case throws ClassCastException here, before any parsing happens. A type outside 0..28 is not
     * rejected; it falls to the else branch and is treated as a StateListUpdater.
     */
    override fun invoke(response: ApiResponse) {
        when (type) {
            0 -> handleSplashVideos(target as Context, response)
            1 -> handleAddressResult(target as AddressDeleteHandler, response)
            2 -> handleEditAddressResult(target as EditAddressResultCallback, response)
            3 -> handleActiveBubbleBanners(target as AddressProfileHandler, response)
            4 -> handleBanners(target as BannerResultCallback, response)
            5 -> handleParsedList(target as ViewCallbacks, response)
            6 -> handlePaymentCashless(target as PaymentResultHandler2, response)
            7 -> handlePinLogin(target as PinCallback, response)
            // Only the success flag reaches this function target; the response body is ignored.
            8 -> handleSuccessFlag(target as (Any?) -> Any?, response)
            9 -> handleCheckDeact(target as DeactivateReasonsCallback, response)
            10 -> handleFAQby(target as FaqUpdateHandler, response)
            11 -> handleHelpSupport(target as ViewCallbacks, response)
            12 -> handleFAQ(target as ResponseCallback, response)
            13 -> handleVoucher(target as (Any?, Any?) -> Any?, response)
            14 -> handlePinWith(target as PinCallback, response)
            15 -> handleVoucherPay(target as ButtonCallback, response)
            16 -> handlePinCallback(target as ResultHandler, response)
            17 -> handleGiftHistoryCallback(target as ResultCallback<Any?, Any?, Any?, Any?>, response)
            18 -> handlePaymentResult(target as PaymentCallback, response)
            19 -> handleProfile(target as AddressProfileHandler, response)
            20 -> handleHome(target as ResponseCallback, response)
            21 -> handleNotifications(target as ViewCallbacks, response)
            // The only case whose cast allows null; handleBackButton then skips the callback when
            // no target was given.
            22 -> handleBackButton(target as CompletionCallback?, response)
            23 -> handleFetchLoyaltyResponse(target as LoyaltyResultListener, response)
            24 -> handleRewardHistory(target as PaymentCallback, response)
            25 -> handleLoyaltyCategories(target as LoyaltyResultListener, response)
            26 -> handleRewardDetail(target as ResultCallback<Any?, Any?, Any?, Any?>, response)
            27 -> handleCheckPayment(target as ResponseCallback, response)
            28 -> handlePaymentMethods(target as PaymentResultHandler, response)
            else -> handleStringList(target as StateListUpdater, response)
        }
    }

    /**
     * Builds the splash video playlist. Nothing is delivered on failure or on a missing payload;
     * when "splashscreens" is absent only the default splash is delivered.
     */
    private fun handleSplashVideos(context: Context, response: ApiResponse) {
        // A failed response produces no call to SplashVideoRepository at all, so whatever videos
        // it already holds stay as they are.
        if (response.isSuccessful()) {
            val list = ArrayList<SplashVideoModel>()
            val payload = response.json().optJSONObject("payload")
            if (payload != null) {
                val defaults = ArrayList<SplashVideoModel>()
                val defaultSplash = payload.optString("default_splashscreen")
                if (!defaultSplash.isNullOrEmpty()) {
                    // The default splash gets empty start and end dates. It never goes through the
                    // date filter below and is appended after the active items instead.
                    defaults.add(SplashVideoModel(defaultSplash, "", ""))
                }
                val jsonArray = payload.optJSONArray("splashscreens")
                if (jsonArray != null) {
                    for (i in 0 until jsonArray.length()) {
                        val data = jsonArray.getJSONObject(i)
                        val file = data.optString("file")
                        val startDate = data.optString("start_date")
                        val endDate = data.optString("end_date")
                        // A missing "file" key gives an empty file name, and the item is still
                        // added to the candidate list.
                        list.add(SplashVideoModel(file, startDate, endDate))
                    }
                }
                // An item whose start or end date cannot be parsed is left out and the error
                // is reported.
                // Dates must match this exact pattern, e.g. "2024-01-31 23:59:59"; a
                // missing date comes through as "" and fails to parse.
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                // Read once, so every item is compared against the same instant.
                val now = LocalDateTime.now()
                // Scheduled splash screens running right now come first, the default one last
                val active = list.filter {
                    try {
                        val end = LocalDateTime.parse(it.endDate, formatter)
                        // Both bounds are exclusive. With a start one hour ago and an end one hour
                        // from now, the item is kept. An item whose end has already passed, or
                        // whose start equals now exactly, is dropped.
                        LocalDateTime.parse(it.startDate, formatter).isBefore(now) && end.isAfter(now)
                    } catch (e: Exception) {
                        // Logs through the Sentry logcat adapter; the item is then filtered out by
                        // returning false.
                        io.sentry.android.core.SentryLogcatAdapter.e("error", "error parse date", e)
                        false
                    }
                }
                val videos = active.toMutableList()
                videos.addAll(defaults)
                // The list may be empty when there is no default and no scheduled video is active.
                // Any active scheduled videos come first and the default comes last.
                SplashVideoRepository.checkVideos(context, videos)
            }
        }
    }

    /**
     * On success the model is whatever AddressRepository.cacheAddress returns for the payload. On
     * failure the model is null and the error comes from the response. A successful response
     * without a payload object gives the target (null, null).
     */
    private fun handleAddressResult(target: AddressDeleteHandler, response: ApiResponse) {
        val addressModel: AddressModel?
        val error: EndpointError?
        if (response.isSuccessful()) {
            val jsonObject = response.json().optJSONObject("payload")
            // Caching happens before the target is told, so the repository already holds the
            // address when onResult runs.
            addressModel = jsonObject?.let { AddressRepository.cacheAddress(it) }
            error = null
        } else {
            error = EndpointError.fromResponse(response)
            addressModel = null
        }
        target.onResult(addressModel, error)
    }

    /**
     * Same caching as handleAddressResult. After caching, it also makes sure some address is
     * selected when the cache has no default.
     */
    private fun handleEditAddressResult(target: EditAddressResultCallback, response: ApiResponse) {
        val addressModel: AddressModel?
        val error: EndpointError?
        if (response.isSuccessful()) {
            val jsonObject = response.json().optJSONObject("payload")
            addressModel = jsonObject?.let { AddressRepository.cacheAddress(it) }
            val addresses = AddressRepository.addresses
            // Without a default address the first cached one gets selected
            if (addresses.values.none { it.isDefault }) {
                // 0 means there is no address to pick: it is used both for an empty cache and for
                // a first address whose id is 0. In either case nothing is selected.
                val firstId = addresses.values.firstOrNull()?.id ?: 0
                if (firstId != 0) {
                    AddressRepository.setSelectedAddress(firstId)
                    if (addressModel != null) {
                        // Keeps the returned model consistent with the selection. If the cache
                        // holds ids 5 and 9 with no default and 5 comes first, then 5 is selected.
                        // A returned model with id 9 gets isDefault = false, and one with id 5
                        // gets true. Which address is first depends on the iteration order of
                        // addresses.values.
                        addressModel.isDefault = addressModel.id == firstId
                    }
                }
            }
            error = null
        } else {
            error = EndpointError.fromResponse(response)
            addressModel = null
        }
        target.onResult(addressModel, error)
    }

    /**
     * Keeps only banners whose parsed isActive is true. BannerRepository.saveBanners is called
     * whenever the payload is an array, even an empty one, so an empty array stores an empty list.
     * A failed response leaves the repository untouched.
     */
    private fun handleActiveBubbleBanners(target: AddressProfileHandler, response: ApiResponse) {
        val list: ArrayList<BannerModel> = arrayListOf()
        if (response.isSuccessful()) {
            val jsonArray = response.json().optJSONArray("payload")
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val promo = PromoBannerParser.parse(jsonObject)
                    if (promo.isActive) list.add(promo)
                }
                BannerRepository.saveBanners(list)
            }
        }
        // The error is built from the response whether or not the call succeeded, and the target
        // receives it together with the success flag.
        val error = EndpointError.fromResponse(response)
        target.onResult(response.isSuccessful(), list, error)
    }

    /**
     * Same parsing and saving rules as handleActiveBubbleBanners, reported to a
     * BannerResultCallback instead.
     */
    private fun handleBanners(target: BannerResultCallback, response: ApiResponse) {
        val list: ArrayList<BannerModel> = arrayListOf()
        if (response.isSuccessful()) {
            val jsonArray = response.json().optJSONArray("payload")
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val promo = PromoBannerParser.parse(jsonObject)
                    if (promo.isActive) list.add(promo)
                }
                BannerRepository.saveBanners(list)
            }
        }
        val error = EndpointError.fromResponse(response)
        target.onResult(response.isSuccessful(), list, error)
    }

    private fun handleParsedList(target: ViewCallbacks, response: ApiResponse) {
        val list = ArrayList<Any?>()
        if (response.isSuccessful()) {
            // optJSONArray yields null when "payload" is missing or not an array, leaving the list
            // empty.
            val jsonArray = response.json().optJSONArray("payload")
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    // Every payload element must be a JSON object. getJSONObject throws
                    // JSONException for any other element, and that exception leaves invoke before
                    // the target is called.
                    list.add(ProductParser.parseProduct(jsonObject))
                }
            }
        }
        val error = EndpointError.fromResponse(response)
        target.onResult(response.isSuccessful(), list, error)
    }

    /**
     * The parser receives the whole response, including failed ones. The target therefore always
     * gets a model together with the error and has to decide which of the two to trust.
     */
    private fun handlePaymentCashless(target: PaymentResultHandler2, res: ApiResponse) {
        val model = PaymentResultParser.parse(res)
        val error = EndpointError.fromResponse(res)
        target.onResult(model, error)
    }

    private fun handlePinLogin(target: PinCallback, response: ApiResponse) {
        if (response.isSuccessful()) {
            // UserRepository is updated only when the call succeeded and the payload is an object.
            // Otherwise the current user state stays as it was.
            response.json().optJSONObject("payload")?.let {
                UserRepository.value = ProfileModelParser.parse(it)
                UserRepository.flag = true
                // Emitted after value and flag are set, so a subscriber that reads
                // UserRepository.value sees the new profile.
                UserRepository.profileSubject.onNext(UserRepository.value)
            }
        }
        val error = EndpointError.fromResponse(response)
        target.onResult(response.isSuccessful(), error)
    }

    private fun handleSuccessFlag(target: (Any?) -> Any?, response: ApiResponse) {
        target.invoke(response.isSuccessful())
    }

    /**
     * On failure the target is invoked with an empty list; the error is computed and discarded.
     */
    private fun handleCheckDeact(target: DeactivateReasonsCallback, response: ApiResponse) {
        // The list stays empty on failure and also when the payload is not an array. In both cases
        // the target is still invoked exactly once.
        val list = ArrayList<DeactivateReason>()
        if (response.isSuccessful()) {
            val jsonArray = response.json().optJSONArray("payload")
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    val data = jsonArray.getJSONObject(i)
                    // Missing ids and order values default to 0, and missing texts default to
                    // empty strings.
                    val deact_rsn_id = data.optInt("deact_rsn_id", 0)
                    val deact_rsn_label = data.optString("deact_rsn_label", "")
                    val deact_rsn_detail = data.optString("deact_rsn_detail", "")
                    val deact_rsn_order = data.optInt("deact_rsn_order", 0)
                    // The constructor takes label, id, order and detail in that order, which
                    // differs from the order the keys are read above.
                    list.add(DeactivateReason(deact_rsn_label, deact_rsn_id, deact_rsn_order, deact_rsn_detail))
                }
            }
            target.invoke(list)
        } else {
            EndpointError.fromResponse(response)
            target.invoke(list)
        }
    }

    /**
     * Uses optJSONObject per element, so elements that are not objects are skipped silently
     * instead of throwing. Each group is also stored in OrderFaqRepository before the target hears
     * about it.
     */
    private fun handleFAQby(target: FaqUpdateHandler, response: ApiResponse) {
        val isSuccess = response.isSuccessful()
        val list = ArrayList<FaqGroupModel>()
        val error: EndpointError?
        if (isSuccess) {
            response.json().optJSONArray("payload")?.let {
                for (i in 0 until it.length()) {
                    it.optJSONObject(i)?.let { jsonObject ->
                        FaqGroupModel.fromJson(jsonObject).also { group ->
                            list.add(group)
                            OrderFaqRepository.put(group)
                        }
                    }
                }
            }
            error = null
        } else {
            error = EndpointError.fromResponse(response)
        }
        target.onResult(isSuccess, list, error)
    }

    private fun handleHelpSupport(target: ViewCallbacks, response: ApiResponse) {
        val isSuccess = response.isSuccessful()
        val list = ArrayList<FaqGroupModel>()
        val error: EndpointError?
        if (isSuccess) {
            // A missing payload is treated as an empty object. The result is a successful callback
            // with an empty list, not an error.
            val payload = response.json().optJSONObject("payload") ?: JSONObject()
            // Groups are read from the "help" array inside the payload, not from the payload
            // itself.
            payload.optJSONArray("help")?.let {
                for (i in 0 until it.length()) {
                    it.optJSONObject(i)?.let { jsonObject ->
                        FaqGroupModel.fromJson(jsonObject).also { group ->
                            list.add(group)
                            OrderFaqRepository.put(group)
                        }
                    }
                }
            }
            error = null
        } else {
            error = EndpointError.fromResponse(response)
        }
        target.onResult(isSuccess, list, error)
    }

    /**
     * Same parsing and OrderFaqRepository updates as handleFAQby, reported to a ResponseCallback.
     */
    private fun handleFAQ(target: ResponseCallback, response: ApiResponse) {
        val isSuccess = response.isSuccessful()
        val list = ArrayList<FaqGroupModel>()
        val error: EndpointError?
        if (isSuccess) {
            response.json().optJSONArray("payload")?.let {
                for (i in 0 until it.length()) {
                    it.optJSONObject(i)?.let { jsonObject ->
                        FaqGroupModel.fromJson(jsonObject).also { group ->
                            list.add(group)
                            OrderFaqRepository.put(group)
                        }
                    }
                }
            }
            error = null
        } else {
            error = EndpointError.fromResponse(response)
        }
        target.onResult(isSuccess, list, error)
    }

    private fun handleVoucher(target: (Any?, Any?) -> Any?, response: ApiResponse) {
        // On success GiftVoucherRepository parses the whole response before the target is told.
        if (response.isSuccessful()) GiftVoucherRepository.parseVoucher(response)
        val error = EndpointError.fromResponse(response)
        target.onResult(response.isSuccessful(), error)
    }

    /**
     * Only the outcome is reported; the response body is not read.
     */
    private fun handlePinWith(target: PinCallback, response: ApiResponse) {
        val error = EndpointError.fromResponse(response)
        target.onResult(response.isSuccessful(), error)
    }

    /**
     * On failure, or when the payload is missing, the target gets a count of 0 and an empty list
     * together with the error.
     */
    private fun handleVoucherPay(target: ButtonCallback, response: ApiResponse) {
        val voucherList = ArrayList<Any?>()
        var voucherCount = 0
        if (response.isSuccessful()) {
            val payload = response.json().optJSONObject("payload")
            if (payload != null) {
                // Read as an integer that defaults to 0 and is passed on unchanged. It is not
                // compared with the length of the voucher list below.
                voucherCount = payload.optInt("is_receive_voucher_exists")
                payload.optJSONArray("receive_voucher")?.let { array ->
                    for (i in 0 until array.length()) {
                        // Each array element must be a JSON object; getJSONObject throws
                        // otherwise.
                        voucherList.add(VoucherJsonParser.parse(array.getJSONObject(i)))
                    }
                }
            }
        }
        val error = EndpointError.fromResponse(response)
        target.onVoucherResult(response.isSuccessful(), voucherCount, voucherList, error)
    }

    private fun handlePinCallback(target: ResultHandler, response: ApiResponse) {
        val userName: String = if (response.isSuccessful()) {
            // A missing payload yields an empty name.
            response.json().optJSONObject("payload")?.optString("user_name") ?: ""
        } else ""
        val error = EndpointError.fromResponse(response)
        // The name is "" whenever the call failed or user_name is absent.
        target.onResult(response.isSuccessful(), userName, error)
    }

    private fun handleGiftHistoryCallback(target: ResultCallback<Any?, Any?, Any?, Any?>, response: ApiResponse) {
        val list: ArrayList<GiftOrderHistoryModel> = ArrayList()
        // Only a successful response with a payload object containing a "data" array fills the
        // list. Anything else gives the target an empty list.
        if (response.isSuccessful()) {
            response.json().optJSONObject("payload")?.let { payload ->
                payload.optJSONArray("data")?.let { array ->
                    for (i in 0 until array.length()) {
                        val json: JSONObject = array.getJSONObject(i)
                        val gs_id = json.optInt("gs_id")
                        val uor_id = json.optInt("uor_id")
                        val uor_status_label = json.optString("uor_status_label")
                        // The Calendar starts at the current time and is handed to
                        // DateUtils.parseDateInto to be filled from the "created_date" string.
                        val created_date: Calendar = Calendar.getInstance()
                        DateUtils.parseDateInto(created_date, json.optString("created_date"), "yyyy-MM-dd HH:mm:ss")
                        // uor_total defaults to 0.0, while the point total and ids default to 0
                        // through optInt.
                        val uor_total = json.optDouble("uor_total", 0.0)
                        val uor_point_total = json.optInt("uor_point_total")
                        val uorpd_name = json.optString("uorpd_name")
                        val vc_code = json.optString("vc_code")
                        val gs_status_label: String = json.optString("gs_status_label")
                        // The raw status text is turned into a VoucherStatusLabel by fromLabel
                        // before it is stored in the model.
                        val gsStatusLabelEnum = VoucherStatusLabel.fromLabel(gs_status_label)
                        // The receiver: the name given for them, or their number without one.
                        val recipient = json.optString("recipient_name").ifEmpty { json.optString("recipient_phone") }
                        // The voucher attached to each entry is parsed from the same JSON object
                        // through the parseVoucher extension.
                        list.add(GiftOrderHistoryModel(gs_id, uor_id, uor_status_label, created_date, uor_total, uor_point_total, uorpd_name, vc_code, gsStatusLabelEnum, recipient, json.parseVoucher()))
                        // The repository receives the same list object on every pass, so after the
                        // loop it holds all parsed entries. An empty or missing array leaves
                        // GiftVoucherRepository.giftOrderHistory untouched.
                        GiftVoucherRepository.giftOrderHistory = list
                    }
                }
            }
        }
        val error = EndpointError.fromResponse(response)
        target.onResult(response.isSuccessful(), list, error)
    }

    /**
     * Same approach as handlePaymentCashless: the parser sees the whole response and the target
     * gets both model and error, here through onPaymentResult.
     */
    private fun handlePaymentResult(target: PaymentCallback, response: ApiResponse) {
        val model = PaymentResultParser.parse(response)
        val error = EndpointError.fromResponse(response)
        target.onPaymentResult(model, error)
    }

    private fun handleProfile(target: AddressProfileHandler, response: ApiResponse) {
        val isSuccess = response.isSuccessful()
        // These defaults are what the target receives on failure or when the payload is missing:
        // ProfileModel(0), 0 points and 0 new vouchers.
        var profile = ProfileModel(0)
        var points = 0
        var voucher = 0
        val error: EndpointError?
        if (isSuccess) {
            val payload = response.json().optJSONObject("payload")
            if (payload != null) {
                profile = ProfileModelParser.parseProfile(payload)
                voucher = payload.optInt("vc_new_total", 0)
                val pointList = payload.optJSONObject("user_point_list")
                points = if (pointList != null) {
                    // Points are looked up per country. If the selected country's slug is "AB",
                    // the entry under "ab" in user_point_list supplies user_point. When that entry
                    // or the whole list is absent, the top-level "user_point" is used, defaulting
                    // to 0.
                    val jsonObject = pointList.optJSONObject(CountryRepository.getSelectedCountry().slug.lowercase())
                    if (jsonObject != null) jsonObject.optInt("user_point")
                    else payload.optInt("user_point", 0)
                } else {
                    payload.optInt("user_point", 0)
                }
                // Profile and voucher total are written to their repositories before the target is
                // called.
                UserRepository.saveProfile(profile)
                VoucherRepository.newVoucherTotal = voucher
                // The total is stored before being emitted, so a subscriber reading VoucherRepository
                // sees the same value.
                VoucherRepository.newVoucherTotalSubject.onNext(voucher)
            }
            error = null
        } else {
            error = EndpointError.fromResponse(response)
        }
        // The same three values are bundled for the target whether or not the call succeeded, so a
        // failure delivers the defaults.
        target.onResult(isSuccess, HomeUserModel(profile, points, voucher), error)
    }

    private fun handleHome(target: ResponseCallback, response: ApiResponse) {
        val isSuccess = response.isSuccessful()
        // Placeholder home model returned on failure or a missing payload, so the target always
        // receives a non-null HomeDecorModel.
        val emptyStory = HomeStoryModel(0, "", "", LocalizedText(), LocalizedText(), LocalizedText(), "", "", emptyList())
        var home = HomeDecorModel(
            emptyStory, emptyList(), HomeUserLoyaltyModel(0, emptyList()), false, false,
            HomeNewUserVoucherModel(false, 0, Calendar.getInstance(), emptyList())
        )
        val error: EndpointError?
        if (isSuccess) {
            val homeData = response.json().optJSONObject("payload")
            if (homeData != null) {
                // A missing story object becomes an empty one, so every story field falls back to
                // its default: 0 or "".
                val json: JSONObject = homeData.optJSONObject("story") ?: JSONObject()
                val id = json.optInt("sty_id", 0)
                val name = json.optString("sty_name", "")
                val bgUrl = json.optString("sty_url", "")
                val greeting = LocalizedText.fromJson(json, "sty_greeting")
                val topTitle = LocalizedText.fromJson(json, "sty_content")
                val bottomTitle = LocalizedText.fromJson(json, "sty_hashtag")
                val userName = json.optString("user_name", "")
                val userNameSuffix = json.optString("user_name_suffix", "")

                val listSlot = ArrayList<String>()
                // An absent "bottom_slots" array leaves the slot list empty.
                json.optJSONArray("bottom_slots")?.let { arr ->
                    for (i in 0 until arr.length()) {
                        listSlot.add(arr.getString(i))
                    }
                }
                val story = HomeStoryModel(id, name, bgUrl, greeting, topTitle, bottomTitle, userName, userNameSuffix, listSlot)

                val user_loyalty_data: JSONObject = homeData.optJSONObject("user_milestone_loyalty") ?: JSONObject()
                val user_loyalty_milestone = HomeUserLoyaltyModel.fromJson(user_loyalty_data)

                val allSubstories = ArrayList<HomeSubstoryModel>()
                // Each key of the "substories" object becomes the identifier passed as the model's
                // second argument. The raw substory object and its "data" array are kept in the
                // model as well.
                homeData.optJSONObject("substories")?.let { subStoriesObj ->
                    val keys = subStoriesObj.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        // Each value under "substories" must be a JSON object; getJSONObject
                        // throws otherwise.
                        val substoryObj = subStoriesObj.getJSONObject(key)
                        val sty_id = substoryObj.optInt("sty_id", 0)
                        val template = substoryObj.optString("template", "")
                        // When a key is missing, tier falls back to 99, weight to 1 and
                        // block_release_cooldown to 86400.
                        val tier = substoryObj.optInt("tier", 99)
                        val weight = substoryObj.optInt("weight", 1)
                        val blockReleaseCooldown = substoryObj.optLong("block_release_cooldown", 86400)
                        val jsonArrayDataSubstories = substoryObj.optJSONArray("data")
                        allSubstories.add(
                            HomeSubstoryModel(sty_id, key, template, tier, weight, blockReleaseCooldown, jsonArrayDataSubstories, substoryObj)
                        )
                    }
                }

                StoreParser.parse(homeData.optJSONObject("store") ?: JSONObject())

                // Only the value 1 counts as true. A missing flag, or any other number, reads as
                // false.
                val is_double_point: Boolean = homeData.optInt("is_double_point", 0) == 1
                val is_donate_point: Boolean = homeData.optInt("is_donate_point", 0) == 1
                val newUserReward: JSONObject = homeData.optJSONObject("new_user_reward") ?: JSONObject()
                // A missing new_user_reward object, or a missing is_seen key, counts as already
                // seen.
                val is_seen: Boolean = newUserReward.optBoolean("is_seen", true)
                val earned_points: Int = newUserReward.optInt("earned_points", 0)
                val expiry_date: Calendar = Calendar.getInstance()
                // expiry_date starts at the current time and is handed to DateUtils.parseDateInto
                // with the full date-time pattern. A missing key passes "".
                DateUtils.parseDateInto(expiry_date, newUserReward.optString("expiry_date", ""), "yyyy-MM-dd HH:mm:ss")
                val jsonArrayVoucher = newUserReward.optJSONArray("voucher_list")
                val listVoucher = ArrayList<SubscriptionBenefitTicketState>()
                if (jsonArrayVoucher != null) {
                    for (i in 0 until jsonArrayVoucher.length()) {
                        val voucherJson: JSONObject = jsonArrayVoucher.getJSONObject(i)
                        val voucher_icon: String = voucherJson.optString("voucher_icon", "")
                        val voucher_name: String = voucherJson.optString("voucher_name", "")
                        val voucher_desc: String = voucherJson.optString("voucher_desc", "")
                        val voucher_qty: Int = voucherJson.optInt("voucher_qty", 0)
                        // Each ticket is built with an empty fourth argument and a fixed true;
                        // only icon, name, description and quantity come from the response.
                        listVoucher.add(SubscriptionBenefitTicketState(voucher_icon, voucher_name, voucher_desc, "", voucher_qty, true))
                    }
                }
                // Replaces the placeholder only when the payload object exists. A successful
                // response without a payload still delivers the placeholder, with a null error.
                home = HomeDecorModel(story, allSubstories, user_loyalty_milestone, is_double_point, is_donate_point, HomeNewUserVoucherModel(is_seen, earned_points, expiry_date, listVoucher))
            }
            error = null
        } else {
            error = EndpointError.fromResponse(response)
        }
        target.onResult(isSuccess, home, error)
    }

    private fun handleNotifications(target: ViewCallbacks, response: ApiResponse) {
        val isSuccess = response.isSuccessful()
        val page = ItemListHolder()
        val error: EndpointError?
        if (isSuccess) {
            val payload = response.json().optJSONObject("payload")
            if (payload != null) {
                // Of the paging fields, only total_row is kept on the page object.
                page.totalRow = payload.optInt("total_row")
                payload.optInt("total_page")
                payload.optInt("no_per_page")
                val items = page.items
                // The page is freshly built, so clearing it here only matters if
                // ItemListHolder starts with items.
                items.clear()
                val jsonArray = payload.optJSONArray("data")
                if (jsonArray != null) {
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val nb_id = jsonObject.optInt("nb_id")
                        val user_id = jsonObject.optInt("user_id")
                        val nb_title = jsonObject.optString("nb_title")
                        val nb_text = jsonObject.optString("nb_text")
                        // The image may be null through optStringOrNull. The other text fields
                        // default to "".
                        val nb_img = DateUtils.optStringOrNull(jsonObject, "nb_img")
                        val nb_link = jsonObject.optString("nb_link")
                        val nb_nav = jsonObject.optString("nb_nav")
                        // A notification counts as deleted only when isdeleted is exactly 1.
                        val isDeleted = jsonObject.optInt("isdeleted") == 1
                        val created_date = Calendar.getInstance()
                        DateUtils.parseDateInto(created_date, jsonObject.optString("created_date", ""), "yyyy-MM-dd HH:mm:ss")
                        val nbu_id = jsonObject.optInt("nbu_id")
                        items.add(InboxNotifItemModel(nb_id, user_id, nb_title, nb_text, nb_img, nb_link, nb_nav, isDeleted, created_date, nbu_id))
                    }
                }
            }
            error = null
        } else {
            error = EndpointError.fromResponse(response)
        }
        target.onResult(isSuccess, page, error)
    }

    /**
     * A null target is allowed; the error is still built, but nothing is called.
     */
    private fun handleBackButton(target: CompletionCallback?, response: ApiResponse) {
        val error = EndpointError.fromResponse(response)
        target?.onResult(response.isSuccessful(), error)
    }

    /**
     * On success with a payload, a missing "nearest_expire" or "reward_item" object is read as
     * an empty one.
     */
    private fun handleFetchLoyaltyResponse(target: LoyaltyResultListener, response: ApiResponse) {
        val isSuccessful = response.isSuccessful()
        // This empty model is what the target receives, and what LoyaltyState stores, when the
        // call fails or the payload is missing.
        var loyaltyInfoModel = LoyaltyInfoModel()
        val error: EndpointError?
        if (isSuccessful) {
            val payloadObject = response.json().optJSONObject("payload")
            if (payloadObject != null) {
                val ulyl_balance = payloadObject.optInt("ulyl_balance")
                val lyllvl_desc = payloadObject.optString("lyllvl_desc")
                val lylhis_type_list = ArrayList<LoyaltyInfoModel.HistoryListType>()
                // History types keep the server's order. A missing array gives an empty list.
                val lylhis_type_list_data = payloadObject.optJSONArray("lylhis_type_list")
                if (lylhis_type_list_data != null) {
                    for (i in 0 until lylhis_type_list_data.length()) {
                        val obj = lylhis_type_list_data.getJSONObject(i)
                        val lylhis_type_id = obj.optInt("lylhis_type_id")
                        val lylhis_type_remarks = obj.optString("lylhis_type_remarks")
                        lylhis_type_list.add(LoyaltyInfoModel.HistoryListType(lylhis_type_id, lylhis_type_remarks))
                    }
                }
                val nearest_expire_data = payloadObject.optJSONObject("nearest_expire") ?: JSONObject()
                val nearest_expire_amount = nearest_expire_data.optInt("amount")
                val nearest_expire_date = Calendar.getInstance()
                DateUtils.parseDateInto(nearest_expire_date, nearest_expire_data.optString("date"), "yyyy-MM-dd HH:mm:ss")
                val lyllvl_points_tnc = payloadObject.optString("lyllvl_points_tnc")
                val lyllvl_redeem_tnc = payloadObject.optString("lyllvl_redeem_tnc")
                // lyllvl_formula is read as a long and defaults to 0.
                val lyllvl_formula = payloadObject.optLong("lyllvl_formula")
                val is_double_point: Boolean = payloadObject.optInt("is_double_point", 0) == 1
                // The coach mark is shown only when show_coachmark equals 1.
                val is_show_coach: Boolean = payloadObject.optInt("show_coachmark") == 1

                val reward_item: JSONObject = payloadObject.optJSONObject("reward_item") ?: JSONObject()
                val reward_item_id = reward_item.optInt("lylreward_id")
                val reward_item_title = reward_item.optString("lylreward_title")
                val reward_item_desc = reward_item.optString("lylreward_desc")
                val reward_item_image = reward_item.optString("lylreward_image")
                val reward_item_amount = reward_item.optInt("lylreward_amount")
                val reward_item_cat_id: Int = reward_item.optInt("lylreward_cat_id", 0)
                val reward_item_cat_name: String = reward_item.optString("lylreward_cat_name")
                val reward_item_discount: Int = reward_item.optInt("lylreward_discount", 0)
                val product = LoyaltyProductModel(reward_item_id, reward_item_title, reward_item_desc, reward_item_image, reward_item_amount, reward_item_cat_id, reward_item_cat_name, reward_item_discount)
                // Built only from a present payload. Absent fields keep their optInt and optString
                // defaults: 0 and "".
                loyaltyInfoModel = LoyaltyInfoModel(ulyl_balance, lyllvl_desc, lylhis_type_list, nearest_expire_amount, nearest_expire_date, lyllvl_points_tnc, lyllvl_redeem_tnc, lyllvl_formula, is_double_point, is_show_coach, product)
                // Any balance of 0 or more is pushed to the CleverTap profile under "Points". A
                // missing ulyl_balance reads as 0 and is pushed as 0, while a negative balance is
                // not pushed.
                if (ulyl_balance >= 0) {
                    val map = hashMapOf("Points" to ulyl_balance)
                    if (map.isNotEmpty()) {
                        // Nothing is pushed while AnalyticsTracker.context is null or no default
                        // CleverTap instance is returned.
                        AnalyticsTracker.context?.let { com.clevertap.android.sdk.CleverTapAPI.getDefaultInstance(it) }?.pushProfile(map as Map<String, Any>)
                    }
                }
            }
            error = null
        } else {
            error = EndpointError.fromResponse(response)
        }

        // Written on every call, so a failed fetch replaces the cached loyalty info with the empty
        // model built above.
        LoyaltyState.loyaltyInfo = loyaltyInfoModel

        target.onResult(isSuccessful, loyaltyInfoModel, error)
    }

    /**
     * Only the success flag and the list reach the target; no error object is built or passed.
     */
    private fun handleRewardHistory(target: PaymentCallback, response: ApiResponse) {
        val isSuccessful = response.isSuccessful()
        val listTransaction: ArrayList<LoyaltyHistoryItem> = ArrayList()
        if (isSuccessful) {
            // A missing payload leaves the list empty.
            val payload = response.json().optJSONArray("payload")
            if (payload != null) {
                for (i in 0 until payload.length()) {
                    val obj = payload.getJSONObject(i)
                    obj.optInt("ulylhis_id")
                    val ulylhis_amount = obj.optInt("ulylhis_amount")
                    val ulyl_reward_title = obj.optString("ulyl_reward_title")
                    val lylhis_type_id = obj.optInt("lylhis_type_id")
                    val lylhis_type_remarks = obj.optString("lylhis_type_remarks")
                    obj.optInt("st_id")
                    val st_name = obj.optString("st_name")
                    val uorpd_total_qty = obj.optInt("uorpd_total_qty")
                    // optDouble without a fallback returns NaN when uor_total is missing or not a
                    // number.
                    val uor_total = obj.optDouble("uor_total")
                    val created_date = Calendar.getInstance()
                    // created_date starts at the current time and is filled by
                    // DateUtils.parseDateInto from the response string.
                    DateUtils.parseDateInto(created_date, obj.optString("created_date"), "yyyy-MM-dd HH:mm:ss")
                    listTransaction.add(LoyaltyHistoryItem(ulylhis_amount, ulyl_reward_title, lylhis_type_id, lylhis_type_remarks, st_name, uorpd_total_qty, uor_total, created_date))
                }
            }
        }
        target.onHistoryResult(isSuccessful, listTransaction)
    }

    /**
     * The result is the shared LoyaltyState.categories list, mutated in place and returned to the
     * target. Categories are only ever added, never removed. On a failed call the previously
     * cached list is returned unchanged.
     */
    private fun handleLoyaltyCategories(target: LoyaltyResultListener, response: ApiResponse) {
        val isSuccessful = response.isSuccessful()
        ArrayList<LoyaltyCategory>()
        val result = LoyaltyState.categories
        if (isSuccessful) {
            // This path requires "payload" to be an array. getJSONArray throws JSONException when
            // it is missing or of another type.
            val payloadArray = response.json().getJSONArray("payload")
            // An empty array still clears previous products.
            if (payloadArray != null) {
                val dataHashMap = LoyaltyState.categoriesById
                for (value in dataHashMap.values) {
                    // Products are cleared for every known category before refilling, so a
                    // category absent from this response stays in the list with no products.
                    value.products.clear()
                }
                for (i in 0 until payloadArray.length()) {
                    val obj = payloadArray.getJSONObject(i)
                    val lylreward_id = obj.optInt("lylreward_id")
                    val lylreward_title = obj.optString("lylreward_title")
                    val lylreward_desc = obj.optString("lylreward_desc")
                    val lylreward_image = obj.optString("lylreward_image")
                    val lylreward_amount = obj.optInt("lylreward_amount")
                    val lylreward_cat_id = obj.optInt("lylreward_cat_id", 0)
                    val lylreward_cat_name = obj.optString("lylreward_cat_name")
                    val lylreward_discount = obj.optInt("lylreward_discount", 0)
                    val item = LoyaltyProductModel(lylreward_id, lylreward_title, lylreward_desc, lylreward_image, lylreward_amount, lylreward_cat_id, lylreward_cat_name, lylreward_discount)
                    // A category is created the first time its id is seen and appended to the list
                    // in order of first appearance. With an empty map and items in categories 3, 3
                    // and 7, categories 3 and 7 are created in that order, and category 3 receives
                    // two products.
                    if (!dataHashMap.containsKey(lylreward_cat_id)) {
                        val newCategory = LoyaltyCategory(lylreward_cat_id, lylreward_cat_name)
                        dataHashMap[newCategory.id] = newCategory
                        result.add(newCategory)
                    }
                    val category = dataHashMap[lylreward_cat_id]
                    category?.products?.add(item)
                }
            }
        }
        val error = EndpointError.fromResponse(response)
        target.onResult(isSuccessful, result, error)
    }

    private fun handleRewardDetail(target: ResultCallback<Any?, Any?, Any?, Any?>, res: ApiResponse) {
        val isSuccess: Boolean = res.isSuccessful()
        // The empty RewardDetail is delivered when the call fails or the payload is missing.
        var reward = RewardDetail()
        val error: EndpointError?
        if (isSuccess) {
            val payload = res.json().optJSONObject("payload")
            if (payload != null) {
                val id = payload.optInt("lylreward_id")
                val title = payload.optString("lylreward_title")
                val description = payload.optString("lylreward_desc")
                val image = payload.optString("lylreward_image")
                val amount = payload.optInt("lylreward_amount")
                val rewardType = payload.optString("lylreward_type")
                payload.optString("lylreward_status") == "active"
                val howToRedeem = payload.optString("lylreward_how_to_redeem")
                val tnc = payload.optString("lylreward_tnc")
                val endDate = Calendar.getInstance()
                // The end date uses a date-only pattern, unlike the date-time pattern used by the
                // other handlers.
                DateUtils.parseDateInto(endDate, payload.optString("lylreward_end_date"), "yyyy-MM-dd")
                val promoData: JSONObject? = payload.optJSONObject("lylreward_promo_data")

                var promoName = ""
                var promoNameEn = ""
                var promoId = 0
                // Without promo data, the promo names stay "" and the promo id stays 0.
                if (promoData != null) {
                    promoName = promoData.optString("prm_name")
                    promoNameEn = promoData.optString("prm_name_en")
                    promoId = promoData.optInt("pd_id")
                }
                // lylreward_discount defaults to 0 when absent.
                val discount = payload.optInt("lylreward_discount", 0)

                reward = RewardDetail(id, title, description, image, amount, rewardType, howToRedeem, tnc, endDate, promoName, promoNameEn, promoId, discount)
            }
            error = null
        } else {
            error = EndpointError.fromResponse(res)
        }
        target.onResult(isSuccess, reward, error)
    }

    private fun handleCheckPayment(target: ResponseCallback, response: ApiResponse) {
        val isSuccessCheck = response.isSuccessful()
        // The model stays null on failure and also on a successful response without a payload, so
        // the target must handle null in both cases.
        var paymentModel: QrPaymentModel? = null
        val error: EndpointError?
        if (isSuccessCheck) {
            val payload = response.json().optJSONObject("payload")
            if (payload != null) {
                val redirectUrl = payload.optString("redirect_url")
                val qrString = payload.optString("qr_string")
                val paymentTimeout = payload.optLong("payment_timeout")
                // A missing "payment" object is treated as empty, which leaves gpayModel at its
                // default.
                val paymentsPayload: JSONObject = payload.optJSONObject("payment") ?: JSONObject()
                val paymentGooglePay = paymentsPayload.optJSONObject("google_pay")
                var gpayModel = GooglePayModel()
                if (paymentGooglePay != null) {
                    val countryCode = paymentGooglePay.optString("country_code")
                    val currencyCode = paymentGooglePay.optString("currency_code")
                    val label = paymentGooglePay.optString("label")
                    val secretKey = paymentGooglePay.optString("secret_key")
                    // The Google Pay total comes from "uor_total" inside the google_pay object and
                    // defaults to 0.0.
                    val total = paymentGooglePay.optDouble("uor_total", 0.0)
                    // The constructor takes the total first, then the country code, currency code,
                    // label and secret key.
                    gpayModel = GooglePayModel(total, countryCode, currencyCode, label, secretKey)
                }
                paymentModel = QrPaymentModel(redirectUrl, qrString, paymentTimeout, gpayModel)
            }
            error = null
        } else {
            error = EndpointError.fromResponse(response)
        }
        target.onResult(isSuccessCheck, paymentModel, error)
    }

    /**
     * Pending methods are cleared only on success; the target is called with the result either
     * way.
     */
    private fun handlePaymentMethods(target: PaymentResultHandler, response: ApiResponse) {
        // PaymentRepository.pendingMethods is a shared list that is refilled in place. It keeps
        // only methods whose id appears in PaymentRepository.statusCodes.
        val pendingMethods = PaymentRepository.pendingMethods
        if (response.isSuccessful()) {
            // Cleared on every successful response, even when the payload turns out not to be an
            // array. In that case the list is left empty and no selection is made.
            pendingMethods.clear()
            val jsonArray = response.json().optJSONArray("payload")
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    val obj = jsonArray.getJSONObject(i)
                    val item = PaymentMethodParser.parsePaymentMethod(obj)
                    if (PaymentRepository.statusCodes.contains(item.id)) {
                        pendingMethods.add(item)
                    }
                }
                if (pendingMethods.size == 1) {
                    // With exactly one pending method that method is selected; the loop below can
                    // still override it.
                    PaymentRepository.setSelectedPaymentId(pendingMethods[0].id)
                }
                // Each flagged method overwrites the selection, so the last flagged one wins. If
                // pending is [A, B] and both are flagged, B ends up selected. If a single pending
                // method is not flagged, it stays selected from the step above.
                for (e in pendingMethods) {
                    if (e.isSelected) PaymentRepository.setSelectedPaymentId(e.id)
                }
            }
        }
        val error = EndpointError.fromResponse(response)
        target.onResult(response.isSuccessful(), error)
    }

    /**
     * Does not check isSuccessful; it only needs "payload" to be an array. When the payload is
     * missing or not an array, the target is never invoked.
     */
    private fun handleStringList(target: StateListUpdater, response: ApiResponse) {
        val jsonArray = response.json().optJSONArray("payload")
        if (jsonArray != null) {
            val list = ArrayList<String>()
            for (i in 0 until jsonArray.length()) {
                val item = jsonArray.get(i)
                val value = item as? String
                // Non-string elements are skipped, so a payload of ["a", 1, "b"] delivers ["a",
                // "b"].
                if (value != null) list.add(value)
            }
            target.invoke(list)
        }
    }
}
