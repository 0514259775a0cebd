/*
 * Sends the sign-up call: invoke builds a JSON body from the constructor fields, posts it to
 * "auth/sign-up" and attaches a ResponseListener whose ApiResponseHandler3 (kind 8) updates the
 * login state and reports the result. The companion invoke is a shorter factory that fixes the
 * quick-register, whatsapp and token fields.
 */
package coffee.fore2.fore.data.repository

import app.network.handlers.ResponseListener
import coffee.fore2.fore.data.model.SocialMediaVendor
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import org.json.JSONObject

class SignUpRequest(
    public final val phone: String,
    public final val code: String,
    public final val name: String,
    public final val isQuickRegister: Boolean,
    public final val referralCode: String?,
    public final val email: String?,
    public final val whatsapp: Boolean,
    public final val vendor: SocialMediaVendor,
    public final val token: String?,
    public final val countryId: Int,
    public final val onSuccess: Function2<Any?, Any?, Unit>,
    public final val onError: Function1<Any?, Unit>
) : Function1<Any?, Any?> {

    /**
     * The factory's lambda fills the onSuccess slot and the caller's onSuccess fills onError;
     * through the sign-up handler, the caller's onSuccess receives the
     * EligibleNewUserVoucherModel.
     */
    companion object {
        /**
         * The form UserRepository.signUp builds: no social token and not a quick register; the terms
         * flag, birth date and offers choice are not sent. callback gets no data, only a failure's error.
         */
        operator fun invoke(
            phone: String, code: String, name: String, isAgreeTermAndCondition: Boolean, email: String?,
            birthDate: String?, receiveOffers: Boolean, vendor: SocialMediaVendor, referralCode: String?,
            countryId: Int, callback: (JSONObject?, Any?) -> Unit, onSuccess: (Any?) -> Unit,
        ) = SignUpRequest(phone, code, name, false, referralCode, email, false, vendor, null, countryId,
            { ok: Any?, error: Any? -> if (ok != true) callback(null, error) }, onSuccess)
    }

    override fun invoke(p1: Any?): Any {
        // The argument is not used beyond this cast, which throws for null or any non-Boolean
        // value.
        p1 as Boolean
        // The pair (Function1, Function2) selects the kind 8 constructor, so onError gets the
        // voucher model and onSuccess gets the success flag with the error.
        val apiResponseHandler = ApiResponseHandler3(onError, onSuccess)

        // REQUEST
        val requestBody = JSONObject()
        requestBody.put("phone", phone)
        requestBody.put("code", code)
        requestBody.put("name", name)
        requestBody.put("is_quick_register", isQuickRegister)
        referralCode?.let {
            requestBody.put("referral_code", it)
        }

        email?.let {
            requestBody.put("email", it)
        }

        // whatsapp is sent as 1 or 0, and vendor only when it is not NONE.
        requestBody.put("whatsapp", if (whatsapp) 1 else 0)
        if (vendor != SocialMediaVendor.NONE) {
            requestBody.put("vendor", vendor.valueString)
        }
        token?.let {
            requestBody.put("token", it)
        }
        requestBody.put("country_id", countryId)

        // request
        val request = ApiRequestFactory.post(
            "auth/sign-up", requestBody)
        request.addListener(ResponseListener(apiResponseHandler))
        // With no apiClient the request is never sent and no callback runs.
        EndpointManager.apiClient?.enqueue(request)

        return Unit
    }
}
