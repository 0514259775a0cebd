/*
 * Holds process-wide wallet state (link status, token validity, cash and point balances, and the
 * useOvo3 flag) and makes the wallet's server calls. Each fetch or post method builds a request
 * and queues it on EndpointManager.apiClient if one exists. Its response listener updates the
 * shared fields before handing success and the parsed error to the caller. Every listener except
 * fetchActivateUrl's passes the error to disableOvo3ForError, and several call resetOnErrorCode,
 * which wipes stored state for the listed codes. The first access to the object subscribes
 * LoginStatusObserver to login changes, which then drives version checks, balance refreshes and
 * clearing.
 */
package coffee.fore2.fore.data.repository.payments

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import coffee.fore2.fore.data.model.payment.OVO3AccountCode
import coffee.fore2.fore.data.model.payment.OVO3CurrencyModel
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.EndpointManager
import api.ApiRequest
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.data.repository.invokeCallback
import org.json.JSONObject
import topup.TopupGroup
import topup.TopupItem

object OVO3Handler {
    /**
     * Set true by a successful balance fetch that has a payload or by a successful link; reset by
     * clearState or restoreState.
     */
    var isConnected = false
    /**
     * Comes from payment_status in the balance payload and is forced true after a successful link.
     */
    var isPaymentTokenValid = false
    /**
     * Null until a balance fetch finds an entry mapped to CASH, and null again after clearState.
     */
    var cashBalance: OVO3CurrencyModel? = null
    var pointBalance: OVO3CurrencyModel? = null
    // Error codes after which the stored wallet state is cleared
    val resetErrorCodes = listOf("ovowal009", "ovowal025")
    /**
     * Defaults to true; the login version check, disableOvo3ForError and restoreState change it,
     * while clearState leaves it alone.
     */
    var useOvo3 = true

    /**
     * Runs on first access to the object, so login-status handling starts only once some code
     * touches OVO3Handler.
     */
    init {
        UserRepository.loginStatusSubject.subscribe(LoginStatusObserver.instance, LoginStatusErrorLogger.instance)
    }

    // Turns OVO v3 off when the server answers with this error code
    @JvmStatic
    fun disableOvo3ForError(error: EndpointError?) {
        // A null error never matches; this method can only clear the flag, and only the version
        // check or restoreState set it again.
        if (error?.code == "ovowal013")
            useOvo3 = false
    }

    fun resetOnErrorCode(error: EndpointError?) {
        error?.let {
            // Only codes in resetErrorCodes clear state; a null error or any other code leaves the
            // fields as they are.
            if (resetErrorCodes.contains(it.code))
                clearState()
        }
    }

    /**
     * Doesn't touch shared state or run the error-code hooks; the caller gets the raw outcome.
     */
    fun fetchActivateUrl(callback: (Boolean, String?, Long, EndpointError?) -> Unit) {
        ApiRequest(RequestMethod.GET, "ovo/activate").also { req ->
            req.setResponseListener { res ->
                var url: String? = null
                // On failure or a missing payload, url stays null and countdown stays 0; a payload
                // without url gives an empty string from optString.
                var countdown: Long = 0
                if (res.isSuccess()) {
                    res.getJson().optJSONObject("payload")?.also { payload ->
                        url = payload.optString("url")
                        countdown = payload.optLong("countdown", 0L)
                    }
                }
                callback(res.isSuccess(), url, countdown, EndpointError.fromResponse(res))
            }
        }.let { EndpointManager.apiClient?.addRequest(it) }
    }

