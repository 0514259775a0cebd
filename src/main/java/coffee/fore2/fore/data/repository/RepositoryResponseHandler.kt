/*
 * Parses an ApiResponse body into app models and hands the result to a three-argument callback.
 * Which parser runs is chosen by the integer repositoryType fixed at construction. The handler is
 * itself a function from ApiResponse to Unit, so it can be passed where a response listener is
 * expected, and each call reads the body's payload mainly when the response is successful. Several
 * branches also write into shared repository state: ShippingRepository.requestCache,
 * GiftVoucherRepository.giftMainData, MapRepository.sessionToken, OrderRepository.orders, and
 * PurchasableRepository.activeModel and purchasableList. Callers therefore see results both
 * through the callback and through those objects. Most branches pass success flag, model and error
 * in that order, but the map branch passes location, name and address, and the order-list branch
 * passes a total count third.
 */
package coffee.fore2.fore.data.repository

import address.parseAddress
import android.util.Log
import api.ApiResponse
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.data.model.BYOSAdditionalModel
import coffee.fore2.fore.data.model.BYOSCategoryModel
import coffee.fore2.fore.data.model.BYOSCategoryRulesModel
import coffee.fore2.fore.data.model.BYOSProductModel
import coffee.fore2.fore.data.model.DiscountType
import coffee.fore2.fore.data.model.EstimationModel
import coffee.fore2.fore.data.model.GMapsPlaceModel
import coffee.fore2.fore.data.model.OrderCancelStatus
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.data.model.OrderType
import coffee.fore2.fore.data.model.StoreCurrencyModel
import coffee.fore2.fore.data.model.VoucherDiscountType
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.model.giftvoucher.GiftCardModel
import coffee.fore2.fore.data.model.giftvoucher.GiftCardThemeModel
import coffee.fore2.fore.data.model.giftvoucher.GiftMainModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherProductModel
import coffee.fore2.fore.data.model.giftvoucher.SendGiftModel
import coffee.fore2.fore.data.model.purchasable.PackageVoucherType
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveDetailModel
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveModel
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveModel.PackageStatus
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveTimePeriodModel
import coffee.fore2.fore.data.model.purchasable.PurchasableDetailModel
import coffee.fore2.fore.data.model.purchasable.PurchasableModel
import coffee.fore2.fore.data.model.purchasable.PurchasableModel.PackageType
import coffee.fore2.fore.data.model.purchasable.PurchasableTicketModel
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.utils.optStringOrEmpty
import app.callbacks.DateUtils.parseDateInto
import com.google.android.gms.maps.model.LatLng
import app.model.CourierModel
import app.model.PhoneStatusModel
import org.json.JSONArray
import org.json.JSONObject
import parsers.parseDetail
import store.parseStore
import parsers.parseTicket
import app.parcel.util.TypefaceCompatBase
import vouchers.parseVoucher
import java.util.Calendar

/**
 * Each instance fixes one parsing branch through repositoryType and one receiver through callback.
 * Because it is a Function1<ApiResponse, Unit>, it fits wherever a plain (ApiResponse) -> Unit
 * listener is expected, and invoke does all the work. The callback's three slots are untyped, so
 * each branch decides what they hold, and callers must cast to match the branch they chose.
 */
