package coffee.fore2.fore.data.repository

import app.network.handlers.ResponseListener
import coffee.fore2.fore.data.model.PaymentMethodModel
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager

import io.reactivex.rxjava3.subjects.PublishSubject
import org.json.JSONObject

object PaymentRepository {

    /**
     * pendingPaymentMethods is never read or written in this object.
     */
    val paymentMethods = mutableListOf<PaymentMethodModel>()
    /** Whether [paymentMethods] holds a plan's methods (asked with is_subscr), not the full list. */
    var hasSubscriptionMethods = false
    private val pendingPaymentMethods = mutableListOf<PaymentMethodModel>()

    fun fetchPaymentMethods(
        countryId: Int,
        isSubscription: Boolean,
        callback: (success: Boolean, data: Any?) -> Unit,
    ) {
        hasSubscriptionMethods = isSubscription
        val responseHandler =
            ApiResponseCallback2(4, callback as (Any?, Any?) -> Unit)

        val params = mutableMapOf<String, String>().apply {
            put("country_id", "$countryId")
            if (isSubscription) put("is_subscr", "1")
        }

        val request = ApiRequestFactory.get(
            "user/order/list-payment",
            params
        )
        request.setListener(ResponseListener(responseHandler))
        EndpointManager.apiClient?.enqueue(request)
    }

    fun getPaymentMethod(
        paymentId: Int,
    ): PaymentMethodModel? {
        // This returns null until paymentMethods has been filled, and only the first match counts
        // if ids repeat.
        return paymentMethods.find { it.paymentId == paymentId }
    }

    fun setDefaultPayment(
        paymentId: Int,
        callback: (success: Boolean, data: Any?) -> Unit,
    ) {
        val responseHandler =
            ApiResponseHandler(paymentId, callback, 1)
        // The default-payment call sends a JSON body, while the payment list sends a parameter
        // map.
        val params = JSONObject().apply {
            put("pymtd_id", paymentId)
        }

        val request = ApiRequestFactory.post(
            "user/order/default-payment",
            params
        )
        request.setListener(ResponseListener(responseHandler))
        EndpointManager.apiClient?.enqueue(request)
    }

    val selectionSubject = PublishSubject.create<Int>()

    /**
     * Every assignment publishes to selectionSubject, even when the value is unchanged.
     */
    var selectedPaymentId = 0
        set(value) {
            field = value
            selectionSubject.onNext(value)
        }

    val statusCodes = listOf(
        0, 1, 4, 2, 5, 27, 36, 31, 35, 24, 45, 47, 62, 68, 75, 79, 80, 81, 82
    )

    /**
     * The retry codes are a subset of statusCodes.
     */
    val retryCodes = listOf(
        80,
        81
    )

    /** The methods whose failed payment can be retried with another method of the list (retryCodes). */
    val paymentMethodRetryAvailable: List<Int> get() = retryCodes

    /**
     * These subscriptions are registered once, the first time this object is accessed.
     */
    init {
        UserRepository.loginStatusSubject.subscribe(RepositoryLoginObserver.paymentLoginHandler, RepositoryLoginObserver.paymentErrorReporter)

        CountryRepository.countrySubject.subscribe(RepositoryLoginObserver.paymentCountryHandler, RepositoryLoginObserver.paymentErrorReporter)
    }

    /** The methods the app can pay with; others in the server's list are left out. */
    val supportedMethodIds get() = statusCodes

    val pendingMethods get() = pendingPaymentMethods

    @JvmName("selectPaymentId")
    fun setSelectedPaymentId(paymentId: Int) {
        selectedPaymentId = paymentId
    }

    /** setSelectedPaymentId under the name the cart retry uses. */
    fun setSelectedMethod(paymentId: Int) = setSelectedPaymentId(paymentId)

    @JvmName("selectedPaymentIdValue")
    fun getSelectedPaymentId(): Int = selectedPaymentId

    /**
     * The methods that can pay for a subscription (the payment list with is_subscr=1) into
     * [pendingMethods]; the callback gets success and the error.
     */
    fun fetchSubscriptionPaymentMethods(countryId: Int, callback: (Any?, Any?) -> Unit) {
        val params = mutableMapOf("country_id" to "$countryId", "is_subscr" to "1")
        val request = ApiRequestFactory.get("user/order/list-payment", params)
        request.setListener(ResponseListener { response ->
            pendingPaymentMethods.clear()
            if (response.isSuccessful()) {
                val payload = response.getJson().optJSONArray("payload")
                for (i in 0 until (payload?.length() ?: 0)) {
                    val method = coffee.fore2.fore.data.model.PaymentMethodParser.parsePaymentMethod(payload!!.getJSONObject(i))
                    if (supportedMethodIds.contains(method.id)) pendingPaymentMethods.add(method)
                }
            }
            callback(response.isSuccessful(), coffee.fore2.fore.network.EndpointError.fromResponse(response))
        })
        EndpointManager.apiClient?.enqueue(request)
    }

    /** The QRIS payment's terms (payment/qris/tnc), one text a line; [callback] gets them when they come. */
    fun getTermsAndConditions(callback: (List<String>) -> Unit) = fetchQrisTexts("payment/qris/tnc", callback)

    /** The steps to pay by QRIS (payment/qris/procedure); [callback] gets them when they come. */
    fun getProcedures(callback: (List<String>) -> Unit) = fetchQrisTexts("payment/qris/procedure", callback)

    /** The payload's texts, as the QR payment screen reads them; nothing is called without a payload list. */
    private fun fetchQrisTexts(path: String, callback: (List<String>) -> Unit) {
        val request = ApiRequestFactory.get(path, null)
        request.setListener(ResponseListener { response ->
            val payload = response.getJson().optJSONArray("payload")
            if (payload != null) {
                callback((0 until payload.length()).mapNotNull { payload.get(it) as? String })
            }
        })
        EndpointManager.apiClient?.enqueue(request)
    }
}
