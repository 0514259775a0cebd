package coffee.fore2.fore.data.repository

import android.content.SharedPreferences
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.ProfileModelParser
import coffee.fore2.fore.data.model.SocialMediaVendor
import coffee.fore2.fore.data.model.VerificationMethod
import coffee.fore2.fore.network.RequestMethod
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import hashing.generateSHA256Hash
import io.reactivex.rxjava3.subjects.PublishSubject
import listener.ResponseListener
import app.model.UserNotifSettingModel
import org.json.JSONException
import org.json.JSONObject
import api.ApiRequest

object UserRepository {

    enum class LoginStatus { UNCHECKED, LOGIN, NOT_LOGIN }

    enum class PinStatus { UNCHECKED, HAS_PIN, NO_PIN }

    @JvmField
    val loginStatusSubject =
        PublishSubject.create<LoginStatus>()

    var loginStatus = LoginStatus.UNCHECKED
        set(value) {
            // Subscribers hear only real changes, so setting the same status twice emits once.
            if (field != value) {
                field = value
                loginStatusSubject.onNext(value)
            }
        }

    /** The login statuses once the login check has finished (UNCHECKED is left out). */
    val loginStatusData: io.reactivex.rxjava3.core.Observable<LoginStatus>
        get() = loginStatusSubject.filter { it != LoginStatus.UNCHECKED }

    var pinStatus = PinStatus.UNCHECKED

    val profileSubject =
        PublishSubject.create<ProfileModel>()

    var profile = ProfileModel(0)
        set(value) {
            // Every assignment emits, even when the new profile equals the old one.
            field = value
            profileSubject.onNext(value)
        }

    /**
     * Reading either token before fetchToken succeeds throws, since both are lateinit and have no
     * initial value.
     */
    lateinit var refreshToken: String
    lateinit var accessToken: String

    lateinit var sharedPreference: SharedPreferences

    /** The access token under the name the token response handler sets it by. */
    var token: String
        get() = accessToken
        set(value) {
            accessToken = value
        }

    /** The signed-in user (an empty profile for a guest), whose name and phone a new address takes. */
    val guestUser: ProfileModel get() = profile

    @JvmName("updateProfile")
    fun setProfile(value: ProfileModel?) {
        if (value != null) profile = value
    }

    var pendingLogin = UserNotifSettingModel(null, null, null)

    var initialized = false

    /** The profile and the loaded flag under the names the pin login's handler sets them by. */
    var value: ProfileModel
        get() = profile
        set(newValue) { profile = newValue }
    var flag: Boolean
        get() = initialized
        set(newValue) { initialized = newValue }

    fun saveProfile(newProfile: ProfileModel) = setProfile(newProfile)

    fun login(
        phone: String,
        code: String,
        vendor: SocialMediaVendor,
        socialMediaToken: String?,
        dialCode: Int,
        callback: (JSONObject?, Any?) -> Unit,
    ) {
        val listener = ResponseListener<JSONObject?> { data, error ->
            callback(data, error)
        }

        val request = ApiRequestFactory.post(
            "auth/login",
            JSONObject()
                .put("phone", phone)
                .put("code", code)
                .apply {
                    // Vendor and token are sent only when present, so a plain phone login carries
                    // neither key.
                    if (vendor != SocialMediaVendor.NONE) put("vendor", vendor.valueString)
                    socialMediaToken?.let { put("token", it) }
                }
                .put("country_id", dialCode),
        )

        request.responseObserver = listener
        EndpointManager.apiClient?.enqueue(request)
    }

    fun loginWithPin(
        phone: String,
        pin: String,
        vendor: SocialMediaVendor,
        socialMediaToken: String?,
        dialCode: Int,
        callback: (JSONObject?, Any?) -> Unit,
    ) {
        val listener = ResponseListener<JSONObject?> { data, error ->
            callback(data, error)
        }

        val request = ApiRequestFactory.post(
            "auth/login/pin",
            JSONObject()
                .put("phone", phone)
                .put("pin", pin)
                .apply {
                    if (vendor != SocialMediaVendor.NONE) put("vendor", vendor.valueString)
                    socialMediaToken?.let { put("token", it) }
                }
                .put("country_id", dialCode),
        )

        request.responseObserver = listener
        EndpointManager.apiClient?.enqueue(request)
    }

