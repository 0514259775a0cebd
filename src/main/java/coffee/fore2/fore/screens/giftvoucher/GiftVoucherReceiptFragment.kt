/*
 * Shows the receipt of a gift voucher order. onViewCreated binds the views and attaches four
 * ReceiptObserver instances to the activity-scoped OrderViewModel. It then reads the fragment
 * arguments, seeds the order and asks the view model to load it. The observers fill the screen
 * through the public view fields and alias getters. The system back button and the header's left
 * button share the same navigation rules, which depend on backToFragmentId. While the fragment is
 * resumed, a 60-second timer calls showReceiptDialog, as do the cancel and help buttons. That
 * method opens the status dialog only for orders OrderFaqRepository counts as recent.
 */
package coffee.fore2.fore.screens.giftvoucher

import coffee.fore2.fore.utils.ParcelableExtras
import app.adapter.InfoListAdapter
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.MainActivity
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.repository.OrderFaqRepository
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.GiftVoucherInfo
import coffee.fore2.fore.uiparts.GiftVoucherRecipient
import coffee.fore2.fore.uiparts.GiftVoucherTheme
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.PointBar
import coffee.fore2.fore.uiparts.SectionDivider
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import androidx.core.content.ContextCompat
import coffee.fore2.fore.databinding.FragmentGiftVoucherReceiptBinding
import app.dravotia.OrderViewModel
import coffee.fore2.fore.screens.giftvoucher.ReceiptObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable

class GiftVoucherReceiptFragment : ScreenTrackingFragment(false) {

    /**
     * Reports the gift transaction detail screen name to ScreenTrackingFragment.
     */
    override fun getScreenNameRes(): Int = screenNameResId
    private val screenNameResId: Int
        get() = R.string.Screen_name_GiftTransactionDetail

    /**
     * Scoped to the activity, so other fragments in the same activity share this view model and
     * its orderLiveData.
     */
    val viewModel: OrderViewModel by activityViewModels()

    // Views
    var rootLayout: ConstraintLayout? = null
    lateinit var headerBar: HeaderBar
    lateinit var subtitleText: TextView
    lateinit var labelText: TextView
    lateinit var recipientLayout: LinearLayout
    lateinit var recipientText: TextView
    lateinit var themeLayout: LinearLayout
    lateinit var themeText: TextView
    lateinit var sectionDivider: SectionDivider
    lateinit var recipient: GiftVoucherRecipient
    lateinit var giftTheme: GiftVoucherTheme
    lateinit var giftVoucherInfo: GiftVoucherInfo
    lateinit var priceDetailLayout: LinearLayout
    lateinit var pointBar: PointBar
    lateinit var payDetailRecycleview: RecyclerView
    lateinit var cancelButton: ButtonText
    lateinit var helpButtonSecondary: ButtonText
    lateinit var helpButtonPrimary: ButtonText
    lateinit var reorderButton: ButtonText

    // Adapter
    lateinit var payDetailAdapter: InfoListAdapter

    /** The names the receipt observers use for the same views. */
    val headerTitle: TextView get() = labelText
    val headerSubText: TextView get() = subtitleText
    val dateDivider: SectionDivider get() = sectionDivider
    val voucherInfo: GiftVoucherInfo get() = giftVoucherInfo
    /** The order status, the remark and the payment method of the receipt. */
    val statusLayout: View get() = requireView().findViewById(coffee.fore2.fore.R.id.status_layout)
    /**
     * Like statusLayout, these getters call findViewById on each access through requireView, so
     * they throw IllegalStateException when no view exists.
     */
    val statusLabel: TextView get() = requireView().findViewById(coffee.fore2.fore.R.id.status_label)
    val remarkView: View get() = requireView().findViewById(coffee.fore2.fore.R.id.remark_layout)
    val remarkText: TextView get() = requireView().findViewById(coffee.fore2.fore.R.id.remark_text)
    val paymentMethodPlaceholder: ViewGroup get() = requireView().findViewById(coffee.fore2.fore.R.id.payment_method_placeholder)
    /** The payment view shown in [paymentMethodPlaceholder], null until the order is shown. */
    var paymentLayout: Any? = null

    // Navigation
    var backToFragmentId = 0
    /**
     * Read from the arguments in onViewCreated, and 0 when the key is missing; it is passed to
     * OrderViewModel.loadOrder.
     */
    var orderId = 0

