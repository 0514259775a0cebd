/*
 * Handles wallet API responses that report back through an AddressSelectionHandler with (success,
 * value, error). Kind 0 is the blu phone number, 1 the Jenius cashtag, 2 a payload string with
 * FeatureFlags error bookkeeping, and any other kind the ExperimentFlags balances. Each branch
 * first updates its wallet object's field, then pushes a new value to that object's PublishSubject
 * where it has one, and only then calls the callback, so subscribers and the caller see the same
 * stored value.
 */
package app.wallet

import api.ApiResponse
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.network.EndpointError

// kind selects which endpoint's response is handled
class WalletResponseHandler(
    private val callback: AddressSelectionHandler,
    private val kind: Int
) : (ApiResponse) -> Unit {
    /** Takes a plain three-value callback, called with (success, value, error). */
    constructor(callback: (Any?, Any?, Any?) -> Any?, kind: Int) : this(object : AddressSelectionHandler {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = callback(p1, p2, p3)
    }, kind)

    override fun invoke(response: ApiResponse) {
        val callback = this.callback
        // str is set only in the cashtag branch, so kind 2's failure value and the last branch's
        // fallback error code are null.
        var str: String? = null
        when (kind) {
            0 -> {
                if (response.isSuccess()) {
                    // On success, a payload without blu_phone_number stores an empty string, which
                    // hasBluPhone treats as no phone but which is still sent on phoneSubject. A
                    // missing payload stores null and sends nothing.
                    BluHandler.bluPhoneNumber = response.getJson().optJSONObject("payload")?.optString("blu_phone_number")
                    val phone = BluHandler.bluPhoneNumber;
                    if (phone != null) {
                        BluHandler.phoneSubject.onNext(phone)
                    }
                }
                // On failure the number stored earlier is passed on unchanged.
                callback.onResult(response.isSuccess(), BluHandler.bluPhoneNumber, EndpointError.fromResponse(response))
            }
            1 -> {
                if (response.isSuccess()) {
                    response.getJson().optJSONObject("payload")?.let {
                        str = it.optString("jc_cashtag")
                        JeniusHandler.cashtag = str
                        str?.let { cashtag -> JeniusHandler.cashtagSubject.onNext(cashtag) }
                    }
                }
                callback.onResult(response.isSuccess(), str, EndpointError.fromResponse(response))

            }
            2 -> {
                val error = EndpointError.fromResponse(response)
                callback.onResult(
                    response.isSuccess(),
                    if (response.isSuccess()) response.getJson().optString("payload") else {
                        FeatureFlags.onFailure(error)
                        str
                    },
                    error.also {
                        FeatureFlags.recordError(it)
                    }
                )
            }
            else -> {
                val error = EndpointError.fromResponse(response)
                if (response.isSuccess()) {
                    response.getJson().optJSONObject("payload")?.let {
                        ExperimentFlags.balance = it.optDouble("balance", 0.0)
                        ExperimentFlags.spayLaterBalance = it.optDouble("spay_later_balance", 0.0)
                        ExperimentFlags.spayLaterActive = it.optString("spay_later_status", "inactive") == "active"
                    }
                    ExperimentFlags.loaded = true
                } else if (ExperimentFlags.loaded && ExperimentFlags.errorCodes.contains(error?.code ?: str)) {
                    ExperimentFlags.loaded = false
                    ExperimentFlags.balance = 0.0
                    ExperimentFlags.spayLaterBalance = 0.0
                    ExperimentFlags.spayLaterActive = false
                }
                // The callback always gets the stored balance, which after an unlisted failure is
                // the previous value.
                callback.onResult(response.isSuccess(), ExperimentFlags.balance, error)
            }
        }
    }
}
