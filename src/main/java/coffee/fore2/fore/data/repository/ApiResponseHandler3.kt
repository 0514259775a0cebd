/*
 * Turns a completed ApiResponse into model objects and callback calls for one of ten request
 * kinds. invoke switches on kind, casts the two stored values first and second to the callback
 * types that kind expects, and passes them with the response to a private companion handler. Most
 * handlers share one shape: on isSuccessful they read the "payload" member of the JSON, and
 * otherwise they build an EndpointError from the response. Some handlers change shared repository
 * state before calling back: AddressRepository's addresses and selection,
 * SubscriptionRepository.resetDao, UserRepository's login status and profile, and
 * VoucherRepository's voucher cache. Kinds 5 and 6 write their result into a Ref.ObjectRef, so
 * anyone else holding that reference sees the parsed object.
 */
package coffee.fore2.fore.data.repository

import api.ApiResponse
import app.model.EligibleNewUserVoucherModel
import coffee.fore2.fore.data.model.CrossSellingGroupModel
import coffee.fore2.fore.data.model.CrossSellingProductModel
import coffee.fore2.fore.data.model.CrossSellingType
import coffee.fore2.fore.data.model.EstimationModel
import coffee.fore2.fore.data.model.loyalty.LoyaltyProductModel
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.payments.PaymentCallback
import coffee.fore2.fore.uiparts.quickLogin.MultiCaseFunction1
import coffee.fore2.fore.viewmodel.CartCallbacks
import coffee.fore2.fore.viewmodel.SubscriptionStateHandler
import coffee.fore2.fore.viewmodel.ViewCallbacks
import coffee.fore2.fore.viewmodel.ResponseCallback as AddressSelectionHandler
import parsers.ProductParser
import kotlin.jvm.internal.Ref
import loyalty.LoyaltyResultCallback
import org.json.JSONArray

/**
 * kind picks the handler, and the meaning of first and second depends on it, for example an id
 * list and a result callback for kind 0, or two callbacks for most other kinds.
 */
