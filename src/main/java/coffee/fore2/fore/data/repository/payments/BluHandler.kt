/*
 * Keeps the user's Blu phone number in memory and syncs it with the server through three requests:
 * a GET to read it, a POST to save it and a PUT to update it. Every successful call goes through
 * cachePhoneNumber, which updates phoneNumber and pushes non-null values to numberSubject for
 * observers. Login status changes drive it automatically: a login triggers a fetch and a logout
 * clears the cached number.
 */
package coffee.fore2.fore.data.repository.payments

import android.util.Log
import callbacks.ResultCallback
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.data.repository.UserRepository.LoginStatus
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.EndpointManager
import api.ApiRequest
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.data.repository.CallbackDispatcher
import coffee.fore2.fore.data.repository.onResult
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject
import org.json.JSONObject

/**
 * Untuk menangani logic Blu
 */

internal object BluHandler {

    var phoneNumber: String? = null
        private set

    /**
     * Emits only to subscribers present at the time. Null is never pushed because cachePhoneNumber
     * skips it, so clearing the number on logout produces no emission.
     */
    val numberSubject: PublishSubject<String> = PublishSubject.create()

    private fun cachePhoneNumber(phone: String?) {
        phoneNumber = phone

        phone?.let { numberSubject.onNext(it) }
    }

    fun fetchBluNumber(callback: ResultCallback<Boolean, String?, EndpointError?, Unit>?) {
        val endpoint =
            ApiRequest(RequestMethod.GET, "blu/get_blu_phone", null, false)
        endpoint.setCallback { response ->
            if (response.isSuccessful()) {
                val payload = response.json().optJSONObject("payload")
                // optString yields an empty string when the key is absent, so a payload without
                // the number caches "" and emits it, while a missing payload caches null.
                val number = payload?.optString("blu_phone_number")
                cachePhoneNumber(number)
            }

            val error = EndpointError.fromResponse(response)
            // On failure the cache is left untouched, so the callback receives whatever number was
            // cached before the request.
            callback?.onResult(response.isSuccessful(), phoneNumber, error)
        }

        // If apiClient is null nothing is sent and the callback is never invoked.
        EndpointManager.apiClient?.send(endpoint)
    }

    fun setBluNumber(phone: String, callback: ((Boolean, EndpointError?) -> Unit)?) {
        val json = JSONObject().apply {
            put("blu_phone_number", phone)
        }

        val endpoint = ApiRequestFactory.post("blu/save_blu_phone", json, null, true)
        endpoint.setCallback { response ->
            if (response.isSuccessful()) {
                // The cache takes the submitted phone rather than a value read back from the
                // response, and only after a successful save.
                cachePhoneNumber(phone)
            }

            val error = EndpointError.fromResponse(response)
            callback?.let {
                CallbackDispatcher.dispatch(response, callback, error)
            }
        }

        EndpointManager.apiClient?.send(endpoint)
    }

    fun updateBluNumber(phone: String, callback: ((Boolean, EndpointError?) -> Unit)?) {
        val json = JSONObject().apply {
            put("blu_phone_number", phone)
        }

        val endpoint =
            ApiRequest(RequestMethod.PUT, "blu/update_blu_phone", json, true)
        endpoint.setCallback { response ->
            if (response.isSuccessful()) {
                cachePhoneNumber(phone)
            }

            val error = EndpointError.fromResponse(response)
            callback?.let {
                CallbackDispatcher.dispatch(response, callback, error)
            }
        }

        EndpointManager.apiClient?.send(endpoint)
    }

    /**
     * False for null, empty or whitespace-only numbers, for example the "" cached from a payload
     * that lacks the key.
     */
    fun hasPhoneNumber() = phoneNumber.isNullOrBlank().not()

    init {
        // Runs when the object is first accessed, so login changes are only handled from that
        // point on.
        UserRepository.loginStatusSubject.subscribe(BluLoginStatusHandler, BluErrorLogger)
    }

    /**
     * Whenever user login / logout, handle it
     */
    private object BluLoginStatusHandler : Consumer<LoginStatus> {
        override fun accept(status: LoginStatus) {
            when (status) {
                LoginStatus.LOGIN -> fetchBluNumber(null)
                LoginStatus.NOT_LOGIN -> cachePhoneNumber(null)
                else -> {
                }
            }
        }
    }

    private object BluErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Log.e("Blu Handler", throwable.message ?: "Error when Blu Handler receive login status changed!")
        }
    }

}
