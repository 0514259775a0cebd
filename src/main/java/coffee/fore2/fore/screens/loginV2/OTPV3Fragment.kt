/*
 * Runs the one-time-code step of several account flows: the user picks SMS or WhatsApp, the code
 * is requested, and the typed code goes to the view model call for the flow's mode. onViewCreated
 * reads the arguments into the activity-scoped OTP view model, registers LiveData observers and Rx
 * subscriptions, and then binds the views. The selection layout shows first; showOtpInput swaps to
 * the input layout and hands off to sendVerificationCode. Results come back through the view
 * models' subjects, which navigate onward or back, or show the wrong-code state. The shared field
 * otpMode decides the screen params, the back target, the code request and the submit call.
 */
package coffee.fore2.fore.screens.loginV2

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.LoginSocmedResultModel
import coffee.fore2.fore.data.model.SocialMediaVendor
import coffee.fore2.fore.data.model.VerificationMethod
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.utils.PasswordMaskTransformation
import coffee.fore2.fore.utils.getParcelableCompat
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.utils.showKeyboard
import coffee.fore2.fore.viewmodel.CountryViewModel
import coffee.fore2.fore.viewmodel.OTPVerificationViewModel
import coffee.fore2.fore.viewmodel.RegisterViewModel
import colors.getColorCompat
import com.poovam.pinedittextfield.LinePinField
import com.poovam.pinedittextfield.PinField
import databinding.FragmentOtpv3Binding
import html.spanned
import navigation.FragmentViewDelegate
import io.reactivex.rxjava3.disposables.CompositeDisposable

class OTPV3Fragment : ScreenTrackingFragment(false) {

    val navigator = FragmentViewDelegate(this, R.id.allFragment)
    /**
     * Activity-scoped, so the phone, PIN and social values pushed here are the same instance other
     * fragments of this activity read.
     */
    private val getOtpViewModel: OTPVerificationViewModel by activityViewModels()
    /** The same view model under the name the screen's listeners use. */
    val otpViewModel: OTPVerificationViewModel get() = getOtpViewModel
    private val countryViewModel: CountryViewModel by activityViewModels()
    val sharedViewModel: RegisterViewModel by activityViewModels()

    private lateinit var headerBar: HeaderBar
    private lateinit var changeText: TextView
    private lateinit var descText: TextView
    private lateinit var otpSelectionLayout: ConstraintLayout
    private lateinit var otpInputLayout: ConstraintLayout
    private lateinit var smsOTPButton: CardView
    private lateinit var waOTPButton: CardView
    private lateinit var inputPin: LinePinField
    private lateinit var hintText: TextView
    private lateinit var countdownText: TextView
    private lateinit var wrongText: TextView
    /**
     * Built in onViewCreated with the phone number already filled in, leaving {method} for
     * sendVerificationCode to fill; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var descriptionText: String

    /**
     * The method last requested; the change link flips it, and the login call receives it with the
     * code.
     */
    @JvmField
    var verificationMethod: VerificationMethod = VerificationMethod.SMS
    /**
     * Going by the when branches, 1 is login, 2 change PIN, 3 register and 4 deactivate. -1 holds
     * only until onViewCreated, where Bundle.getInt gives 0 for a missing key, so no mode-specific
     * branch matches.
     */
    var otpMode: Int = -1
    var loginNavLink: LoginNavLink = LoginNavLink(LoginNavLinkType.NONE)

    override fun getScreenNameRes(): Int {
        return R.string.screen_otp123
    }

    override fun getScreenParams(): HashMap<String, String> {
        // For example otpMode 2 reports source "change_password"; mode 4 and any other value
        // report "".
        val mode = when (otpMode) {
            1 -> "login"
            2 -> "change_password"
            3 -> "register"
            else -> ""
        }
        return hashMapOf(getString(R.string.key_source) to mode)
    }

    /** The back press, as the back callback names it: [handleBack]. */
    fun handleBackPress() = handleBack()

    /**
     * Shared by the header's left button and the system back callback.
     */
    fun handleBack() {
        when (otpMode) {
            1 -> {
                // Signed in ("Forgot PIN?" from the PIN settings), back is the screen the code was asked from.
                if (coffee.fore2.fore.data.repository.UserRepository.isLoggedIn()) navigateUp() else navigateBackToLogin()
            }

            // Register returns to the new-login screen with the social vendor, token and result,
            // so that screen has them again.
            3 -> {
                navigateSafeWithDefaults(
                    R.id.allFragment,
                    R.id.newLoginV2Fragment,
                    bundleOf(
                        "login_nav_link" to loginNavLink,
                        "socmed_vendor" to getOtpViewModel.socialMediaVendor,
                        "socmed_token" to getOtpViewModel.socialMediaToken,
                        "socmed_data" to getOtpViewModel.loginSocmedResult,
                        "previous_fragment" to R.id.allFragment
                    )
                )
            }

            else -> {
                navigateUp()
            }
        }
    }

