/*
 * Runs a phone-based sign-in and sign-up flow inside one bottom sheet by swapping prebuilt screen
 * views into a single content container. Navigation is a stack of ScreenState values held in a
 * StateFlow. pushScreen and popScreen publish a fresh copy of that stack, and a collector in
 * onViewCreated shows the top screen, sets whether outside taps cancel the sheet, and dismisses
 * the sheet when the stack is empty. The screen views are built in onCreateView, and the
 * collectors that touch them start later in onViewCreated, so that order matters. User actions
 * call LoginViewModel methods, whose results return through flows and Rx subjects that push the
 * next screen or show toasts, until onDismissCallback runs and the sheet closes.
 */
package coffee.fore2.fore.uiparts.quickLogin

import app.appsflyer.AnalyticsTracker
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.VerificationMethod
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.utils.collectFlowIn
import coffee.fore2.fore.viewmodel.CountryViewModel
import coffee.fore2.fore.viewmodel.ErrorMessageViewModel
import coffee.fore2.fore.viewmodel.LoginViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import coffee.fore2.fore.databinding.ModalQuickLoginBinding
import kotlinx.coroutines.flow.MutableStateFlow
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ModalQuickLogin : BottomSheetDialogFragment() {

    private lateinit var dialog: BottomSheetDialog
    private lateinit var content: FrameLayout
    lateinit var modalGoogleSelection: ModalBottomInputPhone
    lateinit var modalInputPhone: ModalBottomInputPhone
    lateinit var modalInputName: ModalBottomInputName
    private lateinit var modalInputPIn: ModalBottomPin
    lateinit var modalInputOtp: ModalBottomOtp
    private lateinit var modalChooseVerification: ModalBottomChooseVerification
    lateinit var modalBottomWelcomeUser: ModalBottomWelcomeUser
    lateinit var modalBottomSelectCountry: ModalSelectCountryView
    val mainViewModel: LoginViewModel by activityViewModels()
    private val loginViewModel: CountryViewModel by activityViewModels()
    val verificationViewModel: ErrorMessageViewModel by activityViewModels()
    /**
     * Every change replaces the whole deque with a new instance. StateFlow skips a value equal to
     * its current one, so mutating the held deque in place would not notify the collector.
     */
    private val screenStack: MutableStateFlow<ArrayDeque<ScreenState>> = MutableStateFlow(ArrayDeque())

    /*** Callback called when user finishes the whole flow. You don't have to manually dismiss*/
    @set:JvmName("setOnDismissCallbackValue")
    var onDismissCallback: (() -> Unit)? = null


    /**
     * Selects which screen's error field receives a quickLoginError message.
     */
    enum class ErrorScreenQuickLogin {
        PHONE,
        OTP,
        PIN
    }

    /**
     * The value on top of the stack selects which prebuilt view the collector shows.
     */
    enum class ScreenState {
        GOOGLE,
        Phone,
        Name,
        PIN,
        OTP,
        VERIFICATION,
        WELCOME,
        COUNTRY
    }

    /**
     * True when the OTP screen was reached straight from name entry; false when a registered user
     * without a PIN was sent to choose a method. The OTP screen's back button branches on it.
     */
    var isFirstVerification = true

    /**
     * Dial code passed to checkPhone. It starts from the repository default and is replaced when
     * the user picks a country on the COUNTRY screen.
     */
    var defaultPhoneCode = CountryRepository.defaultPhoneCode

    private val disposables = CompositeDisposable()
    /**
     * Kept current on each text change, then re-read from the input when the user confirms.
     */
    var phoneNumber = ""
    /**
     * Set by the choose-verification buttons. On OTP confirm, WHATSAPP goes to register and every
     * other value goes to loginPhone.
     */
    var verificationMethod = VerificationMethod.SMS

    /** Opens the privacy policy of the selected country, in the app's language, in a browser. */
    private fun launchPrivacyPolicy(context: android.content.Context) = openLink(context,
        coffee.fore2.fore.utils.LegalUrls.getPrivacyPolicyUrl(CountryRepository.countryCode, coffee.fore2.fore.data.repository.LanguageHelper.selectedLanguage))

    /** Opens the terms and conditions of the selected country, in the app's language, in a browser. */
    private fun launchTermsLink(context: android.content.Context) = openLink(context,
        coffee.fore2.fore.utils.LegalUrls.getTermsAndConditionsUrl(CountryRepository.countryCode, coffee.fore2.fore.data.repository.LanguageHelper.selectedLanguage))

    /**
     * Starts the browser only when some activity resolves the intent; otherwise the tap does
     * nothing and raises no error.
     */
    private fun openLink(context: android.content.Context, url: String) {
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }

    /**
     * The property setter is renamed on the JVM because this function and the generated setter
     * would otherwise share the name setOnDismissCallback and the same parameter type.
     */
    fun setOnDismissCallback(callback: () -> Unit) {
        this.onDismissCallback = callback
    }

    /** The login view model and the phone code, under the names the merged callbacks use. */
    val viewModel: LoginViewModel get() = mainViewModel
    /**
     * Read on each access, so it reflects the latest country pick.
     */
    val phoneCode: String get() = defaultPhoneCode

    /** True when the OTP was asked for from name entry, i.e. the number is not registered yet. */
    val isNewUser: Boolean get() = isFirstVerification

    /** The stack of screens; its top is the one shown. */
    val screenState: MutableStateFlow<ArrayDeque<ScreenState>> get() = screenStack

    /**
     * Adds a screen on top of the stack; it never replaces the current one.
     */
    fun updateScreenState(screenState: ScreenState) = pushScreen(screenState)

    /** The user is logged in: the flow ends, the dismiss callback runs and the sheet closes. */
    fun onLoginSuccess() {
        // The callback runs before dismiss, while the fragment is still attached.
        onDismissCallback?.invoke()
        dismiss()
    }

    /**
     * Ends the whole flow in the same way as a successful login; it does not pop a single screen.
     */
    fun navigateBack() = onLoginSuccess()

    /**
     * On success the OTP screen is pushed. On error the Phone screen is pushed on top, so the
     * stack grows: from [Phone, VERIFICATION] a failure gives [Phone, VERIFICATION, Phone].
     */
    private fun requestVerification() {
        mainViewModel.sentVerification(onError = {
            pushScreen(ScreenState.Phone)
        }, onSuccess = {
            pushScreen(ScreenState.OTP)
        })
    }

    private fun disableOutsideTouch() {
        dialog.setCanceledOnTouchOutside(false)
    }

    private val screenObserver = Observer<Int> { index ->
        when (index) {
            0 -> {
                pushScreen(ScreenState.GOOGLE)
            }
            1 -> {
                pushScreen(ScreenState.COUNTRY)
                pushScreen(ScreenState.Phone)
            }
        }
    }

    /**
     * Precondition: the stack must not be empty, because removeLast throws on an empty deque.
     * Popping the last entry leaves an empty stack, which the collector turns into a dismiss; for
     * example, [Phone] becomes [] and the sheet closes.
     */
    fun popScreen() {
        val screenStack = ArrayDeque(screenStack.value)
        screenStack.removeLast()
        this.screenStack.value = screenStack
    }

    /**
     * Duplicates are allowed, so the same screen can appear more than once in the stack.
     */
    private fun pushScreen(screenState: ScreenState) {
        val screenStack = ArrayDeque(screenStack.value)
        screenStack.addLast(screenState)
        this.screenStack.value = screenStack
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog reference is kept because onStart and the screen collector use it later.
        // Adjust-resize makes the keyboard shrink the window, which keeps the inputs visible.
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog


        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )


        dialog.setOnShowListener(BottomSheetDraggableDisabler())

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ModalQuickLoginBinding.inflate(inflater, container, false)

        // This local shadows the field and is stored into it after all screens are built.
        val content = binding.content


        // The Google choice screen reuses the phone-input view with its confirm button hidden. The
        // number option pushes Phone, and the Google button requests verification only while the
        // fragment has an activity.
        modalGoogleSelection = ModalBottomInputPhone(requireContext())
        modalGoogleSelection.apply {
            hideConfirmButton()
            setOnClickNumberInput {
                pushScreen(ScreenState.Phone)
            }
            setOnClickGoogle {
                activity?.let {
                    requestVerification()
                }
            }

            setOnClickPrivacyText {
                launchPrivacyPolicy(it.context)
            }

            setOnClickTncText {
                launchTermsLink(it.context)
            }
        }


        modalInputPhone = ModalBottomInputPhone(requireContext())
        modalInputPhone.apply {
            setPhoneCode(CountryRepository.defaultPhoneCode)
            setCountryImage(CountryRepository.defaultCountryImage)
            hideGoogle()
            hideName()
            hideAnotherOption()
            setOnTextChanged {
                phoneNumber = it
            }
            // The loading check stops a second checkPhone from starting while one is pending. The
            // result arrives through the phoneStatus collector, which picks the next screen.
            setOnClickConfirmButton {
                if (modalInputPhone.isLoading()) return@setOnClickConfirmButton
                phoneNumber = modalInputPhone.getNumberInput()

                mainViewModel.checkPhone(defaultPhoneCode, phoneNumber)
            }

            setOnClickCode {
                pushScreen(ScreenState.COUNTRY)
            }

            setOnClickPrivacyText {
                launchPrivacyPolicy(it.context)
            }

            setOnClickTncText {
                launchTermsLink(it.context)
            }
        }


        modalInputName = ModalBottomInputName(requireContext())
        modalInputName.apply {
            setOnClickConfirmButton {
                if (it.isRequestRegister()) return@setOnClickConfirmButton
                val userName = it.getTextName()
                if (userName?.isNotEmpty() == true) {
                    // Splits on single spaces: "Ana Maria Lopez" gives first name "Ana" and last
                    // name "Maria Lopez", while "Ana" gives an empty last name.
                    val name = userName.split(" ")
                    val firstName = name[0]
                    val lastName: String = if (name.size > 1) {
                        name.drop(1).toList().joinToString(" ")
                    } else {
                        ""
                    }
                    mainViewModel.setFullName(userName, firstName, lastName)


                    // On success isFirstVerification becomes true, so the OTP back button later
                    // pops back to this name screen. The onError branch does nothing here.
                    mainViewModel.sentVerification(onError = {
                    }, onSuccess = {
                        isFirstVerification = true

                        pushScreen(ScreenState.OTP)
                    })


                }
            }

            setOnClickBackButton {
                popScreen()
            }
        }

        modalInputPIn = ModalBottomPin(requireContext())
        modalInputPIn.apply {
            // Going back from PIN clears the phone and requests a code, which leads to the OTP
            // screen when the request succeeds.
            setOnClickBackButton {
                mainViewModel.clearPhone()
                requestVerification()
            }
            setOnFinishOtp { valid, _ ->
                if (valid) {
                    val phonePin = getPrimaryPin()
                    mainViewModel.loginPhone(phonePin)
                }
            }
            // The PIN title is hidden before the verification-method screen is shown.
            setOnClickOtherMethod {
                modalInputPIn.setTitleVisible(false)
                pushScreen(ScreenState.VERIFICATION)
            }
        }

        modalInputOtp = ModalBottomOtp(requireContext())
        modalInputOtp.apply {

            // When the user came from name entry, back pops to the Name screen. Otherwise
            // VERIFICATION is pushed on top, so the stack keeps growing.
            setOnClickBackButton {
                mainViewModel.clearPhone()
                if (isFirstVerification) {
                    popScreen()
                } else {
                    pushScreen(ScreenState.VERIFICATION)
                }
            }

            setOnClickConfirmButton { valid, _ ->
                if (valid) {
                    if (verificationMethod == VerificationMethod.WHATSAPP) {
                        val pin = getPrimaryPin()
                        mainViewModel.register(pin, verificationMethod)
                    } else {
                        mainViewModel.loginPhone(getPrimaryPin())
                    }
                }
            }

            // On success, the message is posted to messageSubject, and the subscriber in
            // onViewCreated shows it as an info toast.
            setOnClickResendConfirmation {
                mainViewModel.sentVerification(onError = {
                }, onSuccess = {
                    verificationViewModel.messageSubject.onNext("OTP Terkirim Kembali")
                })
            }
        }

        modalChooseVerification = ModalBottomChooseVerification(requireContext())
        modalChooseVerification.apply {
            setOnClickBackButton {
                mainViewModel.clearPhone()
                popScreen()
            }
            // The method is stored before the request, because OTP confirm later branches on it.
            setOnClickWaButton {
                verificationMethod = VerificationMethod.WHATSAPP
                requestVerification()
            }
            setOnClickSmsButton {
                verificationMethod = VerificationMethod.SMS
                requestVerification()
            }
        }

        modalBottomWelcomeUser = ModalBottomWelcomeUser(requireContext())
        modalBottomWelcomeUser.apply {
            // Ends the flow in the same way as onLoginSuccess, calling dismiss on the fragment
            // rather than on the view.
            setOnClickConfirmButton {
                onDismissCallback?.invoke()
                this@ModalQuickLogin.dismiss()
            }
        }

        val countryCode: String = CountryRepository.defaultPhoneCode

        // The picker starts on the default code. A pick updates defaultPhoneCode and the phone
        // view, then pops back to the previous screen.
        modalBottomSelectCountry = ModalSelectCountryView(requireContext(), selectedCountry = countryCode)
        modalBottomSelectCountry.apply {
            setButtonClickListener { phoneCode, imageUrl ->
                defaultPhoneCode = phoneCode

                modalInputPhone.setPhoneCode(phoneCode)
                modalInputPhone.setCountryImage(imageUrl)
                popScreen()
            }

            setOnClickBackButton {
                popScreen()
            }
        }


        this.content = content

        // An analytics event, named by a string resource, is logged each time the view is created.
        context?.getString(R.string.log_quick_login_title)?.also { eventName ->
            AnalyticsTracker.track(eventName, null)
        }

        // The first screen depends on the country. This push happens before any collector exists,
        // but StateFlow keeps its latest value, so the collector shows this screen when it starts.
        if (CountryRepository.isIndonesia()) {
            pushScreen(ScreenState.GOOGLE)
        } else {
            pushScreen(ScreenState.Phone)
        }

        return binding.root
    }

    override fun onDestroyView() {
        // The subscriptions are added in onViewCreated and touch views, so they are released with
        // the view. clear keeps the container usable for the next view, which dispose would not.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The view models are scoped to the activity and outlive this fragment, so the stack and the
     * stored phone are reset to keep the next opening from inheriting them.
     */
    override fun onDestroy() {
        super.onDestroy()
        screenStack.value = ArrayDeque()
        mainViewModel.clearPhone()
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet =
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        // Opens the sheet fully, and skipCollapsed stops it resting at the collapsed height.
        // Removing the background leaves only the content views' own backgrounds visible.
        bottomSheet?.let { sheet ->
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            sheet.background = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            verificationViewModel.bindDisposable(disposables)
        }

        loginViewModel.countries.observe(viewLifecycleOwner, app.adapter.ChangeObserver(this, 20))

        // Social login leads to verification. Successful registration shows a message and requests
        // the voucher, whose result arrives through voucherStatus.
        disposables.addAll(
            mainViewModel.socialLoginSubject.subscribe({
                    pushScreen(ScreenState.VERIFICATION)
            },
                OnboardErrorLogger.socialLoginFailedLogger),
            mainViewModel.registeredSubject.subscribe({
                verificationViewModel.messageSubject.onNext("Berhasil Daftar")
                mainViewModel.getVoucher()
            }, OnboardErrorLogger.socialLoginNewUserLogger),
            mainViewModel.errorSubject.subscribe({
                ForeToast.get(requireActivity()).showError(it)
            },
                OnboardErrorLogger.socialLoginRegisteredLogger),
            verificationViewModel.messageSubject.subscribe({
                // Empty messages are ignored, so only non-blank text produces a toast.
                if (it.toString().isEmpty()) return@subscribe
                ForeToast.get(requireContext()).showInfo(it.toString())
            },
                OnboardErrorLogger.googleLoginFailedLogger),
            verificationViewModel.errorSubject.subscribe({
                // Only errors flagged critical reach the user; the rest are dropped here.
                if (!it.criticalError)
                    return@subscribe
                ForeToast.get(requireActivity()).showError(getString(it.messageId))
            },
                OnboardErrorLogger.reviewStarClickLogger))

        // Each new stack first logs an analytics prompt for the Phone, OTP or PIN screen, then
        // shows the top screen.
        screenStack.collectFlowIn(viewLifecycleOwner) {
            val context = context
            if (context != null) {
                when (it.lastOrNull()) {
                    ScreenState.Phone -> {
                        AnalyticsTracker.track(context.getString(R.string.log_prompt_phone), null)
                    }
                    ScreenState.OTP -> {
                        AnalyticsTracker.track(context.getString(R.string.log_prompt_otp), null)
                    }
                    ScreenState.PIN -> {
                        AnalyticsTracker.track(context.getString(R.string.log_prompt_pin), null)
                    }
                    else -> {}
                }
            }
            // An empty stack means the user backed out of the first screen, so the sheet closes.
            if (it.isEmpty()) {
                dismiss()
            } else {
                when (it.lastOrNull()) {
                    ScreenState.GOOGLE -> {
                        // Each screen view instance is reused, and a view can have only one
                        // parent, so the container is emptied before each add; adding an attached
                        // view again would throw. Only the GOOGLE and Phone screens allow outside
                        // taps to cancel the sheet.
                        content.removeAllViews()
                        content.addView(modalGoogleSelection)
                        dialog.setCanceledOnTouchOutside(true)
                    }
                    ScreenState.Phone -> {
                        content.removeAllViews()
                        content.addView(modalInputPhone)
                        modalInputPhone.requestInputFocus()
                        dialog.setCanceledOnTouchOutside(true)
                    }
                    ScreenState.Name -> {
                        content.removeAllViews()
                        content.addView(modalInputName)
                        modalInputName.requestNameFocus()
                        disableOutsideTouch()
                    }
                    ScreenState.PIN -> {
                        content.removeAllViews()
                        content.addView(modalInputPIn)
                        modalInputPIn.requestPinFocus()
                        disableOutsideTouch()
                    }
                    ScreenState.OTP -> {
                        content.removeAllViews()
                        content.addView(modalInputOtp)
                        modalInputOtp.requestPinFocus()
                        disableOutsideTouch()
                    }
                    ScreenState.VERIFICATION -> {
                        content.removeAllViews()
                        content.addView(modalChooseVerification)
                        disableOutsideTouch()
                    }
                    ScreenState.WELCOME -> {
                        content.removeAllViews()
                        content.addView(modalBottomWelcomeUser)
                        disableOutsideTouch()
                    }
                    ScreenState.COUNTRY -> {
                        content.removeAllViews()
                        content.addView(modalBottomSelectCountry)
                        disableOutsideTouch()
                    }
                    null -> {}
                }
            }
        }

        // Fetching starts only after the countries observer is registered above.
        loginViewModel.fetchCountries()

        mainViewModel.endpointErrors.collectFlowIn(viewLifecycleOwner) { error ->
            val context = context ?: return@collectFlowIn
            // Errors with empty text are skipped, so no blank toast is shown.
            if (error.text.isEmpty()) return@collectFlowIn
            ForeToast.get(context).showError(error)
        }

        // Routes on the result of checkPhone. A registered user with a PIN goes to PIN, a
        // registered user without one goes to the method choice with isFirstVerification cleared,
        // and an unregistered user goes to name entry. A null status is ignored.
        mainViewModel.phoneStatus.collectFlowIn(viewLifecycleOwner) {
            if (it == null) return@collectFlowIn

            if (it.isRegistered) {
                if (it.hasPin) {
                    pushScreen(ScreenState.PIN)
                } else {
                    isFirstVerification = false
                    pushScreen(ScreenState.VERIFICATION)
                }
            } else {
                pushScreen(ScreenState.Name)
            }
        }

        // The phone and OTP views share the single loading state, and the phone confirm button
        // checks it to block repeat taps.
        mainViewModel.isLoading.collectFlowIn(viewLifecycleOwner) {
            modalInputPhone.setLoading(it)
            modalInputOtp.setLoading(it)
        }

        // An eligible user sees the welcome screen with the voucher message; otherwise the flow
        // ends at once.
        mainViewModel.voucherStatus.collectFlowIn(viewLifecycleOwner) {
            if (it.isEligible) {
                modalBottomWelcomeUser.setMessage(it.message)
                modalBottomWelcomeUser.showWelcomeVoucher()
                pushScreen(ScreenState.WELCOME)
            } else {
                onDismissCallback?.invoke()
                dismiss()
            }
        }

        mainViewModel.quickLoginError.collectFlowIn(viewLifecycleOwner) {
            when(it.screen) {
                ErrorScreenQuickLogin.PHONE -> {
                    // An empty phone error is replaced with the invalid-country-code string, which
                    // is shown only while a context is available.
                    if (it.message.isEmpty()) {
                        val context = context
                        if (context != null) {
                            modalInputPhone.setError(context.getString(R.string.message_invalid_country_code))
                        }
                    } else {
                        modalInputPhone.setError(it.message)
                    }
                }
                ErrorScreenQuickLogin.PIN -> {
                    modalInputPIn.setError(it.message)
                }
                ErrorScreenQuickLogin.OTP -> {
                    modalInputOtp.setError(it.message)
                }
            }
        }
    }
}