    fun fetchBalance(callback: (Boolean, EndpointError?) -> Unit) {
        ApiRequest(RequestMethod.GET, "ovo").also { req ->
            req.setResponseListener { res ->
                val error = EndpointError.fromResponse(res)
                if (res.isSuccess()) {
                    res.getJson().optJSONObject("payload")?.also { payload ->
                        this.isConnected = true
                        this.isPaymentTokenValid = payload.optBoolean("payment_status")
                        // Without balance_list, both balances keep their previous values rather
                        // than being cleared.
                        payload.optJSONArray("balance_list")?.also { array ->
                            val balances = ArrayList<OVO3CurrencyModel>()
                            for (i in 0 until array.length()) {
                                array.getJSONObject(i).also { data ->
                                    var amountValue = 0.0
                                    var amountCurrency = ""
                                    // This per-entry error shadows the response-level one; it is
                                    // stored on the model only and never reaches the callback.
                                    var error: EndpointError? = null
                                    var hasError = false
                                    val accountType = data.optString("accountType")
                                    val codeStr = data.optString("codeStr")
                                    // An unrecognised or missing codeStr falls back to CASH, so
                                    // such an entry is treated as cash.
                                    val code = OVO3AccountCode.typesString[codeStr] ?: OVO3AccountCode.CASH
                                    data.optJSONObject("amount")?.also { amount ->
                                        amountValue = amount.optDouble("value", 0.0)
                                        amountCurrency = amount.optString("currency")
                                    }
                                    data.optJSONObject("error")?.also { errorData ->
                                        hasError = true
                                        error = EndpointError.fromJson(errorData)
                                    }
                                    balances.add(OVO3CurrencyModel(accountType, code, amountValue, amountCurrency, hasError, error))
                                }
                            }
                            // find keeps the first match, so with two CASH entries the second is
                            // ignored; no match yields null.
                            this.cashBalance = balances.find { it.code == OVO3AccountCode.CASH }
                            this.pointBalance = balances.find { it.code == OVO3AccountCode.POINT }
                        }
                    }
                } else {
                    // Failure clears state only for the listed codes; otherwise the previous
                    // balances and link status remain.
                    resetOnErrorCode(error)
                }
                // Applied on both branches, after the state updates and before the caller is
                // notified, so callbacks see the final flag.
                disableOvo3ForError(error)
                res.invokeCallback(callback, error)
            }
        }.let { EndpointManager.apiClient?.addRequest(it) }
    }

    fun fetchRenewUrl(callback: (Boolean, String?, EndpointError?) -> Unit) {
        ApiRequest(RequestMethod.GET, "ovo/get-renew-url").also { req ->
            req.setResponseListener { res ->
                val error = EndpointError.fromResponse(res)
                var url: String? = null
                if (res.isSuccess()) {
                    // The payload here is a plain string, not an object; a missing payload gives
                    // an empty string.
                    url = res.getJson().optString("payload")
                } else {
                    resetOnErrorCode(error)
                }
                disableOvo3ForError(error)
                callback(res.isSuccess(), url, error)
            }
        }.let { EndpointManager.apiClient?.addRequest(it) }
    }

    fun fetchTopupUrl(callback: (Boolean, List<TopupGroup>?, EndpointError?) -> Unit) {
        ApiRequest(RequestMethod.GET, "ovo/get-topup-link").also { req ->
            req.setResponseListener { res ->
                val groups = ArrayList<TopupGroup>()
                val error = EndpointError.fromResponse(res)
                if (res.isSuccess()) {
                    res.getJson().optJSONObject("payload")?.also { payload ->
                        payload.optJSONArray("topupDestinations")?.also { destList->
                            for (i in 0 until destList.length()) {
                                destList.getJSONObject(i).also { data ->
                                    val id = data.optString("id")
                                    val name = data.optString("name")
                                    // A group without topupListMenus is still added, with an empty
                                    // item list.
                                    val topupListMenus = data.optJSONArray("topupListMenus")
                                    val items = ArrayList<TopupItem>()
                                    topupListMenus?.also { arr->
                                        for (j in 0 until arr.length()) {
                                            arr.getJSONObject(j).also { topupUrlData->
                                                val displayText = topupUrlData.optString("displayText")
                                                val icon = topupUrlData.optString("icon")
                                                val url = topupUrlData.optString("url")
                                                items.add(TopupItem(displayText, icon, url))
                                            }
                                        }
                                    }
                                    groups.add(TopupGroup(id, name, items))
                                }
                            }
                        }
                    }
                } else {
                    resetOnErrorCode(error)
                }
                disableOvo3ForError(error)
                callback(res.isSuccess(), groups, error)
            }
        }.let { EndpointManager.apiClient?.addRequest(it) }
    }

