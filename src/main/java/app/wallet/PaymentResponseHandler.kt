/*
 * Parses payment-wallet API responses into the shared fields of the wallet objects, then reports
 * (success, error) to the caller's callback. The kind number picks the endpoint. 0 is the DANA
 * profile used by DanaHandler.fetchProfile, 1 is the GoPay account details used by
 * GopayHandler.fetchAccountDetails, 2 and 3 update FeatureFlags, and any other kind stores
 * PaymentConstants.emyNumber. An instance is handed to ResponseListener and invoked with the
 * ApiResponse. Every branch writes the fields before the callback runs, so a callback can read the
 * fresh values.
 */
package app.wallet

import api.ApiResponse
import app.dana.DanaUserProfileModel
import coffee.fore2.fore.data.model.payment.GopayPaymentAmountModel
import coffee.fore2.fore.data.model.payment.GopayPaymentOptionModel
import coffee.fore2.fore.data.model.payment.OVO3AccountCode
import coffee.fore2.fore.data.model.payment.OVO3CurrencyModel
import coffee.fore2.fore.data.repository.payments.GopayAccountStatus
import coffee.fore2.fore.network.EndpointError
import org.json.JSONObject

/**
 * Implements (ApiResponse) -> Unit so it can be passed to ResponseListener as a plain function.
 */
