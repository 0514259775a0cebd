package app.wallet

import api.ApiRequest
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.network.EndpointManager
import app.network.handlers.ResponseListener
import io.reactivex.rxjava3.subjects.PublishSubject
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.payments.CreateWalletDormResponse
import com.bumptech.glide.ApiRequestFactory
import org.json.JSONObject

object BluHandler {
    var bluPhoneNumber: String? = null
    val phoneSubject = PublishSubject.create<Any>()

    /** The stored number and its subject, as the save and update request actions name them. */
    var number: String?
        get() = bluPhoneNumber
        set(value) { bluPhoneNumber = value }
    val subject: PublishSubject<Any> get() = phoneSubject

    /**
     * Subscription happens once, on first access to this object, so a logout before that access
     * clears nothing here.
     */
    init {
        UserRepository.loginStatusSubject.subscribe(LoginStatusConsumer.bluLoginReset, LoginStatusConsumer.bluError)
    }

    /** As [fetchBluPhone] with a callback that only learns whether the fetch succeeded. */
    fun fetchBluPhone(onDone: (Boolean) -> Unit) = fetchBluPhone(object : AddressSelectionHandler {
        override fun onResponse(p1: Any?, p2: Any?, p3: Any?): Any? {
            onDone(p1 == true)
            return Unit
        }
    })

    fun fetchBluPhone(callback: AddressSelectionHandler) {
        val request = ApiRequest(RequestMethod.GET, "blu/get_blu_phone")
        request.setListener(ResponseListener(WalletResponseHandler(callback, 0)))
        // When EndpointManager.apiClient is null the request is dropped and the callback is never called.
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * The result of [createDorm]: Unit once the account is linked, else the EndpointError (or a
     * Throwable when the server gave none).
     */
    val dormResultSubject: PublishSubject<Any> = PublishSubject.create()

    /**
     * Opens a blu account-link session ("dorm") for [phoneNumber]. The app names no path for it:
     * "blu/generate_dorm" is assumed, in the blu/ family of the phone calls above.
     */
    fun generateDorm(
        partnerId: String,
        phoneNumber: String,
        isoLanguage: String,
        callback: (CreateWalletDormResponse?, EndpointError?) -> Unit
    ) {
        val json = JSONObject().apply {
            put("partner_id", partnerId)
            put("phone_number", phoneNumber)
            put("iso_language", isoLanguage)
        }
        val request = ApiRequestFactory.post("blu/generate_dorm", json, null, true)
        request.setCallback { response ->
            val payload = response.json().optJSONObject("payload")
            if (response.isSuccessful() && payload != null) {
                callback(CreateWalletDormResponse.fromJson(payload), null)
            } else {
                callback(null, EndpointError.fromResponse(response))
            }
        }
        EndpointManager.apiClient?.send(request)
    }

    /**
     * Finishes linking with the session values of [generateDorm] ("blu/create_dorm", path
     * assumed as above). On success the number is stored and announced on [phoneSubject]; the
     * outcome goes out on [dormResultSubject].
     */
    fun createDorm(
        partnerTxId: String,
        paymentXid: String,
        paymentToken: String,
        orderAmount: Double,
        partnerId: String,
        phoneNumber: String
    ) {
        val json = JSONObject().apply {
            put("partner_tx_id", partnerTxId)
            put("payment_xid", paymentXid)
            put("payment_token", paymentToken)
            put("order_amount", orderAmount)
            put("partner_id", partnerId)
            put("phone_number", phoneNumber)
        }
        val request = ApiRequestFactory.post("blu/create_dorm", json, null, true)
        request.setCallback { response ->
            if (response.isSuccessful()) {
                bluPhoneNumber = phoneNumber
                phoneSubject.onNext(phoneNumber)
                dormResultSubject.onNext(Unit)
            } else {
                dormResultSubject.onNext(EndpointError.fromResponse(response) ?: Throwable("blu link failed"))
            }
        }
        EndpointManager.apiClient?.send(request)
    }

    fun hasBluPhone(): Boolean {
        // A blank stored number counts as absent.
        return !bluPhoneNumber.isNullOrBlank()
    }
}