class ApiResponseHandler3(
    public final val kind: Int,
    public final val first: Any,
    public final val second: Any
) : Function1<ApiResponse, Unit> {

    /**
     * Fixes kind at 8, so a one-argument and a two-argument function pair goes to the sign-up
     * handler.
     */
    constructor(first: Function1<*, *>, second: Function2<*, *, *>) : this(8, first, second)

    override fun invoke(p1: ApiResponse)
    {
        val apiResponse = p1
        // The casts cannot check erased type arguments, so a pair built for another kind fails
        // here only on the raw type, or fails later when a callback is called with the wrong
        // argument type.
        when (kind) {
            0 -> {
                handleAddressDeletion(
                    apiResponse,
                    first as List<Int>,
                    second as Function2<List<Int>, EndpointError?, Unit>
                )
            }
            1 -> {
                handleEstimation(apiResponse, first as CartCallbacks, second as CartCallbacks)
            }
            2 -> {
                handleModelList(apiResponse, first as SubscriptionStateHandler, second as SubscriptionStateHandler)
            }
            3 -> {
                handleLoyaltyRewards(
                    apiResponse,
                    first as LoyaltyResultCallback,
                    second as LoyaltyResultCallback
                )
            }
            4 -> {
                handleVoucherCode(
                    apiResponse,
                    first as MultiCaseFunction1,
                    second as MultiCaseFunction1
                )
            }
            5 -> {
                handleObjectPayload(apiResponse, first as Ref.ObjectRef<Any?>, second as AddressSelectionHandler)
            }
            6 -> {
                handleCrossSelling(second as Ref.ObjectRef<Any?>, apiResponse,
                    first as ViewCallbacks
                )
            }
            7 -> {
                handleSubscriptionCheckout(apiResponse, first, second)
            }
            8 -> {
                handleSignUp(
                    apiResponse,
                    first as Function1<EligibleNewUserVoucherModel, Unit>,
                    second as Function2<Boolean, EndpointError?, Unit>
                )
            }
            else -> {
                // Any kind outside 0..8 lands here.
                handleVoucherList(apiResponse, first as PaymentCallback, second as LoyaltyResultCallback)
            }
        }
    }

    companion object {
        /**
         * On success, removes each requested id from the address map and collects it; if no
         * remaining address is default, the first remaining one becomes the selection. With ids
         * [3, 5] and addresses {3, 5, 7}, none default, 3 and 5 are removed and 7 is selected. A
         * first remaining id of 0 is treated as no address, so no selection is made.
         */
        private fun handleAddressDeletion(
            apiResponse: ApiResponse,
            successCallback: List<Int>,
            failureCallback: Function2<List<Int>, EndpointError?, Unit>
        ) {
            val updatedList = mutableListOf<Int>()
            var errorMessage: EndpointError? = null

            if (apiResponse.isSuccessful()) {
                val addressList = AddressRepository.addresses
                for (id in successCallback) {
                    addressList.remove(id)
                    updatedList.add(id)
                }

                // With no default address left, the first remaining address becomes the selection
                if (addressList.isEmpty() || addressList.values.none { it.isDefault }) {
                    val defaultAddress = addressList.values.firstOrNull()
                    val defaultId = defaultAddress?.id ?: 0
                    if (defaultId != 0) {
                        AddressRepository.updateSelection(defaultId)
                    }
                }

                if (updatedList.contains(AddressRepository.selectedAddressId)) {
                    AddressRepository.setSelectedAddressId(0)
                }
            } else {
                errorMessage = EndpointError.fromResponse(apiResponse)
            }

            // Called on both outcomes: after success with the removed ids and a null error, after
            // failure with an empty list and the error.
            failureCallback.invoke(updatedList, errorMessage)
        }

        /**
         * The roles are not symmetric: first receives the EndpointError, both when the response
         * failed and when it has no payload object, while second receives the EstimationModel.
         */
        private fun handleEstimation(
            apiResponse: ApiResponse,
            successCallback: CartCallbacks,
            failureCallback: CartCallbacks
        ) {
            if (apiResponse.isSuccessful()) {
                val payloadObject = apiResponse.getJson().optJSONObject("payload")
                if (payloadObject != null) {
                    // The estimation is read from "estimated_time_seconds" when present, else from the payload itself
                    val payload = payloadObject.optJSONObject("estimated_time_seconds") ?: payloadObject
                    // optInt gives 0 for a missing key, and the clamp below also turns negatives
                    // into 0, so a "min" of -30 reaches the model as 0.
                    val minTimeSeconds = payload.optInt("min")
                    val maxTimeSeconds = payload.optInt("max")
                    val isDelayed = payload.optBoolean("delayed")
                    val isBusy = payload.optBoolean("busy")
                    val delayMessage = payload.optString("message", "")
                    val titleMessage = payload.optString("title_message", "")

                    val estimationModel = EstimationModel(
                        if (minTimeSeconds > 0) minTimeSeconds else 0,
                        if (maxTimeSeconds > 0) maxTimeSeconds else 0,
                        isDelayed,
                        isBusy,
                        delayMessage,
                        0,
                        titleMessage
                    )

                    failureCallback.invoke(estimationModel)
                } else {
                    successCallback.invoke(EndpointError.fromResponse(apiResponse))
                }
            } else {
                successCallback.invoke(EndpointError.fromResponse(apiResponse))
            }
        }

        /**
         * A successful response without a "payload" array still calls back, with an empty list.
         */
        private fun handleModelList(
            apiResponse: ApiResponse,
            successHandler: SubscriptionStateHandler,
            errorHandler: SubscriptionStateHandler
        ) {
            if (apiResponse.isSuccessful()) {
                val modelList = mutableListOf<Any?>()
                val payload1 = apiResponse.getJson().optJSONArray("payload")

                payload1?.let {
                    for (i in 0 until it.length()) {
                        val jsonObject = it.getJSONObject(i)
                        modelList.add(app.model.HomeOrderModelParser.parse(jsonObject))
                    }
                }

                successHandler.invoke(modelList)
            } else {
                val errorMessage = EndpointError.fromResponse(apiResponse)
                // The !! requires fromResponse to return an error for a failed response; a null
                // here throws instead of calling back.
                errorHandler.invoke(errorMessage!!)
            }
        }

        /**
         * On success only the second callback is used, with the parsed rewards; on failure only
         * the first, with the error.
         */
        private fun handleLoyaltyRewards(
            apiResponse: ApiResponse,
            callback: LoyaltyResultCallback,
            dataCallback: LoyaltyResultCallback
        ) {
            if (apiResponse.isSuccessful()) {
                // getJSONArray requires "payload" to be an array; org.json throws JSONException
                // otherwise, so neither callback runs.
                val rewards: JSONArray? = apiResponse.getJson().getJSONArray("payload")
                rewards?.let {
                    val rewardList = mutableListOf<LoyaltyProductModel>()
                    for (index in 0 until it.length()) {
                        val data = it.getJSONObject(index)

                        // Missing fields default to 0 for numbers and to an empty string for text.
                        val lylRewardId = data.optInt("lylreward_id")
                        val lylRewardTitle = data.optString("lylreward_title")
                        val lylRewardDesc = data.optString("lylreward_desc")
                        val lylRewardImage = data.optString("lylreward_image")
                        val lylRewardAmount = data.optInt("lylreward_amount")
                        val lylRewardCatId = data.optInt("lylreward_cat_id", 0)
                        val lylRewardCatName = data.optString("lylreward_cat_name")
                        val lylRewardDiscount = data.optInt("lylreward_discount", 0)

                        rewardList.add(
                            LoyaltyProductModel(
                                lylRewardId,
                                lylRewardTitle,
                                lylRewardDesc,
                                lylRewardImage,
                                lylRewardAmount,
                                lylRewardCatId,
                                lylRewardCatName,
                                lylRewardDiscount
                            )
                        )
                    }
                    dataCallback.invoke(rewardList)
                }
            } else {
                val errorMessage = EndpointError.fromResponse(apiResponse)
                callback.invoke(errorMessage)
            }
        }

        /**
         * A successful response whose payload has no "loyaltyData" object calls neither callback;
         * a present object with no "vc_code" yields an empty code.
         */
        private fun handleVoucherCode(
            apiResponse: ApiResponse,
            callback: MultiCaseFunction1,
            successCallback: MultiCaseFunction1
        ) {
            if (apiResponse.isSuccessful()) {
                val payload =
                    apiResponse.getJson().optJSONObject("payload")
                val loyaltyData = payload?.optJSONObject("loyaltyData")
                if (loyaltyData != null) {
                    val code = loyaltyData.optString("vc_code", "")
                    successCallback.invoke(code)
                }
            } else {
                callback.invoke(EndpointError.fromResponse(apiResponse))
            }
        }

        /**
         * Parses the payload into resultRef on success, then always calls the handler with the
         * success flag, whatever resultRef holds and the EndpointError built from the response.
         * After a failure the handler therefore sees the ref's earlier value, which may be null.
         * getJSONObject throws when a successful response has no "payload" object.
         */
        private fun handleObjectPayload(
            apiResponse: ApiResponse,
            resultRef: Ref.ObjectRef<Any?>,
            resultHandler: AddressSelectionHandler
        ) {
            if (apiResponse.isSuccessful()) {
                val payload = apiResponse.getJson().getJSONObject("payload")
                resultRef.element = ProductParser.parseProduct(payload)
            }
            val message = EndpointError.fromResponse(apiResponse)
            val success = apiResponse.isSuccessful()
            val addressModel = resultRef.element

            resultHandler.invoke(success, addressModel, message)
        }

        /**
         * Builds a CrossSellingGroupModel from the payload's "product" array and "type" into
         * resultRef, then always reports success, the ref's value and the error. Without a payload
         * the ref keeps its earlier value.
         */
        private fun handleCrossSelling(resultRef: Ref.ObjectRef<Any?>,
                                       apiResponse: ApiResponse,
                                       resultHandler: ViewCallbacks){
            if (apiResponse.isSuccessful()) {
                val payload = apiResponse.getJson().optJSONObject("payload")
                payload?.let {
                    val pcs = mutableListOf<CrossSellingProductModel>()
                    val produk = it.optJSONArray("product")
                    if (produk != null) {
                        for (i in 0 until produk.length()) {
                            val product = produk.getJSONObject(i)

                            val productId = product.optInt("pd_id", 0) // DEFAULT 0
                            val basePdpoolId =
                                product.optInt("base_pdpool_id", 0) // DEFAULT 0
                            val pdpoolId =
                                product.optInt("pdpool_id", 0) // DEFAULT 0
                            val productFinalPrice =
                                product.optDouble("pd_final_price", 0.0) // DEFAULT 0
                            // A missing discount reads as 0.
                            val productBasicDiscount =
                                product.optDouble("pd_basic_discount", 0.0) // DEFAULT 0
                            val productName =
                                product.optString("pd_name", "") // DEFAULT DATA KOSONG
                            val componentName =
                                product.optString("component_name", "") // DEFAULT ""
                            val pairingPdId =
                                product.optInt("pairing_pd_id", 0) // DEFAULT 0
                            val productImage =
                                product.optString("pd_img", "") // DEFAULT ""
                            val productCode =
                                product.optString("pd_code", "") // DEFAULT ""

                            val pdAdditionals = mutableListOf<Int>()

                            // optInt gives 0 for an entry that is not a number, so such entries
                            // still add a 0.
                            val jsonArray = product.optJSONArray("pd_additionals")
                            if (jsonArray != null) {
                                for (y in 0 until jsonArray.length()) {
                                    pdAdditionals.add(jsonArray.optInt(y))
                                }
                            }

                            val pricingAfterDiscount = product.optDouble("price_after_discount", 0.0)
                            val crossSellingProductModel = CrossSellingProductModel(
                                productId,
                                basePdpoolId,
                                pdpoolId,
                                productFinalPrice,
                                productBasicDiscount,
                                productName,
                                componentName,
                                pairingPdId,
                                productImage,
                                productCode,
                                pdAdditionals,
                                pricingAfterDiscount
                            )

                            pcs.add(crossSellingProductModel)
                        }
                    }

                    // CEK APAKAH LIST EMPTY
                    val csType = if (pcs.isEmpty()) {
                        CrossSellingType.NONE
                    } else {
                        val typeString = it.optString("type", "")
                        CrossSellingType.typeValue[typeString] ?: CrossSellingType.NONE
                    }

                    resultRef.element = CrossSellingGroupModel(csType, pcs)
                }
            }

            val message = EndpointError.fromResponse(apiResponse)
            val success = apiResponse.isSuccessful()
            val crossSellingGroup = resultRef.element

            resultHandler.invoke(success, crossSellingGroup, message)
        }

        /**
         * On success the subscription data is reset before the first callback runs, so that
         * callback sees the reset state.
         */
        private fun handleSubscriptionCheckout(apiResponse: ApiResponse, dCallback: Any, errorCallback : Any) {
            if (apiResponse.isSuccessful()) {
                SubscriptionRepository.resetDao()
                dCallback as () -> Unit
                dCallback.invoke()

            } else {
                val errorMessage = EndpointError.fromResponse(apiResponse)
                errorCallback as (EndpointError?) -> Unit
                errorCallback.invoke(errorMessage)
            }
        }

        /**
         * On success the login status is set and a profile fetch is started before any callback.
         * If the payload is present, the first callback gets the new-user voucher flag and the
         * "desc" text of "new_user_message", or an empty text.
         */
        private fun handleSignUp(
            apiResponse: ApiResponse,
            callback: Function1<EligibleNewUserVoucherModel, Unit>,
            errorCallback: Function2<Boolean, EndpointError?, Unit>
        ) {
            if (apiResponse.isSuccessful()) {
                UserRepository.loginStatus = UserRepository.LoginStatus.LOGIN
                UserRepository.getProfile { }

                val payload = apiResponse.getJson().optJSONObject("payload")

                payload?.let {
                    val voucherNewUserVoucher = it.optBoolean("is_eligible_voucher_new_user")

                    val newUserMessageValues = it.optJSONObject("new_user_message")

                    val appliedVoucherPrice = newUserMessageValues?.optString("desc") ?: ""

                    callback.invoke(EligibleNewUserVoucherModel(voucherNewUserVoucher, appliedVoucherPrice))
                }
            }

            // Runs after the voucher callback on both outcomes, with the success flag and the
            // error.
            errorCallback.invoke(apiResponse.isSuccessful(), EndpointError.fromResponse(apiResponse))
        }

        /**
         * On success the first callback receives the parsed vouchers and "total_row"; total stays
         * -1 when the payload or that field is missing, for example with an empty list. On failure
         * only the second callback runs, with the error.
         */
        private fun handleVoucherList(
            response: ApiResponse,
            callback: PaymentCallback,
            callback2: LoyaltyResultCallback
        ) {
            // HANDLING RESPONSE
            if (response.isSuccessful()) {
                val vouchers = mutableListOf<Any?>()

                var totalRow = -1

                if (response.isSuccessful()) {
                    val payload = response.getJson().optJSONObject("payload")

                    payload?.let {
                        val dataArray = it.optJSONArray("data")

                        dataArray?.let { array ->
                            for (i in 0 until array.length()) {
                                val voucherData = array.getJSONObject(i)
                                // Each item goes through VoucherRepository, which both parses it
                                // and keeps it cached.
                                vouchers.add(VoucherRepository.parseAndCacheVoucher(voucherData))
                            }
                        }

                        totalRow = it.optInt("total_row", -1)
                    }
                }

                // toList hands over a new list, separate from the one filled above.
                callback.invoke(vouchers.toList(), totalRow)
            } else {
                callback2.invoke(EndpointError.fromResponse(response))
            }
        }
    }
}
