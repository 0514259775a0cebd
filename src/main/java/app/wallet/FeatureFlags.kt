package app.wallet

import callbacks.ResultCallback
import app.network.handlers.ResponseListener
import api.ApiRequest
import coffee.fore2.fore.data.model.payment.OVO3CurrencyModel
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.RequestMethod
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import org.json.JSONObject
import app.wallet.PaymentResponseHandler
import app.wallet.WalletResponseHandler

/**
 * Linked state is shared app-wide and cleared on any login status change, so values never carry
 * over between users.
 */
object FeatureFlags {
    val resetErrorCodes = listOf("ovowal009", "ovowal025")
    var isEnabled = true

    /** Whether payment by OVO goes through its v3 API (this wallet state). */
    val ovo3Enabled: Boolean get() = isEnabled
    val isOvo3Enabled: Boolean get() = isEnabled
    /** The payment list's name for the same flag: OVO rows use the v3 row. */
    val isNewPaymentFlow: Boolean get() = isEnabled

    var isLinked = false
    var isVerified = false
    var currencyModel: OVO3CurrencyModel? = null
        set(value) {
            field = value
            currencyListeners.forEach { it(value) }
        }
    private val currencyListeners = ArrayList<(OVO3CurrencyModel?) -> Unit>()

    private val wrappedListeners = HashMap<Function2<Any?, Any?, Any?>, (OVO3CurrencyModel?) -> Unit>()

    /** As the other addListener, for a (value, error) callback: it gets the currency and no error. */
    fun addListener(listener: Function2<Any?, Any?, Any?>) {
        val wrapped: (OVO3CurrencyModel?) -> Unit = { currency -> listener(currency, null) }
        wrappedListeners[listener] = wrapped
        currencyListeners.add(wrapped)
    }

    /** Drops a listener given to addListener. */
    fun removeListener(listener: Function2<Any?, Any?, Any?>) {
        wrappedListeners.remove(listener)?.let { currencyListeners.remove(it) }
    }

    /** Runs listener with the OVO cash currency every time it changes, until removeListener drops it. */
    fun addListener(listener: (OVO3CurrencyModel?) -> Unit) {
        currencyListeners.add(listener)
    }

    /** Drops a listener given to addListener. */
    fun removeListener(listener: (OVO3CurrencyModel?) -> Unit) {
        currencyListeners.remove(listener)
    }
    var pendingCurrencyModel: OVO3CurrencyModel? = null

    /** Requests the OVO top-up ways (GET ovo/get-topup-link). */
    fun getTopupLink(callback: (Boolean, List<topup.TopupGroup>?, EndpointError?) -> Unit) =
        coffee.fore2.fore.data.repository.payments.OVO3Handler.fetchTopupUrl(callback)

    /** The OVO cash currency as it is now (see [currencyModel]). */
    val current: OVO3CurrencyModel? get() = currencyModel

    /**
     * Only the listed codes clear linked state; a null error or a null code leaves everything as
     * it is.
     */
    fun resetOnError(e: EndpointError?) {
        e?.code?.let {
            if (resetErrorCodes.contains(it)) {
                isLinked = false
                isVerified = false
                currencyModel = null
                pendingCurrencyModel = null
            }
        }
    }

    fun disableOnError(e: EndpointError?) {
        // Nothing in this object sets isEnabled back to true, so one matching error disables it
        // until the process restarts.
        if (e?.code == "ovowal013") {
            isEnabled = false
        }
    }

    /** The linked state under the names the response handlers and the login reset use. */
    var loaded: Boolean
        get() = isLinked
        set(value) { isLinked = value }
    var paymentEnabled: Boolean
        get() = isVerified
        set(value) { isVerified = value }
    var cashCurrency: OVO3CurrencyModel?
        get() = currencyModel
        set(value) { currencyModel = value }
    var pointCurrency: OVO3CurrencyModel?
        get() = pendingCurrencyModel
        set(value) { pendingCurrencyModel = value }

    /** Called with every response's error: clears the linked state on the listed codes. */
    fun recordError(e: EndpointError?) = resetOnError(e)

    /** Called when a request fails: turns the feature off on its disabling code. */
    fun onFailure(e: EndpointError?) = disableOnError(e)

    /** The OVO link and pay handlers' names for the two above: after a failed call, after every call. */
    fun opVerifyEnabled(e: EndpointError?) = disableOnError(e)
    fun opConfirmEnabled(e: EndpointError?) = resetOnError(e)

    /** Set when linking succeeded (ovo/link): the account is linked and verified. */
    var isOpVerifyRequested: Boolean
        get() = isLinked
        set(value) { isLinked = value }
    var isOpVerifyConfirmRequested: Boolean
        get() = isVerified
        set(value) { isVerified = value }

    @SuppressWarnings("CheckResult")
    fun fetchStatus(callback: (Boolean, EndpointError?) -> Unit) {
        val request = ApiRequest(RequestMethod.GET, "ovo")
        request.setResponseListener(ResponseListener(PaymentResponseHandler(3, callback)))
        // When EndpointManager.apiClient is null the request is dropped and the callback is never called.
        EndpointManager.apiClient?.enqueue(request)
    }

    @SuppressWarnings("CheckResult")
    fun fetchRenewUrl(callback: ResultCallback<Any?, Any?, Any?, Any?>) {
        val request = ApiRequest(RequestMethod.GET, "ovo/get-renew-url")
        request.setResponseListener(ResponseListener(WalletResponseHandler(callback, 2)))
        EndpointManager.apiClient?.enqueue(request)
    }

    @SuppressWarnings("CheckResult")
    fun unlink(callback: (Any?, EndpointError?) -> Unit) {
        val request = ApiRequestFactory.post("ovo/unlink", JSONObject())
        request.setResponseListener(ResponseListener(PaymentResponseHandler(2, callback)))
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Every emission clears the linked state, whatever the new status; errors from the subject are
     * ignored.
     */
    init {
        UserRepository.loginStatusSubject.subscribe({
            isLinked = false
            isVerified = false
            currencyModel = null
            pendingCurrencyModel = null
        }, {})
    }
}
