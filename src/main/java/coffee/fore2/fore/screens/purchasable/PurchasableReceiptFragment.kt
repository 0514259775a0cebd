/*
 * Shows one package order's receipt, keeps it fresh and lets the user cancel it. The arguments
 * give an order id, an optional back target and a parcelled order, and these seed the
 * activity-scoped OrderViewModel through initialize. orderLiveData and orderResult each feed two
 * observers: one stops the swipe spinner, and PurchasableReceiptObserver fills the views through
 * the public alias properties. The order is reloaded on swipe and every 60 seconds while the
 * screen is resumed. Cancelling copies the order into PurchasableReceiptViewModel, requests the
 * cancel there and copies the resulting order back so the observers redraw.
 */
package coffee.fore2.fore.screens.purchasable

import coffee.fore2.fore.utils.ParcelableExtras
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.adapter.InfoListAdapter
import coffee.fore2.fore.databinding.FragmentPurchasableReceiptBinding
import app.purchase.OrderViewModel
import app.purchase.PaginatedState

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel
import coffee.fore2.fore.screens.BaseFragment
import coffee.fore2.fore.screens.ErrorToastCallback
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.viewmodel.purchasable.PurchasableReceiptViewModel
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.CardInfo
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.PointBar
import coffee.fore2.fore.uiparts.PurchasableSelectedPackageLegacy
import coffee.fore2.fore.uiparts.SectionDivider

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class PurchasableReceiptFragment : BaseFragment(false) {

    var rootLayout: ConstraintLayout? = null

    private lateinit var titleText: TextView

    /**
     * Activity-scoped, so the order state survives this fragment and is shared with any fragment
     * of the activity that asks for OrderViewModel.
     */
    val receiptViewModel: OrderViewModel by activityViewModels()
    /** The receipt's order state, under the name the click handlers use. */
    val viewModel: OrderViewModel get() = receiptViewModel
    private val orderViewModel: PaginatedState by activityViewModels()
    /**
     * A separate holder used only for the cancel request; the cancel click handler below copies
     * the current order into it before asking.
     */
    private val cancelViewModel: PurchasableReceiptViewModel by activityViewModels()

    private lateinit var headerBar: HeaderBar

    private lateinit var subtitleText: TextView

    private lateinit var sectionDivider: SectionDivider

    lateinit var selectedPackage: PurchasableSelectedPackageLegacy

    private lateinit var summaryLayout: LinearLayout

    lateinit var pointBar: PointBar

    private lateinit var cardInfo: CardInfo

    private lateinit var payDetailRecycleview: RecyclerView

    lateinit var payDetailAdapter: InfoListAdapter

    lateinit var cancelButton: ButtonText

    lateinit var swipeLayout: SwipeRefreshLayout

    lateinit var helpButtonPrimary: ButtonText
    lateinit var helpButtonSecondary: ButtonText

    /** The names the receipt observer (PurchasableReceiptObserver) uses for the same views. */
    val headerTitle: TextView get() = titleText
    val headerSubText: TextView get() = subtitleText
    val dateDivider: SectionDivider get() = sectionDivider
    val cancelInfo: CardInfo get() = cardInfo
    val paymentMethodPlaceholder: LinearLayout get() = summaryLayout

    /**
     * Lives with the view: cleared in onDestroyView and disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds only the periodic reload timer. It is cleared on every pause, so the timer runs only
     * between onResume and onPause.
     */
    private val visibleDisposables = CompositeDisposable()

    /**
     * Stays 0 unless the arguments carry backToFragmentId; the back callback pops to this id.
     */
    var backToFragmentId = 0

    /**
     * Read from the arguments; every reload, whether by timer or by swipe, asks for this id.
     */
    var orderId = 0

    /**
     * Any non-null order ends the swipe spinner. A null value leaves the spinner as it is.
     */
    private val loadingObserver = Observer<PurchasableOrderModel?> { purchasableOrder ->
        purchasableOrder?.apply {
            swipeLayout.isRefreshing=false
        }
    }

    /**
     * Same rule for orderResult: only a non-null value stops the spinner, whatever its type.
     */
    private val errorObserver = Observer<Any?> { text ->
        text?.apply {
            swipeLayout.isRefreshing = false
        }
    }

    override fun getScreenNameRes(): Int {
        return R.string.screen_purchasable_receipt
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when the fragment is destroyed. popBackStack
        // returns false when no back-stack entry matches backToFragmentId, and navigateUp is then
        // used instead.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Opened from the payment status, the screen named is on no back stack: back goes up.
            if (!findNavController().popBackStack(backToFragmentId, false)) findNavController().navigateUp()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_purchasable_receipt, container, false)
    }

    override fun onDestroy() {
        // The view-level clears have already run by now; dispose makes the composites refuse later
        // additions.
        disposables.dispose()
        visibleDisposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Cleared before super so nothing is left holding the destroyed view tree.
        rootLayout = null
        disposables.clear()
        visibleDisposables.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        // Each onResume adds a fresh interval, so without this clear the timers would pile up and
        // reload several times a minute after a few pauses.
        visibleDisposables.clear()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the order every minute while the screen is visible
        visibleDisposables.add(
                Observable.interval(60L, 60L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .subscribe({
                            receiptViewModel.loadOrder(orderId, null)
                        }, { error: Throwable ->
                            error.printStackTrace()
                        })
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentPurchasableReceiptBinding.bind(view)
        subtitleText = binding.voucherHeading
        titleText = binding.couponTitle
        sectionDivider = binding.sectionDivider1
        headerBar = binding.toolbar
        selectedPackage = binding.voucherImage
        summaryLayout = binding.couponPromo
        pointBar = binding.pointBar
        payDetailRecycleview = binding.voucherCodeSection
        cancelButton = binding.btnCancel
        helpButtonSecondary = binding.useVoucherButton
        helpButtonPrimary = binding.btnUseCredit
        cardInfo = binding.cardInfo
        swipeLayout=binding.swipeLayout
        payDetailAdapter=InfoListAdapter(1)
        payDetailRecycleview.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        payDetailRecycleview.adapter=payDetailAdapter
        // The point bar here is a read-only heading for the payment detail rows.
        pointBar.setLabeLText(getString(R.string.voucher_pay_detail_title))
        pointBar.setReadOnlyMode(true)
        cancelButton.setButtonTextColor(ContextCompat.getColor(
                view.context,
                R.color.vegeta_red
        ))
        cancelButton.setButtonTextAllCaps(false)
        // Two observers end the refresh spinner; PurchasableReceiptObserver shows the order (kind 0)
        // and its payment rows (kind 1, from orderResult).
        receiptViewModel.orderLiveData.observe(viewLifecycleOwner, loadingObserver)
        receiptViewModel.orderResult.observe(viewLifecycleOwner, errorObserver)
        receiptViewModel.orderLiveData.observe(viewLifecycleOwner, PurchasableReceiptObserver(this, 0))
        receiptViewModel.orderResult.observe(viewLifecycleOwner, PurchasableReceiptObserver(this, 1))
        // A manual pull triggers the same reload as the timer; the spinner stops once a non-null
        // order or result arrives.
        swipeLayout.setOnRefreshListener {
            receiptViewModel.loadOrder(orderId, null)
        }
        headerBar.setLeftOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // As the order receipt's cancel: asked first; the cancelled order is then shown.
        cancelButton.setOnClickListener {
            val dialog = ConfirmDialog(requireContext(), false, false)
            dialog.setTitleText(getString(R.string.warning_cancel_order))
            dialog.setSubtitleText(getString(R.string.warning_cancel_order_body))
            dialog.disableAllCaps()
            dialog.setPrimaryText(getString(R.string.continue_caps))
            dialog.setSecondaryText(getString(R.string.order_view_order_new))
            // The dialog is closed before the request starts, so a second tap on the same dialog
            // cannot send the cancel again.
            dialog.setPrimaryClickListener {
                dialog.close()
                // The cancel model works on its own copy of the order, so the current receipt
                // order is handed over right before the request.
                cancelViewModel.order.value = receiptViewModel.order.value
                // When the request finishes, a non-null order from the cancel model replaces the
                // receipt order, and the receipt observers then show the cancelled state. The
                // success flag and error are passed to ErrorToastCallback either way.
                cancelViewModel.requestCancelOrder { ok, error ->
                    cancelViewModel.order.value?.let { receiptViewModel.order.value = it }
                    ErrorToastCallback(requireContext(), 0).invoke(ok, error)
                }
            }
            dialog.show()
        }
        helpButtonPrimary.setOnClickListener { }
        helpButtonSecondary.setOnClickListener { }
        // An empty model is the fallback when no order was parcelled into the arguments.
        var orderData=PurchasableOrderModel()

        // Without arguments, orderId stays 0, backToFragmentId keeps its current value and the
        // empty model is used.
        arguments?.apply {
            backToFragmentId = getInt("backToFragmentId", backToFragmentId)
            // getInt gives 0 when the key is missing.
            orderId = getInt("orderId")
            // A missing or unreadable parcel gives null, and the empty model is then kept.
            orderData = ParcelableExtras.getParcelableCompat(this, "orderData", PurchasableOrderModel::class.java) ?: orderData

        }
        // Runs after the arguments are read so it gets the real id and order. It runs on each view
        // creation, so the shared state is re-seeded whenever this screen's view is rebuilt.
        receiptViewModel.initialize(orderId,orderData)


    }
}
