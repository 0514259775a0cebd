/*
 * Collects a phone number for linking GoPay, asks the shared GopaySharedViewModel for an
 * activation URL, and opens the login web view when that URL arrives. onCreate copies the entry
 * arguments (whether checkout opened it, plus the checkout and payment list screen ids) into that
 * activity-scoped view model, so later GoPay screens can read the same state. onViewCreated binds
 * the views, selects payment method 4 on PaymentListViewModel and wires the activate button to
 * fetchPaymentUrl. It also observes paymentLinkUrl for the life of the view. The Compose phone
 * field and PhoneInput both read and write the view model's phoneNumber, so there is one copy of
 * the number.
 */
package coffee.fore2.fore.screens.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.databinding.FragmentGopayLinkBinding
import coffee.fore2.fore.viewmodel.payments.GopaySharedViewModel
import coffee.fore2.fore.viewmodel.PaymentListViewModel

class GopayLinkFragment : ScreenTrackingFragment(false) {

    lateinit var topBar: HeaderBar
    lateinit var infoView: LinearLayout
    lateinit var activateButton: ButtonText
    private lateinit var inputNumber: ComposeView
    private lateinit var loadingLayout: FrameLayout
    /** The loading overlay, as the link actions and result handler name it. */
    val loadingOverlay: FrameLayout get() = loadingLayout

    /** The phone number entered (kept in the view model, where the input field edits it). */
    inner class PhoneInput {
        /**
         * Reading gives an empty string when the view model holds no number.
         */
        var text: String
            get() = checkoutViewModel.phoneNumber.value.orEmpty()
            set(value) = checkoutViewModel.phoneNumber.setValue(value)
    }
    val phoneInput = PhoneInput()

    /** Opens the GoPay activation page at [url]. */
    fun navigateToGopayLogin(url: String) {
        // The URL goes under the gopay_url key, which GopayLoginFragment reads in its onCreate.
        navigateSafeWithDefaults(R.id.gopayLinkFragment, R.id.gopayLoginFragment,
            androidx.core.os.bundleOf("gopay_url" to url, "webview_mode" to 1))
    }

    /** Explains the GoPay link in the GoPay info sheet. */
    fun showInfoDialog(view: View) {
        // Opens GopayInfoFragment as a destination of this screen's navigation graph.
        navigateSafeWithDefaults(R.id.gopayLinkFragment, R.id.gopayInfoFragment)
    }

    val checkoutViewModel: GopaySharedViewModel by activityViewModels()
    private val paymentViewModel by activityViewModels<PaymentListViewModel>()

    /**
     * A null URL is ignored; a new address opens the login page once and is cleared, so coming
     * back here (or linking again later) shows this screen, not the old page.
     */
    private val paymentStateObserver =
        Observer<String?> { v -> v?.let { checkoutViewModel.paymentLinkUrl.value = null; navigateToGopayLogin(it) } }

    /**
     * Any non-null value, false included, enables the activate button; only null disables it.
     */
    val numberListener =
        Observer<Boolean?> { highlight -> activateButton.isEnabled = highlight != null }

    override fun getScreenNameRes(): Int {
        return R.string.TRACK_SCREEN_GOPAY_LINK
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val isFromCheckout: Boolean
        val checkoutFragmentId: Int
        val paymentListFragmentId: Int

        val arguments = arguments
        // Missing keys fall back to the Bundle getters' defaults of false and 0.
        if (arguments != null) {
            isFromCheckout = arguments.getBoolean("fromCheckout")
            paymentListFragmentId = arguments.getInt("paymentListFragmentId")
            checkoutFragmentId = arguments.getInt("checkoutFragmentId")
        } else {
            isFromCheckout = false
            checkoutFragmentId = 0
            // Without arguments, both screen ids are 0 and the screen counts as not opened from
            // checkout.
            paymentListFragmentId = checkoutFragmentId
        }

        // activityViewModels needs the host activity, so the entry state is stored only while one
        // is attached.
        if (activity != null) {
            checkoutViewModel.fromCheckout = isFromCheckout
            checkoutViewModel.checkoutId = checkoutFragmentId
            checkoutViewModel.listId = paymentListFragmentId
        }

        // The highlight flag is reset to false each time this fragment is created.
        checkoutViewModel.highlightVisibility.value = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_gopay_link, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentGopayLinkBinding.bind(view)
        paymentViewModel.selectPaymentMethod(4)
        paymentViewModel.paymentMethod = 4
        topBar = binding.topBar
        infoView = binding.infoView
        activateButton = binding.activateButton
        inputNumber = binding.inputNumber
        loadingLayout = binding.loadingLayout

        // The loading overlay starts hidden each time the view is built.
        loadingLayout.visibility = View.GONE

        topBar.setLeftOnClickListener(::navigateBack)
        infoView.setOnClickListener(::showInfoDialog)
        // The number is read at click time from the view model, so it is whatever the field last
        // pushed, possibly null.
        activateButton.setOnClickListener({
            checkoutViewModel.fetchPaymentUrl(checkoutViewModel.phoneNumber.value)
        })
        // Each edit in the Compose field lands in the view model, so the button and PhoneInput see
        // the same number.
        inputNumber.setContent { GopayLinkInput(checkoutViewModel = checkoutViewModel) }

        // With the view lifecycle owner, delivery stops when the view is destroyed, and a fresh
        // observer is added with the next view.
        checkoutViewModel.paymentLinkUrl.observe(getViewLifecycleOwner(), paymentStateObserver)
    }

    /** Leaves this screen by popping the back stack. */
    fun navigateBack() {
        coffee.fore2.fore.utils.navigateBack(this)
    }
}

/** The GoPay link screen's phone field: what is typed goes to the view model's phone number. */
@androidx.compose.runtime.Composable
fun GopayLinkInput(checkoutViewModel: GopaySharedViewModel) {
    // The field never shows an error state and quitting it does nothing; each changed value is
    // written to phoneNumber.
    coffee.fore2.fore.compose.TextFieldPhone(
        dialogTitle = androidx.compose.ui.res.stringResource(R.string.mobile_number),
        hint = androidx.compose.ui.res.stringResource(R.string.text_mobile_number),
        isError = false,
        onQuit = {},
        onValueChanged = { checkoutViewModel.phoneNumber.setValue(it) },
    )
}