    fun signUp(
        phone: String,
        code: String,
        name: String,
        isAgreeTermAndCondition: Boolean,
        email: String? = null,
        birthDate: String?,
        receiveOffers: Boolean = true,
        vendor: SocialMediaVendor = SocialMediaVendor.NONE,
        referralCode: String? = null,
        localCountryId: Int,
        deviceId: String,
        secretKey: String = "YOUR_SECRET_KEY",
        onSuccess: (Any?) -> Unit = {},
        callback: (JSONObject?, Any?) -> Unit,
    ) {
        // The sign-up details travel inside SignUpRequest, so the request is built only once the
        // hash of deviceId and code is ready; secretKey is never passed on.
        generateSHA256Hash(
            deviceId,
            code,
            SignUpRequest(
                phone,
                code,
                name,
                isAgreeTermAndCondition,
                email,
                birthDate,
                receiveOffers,
                vendor,
                referralCode,
                localCountryId,
                callback,
                onSuccess,
            ),
        )
    }

    fun logout() {
        // Setting NOT_LOGIN emits on loginStatusSubject, which also clears the cached addresses in
        // AddressRepository.
        loginStatus = LoginStatus.NOT_LOGIN
        pinStatus = PinStatus.UNCHECKED
        // A fresh profile with id 0 stands for no signed-in user and is emitted to profile
        // subscribers.
        profile = ProfileModel(0)
        pendingLogin = UserNotifSettingModel(null, null, null)
        SubscriptionRepository.resetDao()
    }

    fun refreshProfile(cb: (JSONObject?) -> Any?) {
        val listener = ResponseListener<JSONObject?> { data, _ ->
            cb(data)
        }
        val request = ApiRequest(RequestMethod.GET, "user/profile")
        request.responseObserver = listener
        EndpointManager.apiClient?.enqueue(request)
    }

    fun fetchProfile(cb: (JSONObject?) -> Unit) {
        val listener = ResponseListener<JSONObject?> { data, _ ->
            cb(data)
        }
        val request = ApiRequest(RequestMethod.GET, "user/profile")
        request.responseObserver = listener
        EndpointManager.apiClient?.enqueue(request)
    }

    fun isLoggedIn() = loginStatus == LoginStatus.LOGIN

    /** Set after the account was deactivated, so the home screen shows the deactivated-account modal once. */
    var showDeactivatedModal = false

    /** The steps of verifying the user before the account is deactivated. */
    enum class VerifyState { VERIFY_PHONE, VALIDATED_PHONE, VERIFY_USING_OTP }

    val VerifyPhone get() = VerifyState.VERIFY_PHONE
    val ValidatedPhone get() = VerifyState.VALIDATED_PHONE
    val VerifyUsingOtp get() = VerifyState.VERIFY_USING_OTP

    @JvmName("loginStatusValue")
    fun getLoginStatus(): LoginStatus = loginStatus

    /** The signed-in user's profile (an empty one for a guest). */
    @JvmName("profileValue")
    fun getProfile(): ProfileModel = profile
    val currentUser: ProfileModel get() = profile
    val currentProfile: ProfileModel get() = profile
    val user: ProfileModel get() = profile
    val instance: UserRepository get() = this

    /** The signed-in user's phone number. */
    val userPhone: String get() = profile.phone

    /** The preferences the user's session is kept in. */
    val sharedPreferences: SharedPreferences get() = sharedPreference

    /**
     * Fetches the signed-in user's profile; when it comes it becomes [profile] and [onLoaded] gets
     * it. Nothing is called when the request fails.
     */
    fun getProfile(onLoaded: (ProfileModel) -> Unit) {
        fetchProfile { data ->
            if (data != null) {
                profile = ProfileModelParser.parseProfile(data)
                onLoaded(profile)
            }
        }
    }