    // Disposables
    val destroyDisposable = CompositeDisposable()
    /**
     * Holds the repeating timer started in onResume. Clearing it in onPause makes sure only one
     * timer runs for each resumed period.
     */
    val pauseDisposable = CompositeDisposable()

    // Observers
    val orderDataObserver = ReceiptObserver(this, 0)
    /**
     * The domains differ, and each must match the LiveData it is attached to in onViewCreated:
     * productDetail uses 1, giftDetail uses 2 and priceRows uses 3.
     */
    val productDetailObserver = ReceiptObserver(this, 1)
    val giftDetailObserver = ReceiptObserver(this, 2)
    val priceRowsObserver = ReceiptObserver(this, 3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with the fragment as lifecycle owner means the callback only handles back
        // presses while this fragment is started, and it is removed when the fragment is
        // destroyed.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this) {
                // A value of -1 means there is no earlier page to return to. If this is the only
                // activity in the task, MainActivity is started so that back does not close the
                // app. If the activity was opened with the gdUrl extra set to true, it returns
                // RESULT_OK to its caller. Otherwise the app goes to home.
                if (backToFragmentId == -1) {
                    if (requireActivity().isTaskRoot) {
                        val openNewTaskIntent = Intent(requireActivity(), MainActivity::class.java)
                        startActivity(openNewTaskIntent)
                        requireActivity().finish()
                    } else if (requireActivity().intent.extras?.getBoolean("gdUrl", false) == true) {
                        requireActivity().setResult(RESULT_OK)
                        requireActivity().finish()
                    } else {
                        navigateSafeWithDefaults(R.id.action_global_homeFragment)
                    }
                } else if (!findNavController().popBackStack(backToFragmentId, false)) {
                    // The page named is popped back to when it is on the back stack, else opened.
                    // Returning to orderFragment passes from_payment=false, so that screen knows
                    // it is not being reached from a payment.
                    if (backToFragmentId == R.id.orderFragment) {
                        navigateSafeWithDefaults(
                            backToFragmentId,
                            args = bundleOf(Pair("from_payment", false))
                        )
                    } else {
                        navigateSafeWithDefaults(backToFragmentId)
                    }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with attachToRoot set to false, because the fragment manager adds
        // it to the container.
        return inflater.inflate(R.layout.fragment_gift_voucher_receipt, container, false)
    }

    override fun onDestroy() {
        // dispose comes here rather than in onDestroyView, because disposed containers reject
        // later adds and the view can be recreated.
        destroyDisposable.dispose()
        pauseDisposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        rootLayout = null
        // clear ends current subscriptions but keeps the containers usable if a new view is
        // created.
        destroyDisposable.clear()
        pauseDisposable.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        pauseDisposable.clear()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Repeats every 60 seconds on the main thread while the screen is resumed
        pauseDisposable.add(
            io.reactivex.rxjava3.core.Observable.interval(60L, 60L, java.util.concurrent.TimeUnit.SECONDS, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { showReceiptDialog() },
                    GiftVoucherCallbacks(16)
                )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the view that onCreateView has already inflated. The binding is not stored, and
        // views are copied into the lateinit fields.
        val binding = FragmentGiftVoucherReceiptBinding.bind(view)

        // Bind views
        headerBar = binding.headerBar
        giftVoucherInfo = binding.giftVoucherInfo
        pointBar = binding.pointBar
        themeLayout = binding.themeLayout
        payDetailRecycleview = binding.payDetailRecyclerView
        subtitleText = binding.subtitleText
        recipientText = binding.recipientText
        labelText = binding.labelText
        priceDetailLayout = binding.priceDetailLayout
        recipient = binding.giftRecipient
        recipientLayout = binding.recipientLayout
        themeText = binding.themeText
        cancelButton = binding.cancelButton
        sectionDivider = binding.sectionDivider
        helpButtonSecondary = binding.helpButtonSecondary
        helpButtonPrimary = binding.helpButtonPrimary
        reorderButton = binding.reorderButton
        giftTheme = binding.giftTheme

        // Setup adapter
        payDetailAdapter = InfoListAdapter(1)
        payDetailRecycleview.layoutManager = LinearLayoutManager(view.context)
        payDetailRecycleview.adapter = payDetailAdapter

        // Setup point bar
        pointBar.setLabeLText(getString(R.string.gift_receipt_points))
        // The point bar on the receipt only shows the points and cannot be changed.
        pointBar.setReadOnlyMode(true)

        // Setup cancel button
        cancelButton.setButtonTextColor(ContextCompat.getColor(view.context, R.color.blue_7ac))
        cancelButton.setButtonTextAllCaps(false)

        // Hide reorder button
        reorderButton.visibility = View.GONE

        // Set recipient label
        recipient.setLabel(
            getString(R.string.gift_receipt_recipient),
            ContextCompat.getColor(requireContext(), R.color.gray_374151)
        )

        // Observe data
        viewModel.orderData.observe(viewLifecycleOwner, orderDataObserver)
        viewModel.productDetail.observe(viewLifecycleOwner, productDetailObserver)
        viewModel.priceRows.observe(viewLifecycleOwner, priceRowsObserver)
        viewModel.giftDetail.observe(viewLifecycleOwner, giftDetailObserver)

        // Click listeners
        headerBar.setLeftOnClickListener {
            // Repeats the back callback in onCreate, so both paths reach the same page. Any change
            // must be made in both places.
            if (backToFragmentId == -1) {
                if (requireActivity().isTaskRoot) {
                    val openNewTaskIntent = Intent(requireActivity(), MainActivity::class.java)
                    startActivity(openNewTaskIntent)
                    requireActivity().finish()
                } else if (requireActivity().intent.extras?.getBoolean("gdUrl", false) == true) {
                    requireActivity().setResult(RESULT_OK)
                    requireActivity().finish()
                } else {
                    navigateSafeWithDefaults(R.id.action_global_homeFragment)
                }
            } else if (!findNavController().popBackStack(backToFragmentId, false)) {
                if (backToFragmentId == R.id.orderFragment) {
                    navigateSafeWithDefaults(
                        backToFragmentId,
                        args = bundleOf(Pair("from_payment", false))
                    )
                } else {
                    navigateSafeWithDefaults(backToFragmentId)
                }
            }
        }

        // The cancel button and both help buttons act the same way, and the check in
        // showReceiptDialog means they do nothing for older orders.
        cancelButton.setOnClickListener { showReceiptDialog() }
        helpButtonSecondary.setOnClickListener { showReceiptDialog() }
        helpButtonPrimary.setOnClickListener { showReceiptDialog() }
        reorderButton.setOnClickListener {
        }

        // Load order data from arguments
        val arguments = getArguments()
        var orderData = OrderModel()

        if (arguments != null) {
            // Passing the current field as the default keeps it at 0 when the argument is missing.
            backToFragmentId = arguments.getInt("backToFragmentId", backToFragmentId)
            // Falls back to an empty OrderModel when the argument is missing, so orderLiveData is
            // never set to null here.
            orderData = ParcelableExtras.getParcelableCompat(arguments, "orderData", OrderModel::class.java)
                ?: orderData
            orderId = arguments.getInt("orderId")
        }

        // Initialize ViewModel and load order
        val vm = viewModel
        val id = orderId
        // Seeds orderLiveData with the passed order before loadOrder runs for orderId, so
        // showReceiptDialog has a model to check from the start.
        vm.orderLiveData.value = orderData
        OrderViewModel.loadOrder(vm, id)
    }

    /**
     * Does nothing unless a model is present and OrderFaqRepository treats it as a recent order. The
     * repeating timer therefore has no effect on older orders.
     */
    fun showReceiptDialog() {
        // Recency is judged from orderLiveData, while the order passed to the dialog comes from
        // orderData, which can still be null.
        val model = viewModel.orderLiveData.value
        if (model != null && OrderFaqRepository.isRecentOrder(model)) {
            val order = viewModel.orderData.value

            // The status page opens the payment page of the checkout's result, as after an order's
            // checkout.
            navigateSafeWithDefaults(
                R.id.giftVoucherReceiptFragment, R.id.action_receiptFragment_to_statusDialogFragment,
                args = bundleOf(Pair("order", order), Pair("paymentMethodId", order?.paymentMethod?.paymentId ?: 0),
                    Pair("paymentResult", ParcelableExtras.getParcelableCompat(arguments, "paymentResult", coffee.fore2.fore.data.model.PaymentResultModel::class.java)))
            )
        }
    }
}
