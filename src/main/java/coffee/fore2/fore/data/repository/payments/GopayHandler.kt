/*
 * Holds the app's cached GoPay account state in one process-wide object and keeps it in step with
 * the server's midtrans account endpoints. fetchStatusAndEnquire and linkAccount send requests,
 * and their callbacks parse the JSON payload into accountId, accountStatus and the two payment
 * options before the caller's callback runs, so the caller already sees the parsed values.
 * unlinkAccount resets the same fields through clear on success, and restoreFromBundle reloads
 * them from a saved Bundle. getWalletBalance and isEnabled read only this cached state and send no
 * request.
 */
package coffee.fore2.fore.data.repository.payments

import android.os.Build
import android.os.Bundle
import coffee.fore2.fore.data.model.payment.GopayLinkModel
import coffee.fore2.fore.data.model.payment.GopayPaymentAmountModel
import coffee.fore2.fore.data.model.payment.GopayPaymentOptionModel
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.EndpointManager
import api.ApiRequest
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.RequestMethod
import api.ApiResponse
import app.network.handlers.ResponseListener
import org.json.JSONObject

object GopayHandler {

    val okCodes = listOf("200")
    val successCodes = listOf("200", "201")
    val successCreatedCodes = listOf("200", "201")

    /**
     * Set from account_id by a status fetch but from user_id by linkAccount. org.json's optString
     * gives an empty string, not null, for an absent key, so null appears only at start, after
     * clear, or when restored from a bundle without the key.
     */
    var accountId: String? = null
    var accountStatus: GopayAccountStatus = GopayAccountStatus.NONE
    var walletOption: GopayPaymentOptionModel =
        GopayPaymentOptionModel()
    /**
     * Takes every payment option whose name is not GOPAY_WALLET, so when several such options
     * arrive the last one in the array wins.
     */
    var paylaterOption: GopayPaymentOptionModel =
        GopayPaymentOptionModel()

