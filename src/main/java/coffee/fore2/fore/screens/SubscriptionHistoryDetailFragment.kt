/*
 * Shows one subscription order from the history, with its status, dates, billed amount and price
 * lines, and buttons to cancel, pay, see the package or open the e-receipt. onCreate reads the
 * order id, payment page URL, payment method id and flags from the arguments and installs the back
 * handling. onViewCreated first tries to open the payment page through handleDeeplink, then binds
 * the views, wires the buttons, observes the activity-scoped view model and asks it for the latest
 * order or for the order with the given id. Three observers render the status block, the price
 * list with its shimmer, and the button visibility. handleDeeplink uses isFirstLoad,
 * isCheckoutPending and the view model's isButtonEnabled so the webview opens once per request.
 */
package coffee.fore2.fore.screens

import app.adapter.InfoListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.SubscriptionHistoryModel
import coffee.fore2.fore.uiparts.RoundedButtonText
import coffee.fore2.fore.uiparts.SubscriptionSelectedPackage
import coffee.fore2.fore.utils.clearBackStackAndNavigate
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.utils.tryNavigateTo
import coffee.fore2.fore.viewmodel.SubscriptionHistoryViewModel
import coffee.fore2.fore.databinding.FragmentSubscriptionHistoryDetailBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.model.LeftRightTextModel

class SubscriptionHistoryDetailFragment : BaseFragment(false) {
    /**
     * Activity-scoped, so the loaded order is shared with the activity's other fragments and
     * outlives this screen; resetOrderState empties it.
     */
    val viewModel by activityViewModels<SubscriptionHistoryViewModel>()
    fun historyViewModel(): SubscriptionHistoryViewModel = viewModel
    val disposables = CompositeDisposable()
    /**
     * Payment page URL from the arguments. When it is empty the screen loads by order id, the
     * see-package button leaves for the subscription graph, and continue-pay hands off to the
     * receipt action.
     */
    private var deeplinkUrl = ""
    lateinit var priceDetailAdapter: InfoListAdapter

    private var orderId = 0
    /**
     * Lets handleDeeplink open the page even when the view model already marks the button enabled;
     * it starts from isChangePlan and is cleared after the first pass.
     */
    private var isFirstLoad = true
    var isRetry = false
    var isChangePlan = false
    /**
     * Set by continue-pay just before it calls handleDeeplink, so that call gets past the repeat
     * guard; handleDeeplink resets it.
     */
    var isCheckoutPending = false
    /**
     * Picks the webview in handleDeeplink (4, 35 or 68); 0 means unknown until continue-pay fills
     * it from the loaded order.
     */
    var paymentId = 0
    var paymentStarted = false
    var fromHistoryList = false

    private lateinit var contentLayout: ConstraintLayout
    private lateinit var selectedPackageView: SubscriptionSelectedPackage
    private lateinit var paymentDetailRecView: RecyclerView
    private lateinit var totalPriceText: TextView
    private lateinit var statusIcon: ImageView
    lateinit var paymentMethodText: TextView
    private lateinit var titleText: TextView
    private lateinit var detailsLayout: LinearLayout
    private lateinit var dateText: TextView
    private lateinit var priceText: TextView
    lateinit var seePackageButton: RoundedButtonText
    lateinit var cancelOrderButton: TextView
    lateinit var continuePayButton: RoundedButtonText
    lateinit var ereceiptButton: RoundedButtonText

