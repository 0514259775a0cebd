/*
 * Builds the sign-up screen: it binds the layout's inputs and switches, fills them from the
 * fragment arguments and the activity-scoped RegisterViewModel, and wires listeners and Rx
 * subscriptions whose handlers call back into this fragment. On submit, validateInputs normalises
 * the phone and copies the input values into the view model only when they pass.
 * submitRegistration then either calls register or opens the OTP screen. Back navigation depends
 * on the social media vendor the screen was opened with. Subscriptions gather in one
 * CompositeDisposable, which is cleared with the view and disposed with the fragment.
 */
package coffee.fore2.fore.screens.loginV2

import coffee.fore2.fore.utils.ParcelableExtras
import androidx.core.os.bundleOf
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import coffee.fore2.fore.screens.loginV2.PhoneFormat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.callbacks.BackPressCallback
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.LoginSocmedResultModel
import coffee.fore2.fore.data.model.SocialMediaVendor
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.screens.DialogClickListener2
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.screens.giftvoucher.DispatchCallback
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.InputText
import coffee.fore2.fore.uiparts.LoginV2InputText
import coffee.fore2.fore.uiparts.SwitchTextItemV2
import coffee.fore2.fore.utils.FormatUtils
import coffee.fore2.fore.utils.TextInputFilter
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.utils.replaceFilterOfSameType
import coffee.fore2.fore.viewmodel.ConsoleLogger
import coffee.fore2.fore.viewmodel.CountryViewModel
import coffee.fore2.fore.viewmodel.RegisterViewModel
import coffee.fore2.fore.databinding.FragmentRegisterV2Binding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.parcel.ImageLoader
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import textwatchers.ViewTextWatcher

/**
 * The false passed to ScreenTrackingFragment and the screen name resource are the only tracking
 * set-up shown here.
 */
class RegisterV2Fragment : ScreenTrackingFragment(false) {

    @StringRes
    override fun getScreenNameRes(): Int
        = R.string.screen_sign_up

    /**
     * activityViewModels scopes both view models to the host activity, so values such as phone and
     * socialMediaVendor outlive this fragment and are shared with other fragments in that
     * activity.
     */
    private val viewModel: RegisterViewModel by activityViewModels()
    val countryViewModel: CountryViewModel by activityViewModels()

    lateinit
    var header: HeaderBar

    lateinit
    var googleLayout: ConstraintLayout

    lateinit
    var numInput: LoginV2InputText

    lateinit
    var nameInput: InputText

    lateinit
    var saveButton: CardView

    lateinit
    var referralInput: InputText

    lateinit
    var referralSwitch: SwitchTextItemV2

    /** The same view model, input and switch under the names the screen's listeners use. */
    val registerViewModel: RegisterViewModel get() = viewModel
    val referalInput: InputText get() = referralInput
    val referalSwitch: SwitchTextItemV2 get() = referralSwitch
    lateinit var waSwitch: SwitchTextItemV2
    lateinit var tncText: TextView

    lateinit var countryImg: ImageView
    lateinit var countryNameText: TextView
    lateinit var changeCountryText: TextView

    /**
     * Defaults to NONE and is replaced in onCreate when the arguments carry a link; it is
     * forwarded unchanged to the login and OTP screens.
     */
    var loginNavLink: LoginNavLink = LoginNavLink(LoginNavLinkType.NONE)
    val disposables = CompositeDisposable()
    /**
     * Used by validateInputs as the prefix for numbers typed without a leading '+'.
     */
    var countryCode: String = ""
    /**
     * Read once when the fragment is constructed, so a flag that changes later has no effect until
     * a new instance is made; any one of the three flags turns the referral switch on.
     */
    val referralEnabled = FeatureFlags.isFlagEnabled("new_referral") ||
        FeatureFlags.isFlagEnabled("new_referral_sg") ||
        FeatureFlags.isFlagEnabled("referral_v2")

    /**
     * Kept as fields so the same observer instances are attached in onViewCreated, with
     * viewLifecycleOwner as the lifecycle.
     */
    val loadingObserver = RegisterStateObserver(this, 0)

    val countryObserver = RegisterStateObserver(this, 1)

