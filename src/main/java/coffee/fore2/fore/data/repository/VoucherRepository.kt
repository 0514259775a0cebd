/*
 * Fetches vouchers from the API and keeps one shared `VoucherModel` instance per voucher id in
 * `vouchersById`. The fetch methods build GET or POST requests, attach a `ResponseListener`
 * wrapping `StateChangeListenerAdapter` around the caller's callback, and queue them on
 * `EndpointManager.apiClient`. The parse methods turn JSON into models and merge them into the
 * cache, updating an existing instance in place so holders of that reference see fresh data. Every
 * emission of the login status subject clears the cache. `sharedPreference` must be assigned
 * before `saveLastSeenVoucher` runs.
 */
package coffee.fore2.fore.data.repository

import android.content.SharedPreferences
import android.location.Location
import api.ApiRequest
import api.ApiResponse
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.data.model.DiscountType
import coffee.fore2.fore.data.model.VoucherApplicableModel
import coffee.fore2.fore.data.model.VoucherDiscountType
import coffee.fore2.fore.data.model.VoucherJsonParser
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.model.VoucherProductModel
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.utils.optStringOrEmpty
import app.callbacks.DateUtils.parseDateInto
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import io.reactivex.rxjava3.subjects.PublishSubject
import app.network.handlers.ResponseListener
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object VoucherRepository {
    lateinit var sharedPreference: SharedPreferences
    val sharedPreferences: SharedPreferences get() = sharedPreference
    private val freeCupTypes = listOf(DiscountType.FREE_CUP)
    /**
     * Insertion-ordered id-to-voucher cache. The parse methods keep each id mapped to the same
     * instance across refreshes, and `vouchers` and `VoucherCallback` read from it.
     */
    val vouchersById = linkedMapOf<Int, VoucherModel>()
    /**
     * The moment written by `saveLastSeenVoucher`. It is set when the object is created and
     * replaced through `latestVoucher`; it does not follow the clock.
     */
    var now: Calendar = Calendar.getInstance()
    private var cacheLoaded = false
    private val updates = PublishSubject.create<Unit>()
    var pendingCount = 0

    /** The same cache under the name the login reset and the voucher screen use. */
    val vouchers: MutableMap<Int, VoucherModel> get() = vouchersById

    /** The app database's voucher table, set by initRepository. */
    var voucherDao: app.core2.VoucherDao? = null

    fun initDao(dao: app.core2.VoucherDao) {
        voucherDao = dao
    }

    /** The count of vouchers new since the user last looked, as the profile detail reports it. */
    var newVoucherTotal = 0

    /** Whether the cart holds vouchers the user chose; the cart sets it when its vouchers change. */
    var vouchersSelected = false

    /** Whether a voucher is in use on the cart (see vouchersSelected), as the home screen reads it. */
    val isActive: Boolean get() = vouchersSelected

    /**
     * Emits each total passed to `setNewTotalVoucher`.
     */
    val newVoucherTotalSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * The field is set before emitting, so subscribers that read `newVoucherTotal` see the new
     * value.
     */
    fun setNewTotalVoucher(total: Int) {
        newVoucherTotal = total
        newVoucherTotalSubject.onNext(total)
    }

    /** Emits the count of vouchers the user has not seen yet whenever it is reset. */
    val pendingCountSubject: PublishSubject<Int> = PublishSubject.create()

    init {
        // Both login and logout emissions empty the cache, so no vouchers carry over between
        // users. Errors from the subject are ignored.
        UserRepository.loginStatusSubject.subscribe({ vouchersById.clear() }, { })
    }

    /**
     * Requests category-promo vouchers. Without a distance check it sends a GET with store and
     * location query parameters. With a check it POSTs the cart JSON with the store parameter and
     * no location. Each branch gives `StateChangeListenerAdapter` its own number next to the
     * callback.
     */
    fun fetchCategoryVouchers(
        checkDistance: Boolean,
        storeId: Int?,
        cartModel: CartModel,
        location: Location?,
        callback: AddressSelectionHandler
    ) {
        if (!checkDistance) {
            val observer = StateChangeListenerAdapter(callback,12)
            val ObserverToResponseListener : ResponseListener = ResponseListener(observer)
            val params = mutableMapOf<String, String>()
            params["disc_type"] = "cat_promo"
            // `storeId` must not be null. A zero or negative id is left out, so storeId 0 with no
            // location sends only disc_type=cat_promo.
            if (storeId!! > 0) params.put("st_id", "$storeId")
            // Coordinates are sent only when a location is known; a null location still sends the
            // request.
            if(location!= null){
                params.put("long", "${location.longitude}")
                params.put("lat", "${location.latitude}")
            }
            val volleyObserver: ApiRequest = ApiRequestFactory.get("user/vouchers", params)
            volleyObserver.addListener(ObserverToResponseListener)
            // When `apiClient` is null the request is not queued.
            EndpointManager.apiClient?.add(volleyObserver)
        } else {
            val observer = StateChangeListenerAdapter(callback,13)
            val ObserverToResponseListener  = ResponseListener(observer)
            val params = mutableMapOf<String, String>()
            params["disc_type"] = "cat_promo"
            if (storeId!! > 0) params.put("st_id", "$storeId")
            // This branch sends the cart as the body instead of coordinates.
            val payload = cartModel.toJson()
            val volleyObserver = ApiRequestFactory.post("user/vouchers", payload, params)
            volleyObserver.addListener(ObserverToResponseListener)
            EndpointManager.apiClient?.add(volleyObserver)
        }
    }
    /** When the user last looked at the voucher list (saved by saveLastSeenVoucher). */
    var latestVoucher: Calendar
        get() = now
        set(value) { now = value }

    /** Looks up voucher [code] for [cartModel] (and applies it there, see fetchVoucherByCode). */
    fun applyVoucher(code: String, checkDistance: Boolean, cartModel: CartModel, callback: AddressSelectionHandler) =
        fetchVoucherByCode(code, checkDistance, cartModel, callback)

    /** The cached copy of [voucher] (the one last fetched for the cart), or null when none is cached. */
    fun findApplicableVoucher(voucher: VoucherModel): VoucherModel? = vouchersById[voucher.voucherId]

    /**
     * Looks up a single voucher by code, which is placed in the URL path. Without a distance check
     * it uses a GET; with one it POSTs the cart JSON. Each branch uses its own adapter number. The
     * caller learns the outcome only through `callback`.
     */
    fun fetchVoucherByCode(
        code: String,
        checkDistance: Boolean,
        cartModel: CartModel,
        callback: AddressSelectionHandler
    ) {
        if (!checkDistance) {
            val observer = StateChangeListenerAdapter(callback,14)
            val toResponseListener = ResponseListener(observer)
            val volleyObserver = ApiRequest(RequestMethod.GET, "user/voucher/$code")
            volleyObserver.addListener(toResponseListener)
            EndpointManager.apiClient?.add(volleyObserver)
        } else {
            val observer = StateChangeListenerAdapter(callback,15)
            val toResponseListener = ResponseListener(observer)
            val volleyObserver = ApiRequestFactory.post("user/voucher/$code", cartModel.toJson())
            volleyObserver.addListener(toResponseListener)
            EndpointManager.apiClient?.add(volleyObserver)
        }
    }
    /**
     * Builds the list handed to the observer; an unsuccessful response hands it an empty list, so
     * the screen stops loading.
     */
    fun parseVoucherList(response: ApiResponse, observer: (Any?, Any?, Any?) -> Any?) {
        val start = System.currentTimeMillis()
        if (!response.isSuccessful()) {
            // On failure the observer receives an empty list, a count of 0 and a false
            // notification flag, in that argument order.
            observer.onResponse(emptyList<VoucherModel>(), 0, false)
        } else {
            // A successful body must contain payload.data, because its result is dereferenced
            // without a null check.
            val data = response.body().optJSONObject("payload")
                .optJSONObject("data")
            val voucherArray = data.optJSONArray("vouchers")
            val list = mutableListOf<VoucherModel>()
            if (voucherArray != null) {
                for (i in 0 until voucherArray.length()) {
                    val json = voucherArray.getJSONObject(i)
                    // Each non-simulation entry is merged into the cache here, even if the check
                    // below leaves it out of the returned list.
                    val voucher = parseAndCacheVoucher(json)
                    // Rebuilt on every pass so the check sees vouchers added earlier in this loop.
                    // For example, ids 5, 5, 0 give a list containing only 5.
                    val existingIds = list.map { it.voucherId }
                    // Only new positive ids are added; subscription simulations are always kept
                    if ((voucher.voucherId > 0 && voucher.voucherId !in existingIds) || voucher.isSubsSimulation) {
                        list.add(voucher)
                    }
                }
            }
            // Absent key means false. The observer gets the list, its size and this flag.
            val showSubscriptionNotif = data.optBoolean("show_subscription_notif", false)
            observer.onResponse(list, list.size, showSubscriptionNotif)
        }
    }
    /**
     * Reads a voucher JSON object field by field, then merges the result into `vouchersById` and
     * returns the cached instance. Missing ints read as 0 and missing strings as empty, except
     * where a default is given. Unlike `parseAndCacheVoucher`, subscription simulations are cached
     * here too.
     */
    fun parseVoucher(json: JSONObject) :VoucherModel{
        val voucher = VoucherModel()
        voucher.voucherId = json.optInt("vc_id")
        voucher.promoName = json.optString("prm_name")
        voucher.code = json.optString("vc_code", json.optString("code", ""))
        voucher.imagePath = json.optStringOrEmpty("prm_banner")
        voucher.status = json.optString("prm_status")
        // Each date starts as a fresh Calendar, and `parseDateInto` writes the parsed time into
        // it.
        val startCalendar = Calendar.getInstance()
        parseDateInto(
            startCalendar,
            json.optString("prm_start", ""),
            "yyyy-MM-dd HH:mm:ss"
        )
        voucher.startCalendar = startCalendar
        val endCalendar = Calendar.getInstance()
        parseDateInto(
            endCalendar,
            json.optString("prm_end", ""),
            "yyyy-MM-dd HH:mm:ss"
        )
        voucher.endCalendar = endCalendar
        val createdDate = Calendar.getInstance()
        parseDateInto(
            createdDate,
            json.optString("created_date", ""),
            "yyyy-MM-dd HH:mm:ss"
        )
        voucher.createdDate = createdDate
        voucher.overview = json.optStringOrEmpty("prm_overview")
        voucher.howToUse = json.optStringOrEmpty("prm_how_to_use")
        voucher.tnc = json.optStringOrEmpty("prm_tnc")
        // The product maps are cleared before filling; only keys whose value is a JSON array get
        // an entry.
        voucher.productMap.clear()
        json.optJSONObject("pd_list")?.let { obj ->
            for (key in obj.keys()) {
                val arr = obj.optJSONArray(key)
                if (arr != null) {
                    val list = (0 until arr.length()).map { arr.optString(it) }
                    voucher.productMap[key] = list.toMutableList()
                }
            }
        }
        voucher.productImgMap.clear()
        json.optJSONObject("pd_list_img")?.let { obj ->
            for (key in obj.keys()) {
                val arr = obj.optJSONArray(key)
                if (arr != null) {
                    val list = (0 until arr.length()).map {
                        // Each element must be a JSON object, because `getJSONObject` throws
                        // otherwise.
                        val item = arr.getJSONObject(it)
                        VoucherProductModel(
                            item.optString("pd_name"),
                            item.optStringOrEmpty("pd_img")
                        )
                    }
                    voucher.productImgMap[key] = list.toMutableList()
                }
            }
        }
        voucher.freeProductMap.clear()
        json.optJSONObject("pd_list_free")?.let { obj ->
            for (key in obj.keys()) {
                val arr = obj.optJSONArray(key)
                if (arr != null) {
                    val list = (0 until arr.length()).map { arr.optString(it) }
                    voucher.freeProductMap[key] = list.toMutableList()
                }
            }
        }
        voucher.freeProductImgMap.clear()
        json.optJSONObject("pd_list_img_free")?.let { obj ->
            for (key in obj.keys()) {
                val arr = obj.optJSONArray(key)
                if (arr != null) {
                    val list = (0 until arr.length()).map {
                        val item = arr.getJSONObject(it)
                        VoucherProductModel(
                            item.optString("pd_name"),
                            item.optStringOrEmpty("pd_img")
                        )
                    }
                    voucher.freeProductImgMap[key] = list.toMutableList()
                }
            }
        }
        voucher.storeNames.clear()
        json.optJSONArray("st_list")?.let { arr ->
            for (i in 0 until arr.length()) {
                voucher.storeNames.add(arr.optString(i))
            }
        }
        voucher.giftVoucherId = json.optInt("gs_id")
        voucher.campaignType = json.optString("prm_campaign_type")
        voucher.shortDesc = json.optString("prm_short_description")
        // A voucher without an "is_applicable" key counts as applicable.
        voucher.isApplicable = if (json.has("is_applicable")) {
            json.optBoolean("is_applicable")
        } else {
            true
        }
        // When "applicable_data" is absent, the model's own default `applicableData` is kept.
        if (json.optJSONObject("applicable_data") != null) {
            val obj = json.optJSONObject("applicable_data")
            val totalDiscNominal = obj.optDouble("total_disc_nominal", 0.0)
            val additionalMessage = obj.optString("additional_message", "")
            voucher.applicableData = VoucherApplicableModel(additionalMessage, totalDiscNominal)
        }
        voucher.isSubs = json.optBoolean("is_subs")
        voucher.info = json.optString("prm_info") ?: voucher.info
        val discountTypeStr = json.optString("prm_discount_type")
        voucher.prmDiscountType = VoucherDiscountType.fromValue(discountTypeStr)
        // Missing distance validity counts as valid.
        voucher.distanceValid = json.optBoolean("is_valid_distance", true)
        voucher.subscriptionName = json.optString("subscr_plan_title", "")
        voucher.subscriptionImg = json.optString("subscr_plan_img", "")
        voucher.isRecommended = json.optBoolean("is_recommended", false)
        voucher.prmId = json.optInt("prm_id")
        voucher.isSubsSimulation = json.optBoolean("subscription_simulation")
        voucher.totalDiscountNominal = json.optDouble("total_disc_dominal")


        // An existing entry is overwritten field by field rather than replaced, so screens holding
        // that instance see the new values. The map and list fields now share the new voucher's
        // collections.
        if (vouchersById.containsKey(voucher.voucherId)) {
            vouchersById[voucher.voucherId]?.apply {
                voucherId = voucher.voucherId
                promoName = voucher.promoName
                code = voucher.code
                imagePath = voucher.imagePath
                status = voucher.status
                this.startCalendar = voucher.startCalendar
                this.endCalendar = voucher.endCalendar
                overview = voucher.overview
                howToUse = voucher.howToUse
                tnc = voucher.tnc
                productMap = voucher.productMap
                storeNames = voucher.storeNames
                giftVoucherId = voucher.giftVoucherId
                productImgMap = voucher.productImgMap
                campaignType = voucher.campaignType
                shortDesc = voucher.shortDesc
                isApplicable = voucher.isApplicable
                applicableData = voucher.applicableData
                isSubs = voucher.isSubs
                info = voucher.info
                prmDiscountType = voucher.prmDiscountType
                freeProductMap = voucher.freeProductMap
                freeProductImgMap = voucher.freeProductImgMap
                distanceValid = voucher.distanceValid
                subscriptionName = voucher.subscriptionName
                subscriptionImg = voucher.subscriptionImg
                isRecommended = voucher.isRecommended
                prmId = voucher.prmId
                isSubsSimulation = voucher.isSubsSimulation
                totalDiscountNominal = voucher.totalDiscountNominal
                this.createdDate = voucher.createdDate
            }
        } else {
            vouchersById[voucher.voucherId] = voucher
        }
        // The cached instance is what callers receive, which is not the freshly built `voucher`
        // when the id was already cached.
        return vouchersById[voucher.voucherId] ?: voucher
    }
    /**
     * Stores `now`, formatted as yyyy-MM-dd HH:mm:ss in the locale of
     * `LanguageHelper.selectedLanguage`, under "last_seen_voucher".
     */
    fun saveLastSeenVoucher() {
        val currentDateTime = now.time
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.forLanguageTag(LanguageHelper.selectedLanguage))
        val formattedDate = dateFormat.format(currentDateTime)
        // `sharedPreference` is lateinit, so it must be assigned before this call.
        val editor = sharedPreference.edit()
        editor.putString("last_seen_voucher", formattedDate)
        editor.apply()
        editor.commit()
    }
    /**
     * Parses with `VoucherJsonParser`, then merges into the cache the same way `parseVoucher`
     * does. This merge also copies `discountType`, `minOrder`, `availability` and `pdId`.
     */
    fun parseAndCacheVoucher(json: JSONObject): VoucherModel {
        val voucher = VoucherJsonParser.parseVoucher(json)
        // Subscription simulations are returned uncached, so they never overwrite a real voucher
        // with the same id.
        if (voucher.isSubsSimulation) {
            return voucher
        }
        if (vouchersById.containsKey(voucher.voucherId)) {
            vouchersById[voucher.voucherId]?.apply {
                voucherId = voucher.voucherId
                promoName = voucher.promoName
                code = voucher.code
                imagePath = voucher.imagePath
                status = voucher.status
                startCalendar = voucher.startCalendar
                endCalendar = voucher.endCalendar
                discountType = voucher.discountType
                minOrder = voucher.minOrder
                createdDate = voucher.createdDate
                giftVoucherId = voucher.giftVoucherId
                availability = voucher.availability
                campaignType = voucher.campaignType
                shortDesc = voucher.shortDesc
                isApplicable = voucher.isApplicable
                applicableData = voucher.applicableData
                isSubs = voucher.isSubs
                info = voucher.info
                prmDiscountType = voucher.prmDiscountType
                pdId = voucher.pdId
                distanceValid = voucher.distanceValid
                subscriptionName = voucher.subscriptionName
                subscriptionImg = voucher.subscriptionImg
                isRecommended = voucher.isRecommended
                createdDate = voucher.createdDate
                prmId = voucher.prmId
                isSubsSimulation = voucher.isSubsSimulation
                totalDiscountNominal = voucher.totalDiscountNominal
                overview = voucher.overview
                howToUse = voucher.howToUse
                tnc = voucher.tnc
                productMap = voucher.productMap
                productImgMap = voucher.productImgMap
                freeProductMap = voucher.freeProductMap
                freeProductImgMap = voucher.freeProductImgMap
                storeNames = voucher.storeNames
            }
        } else {
            vouchersById[voucher.voucherId] = voucher
        }
        // Returns the shared cached instance, so later parses of the same id update the object the
        // caller holds.
        return vouchersById[voucher.voucherId] ?: voucher
    }


}
