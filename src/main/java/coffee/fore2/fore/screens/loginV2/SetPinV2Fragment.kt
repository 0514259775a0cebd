/*
 * Runs one PIN screen in the login navigation graph for four modes: entering, creating, changing
 * and deactivating a PIN. onViewCreated takes the activity-scoped SetPinViewModel, registers
 * LiveData observers and Rx subscriptions, then copies the arguments (mode, phone, social-login
 * data, deactivation reason) into the view model and sets its view mode, which then drives the
 * field state. A completed PIN goes to the view model, which answers through events that navigate,
 * show errors, toggle loading or ask for back handling. System back, the header button and the
 * view model's back event all end in handleBackAction.
 */
package coffee.fore2.fore.screens.loginV2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.poovam.pinedittextfield.LinePinField
import com.poovam.pinedittextfield.PinField

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.LoginSocmedResultModel
import coffee.fore2.fore.data.model.SocialMediaVendor
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.databinding.FragmentCreatePinBinding
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.utils.hideFragmentKeyboard
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.utils.setEditTextEnabled
import coffee.fore2.fore.utils.showKeyboard
import coffee.fore2.fore.viewmodel.CountryViewModel
import coffee.fore2.fore.viewmodel.SetPinViewModel

import delegate.FragmentViewDelegate

import io.reactivex.rxjava3.disposables.CompositeDisposable

import app.appsflyer.AnalyticsTracker.trackEvent as appsFlyerEvent

class SetPinV2Fragment : ScreenTrackingFragment(false) {

    override fun getScreenNameRes(): Int
        = R.string.gtm_v_login_create_pin

    /**
     * An intent-less screen (no arguments) counts as enter_pin; arguments without the mode key
     * give getInt 0, which matches no branch, so the map goes out empty.
     */
    override fun getScreenParams(): HashMap<String, String>
        {
            val param = hashMapOf<String, String>()
            when (arguments?.getInt(DATA_MODE) ?: MODE_ENTER_PIN) {
                MODE_ENTER_PIN -> param["mode"] = "enter_pin"
                MODE_SET_PIN -> param["mode"] = "create_pin"
                MODE_CHANGE_PIN -> param["mode"] = "change_pin"
                MODE_DEACTIVATE_PIN -> param["mode"] = "deactivate_pin"
            }
            return param
        }

    /**
     * DATA_MODE is the argument key whose value is one of the four MODE_ constants; RESET_TIME is
     * the delay in milliseconds before a locked field is re-enabled.
     */
    companion object {
        const val DATA_MODE = "pin_mode"
        const val MODE_ENTER_PIN = 1
        const val MODE_SET_PIN = 2
        const val MODE_CHANGE_PIN = 3
        const val MODE_DEACTIVATE_PIN = 4
        private const val RESET_TIME = 2000L
    }

    lateinit var headerBar: HeaderBar
    lateinit var enterPin: LinePinField
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
    private lateinit var descriptionText: TextView
    private lateinit var wrongText: TextView
    lateinit var pinForgotText: TextView
    lateinit var pinOtherMethodText: TextView
    lateinit var pinSkipCreateText: TextView
    /** The description under the PIN field, shown while a new PIN is typed (see SetPinObserver). */
    val pinBottomText: TextView get() = descriptionText

    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so every method that
     * touches it needs the view to have been created first.
     */
    lateinit var setPinViewModel: SetPinViewModel
    val countryViewModel: CountryViewModel by activityViewModels()
    val navHelper = FragmentViewDelegate(this, R.id.nav_graph_login)
    private var alertDialog: ConfirmDialog? = null

    /**
     * Starts as NONE and is replaced by the argument of the same key in onViewCreated; most
     * outgoing bundles forward it so later screens keep the same link.
     */
    var loginNavLink = LoginNavLink(LoginNavLinkType.NONE)

    /**
     * Cleared in onDestroyView and disposed only in onDestroy: a cleared container still accepts
     * the subscriptions a recreated view adds, while a disposed one would dispose them at once.
     */
    private val disposables = CompositeDisposable()

