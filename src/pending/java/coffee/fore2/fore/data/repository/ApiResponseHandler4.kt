/*
 * Turns an API response into a call on one typed result callback, chosen by kind. Each kind casts
 * target to a specific handler interface, reads isSuccess and the JSON payload, and for some kinds
 * updates shared state (AppState.logPrefix, UserRepository login and pin status) before calling
 * back. A kind that does not match target's real type throws ClassCastException when invoked.
 * Kinds not listed go to a generic ActionCallback.
 */
package coffee.fore2.fore.data.repository

import app.adapter.ActionCallback
import api.ApiResponse
import coffee.fore2.fore.data.model.DiscountType
import coffee.fore2.fore.data.model.LoginSocmedResultModel
import coffee.fore2.fore.data.model.VoucherDiscountType
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.utils.parseDateInto
import coffee.fore2.fore.viewmodel.AuthResultCallback
import coffee.fore2.fore.viewmodel.CourierVoucherHandler
import coffee.fore2.fore.viewmodel.LoginResultHandler
import coffee.fore2.fore.viewmodel.ProfileVersionHandler
import coffee.fore2.fore.viewmodel.ResponseHandler
import coffee.fore2.fore.viewmodel.VoucherListHandler

import org.json.JSONObject
import java.util.Calendar

/**
 * Implements Function1 so an instance can be passed wherever a plain (ApiResponse) -> Unit
 * callback is expected.
 */
class ApiResponseHandler4(
    @JvmField val target: ResponseCallback,
    @JvmField val kind: Int
) : Function1<ApiResponse, Unit> {

    override fun invoke(from: ApiResponse) {
        when (kind) {
            1 -> {
                (target as ResponseHandler).onResult(
                    from.isSuccess(),
                    EndpointError.fromResponse(from)
                )
            }
            // On success, stores the payload's code in AppState.logPrefix; on failure the callback
            // gets the value already stored there together with the error.
            3 -> {
                var result: EndpointError? = null
                val isSuccess: Boolean = from.isSuccess()
                if (isSuccess) {
                    val payload: JSONObject? = from.body().optJSONObject("payload")
                    if (payload != null) {
                        AppState.logPrefix = payload.optString("code", "")
                    }
                } else {
                    result = EndpointError.fromResponse(from)
                }
                (target as ProfileVersionHandler).onResult(
                    isSuccess,
                    AppState.logPrefix,
                    result
                )
            }
            // model is null both on failure and on a success response with no payload object.
            5 -> {
                val isSuccess: Boolean = from.isSuccess()
                var error: EndpointError? = null
                var model: VoucherModel? = null
                if (isSuccess) {
                    val payload = from.body().optJSONObject("payload")
                    if (payload != null) {
                        model = VoucherRepository.parseVoucher(payload)
                    }
                } else {
                    error = EndpointError.fromResponse(from)
                }
                (target as VoucherListHandler).onResult(isSuccess, model, error)
            }
            // Writes the login status first because the pin check below reads it through
            // isLoggedIn; pin status is set only for registered users.
            0 -> {
                val isSuccess: Boolean = from.isSuccess()
                var model: LoginSocmedResultModel? = null
                if (isSuccess) {
                    val payload = from.body().optJSONObject("payload")
                    if (payload != null) {
                        model = LoginResultParser.parseLoginSocmed(payload)
                        UserRepository.loginStatus = (
                            if (model.isRegistered)
                                UserRepository.LoginStatus.LOGIN
                            else
                                UserRepository.LoginStatus.NOT_LOGIN
                        )
                        if (UserRepository.isLoggedIn()) {
                            UserRepository.pinStatus =
                                if (model.isHasPin)
                                    UserRepository.PinStatus.HAS_PIN
                                else
                                    UserRepository.PinStatus.NO_PIN
                        }
                    }
                }
                // Unlike the other kinds, the error is built from the response even on success.
                val error: EndpointError? = EndpointError.fromResponse(from)
                (target as LoginResultHandler).onResult(isSuccess, model, error)
            }
            2 -> {
                (target as AuthResultCallback).onResult(
                    from.isSuccess(),
                    EndpointError.fromResponse(from)
                )
            }
            // A successful response whose voucherData is missing or empty still reports success,
            // with a null model and no error.
            4 -> {
                val isSuccess: Boolean = from.isSuccess()
                if (isSuccess) {
                    val voucherData =
                        from.body().optJSONObject("payload")?.optJSONObject("voucherData")
                    val model =
                        if (voucherData != null && voucherData.length() > 0) {
                            VoucherModel().apply {
                                voucherId = voucherData.optInt("vcu_id")
                                promoName = voucherData.optString("prm_name")
                                // Uses vcu_code, falling back to vc_code when vcu_code is empty or
                                // absent.
                                code = voucherData.optString("vcu_code").takeIf { it.isNotEmpty() } ?: voucherData.optString("vc_code")
                                prmDiscountType = VoucherDiscountType.fromValue(voucherData.optString("prm_discount_type"))
                                startCalendar = Calendar.getInstance().apply {
                                    parseDateInto(voucherData.optString("prm_start", ""), "yyyy-MM-dd HH:mm:ss")
                                }
                                endCalendar = Calendar.getInstance().apply {
                                    parseDateInto(voucherData.optString("prm_end", ""), "yyyy-MM-dd HH:mm:ss")
                                }
                                // prm_rules holds a JSON object encoded as a string; if it is
                                // missing or cannot be parsed, the exception is swallowed and
                                // discountType and minOrder keep their defaults.
                                try {
                                    voucherData.optString("prm_rules").let { it ->
                                        JSONObject(it).run {
                                            discountType = DiscountType.fromValue(optString("disc_type"))
                                            minOrder = optDouble("min_order", 0.0)
                                        }
                                    }
                                }catch (e: Exception) { }
                                shortDesc = voucherData.optString("prm_short_description")
                                // isNull is also true when the key is absent, so a voucher without
                                // is_claimed counts as not claimable and already claimed.
                                if (voucherData.isNull("is_claimed")) {
                                    isClaimableVoucher = false
                                    isClaimed = true
                                } else {
                                    isClaimableVoucher = true
                                    isClaimed = voucherData.optBoolean("is_claimed")
                                }
                                // Claimable vouchers take vcu_status and the others take
                                // vc_status, matching the branch above.
                                status = if (isClaimableVoucher) voucherData.optString("vcu_status") else voucherData.optString("vc_status")
                                isApplicable = voucherData.optBoolean("is_applicable", false)
                            }
                        } else null
                    (target as CourierVoucherHandler).onResult(true, model, null)
                } else {
                    (target as CourierVoucherHandler).onResult(
                        false,
                        null,
                        EndpointError.fromResponse(from)
                    )
                }
            }
            else -> {
                // Generic callback: a null error on success, and on failure the error built from
                // the response.
                val isSuccess: Boolean = from.isSuccess()
                if (isSuccess) {
                    (target as ActionCallback).onResult(true, null)
                } else {
                    (target as ActionCallback).onResult(false, EndpointError.fromResponse(from))
                }
            }
        }
    }
}