    /**
     * Builds exactly one dialog per call: primaryDialog when truecallerSupport is true (then
     * returns early), otherwise secondaryDialog. Both get the same texts and differ only in their
     * click listener arguments. onDestroyView dismisses whichever exists.
     */
    fun setupDialogs(truecallerSupport: Boolean) {
        context?.let { context ->
            if (truecallerSupport) {
                primaryDialog = ConfirmDialog(context, 6).apply {
                    setTitleText(context.getString(R.string.confirmation_cancel_dialog_title))
                    setSubtitleText(context.getString(R.string.confirmation_cancel_dialog_text))
                    this.secondaryButton.setButtonTextAllCaps(true)
                    disableAllCaps()
                    setSecondaryText(context.getString(R.string.no_continue))
                    setPrimaryText(context.getString(R.string.confirmation_cancel_dialog_cta))
                    setPrimaryClickListener(DialogClickListener2(this, 3))
                    setSecondaryClickListener(RegisterViewClickHandler(this@RegisterV2Fragment, 0))
                }
                return
            }

            secondaryDialog = ConfirmDialog(context, 6).apply {
                setTitleText(context.getString(R.string.confirmation_cancel_dialog_title))
                setSubtitleText(context.getString(R.string.confirmation_cancel_dialog_text))
                this.secondaryButton.setButtonTextAllCaps(true)
                disableAllCaps()
                setSecondaryText(context.getString(R.string.no_continue))
                setPrimaryText(context.getString(R.string.confirmation_cancel_dialog_cta))
                setPrimaryClickListener(DialogClickListener2(this, 4))
                setSecondaryClickListener(RegisterViewClickHandler(this@RegisterV2Fragment, 1))
            }
        }
    }

    /**
     * back_to_login is always true from this path, alongside the current loginNavLink.
     */
    fun openLoginScreen() {
        navigateSafeWithDefaults(
            fragment = this,
            currentFragmentId = R.id.registerScreenFragment,
            targetFragmentId = R.id.loginV2Fragment,
            args = bundleOf(
                "login_nav_link" to loginNavLink,
                "back_to_login" to true
            )
        )
    }

    /**
     * Phone and social login data are read from the view model, so validateInputs must have stored
     * the phone before this runs, as submitRegistration ensures.
     */
    fun openOtpScreen(otpMode: Int) {
        navigateSafeWithDefaults(
            fragment = this,
            currentFragmentId = R.id.registerScreenFragment,
            targetFragmentId = R.id.otpV2Fragment,
            args = bundleOf(
                "login_nav_link" to loginNavLink,
                "otp_mode" to otpMode,
                "phone" to viewModel.phone,
                "socmed_vendor" to viewModel.socialMediaVendor,
                "socmed_token" to viewModel.socialMediaId,
                "socmed_data" to viewModel.socialLoginResult
            )
        )
    }

    /** The back press: the same action as the header's back button ([handleSocialLogin]). */
    fun handleBackPress() = handleSocialLogin()