    fun navigateBackToLogin() {
        navigateSafeWithDefaults(
            R.id.allFragment,
            R.id.loginV2Fragment,
            bundleOf(
                "login_nav_link" to loginNavLink,
                "back_to_login" to true,
            )
        )
    }

    /**
     * The three flags tell the sign-up form which field to mark, and the social values travel with
     * them so the form keeps them.
     */
    fun navigateWithErrors(msg: String, username: Boolean, phone: Boolean, referral: Boolean) {
        navigateSafeWithDefaults(
            R.id.allFragment,
            R.id.registerV2Fragment, // the sign-up form, the screen that reads these arguments
            bundleOf(
                "is_user_name_error" to username,
                "is_phone_error" to phone,
                "is_referal_error" to referral,
                "error_message" to msg,
                "login_nav_link" to loginNavLink,
                "socmed_vendor" to getOtpViewModel.socialMediaVendor,
                "socmed_token" to getOtpViewModel.socialMediaToken,
                "socmed_data" to getOtpViewModel.loginSocmedResult,
                "previous_fragment" to R.id.allFragment
            )
        )
    }

    /** A sign-up error from the register view model, shown with its text. */
    fun navigateWithErrors(error: EndpointError, username: Boolean, phone: Boolean, referral: Boolean) =
        navigateWithErrors(error.text, username, phone, referral)

    /**
     * A null value counts as false, so the change link stays disabled until the view model reports
     * true.
     */
    private val resultObserver = Observer<Boolean?> { canResend ->
        setChangeTextEnabled(canResend == true)
    }

    private val errorMessageObserver = Observer<Boolean?> { isError ->
        if (isError == true) showPinError()
    }

    /**
     * Registered on both view models' loading data, so the latest emission from either one sets
     * both views; null counts as not loading.
     */
    private val loadingObserver = Observer<Boolean?> { loading ->
        changeText.isEnabled = !(loading ?: false)
        inputPin.isEnabled = !(loading ?: false)
    }

    private val onPinCompleteListener = object : PinField.OnTextCompleteListener {
        // Modes other than 1 to 4 submit nothing, yet the listener still returns true.
        override fun onTextComplete(enteredText: String): Boolean {
            when (otpMode) {
                // login
                1 -> {
                    getOtpViewModel.login(enteredText, verificationMethod)
                }
                // change pin
                2 -> {
                    getOtpViewModel.changePin(enteredText)
                }
                // register
                3 -> {
                    // Register mode sends the entered code with the sign-up rather than a login.
                    sharedViewModel.register(countryViewModel.countryLimitSignup, enteredText)
                }
                // deactivate account
                4 -> {
                    getOtpViewModel.deactivateUser(enteredText)
                }
            }
            return true
        }
    }

    fun navigateToPinMode() {
        navigateSafeWithDefaults(
            R.id.allFragment,
            R.id.setPinFragment,
            bundleOf(
                "login_nav_link" to loginNavLink,
                "pin_mode" to 2
            )
        )
    }

    /**
     * The field turns red for 1000 ms and then goes back to the primary colour, but the message
     * stays visible until resetPinInput hides it.
     */
    private fun showPinError() {
        // Gives "" when the fragment is detached.
        val errorMsg = context?.getString(R.string.wrong_pin).orEmpty()
        inputPin.setFieldColor(resources.getColorCompat(R.color.errorRed))
        wrongText.text = errorMsg
        wrongText.visibility = View.VISIBLE

        Handler(Looper.getMainLooper()).postDelayed({
            // The delayed reset can run after the fragment is detached, and resources would then
            // throw, so it is skipped.
            if (context != null) {
                inputPin.setFieldColor(resources.getColorCompat(R.color.colorPrimary))
            }
        }, 1000)
    }

    /**
     * Used by the SMS and WhatsApp buttons; later switches of method call sendVerificationCode
     * directly and leave the layouts as they are.
     */
    fun showOtpInput(type: VerificationMethod) {
        otpInputLayout.visibility = View.VISIBLE
        otpSelectionLayout.visibility = View.GONE
        sendVerificationCode(type)
    }

