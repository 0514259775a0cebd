/*
 * Turns one API response into repository updates and a callback result, with the integer kind
 * choosing how the response is read. An instance is itself a one-argument function, so it can be
 * passed wherever a single-argument response handler is expected. invoke casts that argument to
 * ApiResponse and may parse the JSON payload into address, cart, gift voucher, payment,
 * purchasable or user repository state before calling the two-argument callback. For kind 0 the
 * callback gets the address list and the address limit; for every other kind it gets the success
 * flag and an EndpointError. Repository writes happen before the callback, so the callback sees
 * the updated state.
 */
package coffee.fore2.fore.data.repository

import api.ApiResponse
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.model.PaymentMethodParser
import coffee.fore2.fore.data.model.purchasable.PurchasableCartItemModel
import coffee.fore2.fore.network.EndpointError
import utils.CartOrderPaymentParser
import pricing.CartPriceSummary

/**
 * Handles an API response for the request type selected by [kind],
 * updates the matching repository and reports the result to [callback].
 */
class ApiResponseCallback2(
    val kind: Int,
    val callback: ((Any?, Any?) -> Unit)?
) : (Any?) -> Unit {

    /** For callbacks typed by what they receive: (success, error) or (addresses, limit). */
    @Suppress("UNCHECKED_CAST")
    constructor(kind: Int, callback: Any?, typed: Unit = Unit) :
        this(kind, callback as ((Any?, Any?) -> Unit)?)

    /**
     * Every branch casts the argument to ApiResponse, so it must be one. The callback must be
     * non-null for every kind except 7, which uses a safe call.
     */
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val responseData = data as ApiResponse
                val addresses = mutableListOf<AddressModel>()
                // Stays 0 when the request fails or the payload has no limit_address, and is still
                // passed to the callback.
                var limitAddress = 0

                if (responseData.isSuccessful()) {
                    val payload = responseData.getJson().optJSONObject("payload")
                    var selectedId = 0
                    if (payload != null) {
                        limitAddress = payload.optInt("limit_address", 0)
                        val addressArray = payload.optJSONArray("data")
                        addressArray?.let {
                            for (i in 0 until it.length()) {
                                val addrJson = it.getJSONObject(i)
                                // The returned list holds the models that
                                // AddressRepository.cacheAddress gives back for each JSON object,
                                // in array order.
                                addresses.add(AddressRepository.cacheAddress(addrJson))
                            }
                        }
                        // Prefer the address already marked as selected, otherwise the first one
                        if (addresses.isNotEmpty()) {
                            // With ids 5, 8 and 9 and only 8 flagged as selected, primaryId is 8;
                            // with none flagged it is 5.
                            val primaryId = addresses.firstOrNull { it.isSelected }?.id ?: addresses.first().id
                            selectedId = primaryId
                        }
                    }
                    // An id of 0 skips selection, which happens when the list is empty or the
                    // chosen address has id 0. Otherwise the repository selection is updated and
                    // each address's flag is rewritten so only addresses with that id are marked.
                    if (selectedId != 0) {
                        AddressRepository.updateSelection(selectedId)
                        addresses.forEach { it.isSelected = selectedId == it.id }
                    }
                }
                callback!!.invoke(addresses, limitAddress)
            }
            // Kinds 1 and 2 run the same steps: update the cart only on success, then report the
            // flag and the error.
            1 -> {
                val responseData = data as ApiResponse
                if (responseData.isSuccessful()) {
                    CartRepository.updateCartFromResponse(responseData)
                }
                val error = EndpointError.fromResponse(responseData)
                callback!!.invoke(responseData.isSuccessful(), error)
            }
            2 -> {
                val responseData = data as ApiResponse
                if (responseData.isSuccessful()) {
                    CartRepository.updateCartFromResponse(responseData)
                }
                val error = EndpointError.fromResponse(responseData)
                callback!!.invoke(responseData.isSuccessful(), error)
            }
            3 -> {
                val responseData = data as ApiResponse
                if (responseData.isSuccessful()) {
                    // Only a successful response reaches GiftVoucherRepository; a failure only
                    // reports.
                    GiftVoucherRepository.handleCartResponse(responseData)
                }
                val error = EndpointError.fromResponse(responseData)
                callback!!.invoke(responseData.isSuccessful(), error)
            }
            4 -> {
                val responseData = data as ApiResponse
                val paymentMethods = PaymentRepository.paymentMethods
                // The shared repository list is cleared first, so each call replaces its contents
                // rather than appending.
                paymentMethods.clear()
                if (responseData.isSuccessful()) {
                    val payloadArray = responseData.getJson().optJSONArray("payload")
                    payloadArray?.let {
                        for (i in 0 until it.length()) {
                            val item = it.getJSONObject(i)
                            val method = PaymentMethodParser.parsePaymentMethod(item)
                            // Methods whose id is not in supportedMethodIds are dropped and never
                            // reach the repository.
                            if (PaymentRepository.supportedMethodIds.contains(method.id)) {
                                paymentMethods.add(method)
                            }
                        }
                        // A lone method is selected first. The default loop below runs afterwards
                        // and can override it. With several defaults the last one wins: for A, B
                        // (default), C (default) the selection ends as C.
                        if (paymentMethods.size == 1) {
                            PaymentRepository.setSelectedPaymentId(paymentMethods[0].id)
                        }
                        paymentMethods.forEach { method ->
                            if (method.isDefault) {
                                PaymentRepository.setSelectedPaymentId(method.id)
                            }
                        }
                    }
                }
                // A failed request reaches the caller too, with the list left empty.
                val error = EndpointError.fromResponse(responseData)
                callback!!.invoke(responseData.isSuccessful(), error)
            }
            5 -> {
                val responseData = data as ApiResponse
                if (responseData.isSuccessful()) {
                    val payload = responseData.getJson().optJSONObject("payload")
                    payload?.let {
                        // Missing totals fall back to 0.0. optInt with no fallback yields 0 for
                        // missing points.
                        val subtotal = it.optDouble("pkgorder_subtotal", 0.0)
                        val total = it.optDouble("pkgorder_total", 0.0)
                        val point = it.optInt("upt_balance")
                        val totalPoint = it.optInt("pkgorder_point_total")
                        val paymentModel = CartOrderPaymentParser.parseCartOrderPayment(it)
                        // The whole summary object is replaced, so no field from a previous
                        // summary survives.
                        PurchasableRepository.cartSummary = CartPriceSummary(subtotal,total,point,totalPoint,paymentModel)
                        val cartModel = PurchasableRepository.cartModel
                        cartModel.paymentMethodId = it.optInt("pymtd_id")
                        // Only a point value of exactly 1 turns points on; 0, 2 or a missing key
                        // leave it false.
                        cartModel.isUsePoint = it.optInt("point") == 1
                        val product = it.optJSONObject("product")
                        // cartItem is replaced only when a product object is present; otherwise
                        // the previous item stays.
                        product?.let { prod ->
                            val id = prod.optInt("pkgplan_id")
                            val name = prod.optString("pkgplan_name")
                            val finalPrice = prod.optDouble("pkgplan_finalprice", 0.0)
                            val validity = prod.optInt("pkgplan_days")
                            cartModel.cartItem = PurchasableCartItemModel(id, name, finalPrice, validity)
                        }
                    }
                }
                val error = EndpointError.fromResponse(responseData)
                callback!!.invoke(responseData.isSuccessful(), error)
            }
            // Kinds 6 and 9 change no repository state and only report.
            6 -> {
                val responseData = data as ApiResponse
                callback!!.invoke(responseData.isSuccessful(), EndpointError.fromResponse(responseData))
            }
            7 -> {
                val responseData = data as ApiResponse
                if (responseData.isSuccessful()) {
                    // Unlike the opt calls in other branches, getJSONObject and getBoolean throw
                    // JSONException when payload or status is missing, so a successful response
                    // must carry both.
                    val payload = responseData.getJson().getJSONObject("payload")
                    UserRepository.pinStatus = if (payload.getBoolean("status")) UserRepository.PinStatus.HAS_PIN else UserRepository.PinStatus.NO_PIN
                }
                val error = EndpointError.fromResponse(responseData)
                // With a null callback this kind still updates pinStatus and simply reports
                // nothing.
                callback?.invoke(responseData.isSuccessful(), error)
            }
            8 -> {
                val responseData = data as ApiResponse
                val error = EndpointError.fromResponse(responseData)
                if (responseData.isSuccessful()) {
                    // initialized is only ever set to true here; a failed response leaves it
                    // unchanged.
                    UserRepository.initialized = true
                }

                callback!!.invoke(responseData.isSuccessful(), error)
            }
            9 -> {
                val responseData = data as ApiResponse
                val error = EndpointError.fromResponse(responseData)
                callback!!.invoke(responseData.isSuccessful(), error)
            }
            10 -> {
                val responseData = data as ApiResponse
                if (responseData.isSuccessful()) {
                    // loginStatus is set before the payload is read. A missing is_pin reads as
                    // false through optBoolean and gives NO_PIN.
                    UserRepository.loginStatus = UserRepository.LoginStatus.LOGIN
                    val payload = responseData.getJson().getJSONObject("payload")
                    UserRepository.pinStatus = if (payload.optBoolean("is_pin")) UserRepository.PinStatus.HAS_PIN else UserRepository.PinStatus.NO_PIN
                }
                val error = EndpointError.fromResponse(responseData)
                callback!!.invoke(responseData.isSuccessful(), error)
            }
            11 -> {
                val responseData = data as ApiResponse
                val isSuccess = responseData.isSuccessful()
                // On success the error slot carries EndpointError.fromJson of the payload instead of EndpointError.fromResponse of the
                // response, and is null without a payload.
                val error = if (isSuccess) {
                    val payload = responseData.getJson().optJSONObject("payload")
                    if (payload != null) EndpointError.fromJson(payload) else null
                } else {
                    EndpointError.fromResponse(responseData)
                }
                callback!!.invoke(isSuccess, error)
            }
            else -> {
                // Any kind outside 0 to 11, including negatives, lands here and marks the user
                // logged in on success without touching pinStatus.
                val responseData = data as ApiResponse
                if (responseData.isSuccessful()) {
                    UserRepository.loginStatus = UserRepository.LoginStatus.LOGIN
                }
                val error = EndpointError.fromResponse(responseData)
                callback!!.invoke(responseData.isSuccessful(), error)
            }
        }
    }
}