    /**
     * GOOGLE goes to the social login screen, NONE opens the login screen with back_to_login, and
     * every other vendor simply pops the back stack.
     */
    fun handleSocialLogin() {
        when (viewModel.socialMediaVendor) {
            SocialMediaVendor.GOOGLE -> {
                navigateSafeWithDefaults(
                    fragment = this,
                    currentFragmentId = R.id.registerScreenFragment,
                    targetFragmentId = R.id.socialLoginV2Fragment
                )
            }

            SocialMediaVendor.NONE -> {
                openLoginScreen()
            }

            else -> {
                navigateUp(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing or null argument keeps the current value rather than overwriting it with
            // null.
            val link = ParcelableExtras.getParcelableCompat(it, "login_nav_link", LoginNavLink::class.java)
            loginNavLink = link ?: loginNavLink
        }

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is at least started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 25))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_register_v2, container, false)
    }

    var primaryDialog: ConfirmDialog? = null
    var secondaryDialog: ConfirmDialog? = null

    /**
     * dispose is final: the container cannot be reused after this, so it runs only when the
     * fragment itself goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * clear disposes the current subscriptions but keeps the container usable, so a recreated view
     * can subscribe again without receiving events twice; dialogs are dismissed so they do not
     * outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        secondaryDialog?.dismiss()
        primaryDialog?.dismiss()
    }

    /**
     * Nothing happens when validation fails. With a non-empty email in the view model,
     * registration runs directly with the country limit; otherwise the OTP screen opens in mode 3.
     */
    fun submitRegistration() {
        if (validateInputs()) {
            if (viewModel.email.isNotEmpty()) {
                viewModel.register(countryViewModel.getCountryLimit())
            } else {
                openOtpScreen(otpMode = 3)
            }
        }
    }

    /**
     * Returns the view model's verdict and writes username, phone, referral code and the WhatsApp
     * switch state into the view model only when it is true, so an invalid attempt leaves earlier
     * values untouched.
     */
    fun validateInputs(): Boolean {
        // Numbers typed without a leading '+' get the country code in front
        val phone: String = numInput.content.let {
            // An empty entry also takes this branch. For example, "812345" becomes
            // PhoneFormat.withCountryCode(countryCode, "812345"), while "+62812345" is kept as
            // typed.
            if (it.isEmpty() || it[0] != '+') {
                PhoneFormat.withCountryCode(
                    countryCode,
                    it
                )
            } else {
                it
            }
        }

        val username: String = nameInput.content

        val referralCode: String? = referralInput.content

        val waChecked = waSwitch.switchView.isChecked

        val valid = viewModel.validateInputs(username, phone)
        if (valid) {
            viewModel.username = username
            viewModel.phone = phone
            viewModel.referralCode = referralCode
            viewModel.termsAccepted = waChecked
        }
        return valid
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before any subscription so the view model has a context when the first events
        // arrive.
        viewModel.context = requireContext()

        viewModel.isRegisteringLiveData.observe(viewLifecycleOwner, loadingObserver)

        disposables.add(
            IntentHelper.contactPhones.subscribe(
                DispatchCallback(viewModel, 16),
                ConsoleLogger.SETTING_PERMISSION_ERROR
            )
        )

        countryViewModel.countryLive.observe(viewLifecycleOwner, countryObserver)

        // Each subscription pairs an observer built on this fragment with an error consumer from
        // LoginV2Events; all of them are cleared in onDestroyView.
        disposables.addAll(
            viewModel.registrationCompletedSubject.subscribe(
                RegisterNavigationObserver(this, 1),
                LoginV2Events.LOGIN_SUCCESS_EVENT
            ),
            viewModel.socialLoginSubject.subscribe(
                RegisterReferralErrorObserver(this, 1),
                LoginV2Events.LOGIN_FAILED_EVENT
            ),
            viewModel.usernameErrorSubject.subscribe(
                RegisterNameObserver(this, 2),
                LoginV2Events.USERNAME_ERROR_EVENT
            ),
            viewModel.phoneErrorSubject.subscribe(
                RegisterNumberObserver(this, 2),
                LoginV2Events.PHONE_ERROR_EVENT
            ),
            viewModel.passwordErrorSubject.subscribe(
                RegisterNavigationObserver(this, 2),
                LoginV2Events.SOCMED_TOKEN_ERROR
            ),
            viewModel.emailErrorSubject.subscribe(
                RegisterReferralErrorObserver(this, 0),
                LoginV2Events.REFERRAL_ERROR_EVENT
            ),
            viewModel.otpSentSubject.subscribe(
                RegisterNameObserver(this, 1),
                LoginV2Events.REFERRAL_QR_ERROR_EVENT
            ),
            viewModel.referralErrorSubject.subscribe(
                RegisterNumberObserver(this, 1),
                LoginV2Events.OTP_EXPIRED_EVENT
            )
        )

        // Runs before the views are bound, so the view model values set here are the ones copied
        // into the inputs further down.
        arguments?.let {
            if (it.containsKey("phone")) {
                viewModel.phone = it.getString("phone") as String
            }

            // A missing vendor falls back to NONE, which makes back navigation open the login
            // screen.
            val socmedVendor: SocialMediaVendor =
                ParcelableExtras.getParcelableCompat(it, "socmed_vendor", SocialMediaVendor::class.java)
                    ?: SocialMediaVendor.NONE
            val socmedToken: String? = it.getString("socmed_token")
            val socmedData: LoginSocmedResultModel? =
                ParcelableExtras.getParcelableCompat(it, "socmed_data", LoginSocmedResultModel::class.java)
            viewModel.socialMediaVendor = socmedVendor
            viewModel.socialMediaId = socmedToken
            viewModel.socialLoginResult = socmedData

            // Social login data overrides the username and sets socialToken from the model's
            // userEmail.
            socmedData?.let {
                viewModel.username = it.userName
                viewModel.socialToken = it.userEmail
            }
        }

        // Every lateinit view field is assigned here; touching one before onViewCreated throws
        // UninitializedPropertyAccessException.
        val binding = FragmentRegisterV2Binding.bind(view)
        header = binding.registerV2HeaderBar
        googleLayout = binding.altLoginActionLayout
        numInput = binding.registerV2InputNumber
        nameInput = binding.registerV2InputName
        waSwitch = binding.laSwitchWa
        referralSwitch = binding.switchRegisterV2SocialSwitch
        saveButton = binding.registerV2Button
        referralInput = binding.registerV2InputReferral
        tncText = binding.laMessageWa

        countryImg = binding.ivCountryLogin
        countryNameText = binding.tvCountryNameLogin
        changeCountryText = binding.tvChangeCountryLogin

        // The header's left click listener is set three times in this method, with arguments 1, 2
        // and 0 in that order.
        header.setLeftOnClickListener(
            RegisterV2Callback(
                this,
                1
            )
        )

        nameInput.addFilter(TextInputFilter(3))
        nameInput.addFilter(TextInputFilter(1))
        // The name input takes two filters plus a maximum length of 13 characters.
        nameInput.setMaxLength(13)

        nameInput.editText.addTextChangedListener(ViewTextWatcher(this, 2))

        val phoneFilter = TextInputFilter(1)

        replaceFilterOfSameType(numInput.input, phoneFilter)

        val phoneWatcher = ViewTextWatcher()

        numInput.input.addTextChangedListener(phoneWatcher)

        referralSwitch.setSwitchOnClickListener(
            RegisterViewClickHandler(
                this,
                4
            )
        )

        referralInput.setIsIconAlwaysShow(true)
        referralInput.addFilter(TextInputFilter(0))
        referralInput.addFilter(TextInputFilter(2))
        referralInput.addFilter(TextInputFilter(1))

        disposables.addAll(
            nameInput.onFocusChanged.subscribe(
                RegisterNameObserver(this, 0),
                LoginV2Events.USERNAME_FOCUS_ERROR
            ),
            numInput.onFocusChanged.subscribe(
                RegisterNumberObserver(this, 0),
                LoginV2Events.PHONE_FOCUS_ERROR
            ),
            referralInput.onFocusChanged.subscribe(
                RegisterNavigationObserver(this, 0),
                LoginV2Events.REFERRAL_FOCUS_ERROR
            )
        )

        // Only for Google sign-up is the stored phone passed through stripCountryCode with the
        // selected country's phone code; a missing country passes an empty code.
        if (viewModel.socialMediaVendor == SocialMediaVendor.GOOGLE) {
            numInput.content =
                FormatUtils.stripCountryCode(
                    viewModel.phone,
                    countryViewModel.countrySource.value?.phoneCode ?: ""
                )
        } else {
            numInput.content = viewModel.phone
        }

        nameInput.setContent(viewModel.username)

        // Non-Google flows get right item 2, a hidden country selector and, further down, an icon
        // click listener; Google gets right item 1.
        if (viewModel.socialMediaVendor != SocialMediaVendor.GOOGLE) {
            numInput.setRightItem(2)
            numInput.setCountrySelectorHidden()
        } else {
            numInput.setRightItem(1)
        }
        waSwitch.setSwitchChecked(true)

        googleLayout.visibility =
            if (viewModel.socialMediaVendor == SocialMediaVendor.GOOGLE) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // True only when the flag is on and a referral code is already stored. For example, code
        // "ABC" with every flag off gives false, and the switch is hidden as well.
        val hasReferral =
            viewModel.referralCode?.isNotEmpty() == true && referralEnabled

        referralSwitch.visibility = if (referralEnabled) View.VISIBLE else View.GONE
        referralSwitch.setSwitchChecked(hasReferral)

        referralInput.setContent(viewModel.referralCode ?: "")

        referralInput.visibility = if (hasReferral) View.VISIBLE else View.GONE

        // Visibility is decided again from the switch's actual checked state, so the input follows
        // the switch even though it was also set from hasReferral just above.
        if (referralSwitch.switchView.isChecked) {
            referralInput.visibility = View.VISIBLE
        } else {
            referralInput.visibility = View.GONE
        }

        header.setLeftOnClickListener(
            RegisterV2Callback(
                this,
                2
            )
        )

        // Exactly one of the two consent views stays visible: the WhatsApp switch in Indonesia,
        // the terms text elsewhere.
        if (!CountryRepository.isIndonesia()) {
            waSwitch.visibility = View.GONE
        } else {
            tncText.visibility = View.GONE
        }

        val country = CountryRepository.selectedCountry

        // The flag image is loaded only when the selected country has an image URL; the name is
        // set either way.
        country.image?.let { url ->
            ImageLoader.load(
                ImageRequestBuilder().apply {
                    setContext(requireContext())
                    setUrl(url)
                    target = countryImg
                }
            )
        }

        countryNameText.text = country.name

        val tncLink = requireContext().getString(R.string.url_link_to_tnc) ?: ""
        val tncObj = LinkSpan(
            0,
            this,
            tncLink
        )
        val tncClickable = LinkClickSpan(
            this,
            tncLink
        )

        val firstLinkText = getString(R.string.register_tnc_first_link)
        val secondLinkText = getString(R.string.register_tnc_second_link)

        val linkText = SpannableString(getString(R.string.pdp_ride_and_purchase_tnc))

        // Both link texts must occur in the template, ignoring case. indexOf returns -1 when a
        // text is missing, and setSpan rejects a negative start. For example, a 5-character link
        // text found at index 11 is spanned over 11 to 16.
        val link1Start = linkText.indexOf(firstLinkText, ignoreCase = true)
        val link1End = link1Start + firstLinkText.length
        val link2Start = linkText.indexOf(secondLinkText, ignoreCase = true)
        val link2End = link2Start + secondLinkText.length

        // INCLUSIVE_EXCLUSIVE makes text inserted at a span's start join the span, while text
        // inserted at its end does not.
        linkText.setSpan(tncObj, link1Start, link1End, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        linkText.setSpan(tncClickable, link2Start, link2End, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        tncText.text = linkText
        // LinkMovementMethod is what lets clickable spans inside a TextView respond to taps.
        tncText.movementMethod = LinkMovementMethod.getInstance()

        // Lets a caller reopen this screen with errors already shown. Each flag is applied on its
        // own, all with the same message.
        arguments?.let {
            val b1 = it.getBoolean("is_user_name_error", false)
            val b2 = it.getBoolean("is_phone_error", false)
            val b3 = it.getBoolean("is_referal_error", false)
            // getString with a default returns an empty string when the key is absent.
            val msg = it.getString("error_message", "")
            if (b1) {
                nameInput.setErrorAndBottomInfo(true, msg!!)
            }
            if (b2) {
                numInput.setErrorAndBottomInfo(true, msg!!)
            }
            if (b3) {
                referralInput.setErrorAndBottomInfo(true, msg!!)
            }
        }

        header.setLeftOnClickListener(
            RegisterV2Callback(
                this,
                0
            )
        )

        // Registered only outside the Google flow, matching the right item chosen above.
        if (viewModel.socialMediaVendor != SocialMediaVendor.GOOGLE) {
            numInput.setIconOnClickListener(
                RegisterViewClickHandler(
                    this,
                    2
                )
            )
        }

        numInput.setOnSelectorClickedListener(
            RegisterViewClickHandler(
                this,
                3
            )
        )

        saveButton.setOnClickListener(
            RegisterSubmitClickHandler(
                this,
                0
            )
        )

        changeCountryText.setOnClickListener(
            RegisterSubmitClickHandler(
                this,
                1
            )
        )
    }

    /** Opens a legal page (the privacy policy or the terms) under its title. */
    fun openLinkUrl(url: String, title: String) = openWebPage(this, title, url)

    /**
     * Takes title before url, while openLinkUrl takes url before title; both forward to
     * openWebPage in the order title, url.
     */
    fun openTermsPolicySheet(title: String, url: String) = openWebPage(this, title, url)

    companion object {
        @JvmStatic
        fun openWebPage(fragment: RegisterV2Fragment, title: String, url: String) {
            navigateSafeWithDefaults(
                fragment = fragment,
                currentFragmentId = R.id.registerScreenFragment,
                targetFragmentId = R.id.webPageFragment,
                args = bundleOf(
                    "headerTitle" to title,
                    "useWebTitle" to true,
                    "url" to url,
                    "useJavascript" to true
                )
            )
        }
    }
}
