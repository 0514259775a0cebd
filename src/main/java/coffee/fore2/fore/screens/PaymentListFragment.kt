/*
 * Shows the payment methods a user can pick, in two RecyclerViews fed from the activity-scoped
 * PaymentListViewModel, with a Compose toggle row above them. onCreate reads the screen's mode
 * from the arguments: whether it was opened from checkout, the checkout type, the subscription
 * flags and the target id. onViewCreated then binds the views, observes the view model's data,
 * wires the adapters' click streams and starts loading. A tapped item goes through
 * handlePaymentMethod, which either saves the method and leaves at once or first hands the choice
 * to a per-wallet handler. Leaving returns to the checkout destination when opened from checkout
 * and pops the back stack otherwise; selection, system back and header back all follow that rule.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import app.adapter.PaymentListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.InfoBadge
import coffee.fore2.fore.compose.renderToggleRow
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.uiparts.DialogVariant
import coffee.fore2.fore.uiparts.HeaderBarSeamless
import coffee.fore2.fore.uiparts.CartItemDividerDecoration
import coffee.fore2.fore.uiparts.SpacingItemDecoration
import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.utils.NavigationHelper
import fonts.appFontFamily
import coffee.fore2.fore.viewmodel.CheckoutViewModel
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import coffee.fore2.fore.viewmodel.SubscriptionCheckoutViewModel
import com.google.android.material.button.MaterialButton
import app.wallet.FeatureFlags
import html.HtmlUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import coffee.fore2.fore.viewmodel.payments.PaymentHandlers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The lateinit view and adapter fields are set only once onViewCreated has found every required
 * view, so reading them before that, or after a logged-out early return, throws.
 */
class PaymentListFragment : BaseFragment(false) {

    /**
     * Read from the "from_checkout" argument. When true, selection, system back and header back
     * all go to checkoutFragmentId instead of popping, and both checkout view models get
     * shouldRefreshPayment = false on a selection.
     */
    @JvmField var fromCheckout = false
    /**
     * Target passed to navigateIfCurrent in navigateToPaymentResult; it is 0 when the argument is
     * absent, because Bundle.getInt defaults to 0.
     */
    @JvmField var checkoutFragmentId = 0
    var checkoutPrice = 0.0
    /**
     * Passed to both adapters and to loadPaymentMethods.
     */
    var isSubscription = false
    /**
     * When true, onCreate sets loadingFlow to true and onViewCreated calls fetchPaymentMethods
     * instead of loadPaymentMethods; it defaults to false when the argument is absent.
     */
    var showSubsFilter = false
    /**
     * Created enabled in onCreate, so customBackAction and performCustomBack throw if they are
     * used before onCreate has run.
     */
    lateinit var backPressedCallback: OnBackPressedCallback

    /** Whether the screen's own back handling is on, so the header back goes through it too. */
    val customBackAction: Boolean get() = backPressedCallback.isEnabled