    /**
     * Calls [onResult] with whether a user is signed in as soon as that is known: at once when the
     * start-up profile request has settled the login status, else when it settles it.
     */
    fun checkUserHasLogin(onResult: (Boolean) -> Unit) {
        if (loginStatus != LoginStatus.UNCHECKED) {
            onResult(isLoggedIn())
            return
        }
        loginStatusSubject.filter { it != LoginStatus.UNCHECKED }.firstElement()
            .subscribe { onResult(it == LoginStatus.LOGIN) }
    }

    /** Asks the server for a new token pair (see fetchToken); [cb] gets whether it came. */
    fun getToken(cb: (Boolean) -> Unit) = fetchToken(cb)

    fun fetchToken(cb: (Boolean) -> Unit) {
        val fetchTokenListener = ResponseListener<JSONObject?> { data, error ->
            when {
                // A response wins over an error; if both are null no branch runs and cb is never
                // called.
                data != null -> {
                    accessToken = data.optString("access_token")
                    refreshToken = data.optString("refresh_token")
                    // Tokens must be assigned before saving, since saveTokens reads both fields.
                    saveTokens()
                    cb(true)
                }

                // A failed token fetch logs the user out before reporting false.
                error != null -> {
                    logout()
                    cb(false)
                }
            }
        }
        val request = ApiRequest(RequestMethod.GET, "auth/get-token")
        request.responseObserver = fetchTokenListener
        EndpointManager.apiClient?.enqueue(request)
    }