    /**
     * Updates the texts, tracks the choice, clears the field, requests a code for the current mode
     * and restarts the countdown. For SMS the description shows SMS's value string and the change
     * link offers WhatsApp; for WhatsApp it is the other way round.
     */
    fun sendVerificationCode(type: VerificationMethod) {
        verificationMethod = type
        when (type) {
            VerificationMethod.SMS -> {
                descText.text = descriptionText.replace("{method}", type.valueString).spanned
                changeText.text = getString(R.string.change_method).replace(
                    "{method}",
                    VerificationMethod.WHATSAPP.valueString,
                )
            }

            VerificationMethod.WHATSAPP -> {
                descText.text = descriptionText.replace("{method}", type.valueString).spanned
                changeText.text = getString(R.string.change_method).replace(
                    "{method}",
                    VerificationMethod.SMS.valueString,
                )
            }

            // PIN leaves both texts as they were, but the code request and countdown below still
            // run.
            VerificationMethod.PIN -> {
                // do nothing
            }
        }
        // getString needs an attached context, so the event is tracked only while attached.
        context?.let {
            AnalyticsTracker.track(
                getString(R.string.event_pin_login_source),
                hashMapOf(
                    getString(R.string.key_otp_method) to type.valueString,
                ),
            )
        }
        // Cleared before the new request so an earlier code or error state does not stay on
        // screen.
        resetPinInput()
        when (otpMode) {
            // Register requests its code the same way as login, with the country limit.
            1, 3 -> { getOtpViewModel.getOtpCode(type, countryViewModel.countryLimitSignup) }
            2 -> { getOtpViewModel.getChangeCode(type) }
            4 -> { getOtpViewModel.getDeactivateCode(type) }
        }
        getOtpViewModel.startResendCountdown()
        showKeyboard(inputPin)
    }

    /**
     * Re-enables the field even if a loading observer had disabled it.
     */
    fun resetPinInput() {
        inputPin.isEnabled = true
        inputPin.setText("")
        if (context != null) {
            inputPin.setFieldColor(resources.getColorCompat(R.color.colorPrimary))
        }
        wrongText.visibility = View.GONE
    }

    /**
     * When disabled, the click listener is swapped for a no-op as well as setting isEnabled to
     * false.
     */
    private fun setChangeTextEnabled(enabled: Boolean) {
        changeText.isEnabled = enabled
        changeText.setTextColor(
            if (enabled) resources.getColorCompat(R.color.colorPrimary)
            else resources.getColorCompat(R.color.colorGrey)
        )
        if (enabled) {
            changeText.setOnClickListener {
                // SMS flips to WhatsApp; WhatsApp or PIN flips to SMS.
                sendVerificationCode(
                    if (verificationMethod == VerificationMethod.SMS) VerificationMethod.WHATSAPP
                    else VerificationMethod.SMS
                )
            }
        } else {
            changeText.setOnClickListener { }
        }
    }

