/*
 * Shows a subscription's payment methods in two lists, lets the user pick one, and sends the pick
 * to a wallet handler, to a change-confirm dialog, or back to the plan checkout. onCreate reads
 * the fragment arguments into the checkout, price, expiry and retry fields and registers the back
 * callback. onViewCreated loads the methods, binds LiveData observers for the method lists and the
 * subscription timeout status, and routes adapter taps into handlePaymentSelection. The bottom
 * area switches between a confirm row and a continue row through isContinueHidden; confirming sets
 * isChangingPayment, so later taps open showPaymentErrorDialog instead of selecting at once.
 * Leaving the screen goes through navigateToPaymentList, which returns to checkoutFragmentId, or
 * through openPaymentUrl, which opens a web payment screen for each method.
 */
package coffee.fore2.fore.screens

import app.adapter.AdditionalAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.appsflyer.AnalyticsTracker
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BackPressCallback
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.uiparts.CartItemDividerDecoration
import coffee.fore2.fore.uiparts.DetailsDialog
import coffee.fore2.fore.uiparts.HeaderBarV2
import coffee.fore2.fore.uiparts.RoundedButtonText
import coffee.fore2.fore.uiparts.SpacingItemDecoration
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import androidx.navigation.fragment.findNavController
import coffee.fore2.fore.utils.navigateToWithBundle
import coffee.fore2.fore.utils.parseDateInto
import coffee.fore2.fore.utils.resetToMinDate
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import coffee.fore2.fore.viewmodel.PaymentViewModel
import coffee.fore2.fore.viewmodel.SubscriptionHistoryViewModel
import app.wallet.FeatureFlags
import databinding.LayoutPaymentListSubscriptionBinding
import coffee.fore2.fore.viewmodel.payments.PaymentHandlers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Passes false to BaseFragment. It holds the view references, the arguments read in onCreate, and
 * the flags that the button listeners and handlePaymentSelection share.
 */
class PaymentListSubscriptionFragment : BaseFragment(false) {
    /**
     * Created and registered in onCreate, so customBackAction and performCustomBack may only be
     * used after onCreate has run.
     */
    private lateinit var backPressedCallback: BackPressCallback

    /** Whether the screen's own back handling is on, so the header back goes through it too. */
    val customBackAction: Boolean get() = backPressedCallback.isEnabled

    /**
     * Calls handleOnBackPressed directly, so it runs the callback's back logic even when the
     * callback is disabled.
     */
    fun performCustomBack() = backPressedCallback.handleOnBackPressed()

    /** Back while opened from checkout: return to the checkout fragment. */
    fun returnToCheckout() = navigateToPaymentList()
    private lateinit var headerBar: HeaderBarV2
    private lateinit var paymentListView: RecyclerView
    private lateinit var disconnectedPaymentRecView: RecyclerView
    private lateinit var connectedText: TextView
    private lateinit var disconnectedText: TextView
    private lateinit var separator: View
    private lateinit var paymentListLayoutManager: LinearLayoutManager
    private lateinit var disconnectedPaymentListLayoutManager: LinearLayoutManager
    private lateinit var paymentListAdapter: AdditionalAdapter
    private lateinit var disconnectedPaymentListAdapter: AdditionalAdapter
    private lateinit var connectedSubtitle: TextView

    /**
     * Holds the adapter tap subscriptions. It is cleared when the view goes and disposed when the
     * fragment goes.
     */
    private val disposables = CompositeDisposable()
    /**
     * Scoped to the activity, so the loaded methods and the chosen id outlive this fragment and
     * are shared with other screens of the same activity.
     */
    val viewModel: PaymentListViewModel by activityViewModels()
    fun paymentListViewModel(): PaymentListViewModel = viewModel

    /** True until the first successful list refresh after a payment change. */
    var isInitialLoad = true

