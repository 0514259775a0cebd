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
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.databinding.FragmentGopayLinkBinding
import coffee.fore2.fore.viewmodel.payments.GopaySharedViewModel as GopayLinkViewModel
import coffee.fore2.fore.viewmodel.PaymentListViewModel

class GopayLinkFragment : ScreenTrackingFragment(false) {

    lateinit var topBar: HeaderBar
    lateinit var infoView: LinearLayout
    lateinit var activateButton: ButtonText
    private lateinit var inputNumber: ComposeView
    private lateinit var loadingLayout: FrameLayout

    val checkoutViewModel: GopayLinkViewModel by activityViewModels()
    private val paymentViewModel by activityViewModels<PaymentListViewModel>()

    /**
     * A null URL is ignored; any non-null value opens the login page, so each new emission
     * triggers navigation again.
     */
    private val paymentStateObserver =
        Observer<String?> { v -> v?.let { navigateToGopayLogin(it) } }

    /**
     * The button is enabled for any non-null value, including false; only null disables it.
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
        if (arguments != null) {
            isFromCheckout = arguments.getBoolean("fromCheckout")
            paymentListFragmentId = arguments.getInt("paymentListFragmentId")
            checkoutFragmentId = arguments.getInt("checkoutFragmentId")
        } else {
            isFromCheckout = false
            checkoutFragmentId = 0
            // With no arguments both fragment ids fall back to 0.
            paymentListFragmentId = checkoutFragmentId
        }

        // Written to the activity-scoped view model so the following screens can read where the
        // flow started.
        if (activity != null) {
            checkoutViewModel.fromCheckout = isFromCheckout
            checkoutViewModel.checkoutId = checkoutFragmentId
            checkoutViewModel.listId = paymentListFragmentId
        }

        // Reset on every creation so a highlight left over from an earlier visit is not shown.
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
        // Method 4 is both selected and stored directly, so the list and later screens agree on
        // the current method.
        paymentViewModel.selectPaymentMethod(4)
        paymentViewModel.paymentMethod = 4
        topBar = binding.topBar
        infoView = binding.infoView
        activateButton = binding.activateButton
        inputNumber = binding.inputNumber
        loadingLayout = binding.loadingLayout

        // Hidden at start; nothing in this fragment shows it again.
        loadingLayout.visibility = View.GONE

        topBar.setLeftOnClickListener(::navigateBack)
        infoView.setOnClickListener(::showInfoDialog)
        activateButton.setOnClickListener({
            // Sends whatever phone number the view model holds at click time.
            checkoutViewModel.fetchPaymentUrl(checkoutViewModel.phoneNumber.value)
        })
        inputNumber.setContent { GopayLinkInput(checkoutViewModel = checkoutViewModel) }

        // Tied to the view lifecycle so the observer is dropped when the view is destroyed and
        // added again on re-creation.
        checkoutViewModel.paymentLinkUrl.observe(getViewLifecycleOwner(), paymentStateObserver)
    }

    /** Leaves this screen by popping the back stack. */
    fun navigateBack() {
        coffee.fore2.fore.utils.navigateBack(this)
    }
}