    /**
     * Cleared in onDestroyView so each view's subscriptions end with it and are made again on the
     * next onViewCreated; disposed for good in onDestroy.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to the fragment's lifecycle, so it is active only while the fragment is at least
        // started; it routes system back to the same handleBack as the header.
        val backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_otpv3, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear keeps the container usable for the next view, unlike dispose.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var pin: String? = null
        var pinConfirm: String? = null
        var phone: String? = null
        var socmedVendor = SocialMediaVendor.NONE
        var socmedToken: String? = null
        var socmedData: LoginSocmedResultModel? = null
        var reasonDetailText: String? = null
        var reasonId: Int? = null

        arguments?.apply {
            // A missing key gives 0 here, not the -1 default.
            otpMode = getInt("otp_mode")
            pin = getString("pin")
            pinConfirm = getString("pin_confirm")
            phone = getString("phone")
            // An absent link keeps the current value rather than nulling it.
            loginNavLink = getParcelableCompat<LoginNavLink>("login_nav_link") ?: loginNavLink
            socmedVendor = getParcelableCompat<SocialMediaVendor>("socmed_vendor") ?: SocialMediaVendor.NONE
            socmedToken = getString("socmed_token")
            socmedData = getParcelableCompat<LoginSocmedResultModel>("socmed_data")
            // getInt gives 0 rather than null when the key is missing, so setDeactivateReason
            // receives 0 for an absent reason.
            reasonId = getInt("reason_id")
            reasonDetailText = getString("reason_detail_text")
        }

        // Only values that are present are pushed, so values already held by the activity-scoped
        // model stay when an argument is absent.
        phone?.let {
            getOtpViewModel.updatePhoneNumber(it)
        }

        pin?.let {
            getOtpViewModel.updatePin(it)
        }

        pinConfirm?.let {
            getOtpViewModel.updateConfirmPin(it)
        }

        // Always called, so an absent vendor overwrites earlier values with NONE and nulls.
        getOtpViewModel.setLoginSocmedValues(socmedVendor, socmedToken, socmedData)
        getOtpViewModel.setDeactivateReason(reasonId, reasonDetailText)

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed.
        if (activity != null) {
            getOtpViewModel.canResend.observe(viewLifecycleOwner, resultObserver)
            getOtpViewModel.isError.observe(viewLifecycleOwner, errorMessageObserver)
            getOtpViewModel.isLoading.observe(viewLifecycleOwner, loadingObserver)
            sharedViewModel.loading.observe(viewLifecycleOwner, loadingObserver)
        }

        // Each error callback only prints; in Rx an error also ends that subscription, so later
        // emissions from that subject are not received.
        disposables.addAll(
            // A code accepted (login or a new PIN): home or the flow's link when the user has a PIN, else the PIN screen.
            getOtpViewModel.loginSuccessSubject.subscribe(OtpPinConsumer(this, 2), { it.printStackTrace() }),
            getOtpViewModel.otpSubject.subscribe({
                navigateBackToLogin()
            }, { it.printStackTrace() }),
            getOtpViewModel.registerSubject.subscribe({
                navigateWithErrors(it.errorMessage, it.usernameError, it.phoneError, it.referralError)
            }, { it.printStackTrace() }),
            // The account is deleted (and signed out): the app starts over at the onboarding.
            getOtpViewModel.logoutSubject.subscribe({
                coffee.fore2.fore.utils.clearBackStackAndNavigate(this, R.id.onboardV2Fragment)
            }, { it.printStackTrace() }),
            getOtpViewModel.loginErrorSubject.subscribe({
                showPinError()
            }, { it.printStackTrace() }),
            getOtpViewModel.verifySubject.subscribe({
                navigateBackToLogin()
            }, { it.printStackTrace() }),
            getOtpViewModel.resetSubject.subscribe({
                navigateWithErrors(it.errorMessage, it.usernameError, it.phoneError, it.referralError)
            }, { it.printStackTrace() }),
            sharedViewModel.registrationCompletedSubject.subscribe({
                // After sign-up the user goes on to set a PIN, with pin_mode 2.
                navigateToPinMode()
            }, { it.printStackTrace() }),
            sharedViewModel.socialLoginSubject.subscribe({
                // In register mode this leads, through handleBack, to the new-login screen with
                // the social values.
                handleBack()
            }, { it.printStackTrace() }),
            sharedViewModel.usernameErrorSubject.subscribe({
                navigateWithErrors(it, true, false, false)
            }, { it.printStackTrace() }),
            sharedViewModel.phoneErrorSubject.subscribe({
                navigateWithErrors(it, false, true, false)
            }, { it.printStackTrace() }),
            sharedViewModel.emailErrorSubject.subscribe({
                // A wrong code is told here, as a wrong login code is; the right one then finishes the sign-up.
                if (errors.ErrorCodes.pinErrorCodes.contains(it.code)) showPinError() else navigateWithErrors(it, false, false, false)
            }, { it.printStackTrace() }),
            sharedViewModel.referralErrorSubject.subscribe({
                navigateWithErrors(it, false, false, true)
            }, { it.printStackTrace() }),
        )

        // Views are bound only here, after the observers and subscriptions are registered; each
        // method that touches a view needs this to have run.
        view.initViews()

        otpSelectionLayout.visibility = View.VISIBLE
        otpInputLayout.visibility = View.GONE
        wrongText.visibility = View.GONE

        // justificationMode exists only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            descText.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }

        inputPin.transformationMethod = PasswordMaskTransformation.getInstance()
        inputPin.setOnTextCompleteListener(onPinCompleteListener)

        // Runs after the phone argument was pushed, so the number from the arguments is shown.
        descriptionText = getString(R.string.sent_otp_to).replace(
            "{number}",
            getOtpViewModel.phoneNumber,
        )

        // initialize header
        headerBar.setLeftOnClickListener {
            handleBack()
        }

        // add listeners
        smsOTPButton.setOnClickListener {
            showOtpInput(VerificationMethod.SMS)
        }

        waOTPButton.setOnClickListener {
            showOtpInput(VerificationMethod.WHATSAPP)
        }

        // No-ops until canResend turns true and setChangeTextEnabled installs the real listener.
        changeText.setOnClickListener { }
        countdownText.setOnClickListener { }
    }

    /**
     * An extension on the inflated root so bind uses that view; it fills the lateinit fields used
     * by the other methods.
     */
    private fun View.initViews() {
        val binding = FragmentOtpv3Binding.bind(this)
        headerBar = binding.headerBar
        changeText = binding.changeText
        descText = binding.descriptionText
        otpSelectionLayout = binding.otpSelectionLayout
        otpInputLayout = binding.otpInputLayout
        smsOTPButton = binding.smsOtpBtn
        waOTPButton = binding.waOtpBtn
        inputPin = binding.inputPin
        hintText = binding.hintText
        countdownText = binding.tvCountdown
        wrongText = binding.wrongPin
    }

    companion object {
        /** Shows the wrong-code state of [fragment], for its listeners. */
        @JvmStatic
        fun showPinError(fragment: OTPV3Fragment) = fragment.showPinError()
    }
}