    private val pinErrorObserver = Observer<String> { message ->
        showWrongPin(message)
    }

    private val lockoutObserver = Observer<Boolean> { isLocked ->
        enterPin.isEnabled = !isLocked
    }

    /**
     * Every change of view mode starts from an empty, normally coloured field; the field is only
     * disabled in LOCKED_PIN.
     */
    private val viewModeObserver = Observer<SetPinViewModel.ViewMode> { mode ->
        resetPinField()
        setEditTextEnabled(enterPin, mode != SetPinViewModel.ViewMode.LOCKED_PIN)
    }

    /**
     * The whole typed PIN is handed to the view model, which decides what it means for the current
     * view mode.
     */
    private val pinCompleteListener = object : PinField.OnTextCompleteListener {
        override fun onTextComplete(enteredText: String): Boolean {
            setPinViewModel.onPinEntered(enteredText)
            return false
        }
    }

    // Re-enables the PIN field once the lock notice has been shown
    private val resetRunnable = Runnable {
        enterPin.isEnabled = true
        resetPinField()
    }

    /**
     * Bound to the main looper so resetRunnable touches the views on the UI thread.
     */
    private val resetHandler = Handler(Looper.getMainLooper())

    /**
     * Installed by showWrongPin after a non-lock error, so focusing the field again wipes the red
     * error state.
     */
    private val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            resetPinField()
        }
    }

    /**
     * Skipped while detached, since getString needs a context; the one parameter maps a resource
     * string key to the success flag.
     */
    private fun trackEvent(isSuccess: Boolean) {
        if (context != null) {
            val params = hashMapOf(getString(2132019693) to isSuccess)
            appsFlyerEvent(getString(R.string.af_event_enter_auth), params)
        }
    }

    /**
     * Run when the view model emits authResultEvent. The branches are tested in order, so
     * isAfterForgot wins over the deactivate mode. The phone falls back to the stored user phone
     * when the view model has none. Example: opened with MODE_DEACTIVATE_PIN, isAfterForgot is
     * false and the mode is DEACTIVATE_PIN, so the OTP screen gets otp_mode 4 with the reason id
     * and text.
     */
    fun navigateNext() {
        val data = when {
            setPinViewModel.isAfterForgot -> bundleOf(
                "phone" to (setPinViewModel.phone ?: UserRepository.instance.userPhone),
                "otp_mode" to 2,
                "pin" to setPinViewModel.setPin,
                "pin_confirm" to setPinViewModel.confirmPin,
                "login_nav_link" to loginNavLink
            )

            setPinViewModel.viewModeLiveData.value == SetPinViewModel.ViewMode.DEACTIVATE_PIN -> {
                setPinViewModel.run {
                    bundleOf(
                        "phone" to (phone ?: UserRepository.instance.userPhone),
                        "reason_id" to reasonId,
                        "reason_detail_text" to detailReasonText,
                        "otp_mode" to 4
                    )
                }
            }

            else -> bundleOf(
                "phone" to (setPinViewModel.phone ?: UserRepository.instance.userPhone),
                "otp_mode" to 1,
                "login_nav_link" to loginNavLink,
                "socmed_vendor" to setPinViewModel.socmedVendor,
                "socmed_token" to setPinViewModel.socmedToken,
                "socmed_data" to setPinViewModel.socmedData
            )
        }

        navigateSafe(this, R.id.nav_graph_login, R.id.action_createPin_to_otp, data)
    }

    /** The back press, as the back callback names it: [handleBackAction]. */
    fun handleBackPress() = handleBackAction()

    /**
     * A missing arguments bundle gives mode 0, so SET_PIN then pops directly. The view mode value
     * must already be set, as the non-null assertion throws otherwise.
     */
    fun handleBackAction() {
        val mode = arguments?.getInt(DATA_MODE) ?: 0
        when (setPinViewModel.viewModeLiveData.value!!) {
            SetPinViewModel.ViewMode.SET_PIN -> {
                // Only a first-time creation asks before leaving; a PIN reset reached from the
                // forgot flow (MODE_CHANGE_PIN) pops without asking.
                if (mode == MODE_SET_PIN) {
                    showConfirmDialog()
                } else {
                    navigateUp(this)
                }
            }

            // Leaving the confirm step stays on this screen and returns to typing the new PIN.
            SetPinViewModel.ViewMode.CONFIRM_PIN ->
                setPinViewModel.mutableViewMode.value = SetPinViewModel.ViewMode.SET_PIN

            SetPinViewModel.ViewMode.ENTER_PIN -> {
                // The previous-fragment id picks the route: two known ids navigate by explicit
                // action with a rebuilt bundle, and any other id, or none, pops the back stack.
                when (arguments?.getInt("prev_fragment_id") ?: 0) {
                    2131363979 -> navigateSafe(
                        this,
                        R.id.nav_graph_login,
                        2131362176,
                        bundleOf(
                            "back_to_login" to true,
                            "login_nav_link" to loginNavLink
                        )
                    )

                    2131365008 -> navigateSafe(
                        this,
                        R.id.nav_graph_login,
                        2131362178,
                        bundleOf(
                            "login_nav_link" to loginNavLink,
                            "socmed_vendor" to setPinViewModel.socmedVendor,
                            "socmed_token" to setPinViewModel.socmedToken,
                            "socmed_data" to setPinViewModel.socmedData,
                            "previous_fragment" to 2131361802
                        )
                    )

                    else -> navigateUp(this)
                }
            }

            else -> navigateUp(this)
        }
    }

    /**
     * The dialog is built once and reused. With no context it is never built and show does
     * nothing. Only its primary button has a listener here; it dismisses and pops this screen.
     */
    fun showConfirmDialog() {
        hideFragmentKeyboard(this)
        if (alertDialog == null) {
            context?.let {
                alertDialog = ConfirmDialog(it, 2).apply {
                    setTitleText(it.getString(R.string.warning_simple_title))
                    setSubtitleText(it.getString(R.string.quit_create_pin))
                    setPrimaryText(it.getString(R.string.yes))
                    disableAllCaps()
                    setSecondaryText(it.getString(R.string.close))
                    secondaryButton.setButtonTextAllCaps(true)
                    setPrimaryClickListener {
                        dismiss()
                        navigateUp(this@SetPinV2Fragment)
                    }
                }
            }
        }

        alertDialog?.show()
    }

    /**
     * Undoes showWrongPin: normal colour back, empty field, error text hidden, click listener
     * removed.
     */
    fun resetPinField() {
        val fieldColor = ResourcesCompat.getColor(resources, 2131099754, null)
        enterPin.fieldColor = fieldColor
        enterPin.setTextColor(fieldColor)
        enterPin.setText("")
        wrongText.visibility = View.GONE
        enterPin.setOnClickListener(null)
    }

    /** Marks the screen busy while a PIN request runs: the field and the header buttons are locked. */
    fun setLoading(loading: Boolean) {
        setEditTextEnabled(enterPin, !loading)
        headerBar.setButtonsClickable(!loading)
    }

    /**
     * The error colour and message are applied only while attached. If the view model is in
     * LOCKED_PIN the field is disabled and re-enabled after RESET_TIME; otherwise the focus
     * listener is armed so the error clears on next focus.
     */
    fun showWrongPin(message: String?) {
        context?.let {
            val fieldColor = ContextCompat.getColor(it, 2131099806)
            enterPin.fieldColor = fieldColor
            enterPin.setTextColor(fieldColor)
            enterPin.setText("")
            wrongText.visibility = View.VISIBLE
            wrongText.text = message
        }

        // The non-null assertion needs the view mode to be set, which onViewCreated does for all
        // four modes.
        if (setPinViewModel.mutableViewMode.value!! == SetPinViewModel.ViewMode.LOCKED_PIN) {
            val toast = ForeToast.create(requireContext())
            toast.showMessage(resources.getString(2132018144))
            enterPin.isEnabled = false
            // The runnable is posted on the main looper and removed in onDestroyView, so it
            // never fires after the view is destroyed.
            resetHandler.postDelayed(resetRunnable, RESET_TIME)
            return
        }
        enterPin.onFocusChangeListener = focusChangeListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to the fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed; enabled from the start, it takes every back press while the fragment is at
        // least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackAction()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_create_pin, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * The pending re-enable is cancelled before the views go, the view's subscriptions are
     * dropped, and an open dialog is dismissed so it does not outlive its window.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resetHandler.removeCallbacks(resetRunnable)
        disposables.clear()
        hideFragmentKeyboard(this)
        alertDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentCreatePinBinding.bind(view)

        // The view model belongs to the activity, so it keeps values from earlier screens; the PIN
        // fields and phone are wiped here before the arguments are read below. The view lifecycle
        // is not started yet, so the observers get only the latest value, the one set at the end
        // of this method.
        activity?.run {
            setPinViewModel = ViewModelProvider(this)[SetPinViewModel::class.java]
            setPinViewModel.apply {
                viewModeLiveData.observe(viewLifecycleOwner, viewModeObserver)
                viewModeLiveData.observe(viewLifecycleOwner, SetPinObserver(this@SetPinV2Fragment, 2))
                pinErrorLiveData.observe(viewLifecycleOwner, pinErrorObserver)
                lockoutLiveData.observe(viewLifecycleOwner, lockoutObserver)

                isPinConfirmed = false
                stepUpPin = ""
                setPin = ""
                phone = null
            }
        }

        headerBar = binding.pinToolbar
        enterPin = binding.pinField
        titleText = binding.pinTitle
        subtitleText = binding.pinSubtitle
        wrongText = binding.pinTextWrong
        pinForgotText = binding.pinForgotText
        pinOtherMethodText = binding.pinOtherMethodText
        descriptionText = binding.pinDescription
        pinSkipCreateText = binding.pinSkipCreateText
        binding.pinTextWrong.visibility = View.GONE

        // The typed digits are shown masked.
        enterPin.transformationMethod = PasswordTransformationMethod.getInstance()
        enterPin.setOnTextCompleteListener(pinCompleteListener)
        // The field starts disabled; the view mode observer enables it once a mode other than
        // LOCKED_PIN arrives.
        setEditTextEnabled(enterPin, false)
        showKeyboard(enterPin)

        headerBar.setLeftOnClickListener {
            handleBackAction()
        }

        // Unlike navigateNext, this passes the view model's phone as is, without the stored-phone
        // fallback.
        pinForgotText.setOnClickListener {
            navigateSafe(
                this,
                R.id.nav_graph_login,
                R.id.action_createPin_to_resetPassword,
                // Signed in by a code, the user then sets a new PIN (change mode, no current PIN asked), and goes on as this flow would.
                bundleOf("phone" to setPinViewModel.phone, "otp_mode" to 1, "login_nav_link" to LoginNavLink(LoginNavLinkType.FRAGMENT,
                    bundleOf(DATA_MODE to MODE_CHANGE_PIN, "pin_forgot" to true, "login_nav_link" to loginNavLink), R.id.setPinFragment))
            )
        }

        pinOtherMethodText.setOnClickListener {
            navigateSafe(
                this,
                R.id.nav_graph_login,
                R.id.action_createPin_to_otpMethod,
                bundleOf("phone" to setPinViewModel.phone, "otp_mode" to 1, "login_nav_link" to loginNavLink)
            )
        }

        // Leaving for the main page carries an empty bundle, so the login link is not forwarded.
        pinSkipCreateText.setOnClickListener {
            navigateSafe(this, R.id.nav_graph_login, R.id.action_createPin_to_mainPage, bundleOf())
        }

        // Each subscription has an error consumer that only prints the stack trace, so a failing
        // event does not end the screen. navigateEvent delivers a pair of action id and bundle.
        disposables.addAll(
            setPinViewModel.authResultEvent.subscribe({ navigateNext() }, { it.printStackTrace() }),
            setPinViewModel.showAlertDialogEvent.subscribe({ showConfirmDialog() }, { it.printStackTrace() }),
            setPinViewModel.navigateEvent.subscribe(
                { (actionId, bundle) -> navigateSafe(this, R.id.nav_graph_login, actionId, bundle) },
                { it.printStackTrace() }
            ),
            setPinViewModel.showSnackbarEvent.subscribe({ message -> showWrongPin(message) }, { it.printStackTrace() }),
            setPinViewModel.showToastEvent.subscribe(
                { message -> ForeToast.create(requireContext()).showMessage(message) },
                { it.printStackTrace() }
            ),
            setPinViewModel.showLoadingAction.subscribe(
                { isShow -> setLoading(isShow) },
                { it.printStackTrace() }
            ),
            setPinViewModel.trackRegistrationEvent.subscribe({ trackEvent(it) }, { it.printStackTrace() }),
            setPinViewModel.resetPinEvent.subscribe({ resetPinField() }, { it.printStackTrace() }),
            setPinViewModel.backEvent.subscribe({ handleBackAction() }, { it.printStackTrace() }),
            setPinViewModel.showKeyboardEvent.subscribe({ showKeyboard(enterPin) }, { it.printStackTrace() })
        )

        // Values are gathered first and written to the view model after the mode is decided.
        var vendor = SocialMediaVendor.NONE
        val mode: Int
        val phone: String?
        val socmedToken: String?
        val socmedData: LoginSocmedResultModel?
        val reasonId: Int?
        val detailReasonText: String?
        val args = arguments
        if (args != null) {
            mode = args.getInt(DATA_MODE)
            phone = args.getString("phone")
            // A missing link keeps the current value, which is NONE on a fresh fragment.
            loginNavLink = BundleCompat.getParcelable(args, "login_nav_link", LoginNavLink::class.java)
                ?: loginNavLink
            val argVendor = BundleCompat.getParcelable(args, "socmed_vendor", SocialMediaVendor::class.java)
            if (argVendor != null) {
                vendor = argVendor
            }
            socmedToken = args.getString("socmed_token")
            socmedData = BundleCompat.getParcelable(args, "socmed_data", LoginSocmedResultModel::class.java)
            // getInt returns 0 for a missing key, so with arguments present the reason id is never
            // null.
            reasonId = args.getInt("reason_id")
            detailReasonText = args.getString("reason_detail_text")
        } else {
            detailReasonText = null
            phone = null
            socmedToken = null
            socmedData = null
            reasonId = null
            mode = MODE_ENTER_PIN
        }

        setPinViewModel.phone = phone
        // A new PIN (set or changed) goes on to otp_mode 2 with both PIN values: its code confirms it.
        setPinViewModel.isAfterForgot = mode == MODE_CHANGE_PIN || mode == MODE_SET_PIN
        // A change (settings) asks for the current PIN first; after the forgot code it starts at the create step. Both under the change title.
        setPinViewModel.isChangingPin = mode == MODE_CHANGE_PIN
        // A mode outside the four constants sets no value, and the view mode keeps whatever the
        // shared view model last held.
        val viewMode = setPinViewModel.mutableViewMode
        when (mode) {
            MODE_ENTER_PIN -> viewMode.value = SetPinViewModel.ViewMode.ENTER_PIN
            MODE_SET_PIN -> viewMode.value = SetPinViewModel.ViewMode.SET_PIN
            // The forgot link (pinForgotText) returns here with MODE_CHANGE_PIN and pin_forgot
            // true, so the screen opens on SET_PIN and skips asking for the current PIN.
            MODE_CHANGE_PIN -> viewMode.value = if (args?.getBoolean("pin_forgot") == true) SetPinViewModel.ViewMode.SET_PIN else SetPinViewModel.ViewMode.CHANGE_PIN
            MODE_DEACTIVATE_PIN -> viewMode.value = SetPinViewModel.ViewMode.DEACTIVATE_PIN
        }

        setPinViewModel.socmedVendor = vendor
        setPinViewModel.socmedToken = socmedToken
        setPinViewModel.socmedData = socmedData

        // Null reason values become 0 and an empty text, the values navigateNext then sends for
        // deactivation.
        setPinViewModel.reasonId = reasonId ?: 0
        setPinViewModel.detailReasonText = detailReasonText ?: ""
    }
}