class PaymentResponseHandler(
    private val kind: Int,
    private val callback: (Boolean, EndpointError?) -> Unit
) : (ApiResponse) -> Unit {

    override fun invoke(response: ApiResponse) {
        val callback = this.callback
        when (kind) {
            0 -> {
                // danaUser is replaced on every response, success or not. When the payload is
                // missing or not a JSON array it becomes null, and DanaHandler.isLinked then
                // returns false.
                DanaHandler.danaUser = response.getJson().optJSONArray("payload")?.let { array ->
                    var ott = ""
                    var transactionUrl = ""
                    var topupUrl = ""
                    var maskedDanaId = ""
                    var balance = 0.0
                    // Each entry carries a resourceType and a value. Unknown types are skipped, a
                    // later entry of the same type overwrites an earlier one, and types that never
                    // appear keep their empty or 0.0 start value.
                    for (i in 0 until array.length()) {
                        val json = array.optJSONObject(i)
                        var value = json.optString("resourceType")
                        if (value != null) {
                            when (value) {
                                "TRANSACTION_URL" -> {
                                    transactionUrl = json.optString("value")
                                }
                                "MASK_DANA_ID" -> {
                                    maskedDanaId = json.optString("value")
                                }
                                "TOPUP_URL" -> {
                                    topupUrl = json.optString("value")
                                }
                                "OTT" -> {
                                    ott = json.optString("value")
                                }
                                "BALANCE" -> {
                                    // A missing or non-numeric BALANCE value gives 0.0.
                                    balance = json.optDouble("value", 0.0)
                                }
                            }
                        }
                    }
                    // Example: entries OTT "x" and TRANSACTION_URL "u?a=1" make
                    // DanaHandler.getTransactionUrl return "u?a=1&ott=x".
                    DanaUserProfileModel(balance, ott, maskedDanaId, transactionUrl, topupUrl)
                }
                callback(response.isSuccess(), EndpointError.fromResponse(response))
            }
            1 -> {
                // payload is read before the success check because the failure branch reads it
                // too.
                val payload = response.getJson().optJSONObject("payload")
                if (response.isSuccess()) {
                    payload?.let {
                        // optString returns an empty string rather than null when account_id is
                        // missing, so accountId is then empty, not null.
                        GopayHandler.accountId = it.optString("account_id")
                        GopayHandler.accountStatus =
                            GopayAccountStatus.typesString[it.optString("account_status") ?: ""]
                                ?: GopayAccountStatus.NONE
                        it.optJSONObject("metadata")?.let {
                            val paymentOptions = it.optJSONArray("payment_options")
                            paymentOptions?.let {
                                for (i in 0 until it.length()) {
                                    val optionJson = it.getJSONObject(i)
                                    var balanceJson = optionJson.optJSONObject("balance")
                                    // A missing balance object is replaced by an empty one, so the
                                    // option still gets a balance, with an empty currency and
                                    // value 0.0.
                                    if (balanceJson == null) {
                                        balanceJson = JSONObject()
                                    }
                                    val balanceModel =
                                        GopayPaymentAmountModel(
                                            balanceJson.optString("currency", ""),
                                            balanceJson.optDouble("value", 0.0)
                                        )
                                    val name = optionJson.optString("name", "")
                                    val optionModel = GopayPaymentOptionModel(
                                        optionJson.optBoolean("active"),
                                        balanceModel,
                                        name,
                                        optionJson.optString("token", "")
                                    )
                                    // Only PAY_LATER and GOPAY_WALLET options are stored; other
                                    // names are parsed and dropped. An option missing from the
                                    // response keeps its previous model in GopayHandler.
                                    when (name) {
                                        "PAY_LATER" -> {
                                            GopayHandler.payLaterOption = optionModel
                                        }
                                        "GOPAY_WALLET" -> {
                                            GopayHandler.walletOption = optionModel
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    payload?.optJSONArray("errors")?.let { errors ->
                        errors.getJSONObject(0).optString("code")
                    }
                }
                callback(response.isSuccess(), EndpointError.fromResponse(response))
            }
            2 -> {
                val error = EndpointError.fromResponse(response)
                callback(response.isSuccess(), error.also {
                    // On success FeatureFlags go back to their unloaded state, the same values
                    // LoginStatusConsumer kind 8 sets on logout. This runs while the callback's
                    // argument is built, before the callback itself.
                    if (response.isSuccess()) {
                        FeatureFlags.loaded = false
                        FeatureFlags.paymentEnabled = false
                        FeatureFlags.cashCurrency = null
                        FeatureFlags.pointCurrency = null
                    }
                    // recordError runs on every response, success or failure.
                    FeatureFlags.recordError(it)
                })
            }
            3 -> {
                val error = EndpointError.fromResponse(response)
                callback(response.isSuccess(), error.also {
                    if (response.isSuccess()) {
                        // Only a payload object triggers the update. loaded turns true before the
                        // list is read, and a missing balance_list leaves cashCurrency and
                        // pointCurrency as they were.
                        response.getJson().optJSONObject("payload")?.let {
                            FeatureFlags.loaded = true
                            FeatureFlags.paymentEnabled = it.optBoolean("payment_status")
                            val balanceList = it.optJSONArray("balance_list")
                            balanceList?.also {
                                val currencies = ArrayList<OVO3CurrencyModel>()
                                for (i in 0 until it.length()) {
                                    val json = it.getJSONObject(i)
                                    val accountType = json.optString("accountType")
                                    // An unlisted codeStr is treated as CASH.
                                    val code = OVO3AccountCode.typesString[json.optString("codeStr")]
                                        ?: OVO3AccountCode.CASH
                                    val amount = json.optJSONObject("amount")
                                    val value: Double
                                    val currency: String
                                    // An entry without an amount object counts as value 0.0 with
                                    // an empty currency.
                                    if (amount != null) {
                                        value = amount.optDouble("value", 0.0)
                                        currency = amount.optString("currency");
                                    } else {
                                        value = 0.0
                                        currency = ""
                                    }
                                    val itemError: EndpointError?
                                    val hasError: Boolean

                                    // An entry with an error object is still kept, flagged
                                    // hasError and carrying the parsed error, so one failed
                                    // balance does not drop the others.
                                    val errorJson = json.optJSONObject("error")
                                    if (errorJson != null) {
                                        itemError = EndpointError.fromJson(errorJson)
                                        hasError = true
                                    } else {
                                        itemError = null
                                        hasError = false
                                    }
                                    currencies.add(OVO3CurrencyModel(accountType, code, value, currency, hasError, itemError));
                                }
                                // find takes the first entry of each code, so when two entries map
                                // to CASH (for example one with an unlisted codeStr) the earlier
                                // one wins. No matching entry gives null.
                                FeatureFlags.cashCurrency = currencies.find { it.code == OVO3AccountCode.CASH }
                                FeatureFlags.pointCurrency = currencies.find { it.code == OVO3AccountCode.POINT }
                            }
                        }
                    } else {
                        // Failures go to FeatureFlags.onFailure and then to recordError, like
                        // successes do.
                        FeatureFlags.onFailure(it)
                    }
                    FeatureFlags.recordError(it)
                })
            }
            else -> {
                if (response.isSuccess()) {
                    // A successful response must carry a payload object, because getJSONObject
                    // throws JSONException without one. A missing emy_number is stored as an empty
                    // string.
                    PaymentConstants.emyNumber = response.getJson().getJSONObject("payload").optString("emy_number")
                }
                callback(response.isSuccess(), EndpointError.fromResponse(response))
            }
        }
    }
}