    override fun getScreenNameRes(): Int = R.string.subs_history

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            orderId = it.getInt("order_id", 0)
            deeplinkUrl = it.getString("deeplink_url", "")
            isRetry = it.getBoolean("is_retry", false)
            isChangePlan = it.getBoolean("is_change_plan", false)
            paymentId = it.getInt("payment_id", 0)
            fromHistoryList = it.getBoolean("from_history_list")
            // A change-plan checkout opens its page on the first handleDeeplink call whatever
            // isButtonEnabled says; without arguments isFirstLoad keeps its initial true.
            isFirstLoad = isChangePlan
        }
        // Opened from the history list, back goes up; otherwise it pops the nav stack, and if
        // nothing can be popped it resets to the subscription history graph.
        onBackPressed {
            if (fromHistoryList) {
                navigateUp(this)
            } else if (!findNavController().navigateUp()) {
                clearBackStackAndNavigate(this@SubscriptionHistoryDetailFragment, R.id.nav_subs_history)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_subscription_history_detail, container, false)
    }

    /** The payment page of the order's checkout, kept where handleDeeplink reads it. */
    var checkoutUrl: String
        get() = deeplinkUrl
        set(value) { deeplinkUrl = value }

    /** Continues the pending checkout, as the continue-pay button does. */
    fun loadDetail() = handleDeeplink()

    /** The header back: the same as a system back press, which the callback set in onCreate takes. */
    fun handleBackPress() = requireActivity().onBackPressedDispatcher.onBackPressed()

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        disposables.clear()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the views are bound, which works because handleDeeplink only navigates and
        // touches no view.
        handleDeeplink()
        FragmentSubscriptionHistoryDetailBinding.bind(view).apply {
            contentLayout = shimmerContentLayout
            selectedPackageView = selectedPackage
            paymentDetailRecView = paymentDetailRec
            totalPriceText = totalPrice
            statusIcon = statusIconImage
            paymentMethodText = paymentMethod
            titleText = title
            detailsLayout = details
            dateText = date
            priceText = price
            seePackageButton = seePackage
            cancelOrderButton = cancelOrder
            continuePayButton = continuePay
            ereceiptButton = eReceipt
            // Same routing as the back callback in onCreate, for the header's left button.
            headerBar.setLeftOnClickListener { if (fromHistoryList) {
                navigateUp(this@SubscriptionHistoryDetailFragment)
            } else if (!findNavController().navigateUp()) {
                clearBackStackAndNavigate(this@SubscriptionHistoryDetailFragment, R.id.nav_subs_history)
            }}
            // Only the positive button cancels; a failed cancel shows an error toast with a
            // fallback message, skipped if the fragment no longer has a context.
            cancelOrderButton.setOnClickListener { AlertDialog.Builder(view.context)
                    .setTitle(R.string.subscription_cancel_order_dialog_title)
                    .setMessage(R.string.subscription_cancel_order_dialog_message)
                    .setPositiveButton(R.string.subscription_cancel_order_dialog_positive) { _, _ -> viewModel.cancelOrder { e -> context?.let { c -> coffee.fore2.fore.uiparts.ForeToast.errorToast(c).showErrorOrFallback(e, c.getString(R.string.error_msg_something_went_wrong)) } } }
                    .setNegativeButton(R.string.subscription_cancel_order_dialog_negative) { _, _ -> }
                    .show()
            }

            seePackageButton.setOnClickListener {
                // With a payment page, the DOKU webview opens on the selected package's payment
                // link. Otherwise the subscription graph opens, flagged as coming from an order
                // detail, and if that fails the subscription navigation is cleared and restarted.
                if (deeplinkUrl.isNotBlank()) {
                    navigateSafe(
                        R.id.nav_subs_history,
                        R.id.action_subscriptionHistoryDetailFragment_to_dokuWebviewFragment,
                        bundleOf(
                            "doku_url" to viewModel.selectedPackage.paymentLink,
                            "subs_from_receipt" to true,
                            "prev_fragment_id" to findNavController().currentDestination?.id
                        )
                    )
                } else if (!tryNavigateTo(
                            this@SubscriptionHistoryDetailFragment,
                            R.id.nav_subscription,
                            Bundle().also { it.putBoolean("from_order_detail", true) }
                    )
                ) {
                    clearAndRestartSubscriptionNav(this@SubscriptionHistoryDetailFragment)
                }
            }

            // Passes orderId, which is 0 when no id was given.
            ereceiptButton.setOnClickListener {
                navigateSafe(
                    R.id.nav_subs_history,
                    R.id.action_subscriptionHistoryDetailFragment_to_ereceiptFragment,
                    bundleOf("order_id" to orderId)
                )
            }

            continuePayButton.setOnClickListener {
                // Opened from the history list there is no payment page yet: the order's method picks
                // the page, and the server hands out the page (SubscriptionReceiptClickAction 1).
                if (paymentId == 0) paymentId = viewModel.historyDetailLiveData.value?.historyDetail?.paymentMethodId ?: 0
                // Without a payment page the click goes to receipt action 1 and never reaches
                // handleDeeplink; with one, isCheckoutPending lets handleDeeplink reopen the page
                // past its guard.
                if (deeplinkUrl.isEmpty()) { SubscriptionReceiptClickAction(this@SubscriptionHistoryDetailFragment, 1)(it); return@setOnClickListener }
                isCheckoutPending = true
                handleDeeplink()
            }
        }

        // Tied to the view lifecycle, so these stop with the view and are registered again on each
        // onViewCreated.
        viewModel.historyDetailLiveData.observe(viewLifecycleOwner, priceObserver)
        viewModel.detailItemsLiveData.observe(viewLifecycleOwner, detailObserver)
        viewModel.cancelVisibleLiveData.observe(viewLifecycleOwner, messageObserver)

        // A payment URL or a retry asks for the latest order, as the order id may not be known;
        // otherwise the order is fetched by orderId.
        if (deeplinkUrl.isNotEmpty() || isRetry) {
            viewModel.getLatestHistoryOrder()
        } else {
            viewModel.getSubsHistoryUpdate(orderId)
        }

        // detailObserver uses this adapter; LiveData delivers only once the view lifecycle is
        // started, after onViewCreated returns, so creating it after observe is still in time.
        priceDetailAdapter = InfoListAdapter(1)
        paymentDetailRecView.apply {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            adapter = priceDetailAdapter
        }
    }

    /**
     * Sets the icon, status text, date line and its title, and the cancel and continue-pay
     * visibility from the last status, then shows the billed amount in rupiah whatever the status.
     */
    private val priceObserver = ErrorHandleObserver<SubscriptionHistoryModel> {
        with(it) {
            lastUpdateStatus.let { status ->
                when (status.paymentMethodId) {
                    // The order waits for payment (by GoPay, ShopeePay or DOKU, the plans' methods).
                    // Timestamps are in seconds and are multiplied by 1000 to get milliseconds;
                    // for example 1700000000 becomes 1700000000000 ms.
                    PENDING -> {
                        statusIcon.setImageResource(R.drawable.ic_subscription_inprocess)
                        paymentMethodText.text =
                            resources.getString(R.string.subs_purchase_awaiting_payment)
                        cancelOrderButton.visibility = View.VISIBLE
                        dateText.text = status.autoCancelPeriod
                                .toLong()
                                .times(1000L)
                                .toDateString("dd-MM-yyyy, HH:mm")
                        titleText.text = resources.getString(R.string.subs_process_payment_date)

                        // The payment period is formatted as yyyy-MM and compared with a fixed
                        // year-month cutoff; orders in or before it hide continue-pay, and later
                        // ones show it.
                        if (status.paymentPeriod.toLong().times(1000L).toDateString("yyyy-MM").asyncCompare("2023-12") <= 0) {
                            continuePayButton.visibility = View.GONE
                        } else {
                            continuePayButton.visibility = View.VISIBLE
                        }

                    }
                    SUCCESS -> {
                        cancelOrderButton.visibility = View.GONE
                        // Without a paid date the date line keeps its previous text.
                        status.paidDate?.let { date ->
                            dateText.text = date.toLong()
                                    .times(1000L)
                                    .toDateString("dd-MM-yyyy, HH:mm")
                            // Payments up to the same cutoff get the older success icon and a
                            // success text, later ones the new icon and an empty method text; both
                            // put the status label in front of the date.
                            if (date.toLong().times(1000L).toDateString("yyyy-MM").asyncCompare("2023-12") <= 0) {
                                statusIcon.setImageResource(R.drawable.ic_subscription_success_checked_old)
                                paymentMethodText.text = resources.getString(R.string.subs_purchase_status_success)
                                dateText.text = resources.getString(R.string.subs_purchase_status) + dateText.text
                            } else {
                                statusIcon.setImageResource(R.drawable.ic_subscription_success_checked)
                                dateText.text = resources.getString(R.string.subs_purchase_status) + dateText.text
                                paymentMethodText.text = ""
                            }
                        }
                        titleText.text = resources.getString(R.string.subs_purchase_successful)
                    }
                    FAILED, WAITING -> {
                        paymentMethodText.text = ""
                        cancelOrderButton.visibility = View.GONE
                        statusIcon.setImageResource(R.drawable.ic_subscription_failed)
                        // A missing paid date sets the text to null, so the date line shows empty.
                        dateText.text = status.paidDate?.let { paid ->
                            resources.getString(R.string.subs_purchase_status_failed) +
                                paid.toLong().times(1000L).toDateString("dd-MM-yyyy, HH:mm")
                        }
                        titleText.text = resources.getString(R.string.subs_purchase_unsuccessfull)
                        continuePayButton.visibility = View.GONE
                    }
                    CANCELLED -> {
                        paymentMethodText.text = ""
                        cancelOrderButton.visibility = View.GONE
                        statusIcon.setImageResource(R.drawable.ic_subscription_earlycanceled)
                        dateText.text = resources.getString(R.string.subs_purchase_status_failed)
                        dateText.text = status.paymentPeriod
                                .toLong()
                                .times(1000L)
                                .toDateString("dd-MM-yyyy, HH:mm")
                        titleText.text = resources.getString(R.string.subs_purchase_unsuccessfull)
                        continuePayButton.visibility = View.GONE
                    }
                }
                priceText.text = resources.getString(R.string.payment_header_billed_amount)
                totalPriceText.text = status.billedAmount.formatToIdrCurrency()
            }
        }
    }

    private val detailObserver = ErrorHandleObserver<List<LeftRightTextModel>> {
        // An empty list means no data yet, so the shimmer placeholder shows; any items hide it.
        val isShimmerShow = it.isEmpty()

        // Clearing before adding replaces the rows, so repeated emissions don't duplicate them.
        priceDetailAdapter.clearData()
        priceDetailAdapter.addData(it)
        contentLayout.setShimmerData(isShimmerShow)
    }

    /**
     * One flag drives three buttons: true shows cancel and e-receipt and hides see-package, false
     * does the reverse. Whichever of this and priceObserver emits last sets the cancel button.
     */
    private val messageObserver = ErrorHandleObserver<Boolean> {

        with(cancelOrderButton) {
            visibility = if (it) View.VISIBLE else View.GONE
        }

        with(ereceiptButton) {
            visibility = if (it) View.VISIBLE else View.GONE
        }

        with(seePackageButton) {
            visibility = if (it) View.GONE else View.VISIBLE
        }
    }

    /**
     * Opens the payment webview matching [paymentId] for [deeplinkUrl].
     */
    fun handleDeeplink() {
        if (deeplinkUrl.isNotEmpty()) {
            // An enabled button on a call that is neither the first load nor a requested checkout
            // stays enabled and returns, so repeat calls from view recreation do not reopen
            // the webview.
            if (viewModel.isButtonEnabled &&
                    (
                            !isFirstLoad &&
                                    !isCheckoutPending
                                    )
            ) {
                return
            } else {
                // Passing the guard marks the view model as refreshing and the button as enabled,
                // which arms the guard for later calls.
                viewModel.isRefreshing = true
                viewModel.isButtonEnabled = true
            }
            // Example: on a change plan with the button already enabled, the first call passes
            // because isFirstLoad is true; clearing it here makes a later call from a recreated
            // view return at the guard, unless continue-pay set isCheckoutPending.
            isFirstLoad = false
            isCheckoutPending = false
            paymentStarted = false

            // A URL of only spaces resets the flags but opens nothing, and so does any paymentId
            // other than 4, 35 or 68.
            if (deeplinkUrl.isNotBlank()) {
                when (paymentId) {
                    4 -> navigateSafe(
                        R.id.nav_subs_history,
                        R.id.action_subscriptionHistoryDetailFragment_to_gopayWebviewFragment,
                        bundleOf("gopay_url" to deeplinkUrl)
                    )
                    35 -> navigateSafe(
                        R.id.nav_subs_history,
                        R.id.action_subscriptionHistoryDetailFragment_to_shopeepayWebviewFragment,
                        bundleOf(
                            "shopee_url" to deeplinkUrl,
                            "webview_mode" to 2
                        )
                    )
                    68 -> navigateSafe(
                        R.id.nav_subs_history,
                        R.id.action_subscriptionHistoryDetailFragment_to_dokuWebviewFragment,
                        bundleOf(
                            "doku_url" to deeplinkUrl,
                            "prev_fragment_id" to R.id.nav_subs_history,
                            "subs_from_receipt" to true
                        )
                    )
                }
            }
        }
    }

    /**
     * Empties the order and the detail items in the shared view model, so an empty list brings the
     * shimmer back, then stops refreshing and leaves the screen.
     */
    fun resetOrderState() {
        viewModel.historyLiveData.value = SubscriptionHistoryModel()
        viewModel.detailItemsLiveData.value = listOf()
        viewModel.isRefreshing = false
        navigateUp(this)
    }
}