    /** Reloads the payment methods from the server. */
    fun refreshList() = viewModel.loadPaymentMethods(true)
    /**
     * Also activity-scoped. It supplies the subscription order and status fetched in onViewCreated
     * and the timeout status LiveData.
     */
    val sharedViewModelHolder: SubscriptionHistoryViewModel by activityViewModels()
    private val subscriptionViewModelHolder: PaymentViewModel by activityViewModels()
    val subscriptionViewModel: PaymentViewModel get() = subscriptionViewModelHolder

    /**
     * Stays NORMAL_CHECKOUT unless onCreate finds a negative checkout_type; a value of zero or
     * more indexes the enum.
     */
    var checkoutType: PaymentListViewModel.CheckoutType = PaymentListViewModel.CheckoutType.NORMAL_CHECKOUT
    var subsExpiredDate = ""
    /**
     * True while the confirm row is shown and false while the continue row is shown; every place
     * that changes it also sets both layouts' visibility from it.
     */
    var isContinueHidden = true

    private lateinit var subsBottomLayout: LinearLayout
    lateinit var subsButtonLayout: LinearLayout
    private lateinit var rootContent: ConstraintLayout
    lateinit var subsAlertText: TextView
    lateinit var subsConfirmButton: RoundedButtonText
    lateinit var subsContinueLayout: LinearLayout
    /** The info row above the buttons, the alert row in it, and the notice of a pending change. */
    lateinit var subsInfoLayout: LinearLayout
    lateinit var subsAlertLayout: LinearLayout
    lateinit var changeNotifText: TextView
    private lateinit var subsContinueButton: RoundedButtonText
    private lateinit var subsCancelContinueButton: TextView

    /**
     * Each of the three observers wraps this fragment with its own integer and watches a different
     * source in onViewCreated.
     */
    private val paymentListObserver: PaymentListSubscriptionObserver =
        PaymentListSubscriptionObserver(this, 0)

    private val disconnectedListObserver: PaymentListSubscriptionObserver =
        PaymentListSubscriptionObserver(this, 1)
    private val subscriptionCartObserver: PaymentListSubscriptionObserver =
        PaymentListSubscriptionObserver(this, 2)
    override fun getScreenNameRes(): Int {
        return R.string.screen_name_payment_list_subscription
    }

    /**
     * Argument fields, all filled in onCreate. Where an argument is absent, its Bundle default
     * applies: false, 0 or 0.0.
     */
    @JvmField var fromCheckout = false
    @JvmField var checkoutFragmentId = 0
    var checkoutPrice = 0.0
    var subsIsActive = false
    var subsActiveId = 0
    var subsIsRetry = false
    var subsRetryOrderId = 0
    var subsSuccessPay = false
    /**
     * Set by the confirm and continue buttons and cleared by cancel. While it is true, a tap on a
     * list row goes to the confirm dialog instead of a wallet handler.
     */
    var isChangingPayment = false
    var isPaymentPending = false
    var isChangePayment = false

    /** The subscription whose payment is changed (subs_active_id), and the view model that changes it. */
    val selectedPlanId: Int get() = subsActiveId
    val changePlanViewModel: coffee.fore2.fore.viewmodel.SubscriptionCheckoutViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            fromCheckout = getBoolean("from_checkout")
            val cType: Int = this.getInt("checkout_type")
            checkoutType =
                if (cType >= 0) PaymentListViewModel.CheckoutType.values()[cType] else PaymentListViewModel.CheckoutType.NORMAL_CHECKOUT
            checkoutFragmentId = this.getInt("checkout_fragment_id")
            checkoutPrice = this.getDouble("checkout_price")
            subsExpiredDate = this.getString("subs_expired_date", "")
            subsIsActive = this.getBoolean("subs_is_active", false)
            subsActiveId = this.getInt("subs_active_id", 0)

            subsIsRetry = this.getBoolean("subs_is_retry", false)
            subsRetryOrderId = this.getInt("subs_retry_order_id")
            subsSuccessPay = this.getBoolean("subs_success_pay", false)

            isChangePayment = this.getBoolean("is_change_payment", false)