    fun linkWallet(code: String, callback: (isSuccess: Boolean, error: EndpointError?) -> Unit) {
        JSONObject().also {
            it.put("code", code)
        }.let {
            ApiRequestFactory.post("ovo/link", it, null, true)
        }.also { req ->
            req.setResponseListener { res ->
                if (res.isSuccess()) {
                    // Success marks the wallet linked and the token valid without fetching
                    // balances; failure changes nothing except through disableOvo3ForError.
                    this.isConnected = true
                    this.isPaymentTokenValid = true
                }
                val error = EndpointError.fromResponse(res)
                disableOvo3ForError(error)
                res.invokeCallback(callback, error)
            }
        }.let { EndpointManager.apiClient?.addRequest(it) }
    }

    fun restoreState(extra: Bundle?) {
        // A null bundle leaves every field as it is; missing boolean keys read as false.
        extra?.also {
            useOvo3 = it.getBoolean("use_ovo_3")
            isConnected = it.getBoolean("is_connected")
            isPaymentTokenValid = it.getBoolean("payment_token_valid")
            // API 33 added the typed getParcelable; older versions use an untyped read plus a safe
            // cast, so a wrong type gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                cashBalance = it.getParcelable("cash_balance", OVO3CurrencyModel::class.java)
                pointBalance = it.getParcelable("point_balance", OVO3CurrencyModel::class.java)
            } else {
                cashBalance = it.getParcelable<Parcelable>("cash_balance") as? OVO3CurrencyModel
                pointBalance = it.getParcelable<Parcelable>("point_balance") as? OVO3CurrencyModel
            }
        }
    }

    fun pay(authCode: String, callback: (Boolean, EndpointError?) -> Unit) {
        JSONObject().also {
            it.put("code", authCode)
        }.let {
            ApiRequestFactory.post("ovo/pay", it, null, true)
        }?.also { req ->
            req.setResponseListener { res ->
                val error = EndpointError.fromResponse(res)
                // Called on success and failure alike, unlike renewCredential, which resets only
                // after a failed response.
                resetOnErrorCode(error)
                disableOvo3ForError(error)
                res.invokeCallback(callback, error)
            }
        }?.let { EndpointManager.apiClient?.addRequest(it) }
    }

    fun paySubscription(authCode: String, callback: (Boolean, EndpointError?) -> Unit) {
        JSONObject().also {
            it.put("code", authCode)
        }.let {
            ApiRequestFactory.post("ovo/pay-subs", it, null, true)
        }?.also { req ->
            req.setResponseListener { res ->
                val error = EndpointError.fromResponse(res)
                // Same error handling as pay; only the endpoint differs.
                resetOnErrorCode(error)
                disableOvo3ForError(error)
                res.invokeCallback(callback, error)
            }
        }?.let { EndpointManager.apiClient?.addRequest(it) }
    }

    fun renewCredential(code: String, callback: (Boolean, EndpointError?) -> Unit) {
        JSONObject().also {
            it.put("code", code)
        }.let {
            ApiRequestFactory.post("ovo/renew", it, null, true)
        }?.also { req ->
            req.setResponseListener { res ->
                val error = EndpointError.fromResponse(res)
                // Success leaves all stored fields as they are; a later fetchBalance is what
                // refreshes them.
                if (!res.isSuccess()) {
                    resetOnErrorCode(error)
                }
                disableOvo3ForError(error)
                res.invokeCallback(callback, error)
            }
        }?.also { EndpointManager.apiClient?.addRequest(it) }
    }

    /**
     * Resets link and balance data but not useOvo3, so the flow decision survives logout and error
     * resets.
     */
    fun clearState() {
        this.isConnected = false
        this.isPaymentTokenValid = false
        this.cashBalance = null
        this.pointBalance = null
    }

    fun unlinkWallet(callback: (isSuccess: Boolean, error: EndpointError?) -> Unit) {
        JSONObject().let {
            // Sends an empty JSON body through the two-argument post overload.
            ApiRequestFactory.post("ovo/unlink", it)
        }.also { req ->
            req.setResponseListener { res ->
                if (res.isSuccess()) {
                    // Only success wipes local state; after a failed unlink, the wallet still
                    // shows as linked.
                    clearState()
                }
                val error = EndpointError.fromResponse(res)
                disableOvo3ForError(error)
                res.invokeCallback(callback, error)
            }
        }.let { EndpointManager.apiClient?.addRequest(it) }
    }
}