internal class RepositoryResponseHandler(
    private val callback: (Any?, Any?, Any?) -> Any?,
    private val repositoryType: Int
) : Function1<ApiResponse, Unit> {

    /**
     * Runs once per response and returns nothing; all output goes through callback or into the
     * repository objects a branch writes. Apart from the try in type 4, a JSONException thrown by
     * getJSONObject or JSONObject(...) here propagates to whoever invoked the handler.
     */
    override fun invoke(response: ApiResponse): Unit {
        // Types 12 and 13 share one parser, and type 14 matches the else branch, so any number not
        // listed here is treated as a single-voucher response.
        when (repositoryType) {
            0 -> {
                val resp = response
                val isSuccess = resp.isSuccessful()
                val listOfModel = arrayListOf<CourierModel>()
                var error: EndpointError? = null
                // Courier options: only a successful response is read. On failure the list stays
                // empty and error is filled, so the callback gets (false, empty list, error) and
                // never a partial list.
                if (isSuccess) {
                    val payload = resp.body().optJSONArray("payload")
                    payload?.let {
                        for (i in 0 until it.length()) {
                            val obj = it.optJSONObject(i)
                            // optJSONObject returns null for entries that are not objects, so
                            // those entries are skipped rather than added as blank couriers. The
                            // list keeps payload order.
                            if (obj != null) {
                                val courierCode = obj.optString("courier_code", "")
                                val courierVendor = obj.optString("courier_vendor", "")
                                val courierContent = obj.optString("courier_content", "")
                                val courierDesc = obj.optString("courier_desc", "")
                                val estimatePrice = obj.optDouble("estimate_price", 0.0)
                                val discount = obj.optDouble("discount", 0.0)
                                val estimatePriceDiscount = obj.optDouble(
                                    "estimate_price_after_discount", 0.0)
                                val deliveryVcCodes = obj.optString("delivery_vc_codes", "")
                                val deliveryPrmName = obj.optString("delivery_prm_name", "")
                                val imag = obj.optStringOrEmpty("courier_img")
                                // scheduled_order_enabled defaults to true when absent, while
                                // is_auto_selected defaults to false, so a courier without the
                                // first flag is still marked as allowing scheduled orders.
                                val scheduleOrderEnabled = obj.optBoolean("scheduled_order_enabled", true)
                                val isAutoSelected = obj.optBoolean("is_auto_selected", false)
                                val courier = CourierModel(
                                    courierCode,
                                    courierVendor,
                                    courierContent,
                                    courierDesc,
                                    estimatePrice,
                                    discount,
                                    estimatePriceDiscount,
                                    deliveryVcCodes,
                                    deliveryPrmName,
                                    imag,
                                    scheduleOrderEnabled,
                                    isAutoSelected
                                )
                                listOfModel.add(courier)
                                // Every parsed courier is also stored in
                                // ShippingRepository.requestCache under its courier code, so later
                                // code can look a courier up by code without this list.
                                ShippingRepository.requestCache.put(courierCode, courier)
                            }
                        }
                    }
                } else error = EndpointError.fromResponse(resp)
                // error is null on success, so the outcome can be read from the first argument
                // alone.
                callback.onResult(isSuccess, listOfModel, error)
            }

            1 -> {
                val resp = response
                val isSuccess = resp.isSuccessful()
                var giftMainModel: GiftMainModel? = null
                // Gift vouchers: payload is read only on success. giftMainModel stays null when
                // the request fails or the payload object is missing.
                val payload = if (isSuccess) resp.body().optJSONObject("payload") else null
                // A missing send_voucher object is replaced with an empty one, so the sender and
                // both texts come out as empty strings and both lists come out empty, instead of
                // the parse stopping.
                payload?.let { payload ->
                    val sendVoucher = payload.optJSONObject("send_voucher") ?: JSONObject()
                    val sendFrom = sendVoucher.optString("gift_sender")
                    val descriptionTop = sendVoucher.optString("gift_name")
                    val descriptionBottom = sendVoucher.optString("gift_desc")
                    val giftValue = arrayListOf<GiftVoucherProductModel>()
                    val giftTheme = arrayListOf<GiftCardThemeModel>()
                    sendVoucher.optJSONArray("gift_voucher_list")?.let {
                    for (i in 0 until it.length()) {
                        // Elements are read with getJSONObject, so every gift_voucher_list entry
                        // has to be a JSON object.
                        val json = it.getJSONObject(i)
                        val pdId = json.optInt("pd_id")
                        val pdName = json.optString("pd_name")
                        val voucherNominal = json.optDouble("voucher_nominal", 0.0)
                        val voucherPrice = json.optDouble("voucher_price", 0.0)
                        // is_best is a number flag. Only 1 marks a recommended voucher; 0, a
                        // missing key or any other value gives false.
                        val isRecommended = (json.optInt("is_best") == 1)
                        val giftVoucher = GiftVoucherProductModel(
                            pdId,
                            pdName,
                            voucherNominal,
                            voucherPrice,
                            isRecommended
                        )
                        giftValue.add(giftVoucher)
                        }
                    }
                    sendVoucher.optJSONArray("gift_theme_list")?.let {
                        for (i in 0 until it.length()) {
                            // Each theme carries its own gift_card_list, collected into a fresh
                            // list per theme. A theme without that array is still added, with an
                            // empty card list.
                            val themeJson = it.getJSONObject(i)
                            val gtId = themeJson.optInt("gt_id")
                            val gtName = themeJson.optString("gt_name")
                            val listGiftCard = arrayListOf<GiftCardModel>()
                            themeJson.optJSONArray("gift_card_list")?.let {
                            for (index in 0 until it.length()) {
                                val gitftCardJson = it.getJSONObject(index)
                                val gcId = gitftCardJson.optInt("gc_id")
                                // The card's theme id is read from the card itself rather than
                                // taken from the enclosing theme, so it keeps whatever gt_id the
                                // server put on the card.
                                val gg_gt_id = gitftCardJson.optInt("gt_id")
                                val gg_messages = gitftCardJson.optString("gg_message")
                                val gt_name = gitftCardJson.optString("gt_name")
                                val gc_name = gitftCardJson.optString("gc_name")
                                val gc_image = gitftCardJson.optString("gc_image")
                                    listGiftCard.add(
                                        GiftCardModel(
                                            giftCardId = gcId,
                                            giftCardThemeId = gg_gt_id,
                                            giftMessage = gg_messages,
                                            giftThemeName = gt_name,
                                            giftCardName = gc_name,
                                            giftCardImage = gc_image
                                        )
                                    )
                                    }
                            }
                            giftTheme.add(
                                GiftCardThemeModel(
                                    gtId,
                                    gtName,
                                    listGiftCard
                                )
                            )
                        }
                    }
                    val sendGiftModel = SendGiftModel(
                        sendFrom,
                        descriptionTop,
                        descriptionBottom,
                        giftValue,
                        giftTheme
                    )
                    // Received vouchers arrive split into unclaimed and claimed arrays. Each
                    // element goes through parseVoucher and keeps its array order.
                    val claimedVoucherList = arrayListOf<coffee.fore2.fore.data.model.giftvoucher.ReceiveGiftModel>()
                    val unclaimedVoucherList = arrayListOf<coffee.fore2.fore.data.model.giftvoucher.ReceiveGiftModel>()
                    // If receive_voucher is absent, both lists stay empty; either inner array may
                    // also be missing on its own.
                    payload.optJSONObject("receive_voucher")?.let {
                        val unclaimedArray = payload.optJSONObject("receive_voucher").optJSONArray("unclaimed")
                        unclaimedArray?.let {
                        for (i in 0 until it.length()) {
                            val unclaimed = it.getJSONObject(i)
                            unclaimedVoucherList.add(
                                    unclaimed.parseVoucher()
                            )
                            }
                        }

                        val claimedArray = payload.optJSONObject("receive_voucher").optJSONArray("claimed")
                        claimedArray?.let {
                        for (i in 0 until it.length()) {
                            val claimed = it.getJSONObject(i)
                            claimedVoucherList.add(
                                    claimed.parseVoucher()
                            )
                            }
                        }
                    }
                    // The model is built whenever a payload object exists, even if send_voucher
                    // and receive_voucher were both absent.
                    giftMainModel = GiftMainModel(
                        sendGiftModel,
                        claimedVoucherList,
                        unclaimedVoucherList
                    )
                    // The last successful result is kept in GiftVoucherRepository.giftMainData,
                    // which is left untouched when the request fails.
                    GiftVoucherRepository.giftMainData = giftMainModel
                }
                // The error is built for every response, not only failed ones, and goes to the
                // callback either way.
                val error = EndpointError.fromResponse(resp)
                callback.onResult(resp.isSuccessful(), giftMainModel, error)
            }
            2 -> {
                // Place details: the session token is cleared first, on success and failure alike,
                // so the next place request starts without a token.
                MapRepository.sessionToken = null
                // Only a successful response reaches the callback in this branch.
                if (response.isSuccessful()) {
                    val gMapsUrl = response.body().optJSONObject("payload")
                    // result sits inside payload. If either is missing, gmapsModel is null and all
                    // three callback values are null.
                    val gMapsResult = gMapsUrl?.optJSONObject("result")
                    val gmapsModel =
                        gMapsResult?.let { gMapsResult ->
                            val name = gMapsResult.optString("name")
                            val formattedAddress = gMapsResult.optString("formatted_address")
                            // location is null only when geometry is missing. A geometry without
                            // location, lat or lng yields 0.0 for each missing coordinate; for
                            // example, {"location":{"lat":1.5}} gives LatLng(1.5, 0.0).
                            val latLng = gMapsResult.optJSONObject("geometry")?.let {
                                LatLng(
                                    gMapsResult.optJSONObject("geometry")
                                        ?.optJSONObject("location")
                                        ?.optDouble("lat", 0.0) ?: 0.0,
                                    gMapsResult.optJSONObject("geometry")
                                        ?.optJSONObject("location")
                                        ?.optDouble("lng", 0.0) ?: 0.0
                                )
                            }
                            GMapsPlaceModel(
                                location = latLng,
                                name = name,
                                formattedAddress = formattedAddress
                            )
                        }
                    // Unlike the other branches, the three slots here are location, name and
                    // formatted address, with no success flag.
                    callback.onResult(gmapsModel?.location, gmapsModel?.name, gmapsModel?.formattedAddress)
                } else {
                    EndpointError.fromResponse(response)
                }
            }
            3 -> {
                val resp = response
                val isSuccess = resp.isSuccessful()
                val listOfModel = arrayListOf<OrderModel>()
                // total stays -1 on failure and also when a successful payload lacks total_row, so
                // -1 means "no count" rather than zero orders.
                var total = -1
                if (isSuccess) {
                    // A missing payload or data array falls back to empty JSON. A success with no
                    // orders then yields an empty list, and an empty payload yields a total of -1.
                    val payload = resp.body().optJSONObject("payload") ?: JSONObject()
                    val orders = payload.optJSONArray("data") ?: JSONArray()
                    for (i in 0 until orders.length()) {
                        // A non-object element becomes an empty JSONObject and still produces an
                        // OrderModel with id 0 and default fields. That model is then stored under
                        // key 0 in OrderRepository.orders.
                        val order = orders.optJSONObject(i) ?: JSONObject()
                        val orderModel = OrderModel()
                        orderModel.id = order.optInt("uor_id", 0)
                        orderModel.code = order.optString("uor_code", "")
                        orderModel.orderHash = order.optString("uorsh_hash", "")
                        orderModel.queueNumber = order.optInt("uor_queue")
                        val orderMethodString = order.optString("uor_delivery_type", "")
                        orderModel.orderMethod =
                            OrderMethod.fromValue(orderMethodString)
                        val orderStatusString = order.optString("uor_status", "")
                        orderModel.orderStatus = OrderStatus.fromValue(orderStatusString)
                        // has() only checks that the key exists. If estimated_time_seconds is
                        // present but not an object, getJSONObject throws.
                        if (order.has("estimated_time_seconds")) {
                            val estimatedTimeSeconds = order.getJSONObject("estimated_time_seconds")
                            val min = estimatedTimeSeconds.optInt("min")
                            val max = estimatedTimeSeconds.optInt("max")
                            val isDelayed = estimatedTimeSeconds.optBoolean("delayed")
                            val isBusy = estimatedTimeSeconds.optBoolean("busy")
                            val message = estimatedTimeSeconds.optString("message", "")
                            val titleMessage = estimatedTimeSeconds.optString("title_message", "")
                            // Negative bounds are clamped to zero: min -30 and max 600 give an
                            // estimation from 0 to 600. The sixth constructor argument is always
                            // passed as 0 here.
                            val minInt = if (min > 0) min else 0
                            val maxInt = if (max > 0) max else 0
                            orderModel.estimation = EstimationModel(
                                minInt,
                                maxInt,
                                isDelayed,
                                isBusy,
                                message,
                                0,
                                titleMessage
                            )
                        } else {
                            // Orders without an estimation get EstimationModel's defaults rather
                            // than keeping an earlier value.
                            orderModel.estimation = EstimationModel()
                        }
                        orderModel.orderStatusLabel = order.optString("uor_status_label")
                        // The calendar starts at the current time, and parseDateInto then fills it
                        // from uor_date using the pattern yyyy-MM-dd HH:mm:ss.
                        orderModel.orderCalendar = Calendar.getInstance().apply {
                            parseDateInto(
                                this,
                                order.optString("uor_date"),
                                "yyyy-MM-dd HH:mm:ss"
                            )
                        }
                        // Store and address are parsed from the nested address object when there
                        // is one, otherwise from the order object itself, so flat and nested
                        // payloads feed the same parsers.
                        orderModel.store =
                            parseStore(order.optJSONObject("address") ?: order)
                        orderModel.address =
                            parseAddress(order.optJSONObject("address") ?: order, 0)
                        orderModel.price = TypefaceCompatBase.parseOrderPrice(order)
                        orderModel.remark = order.optStringOrEmpty("uor_remarks")
                        orderModel.userId = order.optInt("user_id")
                        val discountTypeString = order.optString("disc_type", "")
                        orderModel.discountType = DiscountType.fromValue(discountTypeString)
                        orderModel.isReview = order.optBoolean("is_review", false)
                        orderModel.isReviewExpired = order.optBoolean("is_review_expired", false)
                        // The raw cancel string is looked up in OrderCancelStatus.typesString; an
                        // absent key or an unknown value becomes NONE.
                        val cancelStatusString = order.optStringOrEmpty("cancelled_status")
                        orderModel.cancelStatus =
                            OrderCancelStatus.typesString[cancelStatusString]
                                ?: OrderCancelStatus.NONE
                        val countryCodeIso2 = order.optString("country_code_iso2")
                        val countryCodeIso3 = order.optString("country_code_iso3")
                        val countryCurrencyCode = order.optString("country_currency_code")
                        val countryCurrencyLabel = order.optString("country_currency_label")

                        // Currency comes from four flat order keys and is stored per order, so
                        // each order keeps its own country and currency.
                        val storeCurrency = StoreCurrencyModel(
                            countryCodeIso2,
                            countryCodeIso3,
                            countryCurrencyCode,
                            countryCurrencyLabel
                        )
                        orderModel.storeCurrency = storeCurrency

                        // Only non-empty product names are kept, in the order of
                        // list_main_product.
                        val mainProductArray = arrayListOf<String>()
                        order.optJSONArray("list_main_product")?.let {
                            for (i in 0 until it.length()) {
                                val mainProductString = it.optString(i) ?: ""
                                if (mainProductString.isNotEmpty()) mainProductArray.add(
                                    mainProductString
                                )
                            }
                        }
                        orderModel.productStrings = mainProductArray

                        orderModel.productCount = order.optInt("total_product_qty", 0)
                        orderModel.paymentTimeout = order.optLong("payment_timeout")

                        val orderTypeString = order.optString("uor_type")
                        orderModel.orderType = OrderType.fromValue(orderTypeString)
                        orderModel.eReceiptUrl = order.optString("url_webview_e_receipt", "")
                        orderModel.eReceiptUrlDownload = order.optString("url_webview_e_receipt_without_nav")
                        // is_scheduled is a number flag; only 1 means a scheduled order.
                        orderModel.isScheduleOrder = (order.optInt("is_scheduled", 0) == 1)

                        // Orders are cached by id in OrderRepository.orders. An existing entry is
                        // updated field by field instead of replaced, so anything still holding
                        // that instance sees the new values.
                        if (OrderRepository.orders.containsKey(orderModel.id)) {
                            OrderRepository.orders[orderModel.id]?.let {
                                it.id = orderModel.id
                                it.code = orderModel.code
                                it.orderHash = orderModel.orderHash
                                it.queueNumber = orderModel.queueNumber
                                it.orderMethod = orderModel.orderMethod
                                it.orderStatus = orderModel.orderStatus
                                it.estimation = orderModel.estimation
                                it.orderStatusLabel = orderModel.orderStatusLabel
                                it.orderCalendar = orderModel.orderCalendar
                                it.store = orderModel.store
                                it.address = orderModel.address
                                it.price = orderModel.price
                                it.remark = orderModel.remark
                                it.userId = orderModel.userId
                                it.discountType = orderModel.discountType
                                it.isReview = orderModel.isReview
                                it.isReviewExpired = orderModel.isReviewExpired
                                it.cancelStatus = orderModel.cancelStatus
                                // productStrings is copied with toMutableList, so the cached order
                                // does not share its list with the freshly parsed model.
                                it.productStrings = orderModel.productStrings.toMutableList()
                                it.productCount = orderModel.productCount
                                it.storeCurrency = orderModel.storeCurrency
                                it.paymentTimeout = orderModel.paymentTimeout
                                it.orderType = orderModel.orderType
                                it.eReceiptUrl = orderModel.eReceiptUrl
                                it.eReceiptUrlDownload = orderModel.eReceiptUrlDownload
                                it.isScheduleOrder = orderModel.isScheduleOrder

                            }
                        } else {
                            // A new id stores the freshly parsed model itself as the cached
                            // instance.
                            OrderRepository.orders[orderModel.id] = orderModel
                        }
                        // The list handed to the callback holds the cached instances, so changes
                        // made to them also change OrderRepository.orders. The fallback to
                        // orderModel applies only if the lookup returns null.
                        listOfModel.add(OrderRepository.orders[orderModel.id] ?: orderModel)
                    }
                    // total_row is taken from the payload, not from counting the parsed orders.
                    total = payload.optInt("total_row", -1)
                }
                // The third slot holds total, not an error, so a failed request gives (false,
                // empty list, -1) with no EndpointError.
                callback.onResult(isSuccess, listOfModel, total)
            }
            4 -> {
                val resp = response
                val isSuccess = resp.isSuccessful()
                var orderModel: OrderModel? = null
                var error: EndpointError? = null
                if (isSuccess) {
                    // Single order detail: parsing is delegated to OrderRepository.parseOrder. Any
                    // exception, including one from a missing or non-object payload, is caught and
                    // its stack trace printed.
                    try {
                        orderModel = OrderRepository.parseOrder(resp.body().getJSONObject("payload"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // error is built only on failure, so it is null whenever isSuccess is true.
                    error = EndpointError.fromResponse(resp)
                }
                // A success whose payload cannot be parsed gives (true, null, null), so callers
                // must check the model for null even when the flag is true.
                callback.onResult(isSuccess, orderModel, error)
            }
            5 -> {
                val resp = response
                val listOfModel = arrayListOf<BYOSProductModel>()
                // BYOS products are parsed on three nested levels: products, each product's
                // pd_main_additionals categories, and each category's pd_additional options.
                if (resp.isSuccessful()) {
                    val arrayOfobject = resp.body().optJSONArray("payload")
                    arrayOfobject?.let {
                        for (i in 0 until it.length()) {
                            // Every element at all three levels is read with getJSONObject and
                            // must be a JSON object.
                            val productModel = it.getJSONObject(i)
                            val pdId = productModel.optInt("pd_id")
                            val pdCode = productModel.optString("pd_code")
                            val pdBundleId = productModel.optInt("pd_bundle_id")
                            val pdName = productModel.optString("pd_name")
                            val pdImages = productModel.optString("pd_images")
                            val catId = productModel.optInt("cat_id")
                            val catName = productModel.optString("cat_name")
                            val catOrder = productModel.optInt("cat_order")
                            val pdBasicDiscount = productModel.optDouble("pd_basic_discount", 0.0)
                            val pdFinalPrice = productModel.optDouble("pd_final_price", 0.0)
                            val stPdStatus = productModel.optString("stpd_status")
                            val listOfCategory = arrayListOf<BYOSCategoryModel>()
                            // parse pd_main_additional
                            val arrayOfMainAdditional = productModel.optJSONArray("pd_main_additionals")
                            arrayOfMainAdditional?.let {
                                for (index in 0 until it.length()) {
                                    val byosMainAdditionalModel = it.getJSONObject(index)
                                    val catLabel = byosMainAdditionalModel.optString("cat_label")
                                    val catImageLabel = byosMainAdditionalModel.optString("cat_label_image")
                                    val catDesc = byosMainAdditionalModel.optString("cat_desc")
                                    // Without cat_rules, the category gets fixed defaults: not
                                    // combinable, max quantity and min free both 0, single choice,
                                    // one item, and not required. Inside the rules, the integer
                                    // flags count as true only when equal to 1.
                                    val catRules = byosMainAdditionalModel.optJSONObject("cat_rules")?.let {
                                        val ableCombineCategory = it.optInt("able_combine_category") == 1
                                        val maxQty = it.optInt("max_qty")
                                        val minFree = it.optInt("min_free")
                                        // is_multiple is a string, and only the exact value
                                        // multiple enables multiple selection; anything else,
                                        // including absence, means single.
                                        val isMultiple = it.optString("is_multiple") == "multiple"
                                        val maxItems = it.optInt("max_items")
                                        val isRequired = it.optInt("is_required") == 1
                                        BYOSCategoryRulesModel(
                                            ableCombineCategory,
                                            maxQty,
                                            minFree,
                                            isMultiple,
                                            maxItems,
                                            isRequired
                                        )
                                    } ?: BYOSCategoryRulesModel(false, 0, 0, false, 1, false)
                                    // parse pd_additional
                                    val additionalArray = byosMainAdditionalModel.optJSONArray("pd_additional")
                                    val listOfAdditional = arrayListOf<BYOSAdditionalModel>()
                                    additionalArray?.let {
                                        for (indexAdditional in 0 until it.length()) {
                                            val additional = it.getJSONObject(indexAdditional)
                                            val additionalCatId = additional.optInt("cat_id")
                                            val additionalCatName = additional.optString("cat_name")
                                            // The option's own id comes from pa_id, while pd_id
                                            // fills the bundle-id slot, matching the constructor's
                                            // parameter order.
                                            val additionalPdId = additional.optInt("pa_id")
                                            val additionalPdBundleId = additional.optInt("pd_id")
                                            val additionalPdName = additional.optString("pd_name")
                                            val additionalPdCode = additional.optString("pd_code")
                                            val additionalImageLabel = additional.optString("pd_image")
                                            val additionalMaxItems = additional.optInt("pd_max_items")
                                            val additionalBasicDiscount = additional.optDouble("pd_basic_discount", 0.0)
                                            val additionalFinalPrice = additional.optDouble("pd_final_price", 0.0)
                                            val additionalIsDefault = additional.optInt("is_default") == 1
                                            val additionalStPdStatus = additional.optString("stpd_status")
                                            val additionalPdSort = additional.optInt("pa_sort")
                                            val addModel = BYOSAdditionalModel(
                                                additionalCatId,
                                                additionalCatName,
                                                additionalPdId,
                                                additionalPdBundleId,
                                                additionalPdName,
                                                additionalPdCode,
                                                additionalImageLabel,
                                                additionalMaxItems,
                                                additionalBasicDiscount,
                                                additionalFinalPrice,
                                                additionalIsDefault,
                                                additionalStPdStatus,
                                                additionalPdSort
                                            )
                                            listOfAdditional.add(addModel)
                                        }
                                    }
                                    // Options are sorted ascending by pdOrder. sortWith is stable,
                                    // so options with equal values keep their payload order.
                                    if (listOfAdditional.size > 1) {
                                        listOfAdditional.sortWith(
                                            compareBy(BYOSAdditionalModel::pdOrder)
                                        )
                                    }
                                    listOfCategory.add(
                                        BYOSCategoryModel(
                                            catLabel, catImageLabel, catDesc, catRules, listOfAdditional
                                        )
                                    )
                                }
                            }

                            // Products keep payload order, and their categories keep
                            // pd_main_additionals order; only the options inside each category are
                            // re-sorted.
                            listOfModel.add(
                                BYOSProductModel(
                                    pdId,
                                    pdCode,
                                    pdBundleId,
                                    pdName,
                                    pdImages,
                                    catId,
                                    catName,
                                    catOrder,
                                    pdBasicDiscount,
                                    pdFinalPrice,
                                    stPdStatus,
                                    listOfCategory
                                )
                            )
                        }
                    }
                }
                // The error is built for every response. On failure the callback still receives
                // the empty list rather than null.
                val error = EndpointError.fromResponse(resp)
                callback.onResult(resp.isSuccessful(), listOfModel, error)
            }
            6 -> {
                val resp = response
                // Active package: starts as a default PurchasableActiveModel, which is what the
                // callback receives on failure or when payload is missing.
                var purchasableActiveModel = PurchasableActiveModel()
                if (resp.isSuccessful()) {
                    val payload = resp.body().optJSONObject("payload")
                    payload?.let {
                        val pkgOrderId = payload.optInt("pkgorder_id")
                        val subsId = payload.optInt("pkgplan_subs_id")
                        val pkgName = payload.optString("pkgplan_name")
                        // Status strings are looked up in PackageStatus.pkgStatus; an unknown or
                        // absent status counts as ACTIVE.
                        val pkgStatus = PackageStatus.pkgStatus[payload.optString("pkgplan_status")]
                            ?: PackageStatus.ACTIVE
                        val pkgEndDate = Calendar.getInstance().apply {
                            parseDateInto(
                                this,
                                payload.optString("pkgplan_end_date", ""),
                                "yyyy-MM-dd"
                            )
                        }
                        val quota = payload.optInt("pkgplan_quota")
                        val remaining = payload.optInt("pkgplan_remaining")
                        // Both flags are integers where only 1 means true; is_today_pkg_used
                        // defaults to 0 when absent.
                        val reminder = payload.optInt("pkgorder_open_reminder") == 1
                        val pkgUsed = payload.optInt("is_today_pkg_used", 0) == 1
                        // A missing pkg_vc_detail becomes an empty object, leaving the detail with
                        // zero ids, empty strings and zero amounts.
                        val pkgDetail = payload.optJSONObject("pkg_vc_detail") ?: JSONObject()
                        val pkgDetailData = let {
                            val vcId = pkgDetail.optInt("vc_id")
                            val vcCode = pkgDetail.optString("vc_code")
                            val prmId = pkgDetail.optInt("prm_id")
                            val prmName = pkgDetail.optString("prm_name")
                            val prmRules = pkgDetail.optString("prm_rules")
                            var discountNominal = 0.0
                            var minOrder = 0.0
                            // prm_rules holds JSON encoded inside a string and is parsed a second
                            // time. For example, {"disc_nominal":5000,"min_order":20000} gives
                            // discountNominal 5000.0 and minOrder 20000.0, while an empty string
                            // keeps both at 0.0.
                            if (prmRules.isNotEmpty()) {
                                val rules = JSONObject(prmRules)
                                discountNominal = rules.optDouble("disc_nominal", 0.0)
                                minOrder = rules.optDouble("min_order", 0.0)
                            }
                            val detailModel = PurchasableActiveModel.Detail(
                                vcId = vcId,
                                vcCode = vcCode,
                                prmId = prmId,
                                prmName = prmName,
                                discountNominal,
                                minOrder = minOrder
                            )
                            detailModel
                        }
                        // voucher_type is mapped through VoucherDiscountType.fromValue and passed
                        // last, after the named detail argument.
                        val voucherType = payload.optString("voucher_type")
                        purchasableActiveModel = PurchasableActiveModel(
                            pkgOrderId,
                            subsId,
                            pkgName,
                            pkgStatus,
                            pkgEndDate,
                            quota,
                            remaining,
                            reminder,
                            pkgUsed,
                            detail = pkgDetailData,
                            VoucherDiscountType.fromValue(voucherType)
                        )
                    }
                    // PurchasableRepository.activeModel is replaced on every successful response,
                    // with the default model when payload is missing, and left alone on failure.
                    PurchasableRepository.activeModel = purchasableActiveModel
                }
                val error = EndpointError.fromResponse(resp)
                callback.onResult(resp.isSuccessful(), purchasableActiveModel, error)
            }
            7 -> {
                val resp = response
                val isSuccess = resp.isSuccessful()
                val purchasableList = arrayListOf<PurchasableModel>()

                // Package catalogue: each payload entry becomes a PurchasableModel; the list stays
                // empty on failure.
                if (isSuccess) {
                    // parse list
                    resp.body().optJSONArray("payload")?.let {
                        for (i in 0 until it.length()) {
                            val data = it.getJSONObject(i)
                            val pkgId = data.optInt("pkgplan_id")
                            val pkgName = data.optString("pkgplan_name")
                            val pkgCode = data.optString("pkgplan_code")
                            val pkgFinalPrice = data.optDouble("pkgplan_finalprice", 0.0)
                            val order = data.optInt("pkgplan_order")
                            val show = data.optString("pkgplan_show")
                            // Only the exact string monthly gives MONTHLY; any other value,
                            // including a missing key, gives WEEKLY.
                            val pkgType =
                                if (data.optString("pkgplan_type") == "monthly") PackageType.MONTHLY else PackageType.WEEKLY
                            val days = data.optInt("pkgplan_days")
                            // Each promo falls back to an empty PurchasableDetailModel when its
                            // object is absent, so a missing promo yields a default object rather
                            // than null.
                            val pkgPromo = PurchasableDetailModel().let {
                                data.optJSONObject("pkgplan_promo")?.let {
                                    return@let it.parseDetail()
                                } ?: it
                            }
                            val pkgPromoDelivery = PurchasableDetailModel().let {
                                data.optJSONObject("pkgplan_promo_delivery")?.let {
                                    return@let it.parseDetail()
                                } ?: it
                            }
                            val pkgImage = data.optStringOrEmpty("pkgplan_img")
                            val pkgImageDetail = data.optString("pkgplan_img_detail")
                            val pkgDuration = data.optInt("pkgplan_duration")
                            // valid_until uses the date-only pattern yyyy-MM-dd. The calendar
                            // starts at the current time before parseDateInto fills it.
                            val validUntil = Calendar.getInstance().apply {
                                parseDateInto(this, data.optString("valid_until", ""), "yyyy-MM-dd")
                            }
                            val isSubs = data.optBoolean("isSubs")
                            val discount = data.optDouble("discount", 0.0)
                            val lastSubsDate = data.optString("lastSubsDate")
                            val validSubsDateTill = data.optString("validSubsDateTill")
                            val cupsDays = data.optString("cupsDays")

                            // parse rules
                            var pkgOrderTicket = PurchasableTicketModel()
                            // Rules are split by voucher type. ORDER tickets go to pkgOrderTicket
                            // and every other type goes to pkgDeliveryTicket, and with repeats the
                            // last one wins. For example, rules [ORDER a, ORDER b] leave
                            // pkgOrderTicket as b and the delivery ticket at its default.
                            var pkgDeliveryTicket = PurchasableTicketModel()
                            data.optJSONArray("pkgplan_rules_list")?.let {

                                for (index in 0 until it.length()) {

                                    val rulesList = it.getJSONObject(index)
                                    val pkgRuleTicket = rulesList.parseTicket()

                                    // Logs each rule's voucher type at debug level under the tag
                                    // cekData.
                                    Log.d("cekData", pkgRuleTicket.voucherType.toString())

                                    if (pkgRuleTicket.voucherType == PackageVoucherType.ORDER) {
                                        pkgOrderTicket = pkgRuleTicket
                                    } else pkgDeliveryTicket = pkgRuleTicket
                                }
                            }
                            val pkgTotalVoucher = data.optInt("total_voucher", 0)
                            val pkgTotalValueVoucher = data.optDouble("total_value", 0.0)
                            val pkgDiscountDelivery = data.optDouble("discount_delivery", 0.0)

                            val purchase = PurchasableModel(
                                pkgId,
                                pkgName,
                                pkgCode,
                                pkgFinalPrice,
                                order,
                                show,
                                pkgType,
                                days,
                                pkgPromo,
                                pkgPromoDelivery,
                                pkgImage,
                                pkgImageDetail,
                                pkgDuration,
                                validUntil,
                                isSubs,
                                discount,
                                lastSubsDate,
                                validSubsDateTill,
                                cupsDays,
                                pkgOrderTicket,
                                pkgDeliveryTicket,
                                pkgTotalVoucher,
                                pkgTotalValueVoucher,
                                pkgDiscountDelivery,
                            )

                            purchasableList.add(purchase)
                        }
                    }
                }
                // The repository list is replaced on every response, so a failed request leaves
                // PurchasableRepository.purchasableList empty.
                PurchasableRepository.purchasableList = purchasableList
                val error = EndpointError.fromResponse(resp)
                callback.onResult(resp.isSuccessful(), purchasableList, error)
            }
            8 -> {
                val resp = response
                val isSuccess = resp.isSuccessful()
                val listOfHistory = arrayListOf<coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel>()
                // Package order history: each entry under payload.data is parsed by
                // PurchasableRepository.parseOrder and kept in payload order; the list stays empty
                // on failure.
                if (isSuccess) {
                    resp.body().optJSONObject("payload")?.let { payload ->
                        payload.optJSONArray("data")?.let {
                            for (index in 0 until it.length()) {
                                val data = it.getJSONObject(index)
                                val history = PurchasableRepository.parseOrder(data)
                                listOfHistory.add(history)
                            }
                        }
                    }
                }
                val error = EndpointError.fromResponse(resp)
                callback.onResult(isSuccess, listOfHistory, error)
            }
            9 -> {
                val resp = response
                // Package detail starts as a default, non-null model, which the callback receives
                // on failure or when payload is missing.
                var purchasableDetail: PurchasableActiveDetailModel? = PurchasableActiveDetailModel()
                if (resp.isSuccessful()) {
                    val payload = resp.body().optJSONObject("payload")
                    payload?.let {
                        // parse pkg detail
                        val id = payload.optInt("pkgorder_id")
                        val pkgPlanId = payload.optInt("pkgplan_subs_id")
                        val pkgName = payload.optString("pkgplan_name")
                        val pkgPrice = payload.optDouble("pkgplan_finalprice", 0.0)
                        // timePeriod keeps its default when pkgplan_time_period is absent.
                        // Otherwise an unknown or missing type string maps to MONTHLY, whereas the
                        // catalogue branch falls back to WEEKLY.
                        var timePeriod = PurchasableActiveTimePeriodModel()
                        //parse timeperiod
                        payload.optJSONObject("pkgplan_time_period")?.let {
                            val total = it.optInt("total").let {
                                it
                            }
                            timePeriod = PurchasableActiveTimePeriodModel(
                                total,
                                type = PackageType.pkgType[it.optString("type")]
                                    ?: PackageType.MONTHLY
                            )
                        } ?: timePeriod
                        val quota = payload.optInt("pkgplan_quota")
                        val status = payload.optString("pkgplan_status")
                        val totalValue = payload.optDouble("pkgplan_total_value", 0.0)
                        val maxOrder = payload.optInt("pkgplan_max_ord")
                        val days = payload.optInt("pkgplan_days")
                        val period_buy = payload.optInt("pkgplan_period_buy")
                        // pkgplan_end_date uses the date-only pattern yyyy-MM-dd on a calendar
                        // that starts at the current time.
                        val endDate = Calendar.getInstance().apply {
                            parseDateInto(this, payload.optString("pkgplan_end_date", ""), "yyyy-MM-dd")
                        }
                        val pkgUsed = payload.optInt("pkgplan_used")
                        // A missing pkgplan_promo, or a parseDetail that yields null, leaves the
                        // default PurchasableDetailModel.
                        val pkgPromo =
                            PurchasableDetailModel().let { detail ->
                                payload.optJSONObject("pkgplan_promo")?.parseDetail()
                                    ?: detail
                            }
                        val totalVoucher = payload.optInt("total_voucher", 0)
                        // parse rules
                        var pkgOrderTicket = PurchasableTicketModel()
                        var pkgDeliveryTicket = PurchasableTicketModel()
                        // This uses the same ticket split as the catalogue branch: ORDER goes to
                        // the order ticket, every other type to delivery, and the last entry of
                        // each kind wins.
                        payload.optJSONArray("pkgplan_rules_list")?.let {
                            for (index in 0 until it.length()) {
                                val rulesList = it.getJSONObject(index)
                                val ticket = rulesList.parseTicket()
                                if (ticket.voucherType == PackageVoucherType.ORDER) {
                                    pkgOrderTicket = ticket
                                } else pkgDeliveryTicket = ticket
                            }
                        }
                        purchasableDetail = PurchasableActiveDetailModel(
                            id,
                            pkgPlanId,
                            pkgName,
                            pkgPrice,
                            timePeriod,
                            quota,
                            status,
                            totalValue,
                            maxOrder,
                            days,
                            period_buy,
                            endDate,
                            pkgUsed,
                            pkgPromo,
                            totalVoucher,
                            pkgOrderTicket,
                            pkgDeliveryTicket
                        )
                    }
                }
                val error = EndpointError.fromResponse(resp)
                callback.onResult(resp.isSuccessful(), purchasableDetail, error)
            }
            10 -> {
                val resp = response
                val isSuccess = resp.isSuccessful()
                val error = EndpointError.fromResponse(resp)
                // Redirect URL: stays an empty string on failure or when payload is missing. A
                // payload without redirect_url also yields an empty string from optString.
                var redirectUri = ""
                if (isSuccess) {
                    response.body().optJSONObject("payload")?.let {
                        redirectUri = it.optString("redirect_url")
                    }
                }
                callback.onResult(isSuccess, redirectUri, error)
            }

            11 -> {
                val resp = response
                // Phone status: both flags are integers where only 1 means true, so is_registered
                // 1 with pin_status 0 gives (true, false). The model is null on failure or when
                // payload is missing.
                val phoneStatusData = if (resp.isSuccessful()) {
                    resp.body().optJSONObject("payload")?.let { payload ->
                        PhoneStatusModel(
                            payload.optInt("is_registered", 0) == 1,
                            payload.optInt("pin_status", 0) == 1
                        )
                    }
                } else null
                val error = EndpointError.fromResponse(resp)
                callback.onResult(resp.isSuccessful(), phoneStatusData, error)
            }

            12 -> {
                // Types 12 and 13 pass the raw response and the callback straight to
                // VoucherRepository.parseVoucherList, so what the callback receives is decided
                // there.
                VoucherRepository.parseVoucherList(response, callback)
            }
            13 -> {
                VoucherRepository.parseVoucherList(response, callback)
            }
            14 -> {
                val resp = response
                val isSuccess = resp.isSuccessful()
                // Single voucher: the voucher is parsed only on success and the error is built
                // only on failure. The callback therefore gets either (true, voucher or null,
                // null) or (false, null, error).
                val voucher = if (isSuccess) resp.body().optJSONObject("payload")?.let { VoucherRepository.parseVoucher(it) } else null
                val error = if (!isSuccess) EndpointError.fromResponse(resp) else null
                callback.onResult(isSuccess, voucher, error)
            }
            /**parse single voucher**/
            else -> {
                // Same handling as type 14, so any repository type not matched above is parsed as
                // a single voucher.
                val resp = response
                val isSuccess = resp.isSuccessful()
                val voucher = if (isSuccess) resp.body().optJSONObject("payload")?.let { VoucherRepository.parseVoucher(it) } else null
                val error = if (!isSuccess) EndpointError.fromResponse(resp) else null
                callback.onResult(isSuccess, voucher, error)
            }
        }

    }

}