    /**
     * Runs the same navigation as a system back, whether or not the callback is enabled at the
     * time.
     */
    fun performCustomBack() = backPressedCallback.handleOnBackPressed()
    lateinit var headerBar: HeaderBarSeamless
    lateinit var paymentListView: RecyclerView
    lateinit var disconnectedPaymentRecView: RecyclerView
    lateinit var infoText: TextView
    lateinit var footerView: View
    lateinit var paymentListAdapter: PaymentListAdapter
    lateinit var disconnectedPaymentListAdapter: PaymentListAdapter
    lateinit var paymentListLayoutManager: LinearLayoutManager
    lateinit var disconnectedPaymentListLayoutManager: LinearLayoutManager
    lateinit var forePlanToggle: ComposeView
    /**
     * Scoped to the activity, so the lists, the loading flags and the toggle value outlive this
     * fragment and are shared with other fragments of the same activity that use
     * activityViewModels.
     */
    val paymentListViewModel: PaymentListViewModel by activityViewModels()
    /**
     * Holds the four adapter click subscriptions; it is cleared with each view and disposed with
     * the fragment.
     */
    val disposables = CompositeDisposable()
    val checkoutViewModel: CheckoutViewModel by activityViewModels()
    val subscriptionCheckoutViewModel: SubscriptionCheckoutViewModel by activityViewModels()
    /**
     * Defaults to NORMAL_CHECKOUT; onCreate replaces it using the "checkout_type" index.
     */
    var checkoutType = PaymentListViewModel.CheckoutType.NORMAL_CHECKOUT
    val htmlConverter = HtmlUtils
    /**
     * Attached to pickupMediator. It shows the mask view while the value is true and sets it to
     * GONE, which frees its space, when the value is false.
     */
    val loadingObserver = Observer<Boolean> { isLoading ->
        footerView.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
    /**
     * Ignores the emitted list and rereads paymentMethods and voucherMethods, turning a null into
     * an empty list. Both observed sources share this observer, so a change to either redraws both
     * adapters in full.
     */
    val paymentListObserver = Observer<List<PaymentMethodModel>> {
        paymentListAdapter.payments = getViewModel().paymentMethods.value.orEmpty()
        disconnectedPaymentListAdapter.payments = getViewModel().voucherMethods.value.orEmpty()
        paymentListAdapter.notifyDataSetChanged()
        disconnectedPaymentListAdapter.notifyDataSetChanged()
    }

    /**
     * Screen-name string resource that BaseFragment asks for.
     */
    override fun getScreenNameRes(): Int {
        return R.string.fa_screen_payment_add
    }

    /**
     * Draws the toggle row bound to the view model's loadingState. Flipping the toggle calls
     * setLoadingState, and the collected state recomposes this block. While the state is on, the
     * gradient gains a third colour, an info box with the expiry text appears and the bottom
     * divider is dropped. While it is off, a divider closes the row.
     */
    @Composable
    fun renderContent() {
        val calendar = Calendar.getInstance()
        // Calendar rolls the month and year over as needed, so the date is always 30 days after
        // the moment of composition.
        calendar.add(Calendar.DAY_OF_YEAR, 30)
        val isForePlanActive = getViewModel().loadingState.collectAsState().value
        // context is null while the fragment is detached; the expiry text is then empty, but the
        // rest of the row still draws.
        val fragmentContext = context
        // Expiry date shown in the plan info, 30 days from today
        val expiryText = if (fragmentContext != null) {
            val template = fragmentContext.getString(2132018180)
            val date = calendar.time
            // Day, short month name and four-digit year in the locale from
            // LanguageHelper.languageTag, so the month name follows the app's language setting
            // rather than the device's.
            val formattedDate = SimpleDateFormat(
                "dd MMM yyyy",
                Locale.forLanguageTag(LanguageHelper.languageTag)
            ).format(date)
            // Only the {date} placeholder is replaced; the rest of the template is kept as it is.
            template.replace("{date}", formattedDate)
        } else {
            ""
        }
        // Both brushes start with the same colour twice, so the gradient is flat when off; the
        // third colour added when on gives it a visible fade.
        val brush = if (isForePlanActive) {
            Brush.linearGradient(
                listOf(
                    colorResource(2131099834),
                    colorResource(2131099834),
                    colorResource(2131099725)
                )
            )
        } else {
            Brush.linearGradient(
                listOf(
                    colorResource(2131099834),
                    colorResource(2131099834)
                )
            )
        }
        Box(Modifier.background(brush)) {
            Column(Modifier) {
                // Thin divider along the top edge of the toggle area.
                Spacer(Modifier.background(colorResource(2131099740)).height(1.dp).fillMaxWidth())
                Column(
                    Modifier.fillMaxWidth().padding(
                        start = dimensionResource(R.dimen.spacing_m),
                        top = dimensionResource(2131165355),
                        end = dimensionResource(R.dimen.spacing_m),
                        bottom = dimensionResource(R.dimen.spacing_m)
                    )
                ) {
                    // The new checked value goes straight to the view model. The toggle shows it
                    // only once loadingState emits it back and this block recomposes.
                    renderToggleRow(stringResource(2132019717), isForePlanActive, { isChecked ->
                        getViewModel().setLoadingState(isChecked)
                    })
                    // The info box is composed only while the state is on, so its expiry text is
                    // never shown while the state is off.
                    if (isForePlanActive) {
                        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_xs)))
                        Column(
                            Modifier.fillMaxWidth()
                                .background(colorResource(2131099834), RoundedCornerShape(8.dp))
                                .border(1.dp, colorResource(2131099841), RoundedCornerShape(8.dp))
                        ) {
                            InfoBadge(stringResource(2132019568), null, 2131099842)
                            Text(
                                text = expiryText,
                                modifier = Modifier.padding(
                                    horizontal = dimensionResource(2131165359),
                                    vertical = dimensionResource(R.dimen.spacing_xs)
                                ),
                                color = colorResource(2131099805),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = appFontFamily
                            )
                        }
                    }
                }
                // The bottom divider appears only while the state is off; when on, the info box is
                // the last thing in the row.
                if (!isForePlanActive) {
                    Spacer(Modifier.background(colorResource(2131099740)).height(1.dp).fillMaxWidth())
                }
            }
        }
    }

    /**
     * Pops this screen off the back stack, inclusive, with the given animations, and goes to
     * checkoutFragmentId with is_from_payment_list = true in the arguments. navigateIfCurrent
     * receives this screen's destination id alongside the target.
     */
    fun navigateToPaymentResult() {
        val navBuilder = NavOptions.Builder()
            .setPopUpTo(R.id.fragmentPaymentList, true)
            .setEnterAnim(R.anim.activity_in)
            .setExitAnim(R.anim.activity_out)
            .build()
        val bundleOf = bundleOf(
            kotlin.Pair(
                "is_from_payment_list",
                java.lang.Boolean.TRUE
            )
        )
        NavigationHelper.navigateIfCurrent(this, R.id.fragmentPaymentList, checkoutFragmentId, bundleOf, navBuilder)
    }

    fun getViewModel(): PaymentListViewModel {
        return paymentListViewModel
    }

    /** Back while opened from checkout: return to the checkout target, as after a selection. */
    fun returnToCheckout() = navigateToPaymentResult()

    /**
     * Logs the analytics event, marks the method selected and then either finishes at once or
     * passes the choice to the wallet handler matched by paymentId.
     */
    fun handlePaymentMethod(paymentMethodModel: PaymentMethodModel) {
        val context = getContext()
        // Without a context only the analytics event is skipped; the selection still goes ahead.
        if (context != null) {
            val paramName = context.getString(2132019668)
            AnalyticsTracker.logEvent(
                context,
                context.getString(2132017341),
                mapOf(paramName to paymentMethodModel.paymentCode)
            )
        }
        // Both checkout view models get the flag, whichever kind of checkout opened this screen.
        if (fromCheckout) {
            checkoutViewModel.shouldRefreshPayment = false
            subscriptionCheckoutViewModel.shouldRefreshPayment = false
        }
        // Runs before any handler, so the view model marks the method selected on both the
        // immediate path and the deferred one.
        getViewModel().selectPaymentMethod(paymentMethodModel)
        val paymentId = paymentMethodModel.paymentId
        // Saving and navigating are deferred into this lambda for the methods without a wallet; a
        // wallet's handler hands its linked state to PaymentListSelectHandler (its page or its link screen).
        val finishSelection = {
            getViewModel().savePaymentMethod(paymentId)
            // The carts take the chosen method before any navigation, so the checkout shown next pays with it.
            PaymentListViewModel.setCartCountryId(paymentId)
            if (fromCheckout) {
                navigateToPaymentResult()
            } else {
                NavigationHelper.popBackStackSafely(this)
            }
        }
        // Methods that need their own handler first; the rest are selected right away
        when (paymentId) {
            2 -> {
                // For id 2, FeatureFlags.ovo3Enabled picks both the handler and the int passed to
                // PaymentListSelectHandler: 3 when the flag is on, 0 when it is off.
                val handler = if (FeatureFlags.ovo3Enabled) {
                    PaymentHandlers.ovo3Handler
                } else {
                    PaymentHandlers.paymentHandlerMap[2] ?: PaymentHandlers.defaultHandler
                }
                handler.getWallet(PaymentListSelectHandler(this, paymentMethodModel, if (FeatureFlags.ovo3Enabled) 3 else 0))
            }
            4, 80 -> (PaymentHandlers.paymentHandlerMap[4] ?: PaymentHandlers.defaultHandler)
                .getWallet(PaymentListSelectHandler(this, paymentMethodModel, 1))
            5 -> (PaymentHandlers.paymentHandlerMap[5] ?: PaymentHandlers.defaultHandler)
                .getWallet(PaymentListSelectHandler(this, paymentMethodModel, 6))
            27 -> (PaymentHandlers.paymentHandlerMap[27] ?: PaymentHandlers.defaultHandler)
                .getWallet(PaymentListSelectHandler(this, paymentMethodModel, 2))
            35, 81 -> (PaymentHandlers.paymentHandlerMap[paymentId] ?: PaymentHandlers.defaultHandler)
                .getWallet(PaymentListSelectHandler(this, paymentMethodModel, 5))
            45 -> (PaymentHandlers.paymentHandlerMap[45] ?: PaymentHandlers.defaultHandler)
                .getWallet(PaymentListSelectHandler(this, paymentMethodModel, 4))
            else -> finishSelection()
        }
    }

    /**
     * Reads every argument only when a bundle was passed; with no arguments, each field keeps its
     * declared default.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val arguments = arguments
        if (arguments != null) {
            val bundle1 = arguments
            this.fromCheckout = bundle1.getBoolean("from_checkout")
            val defaultCheckoutType = PaymentListViewModel.CheckoutType.NORMAL_CHECKOUT
            val i = bundle1.getInt("checkout_type")
            // A missing key reads as 0, which is the first CheckoutType constant. A negative value
            // falls back to NORMAL_CHECKOUT, and an index past the last constant throws
            // ArrayIndexOutOfBoundsException.
            this.checkoutType = if (i >= 0) PaymentListViewModel.CheckoutType.values()[i] else defaultCheckoutType
            this.checkoutFragmentId = bundle1.getInt("checkout_fragment_id")
            this.checkoutPrice = bundle1.getDouble("checkout_price")
            this.isSubscription = bundle1.getBoolean("is_subscription")
            this.showSubsFilter = bundle1.getBoolean("show_subs_filter", false)
        }
        // Enabled from the start, so the system back on this screen always runs this rule instead
        // of the default pop.
        this.backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (fromCheckout) {
                    navigateToPaymentResult()
                } else {
                    NavigationHelper.popBackStackSafely(this@PaymentListFragment)
                }
            }
        }
        // Registered with this fragment as lifecycle owner. It therefore runs only while the
        // fragment is at least started, and the dispatcher removes it when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // onDestroy sets loadingFlow back to false, so the value set here lasts only for this
        // fragment's lifetime.
        if (this.showSubsFilter) {
            getViewModel().loadingFlow.value = true
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        return layoutInflater.inflate(R.layout.fragment_payment_list, viewGroup, false)
    }

    /**
     * Disposing makes the CompositeDisposable refuse later additions, so it happens only when the
     * fragment itself ends. loadingFlow is reset because the activity-scoped view model outlives
     * this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.disposables.dispose()
        getViewModel().loadingFlow.value = false
    }

    /**
     * Clearing drops this view's subscriptions but keeps the container usable, so the next
     * onViewCreated can add new ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        getViewModel()
        // Logged-out users are sent elsewhere before any view is bound, so none of the lateinit
        // fields are set on this path.
        if (!UserRepository.isLoggedIn()) {
            NavigationHelper.navigateTo(this, 2131362002, null)
            return
        }
        // Before each lookup, the id about to be searched for is recorded. If any lookup returns
        // null, the block exits and the exception below names that id. For example, if mask_view
        // is missing, the message names mask_view.
        var missingViewId = R.id.rv_payment_methods
        run bindViews@{
            val disconnectedRecyclerView =
                ViewBindings.findChildViewById<RecyclerView>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.fore_plan_toggle
            val toggleView = ViewBindings.findChildViewById<ComposeView>(view, missingViewId) ?: return@bindViews
            missingViewId = 2131364534
            ViewBindings.findChildViewById<TextView>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.tv_payment_method_info
            val infoTextView = ViewBindings.findChildViewById<TextView>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.rv_payment_methods_connect
            val connectedRecyclerView =
                ViewBindings.findChildViewById<RecyclerView>(view, missingViewId) ?: return@bindViews
            missingViewId = 2131364568
            ViewBindings.findChildViewById<NestedScrollView>(view, missingViewId) ?: return@bindViews
            missingViewId = 2131364569
            ViewBindings.findChildViewById<LinearLayout>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.mask_view
            val maskView = ViewBindings.findChildViewById<View>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.header_bar
            val header = ViewBindings.findChildViewById<HeaderBarSeamless>(view, missingViewId) ?: return@bindViews
            val constraintLayout = view as ConstraintLayout
            // Observers and mode are attached only while the fragment has an activity; the
            // observers are tied to the view's lifecycle, so they stop when the view is destroyed.
            if (activity != null) {
                getViewModel().storeLiveData.observe(viewLifecycleOwner, this.paymentListObserver)
                getViewModel().voucherMethods.observe(viewLifecycleOwner, this.paymentListObserver)
                getViewModel().pickupMediator.observe(viewLifecycleOwner, this.loadingObserver)
                // Copies the mode read from the arguments into the shared view model.
                getViewModel().fromCheckout = this.fromCheckout
                getViewModel().checkoutType = this.checkoutType
            }
            this.paymentListView = connectedRecyclerView
            this.headerBar = header
            this.disconnectedPaymentRecView = disconnectedRecyclerView
            this.infoText = infoTextView
            this.footerView = maskView
            this.forePlanToggle = toggleView
            this.paymentListLayoutManager = LinearLayoutManager(requireContext())
            this.disconnectedPaymentListLayoutManager = LinearLayoutManager(requireContext())
            // Both adapters start on the list storeLiveData holds now; paymentListObserver hands
            // each its own new list (ready methods here, methods to link below); this line throws
            // if storeLiveData has no value yet.
            this.paymentListAdapter = PaymentListAdapter(
                getViewModel().storeLiveData.value!!,
                getViewModel(),
                true,
                this.isSubscription
            )
            this.disconnectedPaymentListAdapter = PaymentListAdapter(
                getViewModel().storeLiveData.value!!,
                getViewModel(),
                false,
                this.isSubscription
            )
            resources.getDimension(2131165359)
            val dimension = resources.getDimension(R.dimen.spacing_m).toInt()
            val dimension2 = resources.getDimension(R.dimen.spacing_xs).toInt()
            // Start, top and bottom use spacing_m and end uses spacing_xs; the same spacing and
            // divider objects are added to both lists.
            val spacingDecoration = SpacingItemDecoration(
                startSpacing = dimension,
                topSpacing = dimension,
                endSpacing = dimension2,
                bottomSpacing = dimension
            )
            val dividerDecoration = CartItemDividerDecoration(requireContext())
            this.paymentListView.setAdapter(this.paymentListAdapter)
            this.paymentListView.setLayoutManager(this.paymentListLayoutManager)
            this.paymentListView.addItemDecoration(spacingDecoration)
            this.paymentListView.addItemDecoration(dividerDecoration)
            this.disconnectedPaymentRecView.setAdapter(this.disconnectedPaymentListAdapter)
            this.disconnectedPaymentRecView.setLayoutManager(this.disconnectedPaymentListLayoutManager)
            this.disconnectedPaymentRecView.addItemDecoration(spacingDecoration)
            this.disconnectedPaymentRecView.addItemDecoration(dividerDecoration)
            // Item taps on either list go to handlePaymentMethod, and action taps go to
            // showDialog. An error is only printed, and under RxJava onError also ends that
            // subscription.
            disposables.addAll(
                this.paymentListAdapter.itemClicks.subscribe({ handlePaymentMethod(it) }, { it.printStackTrace() }),
                this.disconnectedPaymentListAdapter.itemClicks.subscribe({ handlePaymentMethod(it) }, { it.printStackTrace() }),
                this.paymentListAdapter.actionClicks.subscribe({ showDialog(this, it) }, { it.printStackTrace() }),
                this.disconnectedPaymentListAdapter.actionClicks.subscribe({ showDialog(this, it) }, { it.printStackTrace() })
            )
            this.forePlanToggle.setContent {
                renderContent()
            }
            // Both adapters take the current toggle value once, when the view is built, and are
            // redrawn to match.
            val booleanValue: Boolean = getViewModel().loadingState.value
            this.paymentListAdapter.forePlanActive = booleanValue
            this.paymentListAdapter.notifyDataSetChanged()
            this.disconnectedPaymentListAdapter.forePlanActive = booleanValue
            this.disconnectedPaymentListAdapter.notifyDataSetChanged()
            // The title depends on whether the screen was opened from checkout.
            this.headerBar.setTitle(if (this.fromCheckout) getString(R.string.label_add_payment_method) else getString(R.string.label_payment_methods))
            // Header back follows the same rule as the system back callback.
            this.headerBar.setLeftOnClickListener {
                if (this.fromCheckout) this.navigateToPaymentResult() else NavigationHelper.popBackStackSafely(this)
            }
            // Both branches start a load and return before the throw below; only one of the two
            // loads runs.
            if (this.showSubsFilter) {
                getViewModel().fetchPaymentMethods()
                return
            }
            getViewModel().loadPaymentMethods(this.isSubscription)
            return
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingViewId))
    }

    companion object {
        @JvmStatic
        fun showDialog(paymentListFragment: PaymentListFragment, paymentMethodModel: PaymentMethodModel) {
            val paymentLabel = paymentListFragment.resources.getString(
                if (paymentMethodModel.paymentId == 4) 2132018134 else 2132018136
            )
            val dialog = DialogVariant(paymentListFragment.requireContext(), 2, false)
            val template = paymentListFragment.resources.getString(R.string.message_warn_dialog_undo)
            val message = template
                .replace("{method}", paymentLabel)
                .replace("{original_method}", paymentMethodModel.paymentName)
                .trimIndent()
            val content = paymentListFragment.htmlConverter.fromHtml(message)
            val buttonText = paymentListFragment.resources.getString(R.string.action_confirm)
            (dialog.primary as TextView).setText(paymentLabel)
            val secondaryText = dialog.secondary as TextView
            // trim drops the leading and trailing whitespace left after the HTML conversion, and
            // the text is aligned to the start.
            secondaryText.setText(content.trim())
            secondaryText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
            (dialog.tertiary as MaterialButton).setText(buttonText)
            dialog.show()
        }
    }

    /** The compiled form of the screen content (renderContent), for callers that pass the composer themselves. */
    @Suppress("UNCHECKED_CAST")
    fun Content(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Calls renderContent through the passed composer and changed flags.
        val block: @Composable () -> Unit = { renderContent() }
        (block as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer, changed)
    }

    /**
     * The payment method the compose delete dialog (ComposeContentLambda kind 4) asks about; null
     * keeps the dialog closed.
     */
    val deletePaymentMethodState = androidx.compose.runtime.mutableStateOf<PaymentMethodModel?>(null)
    /**
     * Reads and writes go through the Compose state, so a composition that reads it recomposes
     * when it changes. Setting a method shows the dialog wherever DeletePaymentDialog is composed,
     * and null hides it.
     */
    var deletePaymentMethod: PaymentMethodModel?
        get() = deletePaymentMethodState.value
        set(value) { deletePaymentMethodState.value = value }

    /** Whether the compose delete dialog is open. */
    val bOpenDeletePaymentDialog: Boolean get() = deletePaymentMethod != null

    /**
     * The compiled form of the delete dialog: the same title and warning text as [showDialog] for
     * [deletePaymentMethod], closed by its confirm button or a dismiss.
     */
    @Suppress("UNCHECKED_CAST")
    fun DeletePaymentDialog(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Read once before the block is built, so the block shows the method held when this
        // function ran.
        val method = deletePaymentMethod
        val block: @Composable () -> Unit = {
            if (method != null) {
                // Same rule as showDialog: paymentId 4 picks the first title string and any other
                // id picks the second.
                val label = stringResource(if (method.paymentId == 4) 2132018134 else 2132018136)
                val message = stringResource(R.string.message_warn_dialog_undo)
                    .replace("{method}", label)
                    .replace("{original_method}", method.paymentName)
                    .trimIndent()
                // Dismissing and confirming both only set deletePaymentMethod to null; no other
                // action is tied to confirm here.
                androidx.compose.material3.AlertDialog(
                    onDismissRequest = { deletePaymentMethod = null },
                    confirmButton = {
                        androidx.compose.material3.TextButton(onClick = { deletePaymentMethod = null }) {
                            Text(stringResource(R.string.action_confirm))
                        }
                    },
                    title = { Text(label) },
                    text = { Text(htmlConverter.fromHtml(message).toString().trim()) },
                )
            }
        }
        (block as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer, changed)
    }
}
