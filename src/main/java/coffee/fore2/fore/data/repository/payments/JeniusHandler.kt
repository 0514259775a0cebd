package coffee.fore2.fore.data.repository.payments

import android.util.Log
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.EndpointManager
import api.ApiRequest
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.RequestMethod
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject
import app.network.handlers.ResponseListener
import org.json.JSONObject

object JeniusHandler {
    var cashTag: String? = null
    val cashTagSubject = PublishSubject.create<String>()

    /**
     * Subscribes once, on first access of the object. Login status changes that happen earlier are
     * not seen, because PublishSubject does not replay.
     */
    init {
        UserRepository.loginStatusSubject.subscribe(LoginStatusObserver, LoginErrorLogger)
    }

    object LoginStatusObserver : Consumer<Any> {
        override fun accept(message: Any) {
            // The cast throws ClassCastException if the subject emits anything other than a
            // LoginStatus.
            when (message as UserRepository.LoginStatus) {
                // On login the cash tag is refreshed from the server without a caller callback.
                UserRepository.LoginStatus.LOGIN -> fetchCashTag(null)
                // On logout the tag is cleared, and subscribers are not notified because null is
                // never emitted.
                UserRepository.LoginStatus.NOT_LOGIN -> setCashTagAndNotify(cashTag = null)
                else -> {}
            }
        }
    }

    object LoginErrorLogger : Consumer<Any> {
        override fun accept(message: Any) {
            val error = message as Throwable
            Log.e("Jenius Handler", error.message ?: "Error when Jenius Handler receive login status changed!")
        }
    }

    private fun setCashTagAndNotify(cashTag: String?) {
        this.cashTag = cashTag
        // The subject emits only non-null tags, since RxJava subjects reject null values.
        if (cashTag != null) {
            cashTagSubject.onNext(cashTag)
        }
    }

    /**
    * Fetches cashTag from the server
    * @param callback - Callback function with following parameters: success, cashTag, error
    * */
    fun fetchCashTag(callback: ((Boolean, String?, EndpointError?) -> Unit)?) {
        val request = ApiRequest(
            RequestMethod.GET,
            "jenius/get_cashtag"
        )
        request.setCallback(ResponseListener { response ->
            val cashInfo = if (response.isSuccess()) response.getJson().optJSONObject("payload") else null
            var returnedCashTag: String? = null
            if (cashInfo != null) {
                // optString returns "" for a missing key; that empty tag is stored and emitted,
                // and hasCashTag() treats it as absent.
                returnedCashTag = cashInfo.optString("jc_cashtag")
                setCashTagAndNotify(returnedCashTag)
            }
            val error = EndpointError.fromResponse(response)
            callback?.invoke(response.isSuccess(), returnedCashTag, error)
        })

        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Creates a new Jenius cashTag on the server.
     * @param cashTag - The cashTag to be registered
     * @param callback - Callback function with following parameters: success, error
     * */
    fun setCashTag(cashTag: String, callback: ((Boolean, EndpointError?) -> Unit)?) {
        val json = JSONObject()
        json.put("jenius_cashtag", cashTag)
        val request = ApiRequestFactory.post("jenius/save_cashtag", json, null, true)
        request.setCallback(ResponseListener { response ->
            if (response.isSuccess()) {
                // The tag is stored and emitted only on success, so a rejected save keeps the
                // previous value.
                setCashTagAndNotify(cashTag)
            }
            val error = EndpointError.fromResponse(response)
            callback?.let { action ->
                action(response.isSuccess(), error)
            }
        })
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Updates cashTag on the server.
     * @param cashTag - The cashTag to be updated
     * @param callback - Callback function with following parameters: success, error
     * */
    fun updateCashTag(cashTag: String, callback: ((Boolean, EndpointError?) -> Unit)?) {
        val json = JSONObject()
        json.put("jenius_cashtag", cashTag)
        val request = ApiRequest(
            RequestMethod.PUT,
            "jenius/update_cashtag",
            json,
            true
        )

        request.setCallback(ResponseListener { response ->
            if (response.isSuccess()) {
                setCashTagAndNotify(cashTag)
            }
            val error = EndpointError.fromResponse(response)
            callback?.let { action ->
                action(response.isSuccess(), error)
            }
        })

        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Returns true if current user has a Jenius cashTag, false otherwise.
     * @return true if current user has a Jenius cashTag, false otherwise.
     * */
    fun hasCashTag(): Boolean {
        // A whitespace-only tag counts as no tag.
        return cashTag != null && !cashTag!!.isBlank()
    }
}