            this.getInt("subs_selected_payment", 0)

        }

        // Registering with this fragment as owner ties the callback to the fragment's lifecycle,
        // so the dispatcher drops it when the fragment is destroyed.
        backPressedCallback = BackPressCallback(this, 12)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_payment_list_subscription, container, false)
    }

    /**
     * dispose() is final: anything added to a disposed CompositeDisposable is disposed at once. It
     * therefore waits for onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * clear() disposes the current subscriptions but keeps the container usable, so a recreated
     * view can add new ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a login it goes to the auth screen and returns before any view is bound. The
        // lateinit views stay unset and no listeners or observers are added.
        if (!viewModel.isLoggedIn()) {
            this.navigateToWithBundle(R.id.action_global_authChooseFragment, null)
            return
        }
        val binding = LayoutPaymentListSubscriptionBinding.bind(view)

        // Started before the observers are attached; LiveData still hands the latest value to an
        // observer when it starts.
        viewModel.loadPaymentMethods(true)

        // Only a payment change asks for the static status.
        if (isChangePayment) {
            viewModel.statusStaticApi()
        }

        activity?.let {
            // Both observers are bound to viewLifecycleOwner, so they stop when the view is
            // destroyed and are added again when the view is recreated.
            // The list takes every method: the linked ones (paymentMethods) and the wallets still
            // to link, which the view model keeps apart (voucherMethods).
            val allMethods = androidx.lifecycle.Observer<List<PaymentMethodModel>> {
                // Linked methods come first and the ones still to link follow; orEmpty treats an
                // unset list as empty. For example, 3 linked and 2 to link give one list of 5 for
                // the observer.
                paymentListObserver.onChanged(viewModel.paymentMethodsLiveData.value.orEmpty() + viewModel.voucherMethodsLiveData.value.orEmpty())
            }
            viewModel.paymentMethodsLiveData.observe(viewLifecycleOwner, allMethods)
            viewModel.voucherMethodsLiveData.observe(viewLifecycleOwner, allMethods)
            viewModel.paymentMediator.observe(viewLifecycleOwner, disconnectedListObserver)

            viewModel.isFromCheckout(fromCheckout, checkoutType)
            // The third observer follows the subscription timeout status.
            sharedViewModelHolder.timeoutStatusLiveData.observe(viewLifecycleOwner, subscriptionCartObserver)
        }

        // Given an empty callback, so nothing here waits for the order to arrive.
        sharedViewModelHolder.fetchSubscriptionOrder {}

        sharedViewModelHolder.fetchSubscriptionStatus()

        paymentListView = binding.rvPaymentList
        headerBar = binding.hbPaymentListSubscriptions
        disconnectedPaymentRecView = binding.rvDisconnectedPaymentList
        connectedText = binding.tvSubtitlePayment
        disconnectedText = binding.tvSubtitlePaymentDisconnect
        separator = binding.viewSeparator
        connectedSubtitle = binding.tvSubtitlePaymentConnected
        subsBottomLayout = binding.llSubsPaymentBottomLayout
        subsButtonLayout = binding.llSubsButtons
        rootContent = binding.layoutSubsListRootContent
        subsAlertText = binding.tvSubsAlert
        subsConfirmButton = binding.btnSubsConfirm
        subsContinueLayout = binding.llSubsContinue
        subsContinueButton = binding.btnSubsContinue
        subsCancelContinueButton = binding.btnSubsCancelContinue
        // These three rows are found by id rather than through the binding.
        subsInfoLayout = view.findViewById(R.id.ll_subs_info)
        subsAlertLayout = view.findViewById(R.id.ll_subs_alert)
        changeNotifText = view.findViewById(R.id.tv_change_notif)

        // Each RecyclerView needs its own LayoutManager, because one manager instance cannot be
        // attached to two views.
        paymentListLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        disconnectedPaymentListLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Precondition: paymentMethodsLiveData must already hold a list here, or the !! throws.
        // Both adapters start from that same list; the boolean is the only constructor difference.
        paymentListAdapter =
            AdditionalAdapter(viewModel.paymentMethodsLiveData.value!!, viewModel, true)
        disconnectedPaymentListAdapter =
            AdditionalAdapter(viewModel.paymentMethodsLiveData.value!!, viewModel, false)

        resources.getDimension(R.dimen.space_wide)
        val spaceTight = resources.getDimension(R.dimen.space_tight).toInt()
        val spaceNormal = resources.getDimension(R.dimen.space_normal).toInt()

        // Tight space at both ends of the list and normal space between rows. The same decoration
        // objects are added to both lists.
        val spacingItemDecoration = SpacingItemDecoration(
            startSpaceSize = spaceTight,
            endSpaceSize = spaceTight,
            itemSpaceSize = spaceNormal,
            lastSpaceSize = spaceTight
        )

        val dividerItemDecoration = CartItemDividerDecoration(requireContext())
        paymentListView.apply {
            adapter = paymentListAdapter
            layoutManager = paymentListLayoutManager
            addItemDecoration(spacingItemDecoration)
            addItemDecoration(dividerItemDecoration)
        }

        disconnectedPaymentRecView.apply {
            adapter = disconnectedPaymentListAdapter
            layoutManager = disconnectedPaymentListLayoutManager
            addItemDecoration(spacingItemDecoration)
            addItemDecoration(dividerItemDecoration)
        }
        // Once the subscription has been paid successfully, no tap subscriptions are made, so row
        // taps do nothing.
        if (!subsSuccessPay) {
            disposables.addAll(
                paymentListAdapter.onItemSelected.subscribe({
                    // The emitted value is a row index into the adapter's current items, so it
                    // must be read against the list the adapter is showing now.
                    val model = paymentListAdapter.items.get(it)
                    handlePaymentSelection(model)
                }, FeatureErrorReporter.PAYMENT_LIST_CONNECTED),
                disconnectedPaymentListAdapter.onItemSelected.subscribe({
                    val model = disconnectedPaymentListAdapter.items.get(it)
                    handlePaymentSelection(model)
                }, FeatureErrorReporter.PAYMENT_LIST_DISCONNECTED)
            )
        }

        headerBar.setTitle(getString(R.string.title_select_payment))
        // Goes through the activity's back dispatch, so the enabled back callback handles the
        // header button like the system back.
        headerBar.setLeftOnClickListener { activity?.onBackPressed() }

        // Reset first, so fields the parse does not fill keep their minimum values instead of the
        // current time.
        val expDate = Calendar.getInstance()
        expDate.resetToMinDate()
        expDate.parseDateInto(subsExpiredDate, "yyyy-MM-dd HH:mm:ss")

        val alertTextFormat = resources.getString(R.string.text_alert_subs_payment)
        val f_time: Date = expDate.time
        val selectedLocale = LanguageHelper.selectedLanguage
        // The pattern follows the app language: "in" puts 'pukul' between date and time, any other
        // language puts 'at'. Both print day, short month, year and 24-hour time in that locale.
        val formatter =
            SimpleDateFormat(
                if (selectedLocale == "in") "dd MMM yyyy 'pukul' HH:mm" else "dd MMM yyyy 'at' HH:mm",
                Locale.forLanguageTag(selectedLocale)
            )
        val current_date = formatter.format(f_time)
        // The formatted expiry replaces the {date} placeholder of the alert string.
        subsAlertText.text = alertTextFormat.replace("{date}", current_date)
        // Confirming swaps the rows: the continue row shows, the confirm row hides. From then on,
        // list taps go through the change dialog.
        subsConfirmButton.setOnClickListener {
            isChangingPayment = true
            isContinueHidden = false
            subsContinueLayout.isVisible = !isContinueHidden
            subsButtonLayout.isVisible = isContinueHidden
        }


        // Keeps isChangingPayment true and sends a back press to the dispatcher, so the registered
        // back callback decides what happens next.
        subsContinueButton.setOnClickListener {
            isChangingPayment = true
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // Undoes the confirm step: the confirm row comes back and taps select methods again.
        subsCancelContinueButton.setOnClickListener {
            isContinueHidden = true
            isChangingPayment = false
            subsContinueLayout.isVisible = !isContinueHidden
            subsButtonLayout.isVisible = isContinueHidden
        }
        // Sets the starting state: the confirm row is visible and the continue row is hidden.
        showSubsButtons()
    }

    /** A row of either list; the rows hold payment methods. */
    private fun handlePaymentSelection(row: Any?) = handlePaymentSelection(row as PaymentMethodModel)

    /**
     * In change mode, a row whose paymentId differs from the view model's current id opens the
     * confirm dialog, and the same id does nothing. Otherwise the choice is logged, then wallet
     * ids 2, 27, 35, 45, 4 and 5 go to their handler's getWallet with a
     * SubscriptionPaymentSelectHandler, and any other id is chosen directly.
     */
    fun handlePaymentSelection(paymentModel: PaymentMethodModel) {
        if (isChangingPayment) {
            if (paymentModel.paymentId != viewModel.getCountryId()) {
                showPaymentErrorDialog(paymentModel.paymentId)
            }
        } else {
            context?.let {
                AnalyticsTracker.logEvent(
                    it,
                    R.string.event_label_subs_list_payment,
                    "getString(...)",
                    mapOf(it.getString(R.string.label_payment_method) to paymentModel.paymentCode)
                )
            }
            // Each wallet case builds the select handler with its own integer. Id 2 uses 0 or 2
            // depending on the feature flag.
            when (paymentModel.paymentId) {
                2 -> {
                    // OVO goes through the v3 handler when the flag is on
                    if (FeatureFlags.isOvo3Enabled) {
                        PaymentHandlers.getHandler(2).getWallet(SubscriptionPaymentSelectHandler(this, paymentModel, 0))
                    } else {
                        PaymentHandlers.getHandler(2).getWallet(SubscriptionPaymentSelectHandler(this, paymentModel, 2))
                    }
                }
                27 -> {
                    PaymentHandlers.getHandler(27).getWallet(SubscriptionPaymentSelectHandler(this, paymentModel, 4))
                }
                35 -> {
                    PaymentHandlers.getHandler(35).getWallet(SubscriptionPaymentSelectHandler(this, paymentModel, 6))
                }
                45 -> {
                    PaymentHandlers.getHandler(45).getWallet(SubscriptionPaymentSelectHandler(this, paymentModel, 1))
                }
                4 -> {
                    PaymentHandlers.getHandler(4).getWallet(SubscriptionPaymentSelectHandler(this, paymentModel, 5))
                }
                5 -> {
                    PaymentHandlers.getHandler(5).getWallet(SubscriptionPaymentSelectHandler(this, paymentModel, 3))
                }
                else -> chooseMethod(paymentModel.paymentId)
            }
        }
    }

    /** Keeps method [paymentId]; chosen from the plan checkout, the checkout takes it and the list returns to it. */
    fun chooseMethod(paymentId: Int) {
        // The id is handed over in every case. Only a screen opened from checkout also updates the
        // plan checkout's payment state with checkoutPrice and then leaves for the checkout.
        viewModel.setCountryIdSilently(paymentId)
        if (fromCheckout) { subscriptionViewModel.updatePaymentMethodState(checkoutPrice, paymentId); returnToCheckout() }
    }

    fun showSubsButtons() {
        isContinueHidden = true
        subsContinueLayout.isVisible = !isContinueHidden
        subsButtonLayout.isVisible = isContinueHidden
    }

    /**
     * The second button dismisses and hands paymentId to the view model; the first button only
     * dismisses. Title and description go in the third and fourth labels.
     */
    fun showPaymentErrorDialog(paymentId: Int) {
        this.requireContext().let { context ->
            DetailsDialog(context, false).apply {
                setThirdLabelText(resources.getString(R.string.label_pay_method_error_title))
                setFourthLabelText(resources.getString(R.string.label_pay_method_error_description))
                setSecondLabelText(resources.getString(R.string.label_pay_method_error_change))
                setFirstLabelText(resources.getString(R.string.label_pay_method_error_cancel))
                setSecondClickListener {
                    dismiss()
                    viewModel.setCountryIdSilently(paymentId)
                }
                setFirstClickListener { dismiss() }
                show()
            }
        }
    }

    fun updatePaymentLists(
        connectedPaymentList: ArrayList<PaymentMethodModel>,
        disconnectedPaymentList: ArrayList<PaymentMethodModel>
    ) {
        // Each list and its subtitle are shown only when the list is not empty. The separator
        // needs both lists non-empty. For example, 2 linked and 0 unlinked show the first list and
        // hide the second list and the separator.
        val isShowConnectedList = connectedPaymentList.size < 1
        connectedText.apply {
            isVisible = !isShowConnectedList
        }
        paymentListView.apply {
            isVisible = !isShowConnectedList
        }

        val isShowDisconnectedList = disconnectedPaymentList.size < 1
        disconnectedText.apply {
            isVisible = !isShowDisconnectedList
        }
        disconnectedPaymentRecView.apply {
            isVisible = !isShowDisconnectedList
        }

        separator.apply {
            isVisible = !(isShowConnectedList || isShowDisconnectedList)
        }

        // Only the connected list gets checkoutPrice; the disconnected list always gets 0.0.
        paymentListAdapter.updateItems(connectedPaymentList, checkoutPrice)
        disconnectedPaymentListAdapter.updateItems(disconnectedPaymentList, 0.0)
    }

    fun openPaymentUrl(url: String) {
        // Only ids 4, 68 and 35 navigate; any other current id leaves the URL unused. Ids 4 and 68
        // also set the cart country id first.
        when (viewModel.getCountryId()) {
            4 -> {
                PaymentListViewModel.setCartCountryId(viewModel.getCountryId())
                navigateSafeWithDefaults(
                    R.id.action_global_paymentListSubscriptionFragment,
                    R.id.action_global_gopayPaymentDetailsFragment,
                    bundleOf("gopay_url" to url, "subs_change_payment" to true)
                )
            }
            // Id 68 also passes this screen's destination id as prev_fragment_id.
            68 -> {
                PaymentListViewModel.setCartCountryId(viewModel.getCountryId())
                navigateSafeWithDefaults(
                    R.id.action_global_paymentListSubscriptionFragment,
                    R.id.action_global_dokuPaymentDetailsFragment,
                    bundleOf(
                        "doku_url" to url,
                        "prev_fragment_id" to R.id.paymentListSubscriptionFragment,
                        "change_payment" to true
                    )
                )
            }
            // Id 35 passes the URL with webview_mode 2.
            35 -> {
                navigateSafeWithDefaults(
                    R.id.action_global_paymentListSubscriptionFragment,
                    R.id.action_global_shopeePayFragment,
                    bundleOf("shopee_url" to url, "webview_mode" to 2, "subs_change_payment" to true)
                )
            }
        }
    }

    fun navigateToPaymentList() {
        // When checkoutFragmentId is already on the back stack, the stack pops back to it, keeping
        // it, and nothing else runs.
        if (findNavController().popBackStack(checkoutFragmentId, false)) return
        // Otherwise the checkout is opened afresh, and popUpTo removes this screen, inclusive,
        // from the stack.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.paymentListSubscriptionFragment, true)
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .build()

        val bundle = bundleOf("is_from_payment_list" to true)
        // A retry adds is_retry and the order id to the bundle, so the checkout reopens the same
        // order.
        if (subsIsRetry) {
            bundle.putAll(bundleOf("is_retry" to true, "order_id" to subsRetryOrderId))
        }
        navigateSafeWithDefaults(
            R.id.action_global_paymentListSubscriptionFragment,
            checkoutFragmentId,
            bundle,
            navOptions
        )
    }

    /**
     * A static entry for code that holds the fragment and a method; it opens the same change
     * dialog for that method's id.
     */
    companion object {
        /** Asks [fragment]'s user to confirm changing the subscription's payment to [paymentMethod]. */
        @JvmStatic
        fun showDialog(fragment: PaymentListSubscriptionFragment, paymentMethod: PaymentMethodModel) =
            fragment.showPaymentErrorDialog(paymentMethod.paymentId)
    }
}