    /**
     * Check GoPay account status
     */
    fun fetchStatusAndEnquire(callback: (Boolean, EndpointError?) -> Unit) {
        val request = ApiRequest(
            RequestMethod.GET,
            "midtrans/account/details"
        )
        request.setCallback(
            ResponseListener { response ->
                restoreFrom(response)
                callback.invoke(response.isSuccess(), EndpointError.fromResponse(response))
            }
        )
        // With a null apiClient the request is never sent and the callback never fires.
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Custom logic to handle `account status` response from Midtrans server
     */
    private fun restoreFrom(response: ApiResponse) {
        val payload = response.getJson().optJSONObject("payload")
        // A failed response changes none of the cached fields.
        val isSuccess = response.isSuccess()
        if (isSuccess) {
            payload?.let { jsonObj ->
                this.accountId = jsonObj.optString("account_id")
                // Unknown or absent status strings fall back to NONE.
                this.accountStatus = GopayAccountStatus.typesString[jsonObj.optString("account_status") ?: ""] ?: GopayAccountStatus.NONE
                val psOptions = jsonObj.optJSONObject("metadata")?.optJSONArray("payment_options")
                // Only options present in the array are replaced; if the wallet entry is missing,
                // walletOption keeps its earlier value.
                if (psOptions != null) {
                    val psSize = psOptions.length()
                    for (i in 0 until psSize) {
                        val option = psOptions.getJSONObject(i)
                        val active = option.optBoolean("active")
                        // A missing balance object yields currency "" and value 0.0.
                        val balanceJson = option.optJSONObject("balance") ?: JSONObject()
                        val balance = GopayPaymentAmountModel(
                            balanceJson.optString("currency", ""),
                            balanceJson.optDouble("value", 0.0)
                        )
                        val currentPaymentOption =
                            GopayPaymentOptionModel(
                                active,
                                balance,
                                option.optString("name", ""),
                                option.optString("token", "")
                            )
                        if (currentPaymentOption.name == "GOPAY_WALLET") {
                            this.walletOption = currentPaymentOption
                        } else {
                            this.paylaterOption = currentPaymentOption
                        }
                    }
                }
            }
        } else {
            payload?.let { jsonObj ->
                val array = jsonObj.optJSONArray("errors")
                // The first error code is read but not used
                array?.optJSONObject(0)?.optString("code")
            }
        }
    }

    /**
     * Return user's wallet balance
     */
    fun getWalletBalance(): Double {
        // Returns the cached balance from the last parse or restore and sends no request.
        return walletOption.balance.value
    }

    /**
     * Link user account to GoPay
     */
    fun linkAccount(
        onComplete: (Boolean, GopayAccountStatus, GopayLinkModel, EndpointError?) -> Unit
    ) {
        val bodyRequest = JSONObject()
        val request = ApiRequestFactory.post(
            "midtrans/account/link",
            bodyRequest
        )

        request.setCallback(
            ResponseListener { response ->
                if (response.isSuccess()) {
                    // Keeps a null url unless an action named activation-link-url is found; a
                    // matching action without a url gives an empty string.
                    var linkModel = GopayLinkModel(null)
                    val payload = response.getJson().optJSONObject("payload")
                    payload?.let { payObj ->
                        this.accountId = payObj.optString("user_id")
                        val statusStr = payObj.optString("account_status")
                        val gopayAS = GopayAccountStatus.typesString[statusStr]
                        this.accountStatus = gopayAS ?: GopayAccountStatus.NONE

                        val gopayActions = payObj.optJSONArray("gopay_actions")
                        gopayActions?.let { goActJson ->
                            for (i in 0 until goActJson.length()) {
                                val currentAction = goActJson.getJSONObject(i)
                                if (currentAction.optString("name") == "activation-link-url") {
                                    linkModel = GopayLinkModel(currentAction.optString("url", ""))
                                    // The first matching action wins and later ones are ignored.
                                    break
                                }
                            }
                        }
                    }
                    // Reports success even when the payload is absent, in which case the status
                    // passed is whatever was already cached.
                    onComplete(
                        true,
                        accountStatus,
                        linkModel,
                        EndpointError.fromResponse(response)
                    )
                } else {
                    // On failure the cached status is passed unchanged rather than reset to NONE.
                    onComplete(
                        false,
                        accountStatus,
                        GopayLinkModel(null),
                        EndpointError.fromResponse(response)
                    )
                }
            }
        )
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Restore [GopayHandler] object data
     */
    fun restoreFromBundle(bundle: Bundle?) {
        if (bundle != null) {
            accountId = bundle.getString("gopay_account_key")

            // getInt returns 0 for an absent key, so such a bundle restores the first
            // GopayAccountStatus constant. A non-negative stored value must be a valid ordinal
            // index.
            accountStatus = bundle.getInt("gopay_account_status_key").let { value ->
                if (value >= 0) {
                    GopayAccountStatus.values()[value]
                } else {
                    GopayAccountStatus.NONE
                }
            }

            // API 33 and above use the typed getParcelable. Older versions cast the untyped
            // result, so a missing or mistyped entry becomes a fresh default model.
            walletOption = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("gopay_bundle_key", GopayPaymentOptionModel::class.java)
            } else {
                bundle.getParcelable("gopay_bundle_key") as? GopayPaymentOptionModel
            } ?: GopayPaymentOptionModel()

            paylaterOption = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("paylater_bundle_key", GopayPaymentOptionModel::class.java)
            } else {
                bundle.getParcelable("paylater_bundle_key") as? GopayPaymentOptionModel
            } ?: GopayPaymentOptionModel()
        }

    }

    /**
     * Reset [GopayHandler] object data to default values
     */
    fun clear() {
        // Called by unlinkAccount after a successful unlink; afterwards isEnabled returns false.
        accountId = null
        accountStatus = GopayAccountStatus.NONE
        walletOption = GopayPaymentOptionModel()
        paylaterOption = GopayPaymentOptionModel()
    }

    /**
     * Unlink user account from GoPay
     */
    fun unlinkAccount(onComplete: (Boolean, String?) -> Unit) {
        val bodyRequest = JSONObject()
        val request = ApiRequestFactory.post(
            "midtrans/account/unlink",
            bodyRequest
        )
        request.setCallback(
            ResponseListener { response ->
                val isSuccess = response.isSuccess()
                if (isSuccess) {
                    // State is cleared before onComplete so the caller sees the reset fields.
                    clear()
                    onComplete(true, null)
                } else {
                    val onError = EndpointError.fromResponse(response)
                    // The message is null when fromResponse returns no error.
                    onComplete(false, onError?.text)
                }
            }
        )
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Check if the GoPay account is enabled
     */
    fun isEnabled(): Boolean {
        // Every status other than ENABLED, including NONE, counts as not enabled.
        return accountStatus == GopayAccountStatus.ENABLED
    }
}