    fun requestPin(phone: String, handler: ((JSONObject?, Any?) -> Unit)? = null) {
        val observer = ResponseListener<JSONObject?> { response, error ->
            handler?.invoke(response, error)
        }
        val request = ApiRequestFactory.post(
            "auth/phone/pin",
            JSONObject().put("phone", phone),
        )
        request.responseObserver = observer
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Asks whether the signed-in user has a PIN (requestPin with their phone; pin_status 1 means
     * yes) and keeps the answer in pinStatus. [callback] gets whether the check answered, and its
     * error.
     */
    fun checkPinStatus(callback: (Boolean, coffee.fore2.fore.network.EndpointError?) -> Any?) {
        requestPin(profile.phone) { data, error ->
            if (data != null && error == null) {
                pinStatus = if (data.optInt("pin_status", 0) == 1) PinStatus.HAS_PIN else PinStatus.NO_PIN
            }
            callback(data != null && error == null, error as? coffee.fore2.fore.network.EndpointError)
        }
    }

    @Throws(JSONException::class)
    fun deactivateAccount(
        isPin: Boolean,
        pin: String,
        deactReasonId: Int,
        reasonDetail: String,
        callback: (JSONObject?, Any?) -> Unit,
    ) {
        val listener = ResponseListener<JSONObject?> { data, error ->
            callback(data, error)
        }

        val request = ApiRequest(
            RequestMethod.DEL,
            "user/deactivate",
            JSONObject().apply {
                put("is_pin", isPin)
                // The pin is sent as the code as well
                put("pin", pin)
                put("code", pin)
                put("deact_rsn_id", deactReasonId)
                put("deact_rsn_detail", reasonDetail)
                // The country id is always 1 here, unlike the other calls, which take it as a
                // parameter.
                put("country_id", 1)
            },
        )
        request.responseObserver = listener
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Checks [phone] (POST auth/check-phone) for the register screen: [onComplete] gets success, the
     * PhoneStatusModel (registered, has a PIN) and the error.
     */
    fun checkPhone(phone: String, localCountryId: Int, onComplete: (Any?, Any?, Any?) -> Any?) {
        val request = ApiRequestFactory.post(
            "auth/check-phone",
            JSONObject().put("phone", phone).put("country_id", localCountryId),
        )
        request.setListener(app.network.handlers.ResponseListener(RepositoryResponseHandler(onComplete, 11)))
        EndpointManager.apiClient?.add(request)
    }

    fun checkPhone(phone: String, localCountryId: Int, callback: (JSONObject?, Any?) -> Unit) {
        val observer = ResponseListener<JSONObject?> { response, error ->
            callback(response, error)
        }
        val request = ApiRequestFactory.post(
            "auth/check-phone",
            JSONObject().put("phone", phone).put("country_id", localCountryId),
        )
        request.responseObserver = observer
        EndpointManager.apiClient?.enqueue(request)
    }

    fun requestLoginCode(
        phone: String,
        verificationMethod: VerificationMethod,
        localCountryId: Int,
        callback: (JSONObject?, Any?) -> Unit,
    ) {
        val listener = ResponseListener<JSONObject?> { response, error ->
            callback(response, error)
        }
        val request = ApiRequestFactory.post(
            "auth/req-login-code",
            JSONObject()
                .put("phone", phone)
                .apply {
                    // The method key is sent only for WhatsApp; other methods omit it.
                    if (verificationMethod == VerificationMethod.WHATSAPP) put("method", "wa")
                }
                .put("country_id", localCountryId),
        )
        request.responseObserver = listener
        EndpointManager.apiClient?.enqueue(request)
    }

    fun saveTokens() {
        // sharedPreference must be assigned before this runs, or the lateinit access throws.
        val editor = sharedPreference.edit()
        editor.putString("access_token", accessToken)
        editor.putString("refresh_token", refreshToken)
        editor.apply()
        // apply writes asynchronously and commit then writes synchronously, so the tokens are on
        // disk when this returns.
        editor.commit()
        // The request queue sends the tokens as headers
        EndpointManager.apiClient!!.headers!!.setHeader("access-token", accessToken)
        // Both the queue and its headers must exist here; the double bang throws otherwise, unlike
        // the requests, which skip a missing queue.
        EndpointManager.apiClient!!.headers!!.setHeader("refresh-token", refreshToken)
    }

    /** The user's own sign-out: the stored tokens and their request headers go, so the next start is signed out. */
    fun dropTokens() {
        sharedPreference.edit().remove("access_token").remove("refresh_token").commit()
        EndpointManager.apiClient?.headers?.apply { setHeader("access-token", null); setHeader("refresh-token", null) }
    }

    /**
     * Asks for a login code (see requestLoginCode); [callback] gets whether it was sent, or the
     * request's error.
     */
    fun requestLoginOtp(
        phone: String,
        verificationMethod: VerificationMethod,
        localCountryId: Int,
        callback: (Boolean, coffee.fore2.fore.network.EndpointError?) -> Unit,
    ) {
        requestLoginCode(phone, verificationMethod, localCountryId) { data, error ->
            callback(data != null && error == null, error as? coffee.fore2.fore.network.EndpointError)
        }
    }

    /**
     * Logs in with the code (see login) and keeps the session's token pair: the one the login
     * answers with, else a fresh one from fetchToken. [callback] gets whether the user is now
     * logged in, or the login's error.
     */
    fun loginWithCode(
        phone: String,
        code: String,
        vendor: SocialMediaVendor,
        socialMediaToken: String?,
        localCountryId: Int,
        callback: (Boolean, coffee.fore2.fore.network.EndpointError?) -> Unit,
    ) {
        login(phone, code, vendor, socialMediaToken, localCountryId) { data, error ->
            if (data == null || error != null) {
                callback(false, error as? coffee.fore2.fore.network.EndpointError)
            } else if (data.has("access_token") && data.has("refresh_token")) {
                accessToken = data.optString("access_token")
                refreshToken = data.optString("refresh_token")
                saveTokens()
                // Whether the user has a PIN, as the answer says (see ApiResponseCallback2 kind 10).
                pinStatus = if (data.optBoolean("is_pin")) PinStatus.HAS_PIN else PinStatus.NO_PIN
                loginStatus = LoginStatus.LOGIN
                callback(true, null)
            } else {
                fetchToken { ok ->
                    if (ok) loginStatus = LoginStatus.LOGIN
                    callback(ok, null)
                }
            }
        }
    }

    /**
     * Checks the phone (see checkPhone) for the login screens: [callback] gets whether the check
     * succeeded, its answer, the error text on failure, and whether the phone is registered.
     */
    fun checkPhone(phone: String, localCountryId: Int, callback: (Boolean, JSONObject?, String?, Boolean) -> Unit) {
        checkPhone(phone, localCountryId) { data: JSONObject?, error: Any? ->
            val failure = error as? coffee.fore2.fore.network.EndpointError
            callback(data != null && failure == null, data, failure?.text, data?.optInt("is_registered") == 1)
        }
    }

    /**
     * Sends a login code by [verificationMethod] (see requestLoginCode): [callback] gets whether it
     * was sent, the answer, the error text on failure, and whether the phone is registered.
     */
    fun requestPin(
        phone: String,
        verificationMethod: VerificationMethod,
        localCountryId: Int,
        callback: (Boolean, JSONObject?, String?, Boolean) -> Unit,
    ) {
        requestLoginCode(phone, verificationMethod, localCountryId) { data: JSONObject?, error: Any? ->
            val failure = error as? coffee.fore2.fore.network.EndpointError
            callback(data != null && failure == null, data, failure?.text, data?.optInt("is_registered") == 1)
        }
    }

    /**
     * Logs in with a social-media account's token (auth/login with vendor and token, no phone or
     * code). On success the answered token pair is kept and [callback] gets true, no error and
     * status 200; on failure false, the error text and status 0.
     */
    fun socialMediaLogin(vendor: SocialMediaVendor, token: String, callback: (Boolean, String?, Int) -> Unit) {
        val listener = ResponseListener<JSONObject?> { data, error ->
            if (data == null || error != null) {
                callback(false, error?.text, 0)
            } else {
                if (data.has("access_token") && data.has("refresh_token")) {
                    accessToken = data.optString("access_token")
                    refreshToken = data.optString("refresh_token")
                    saveTokens()
                }
                loginStatus = LoginStatus.LOGIN
                callback(true, null, 200)
            }
        }
        val request = ApiRequestFactory.post(
            "auth/login",
            JSONObject()
                .put("vendor", vendor.valueString)
                .put("token", token)
                .put("country_id", CountryRepository.selectedCountry.id),
        )
        request.responseObserver = listener
        EndpointManager.apiClient?.enqueue(request)
    }

    /** Sends a code to the signed-in user's phone by [verificationMethod], to confirm a PIN change. */
    fun requestPinChangeCode(
        verificationMethod: VerificationMethod,
        callback: (Boolean, coffee.fore2.fore.network.EndpointError?) -> Unit,
    ) = requestLoginOtp(profile.phone, verificationMethod, CountryRepository.selectedCountry.id, callback)

    /** Sends a code to the signed-in user's phone by [verificationMethod], to confirm deactivating the account. */
    fun requestAccountDeactivation(
        verificationMethod: VerificationMethod,
        callback: (Boolean, coffee.fore2.fore.network.EndpointError?) -> Unit,
    ) = requestLoginOtp(profile.phone, verificationMethod, CountryRepository.selectedCountry.id, callback)

    /**
     * Sets the signed-in user's PIN to [pin] (typed twice: [confirmPin]), confirmed by the [code]
     * sent to the phone (PUT auth/pin). [callback] gets whether it was set, or the error.
     */
    fun changePinWithOtp(
        code: String,
        pin: String,
        confirmPin: String,
        callback: (Boolean, coffee.fore2.fore.network.EndpointError?) -> Unit,
    ) {
        val listener = ResponseListener<JSONObject?> { data, error ->
            if (data != null && error == null) pinStatus = PinStatus.HAS_PIN
            callback(data != null && error == null, error)
        }
        val request = ApiRequest(
            RequestMethod.PUT,
            "auth/pin",
            JSONObject().put("pin", pin).put("pin_confirm", confirmPin).put("code", code),
        )
        request.responseObserver = listener
        EndpointManager.apiClient?.enqueue(request)
    }

    /** Whether the user may order delivery: it needs a saved address, so a logged-in user. */
    fun isDeliveryAllowed(): Boolean = isLoggedIn()

    /**
     * The code login (see loginWithCode) for the quick-login sheet's result callback, which takes
     * whether the user is now logged in and the error.
     */
    @JvmName("loginForResult")
    fun login(phone: String, code: String, vendor: SocialMediaVendor, socialMediaToken: String?, localCountryId: Int,
              callback: coffee.fore2.fore.viewmodel.ResultCallback) =
        loginWithCode(phone, code, vendor, socialMediaToken, localCountryId) { ok, error -> callback(ok, error) }

    /**
     * The PIN login (see loginWithPin) for the quick-login sheet's result callback: the session's
     * token pair is kept as loginWithCode keeps it, then the callback gets whether the user is now
     * logged in and the error.
     */
    @JvmName("loginWithPinForResult")
    fun loginWithPin(phone: String, pin: String, vendor: SocialMediaVendor, socialMediaToken: String?, dialCode: Int,
                     callback: coffee.fore2.fore.viewmodel.ResultCallback) =
        loginWithPinKeepingTokens(phone, pin, vendor, socialMediaToken, dialCode) { ok, error -> callback(ok, error) }

    private fun loginWithPinKeepingTokens(phone: String, pin: String, vendor: SocialMediaVendor, socialMediaToken: String?,
                                          dialCode: Int, callback: (Boolean, coffee.fore2.fore.network.EndpointError?) -> Unit) {
        loginWithPin(phone, pin, vendor, socialMediaToken, dialCode) { data: JSONObject?, error: Any? ->
            if (data == null || error != null) {
                callback(false, error as? coffee.fore2.fore.network.EndpointError)
            } else if (data.has("access_token") && data.has("refresh_token")) {
                accessToken = data.optString("access_token")
                refreshToken = data.optString("refresh_token")
                saveTokens()
                loginStatus = LoginStatus.LOGIN
                callback(true, null)
            } else {
                fetchToken { ok ->
                    if (ok) loginStatus = LoginStatus.LOGIN
                    callback(ok, null)
                }
            }
        }
    }

    /**
     * The quick sign-up (see SignUpRequest) of [phone] with the code it got and [name]:
     * [onTokenReceived] gets the new-user voucher the answer carries, [callback] whether the
     * sign-up worked and the error. The request has no device field, so [deviceId] is not sent.
     */
    fun register(phone: String, code: String, name: String, isQuickRegister: Boolean, referralCode: String? = null,
                 countryId: Int, deviceId: String, onTokenReceived: (Any?) -> Any?, callback: (Any?, Any?) -> Any?) {
        SignUpRequest(phone, code, name, isQuickRegister, referralCode, null, false, SocialMediaVendor.NONE, null, countryId,
            { success: Any?, error: Any? -> callback(success, error); Unit },
            { voucher: Any? -> onTokenReceived(voucher); Unit }).invoke(true)
    }

    /** The user's notification opt-ins as last loaded or saved. */
    fun getNotifSetting(): UserNotifSettingModel = pendingLogin

    /**
     * The user's notification opt-ins from the server (GET user/notif-setting, read by
     * ResponseCallbackHandler kind 28, which keeps them in [pendingLogin]); [callback] gets success,
     * the settings and the error.
     */
    fun fetchUserNotifSetting(callback: (Boolean, UserNotifSettingModel?, coffee.fore2.fore.network.EndpointError?) -> Unit) {
        val request = ApiRequest(RequestMethod.GET, "user/notif-setting")
        request.setResponseListener(app.network.handlers.ResponseListener(ResponseCallbackHandler(notifResult(callback), 28)))
        EndpointManager.apiClient?.enqueue(request)
    }

    /** Sends [setting] as the user's opt-ins (PUT user/notif-setting, 1 or 0 each; read back by kind 29), then [callback]. */
    fun saveNotifSetting(setting: UserNotifSettingModel, callback: (Boolean, UserNotifSettingModel?, coffee.fore2.fore.network.EndpointError?) -> Unit) {
        val body = JSONObject().put("email", if (setting.email == true) 1 else 0)
            .put("sms", if (setting.sms == true) 1 else 0).put("whatsapp", if (setting.whatsapp == true) 1 else 0)
        val request = ApiRequest(RequestMethod.PUT, "user/notif-setting", body)
        request.setResponseListener(app.network.handlers.ResponseListener(ResponseCallbackHandler(notifResult(callback), 29)))
        EndpointManager.apiClient?.enqueue(request)
    }

    private fun notifResult(callback: (Boolean, UserNotifSettingModel?, coffee.fore2.fore.network.EndpointError?) -> Unit) =
        { ok: Any?, setting: Any?, error: Any? -> callback(ok == true, setting as UserNotifSettingModel?, error as coffee.fore2.fore.network.EndpointError?) }

    /** Sets the signed-in user's first PIN (POST auth/pin); [handler] gets whether it was set, or the error. */
    fun createPin(pin: String, confirmPin: String, handler: (Boolean, coffee.fore2.fore.network.EndpointError?) -> Unit) =
        sendPin(null, pin, confirmPin, handler)

    /** Changes the signed-in user's PIN from [oldPin] (POST auth/pin); [handler] gets whether it was changed, or the error. */
    fun changePin(oldPin: String, pin: String, confirmPin: String, handler: (Boolean, coffee.fore2.fore.network.EndpointError?) -> Unit) =
        sendPin(oldPin, pin, confirmPin, handler)

    private fun sendPin(oldPin: String?, pin: String, confirmPin: String, handler: (Boolean, coffee.fore2.fore.network.EndpointError?) -> Unit) {
        val listener = ResponseListener<JSONObject?> { data, error ->
            if (data != null && error == null) pinStatus = PinStatus.HAS_PIN
            handler(data != null && error == null, error)
        }
        val body = JSONObject().put("pin", pin).put("pin_confirm", confirmPin)
        oldPin?.let { body.put("old_pin", it) }
        val request = ApiRequest(RequestMethod.POST, "auth/pin", body)
        request.responseObserver = listener
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Checks [pin] as the signed-in user's current PIN with a PIN login of the user's phone (there is
     * no separate check request); the session is kept. [callback] gets whether it matched and the error.
     */
    fun CandidateOldPin(pin: String, callback: (Any?, Any?) -> Unit) {
        loginWithPin(profile.phone, pin, SocialMediaVendor.NONE, null, CountryRepository.selectedCountry.id) { data: JSONObject?, error: Any? ->
            callback(data != null && error == null, error)
        }
    }

    /** The PIN login for the PIN screen's result handler, keeping the token pair as loginWithPinForResult does; [self] is the country id. */
    fun loginWithPin(phone: String, pin: String, vendor: SocialMediaVendor, socialToken: String?, self: Int,
                     handler: coffee.fore2.fore.viewmodel.SetPinResultHandler) =
        loginWithPinKeepingTokens(phone, pin, vendor, socialToken, self) { ok, error -> handler(ok, error) }

    /** The deactivation (see deactivateAccount above) for the PIN screen's result handler. */
    fun deactivateAccount(isCheckMode: Boolean, pin: String, reasonId: Int, reasonText: String,
                          handler: coffee.fore2.fore.viewmodel.SetPinResultHandler) =
        deactivateAccount(isCheckMode, pin, reasonId, reasonText) { data: JSONObject?, error: Any? ->
            handler(data != null && error == null, error as? coffee.fore2.fore.network.EndpointError)
        }
}
