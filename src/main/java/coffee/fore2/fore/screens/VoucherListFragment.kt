/*
 * Shows the voucher list in Compose and lets the user pick a voucher for the order or the delivery
 * discount, then sends that choice to the cart or keeps it in the shared view model. Arguments
 * read in onCreate set canSelect, sourceFragmentId and isVoucherDelivery. Through isSourceFromCart
 * these flags decide whether a tap submits the cart or writes the available vouchers into
 * CartRepository. onViewCreated resets the activity-scoped VoucherListViewModel, subscribes to its
 * Rx subjects and then, based on login status, either loads vouchers or opens login. Leaving the
 * screen stamps VoucherRepository.now with the current time shifted into the catalog time zone and
 * saves the last seen voucher.
 */
package coffee.fore2.fore.screens

import app.appsflyer.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.internal.composableLambdaInstance
import coffee.fore2.fore.compose.ComposeContentLambda
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.MainActivity
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.VoucherDiscountType
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.data.repository.UserRepository.LoginStatus
import coffee.fore2.fore.data.repository.VoucherRepository
import coffee.fore2.fore.screens.loginV2.LoginNavLink
import coffee.fore2.fore.screens.loginV2.LoginNavLinkType
import coffee.fore2.fore.utils.CatalogData
import coffee.fore2.fore.utils.hideFragmentKeyboard
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.CartItemsViewModel
import coffee.fore2.fore.viewmodel.VoucherListViewModel
import coffee.fore2.fore.viewmodel.VoucherListViewModel.ViewMode
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Calendar

class VoucherListFragment : ScreenTrackingFragment(false) {

    /**
     * Set from the arguments in onCreate. It defaults to true when the key is absent and is forced
     * to true for deep links. It is passed on to the detail screen, and in the searchSubject
     * handler it decides whether a search from order placement refetches vouchers.
     */
    var canSelect = false
    var isVoucherDelivery = false
    /**
     * Destination id of the screen that opened this list, or 0 for a deep link or a missing
     * argument. The value placeOrderFragment means the list was opened from the cart, which
     * changes how apply, search, clear and teardown behave.
     */
    var sourceFragmentId = 0
    var forceHideSub = false
    /**
     * Assigned in onCreate, so calling handleBackPress before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var backPressedCallback: OnBackPressedCallback
    /**
     * Screens whose lists hide the bottom nav bar: opened from either of these, updateBottomNav
     * sets it to GONE.
     */
    val navHideIds = listOf(
        R.id.placeOrderFragment,
        R.id.voucherFragment
    )

    /**
     * Scoped to the activity, so its state outlives this fragment; onViewCreated and onDestroyView
     * reset parts of it explicitly.
     */
    val viewModel: VoucherListViewModel by activityViewModels()
    val cartViewModel: CartItemsViewModel by activityViewModels()

    /**
     * Set to false only by openVoucherDetail and back to true in onResume, so a search survives
     * the trip to the detail screen.
     */
    var clearSearchOnPause = true
    override fun getScreenNameRes() = R.string.analytics_screen_voucher_list
    /**
     * Set to false by navigateToLogin so that onResume does not show the bar again; onViewCreated
     * sets it back to true.
     */
    var shouldUpdateNavBar = true
    val disposables = CompositeDisposable()

    val handler = Handler(Looper.getMainLooper())

    /**
     * Casts the host to MainActivity, so another host activity throws ClassCastException. For
     * example, sourceFragmentId = placeOrderFragment gives GONE, and 0 gives VISIBLE.
     */
    fun updateBottomNav() {
        (activity as MainActivity).bottomNavbar?.visibility = if (sourceFragmentId in navHideIds) View.GONE else View.VISIBLE
    }

    fun navigateToLogin() {
        // Login receives canSelect = true by default.
        val loginBundle = bundleOf("canSelect" to true)
        val loginLink = LoginNavLink(LoginNavLinkType.FRAGMENT, loginBundle, R.id.contentFragmentContainer)
        // The arguments are merged after that default, so a canSelect argument replaces the true.
        arguments?.let { loginBundle.putAll(it) }
        val bundle = bundleOf("login_nav_link" to loginLink)
        (activity as MainActivity).bottomNavbar?.visibility = View.GONE
        // Keeps onResume from showing the nav bar again when this fragment comes back from login.
        shouldUpdateNavBar = false
        navigateSafe(R.id.contentFragmentContainer, R.id.loginV2Fragment, bundle)
    }

    fun isSourceFromCart(): Boolean = sourceFragmentId == R.id.placeOrderFragment

    fun trackVoucherTap(voucher: VoucherModel) {
        // getString needs an attached context, so a detached fragment skips tracking without an
        // error.
        if (context == null) return
        val params = hashMapOf<String?, Any?>(
            getString(R.string.analytics_param_voucher_code) to voucher.code
        )
        AnalyticsTracker.trackEvent(getString(R.string.analytics_event_clicked_voucher), params)
    }

    fun trackVoucherApply(voucher: VoucherModel) {
        if (context == null) return
        val params = hashMapOf<String?, Any?>(
            getString(R.string.analytics_param_voucher_code) to voucher.code
        )
        AnalyticsTracker.trackEvent(getString(R.string.analytics_event_vouchers_applied), params)
    }

    /**
     * The branch follows the voucher's discount type. If the tapped voucher already counts as
     * chosen, the view model re-applies and the method returns without tracking. Otherwise, unless
     * an apply is running, the voucher is selected and may be pushed to the cart. In both of those
     * cases the apply event is tracked.
     */
    fun onVoucherSelected(voucher: VoucherModel) {
        if (voucher.prmDiscountType == VoucherDiscountType.ORDER) {
            // The code of the first applied order voucher, or an empty string when there is none.
            // For example, order vouchers [A, B] give "A".
            val appliedVoucher = if (cartViewModel.getOrderVouchers().isNotEmpty()) {
                cartViewModel.getOrderVouchers().firstOrNull()?.code ?: ""
            } else ""
            // For a cart opened at delivery checkout, "already chosen" means the view model holds
            // the code. Elsewhere it means the code equals appliedVoucher. For example, off the
            // cart, a tapped "X" with "X" applied takes the re-apply path.
            if (
                if (isSourceFromCart() && isVoucherDelivery)
                    viewModel.containsVoucherCode(voucher.code)
                else {
                    voucher.code == appliedVoucher
                }
            ) {
                viewModel.applyVouchers(isSourceFromCart(), isVoucherDelivery, VoucherListResultHandler(this, voucher, 1))
                return
            } else {
                // A tap while an apply is in flight selects nothing, but it still reaches
                // trackVoucherApply below.
                if (viewModel.isApplying.value != true) {
                    viewModel.selectVoucher(voucher, VoucherDiscountType.ORDER)
                    // A cart opened at delivery checkout only stages the selection here; it is
                    // submitted later.
                    if (!(isSourceFromCart() && isVoucherDelivery)) {
                        viewModel.apply {
                            if (isSourceFromCart()) submitCart(true) else {
                                val filteredVouchers = availableVouchers.value ?: emptyList()
                                // Off the cart, the cart's vouchers are replaced by the whole
                                // available list, with null read as empty. The searchSubject
                                // emission then reloads the shown list through the subscription
                                // made in onViewCreated.
                                CartRepository.getCart().setVouchers(filteredVouchers)
                                viewModel.searchSubject.onNext(Unit)
                            }
                        }
                    }
                }
            }
            trackVoucherApply(voucher)
        } else {
            val appliedVoucher = if (cartViewModel.getDeliveryVouchers().isNotEmpty()) {
                cartViewModel.getDeliveryVouchers().firstOrNull()?.code ?: ""
            } else ""
            // For delivery vouchers, any cart source uses the membership test, whether or not this
            // is delivery checkout.
            val isCartDelivery = isSourceFromCart()
            if (
                if (isCartDelivery) viewModel.containsVoucherCode(voucher.code) else {
                    voucher.code == appliedVoucher
                }
            ) {
                // Re-applies through voucherApplyCallback rather than applyVouchers, and the
                // return skips tracking as in the order branch.
                viewModel.voucherApplyCallback(
                    isCartDelivery,
                    VoucherListResultHandler(this, voucher, 0)
                )
                return
            } else {
                if (viewModel.isApplying.value != true) {
                    viewModel.selectVoucher(voucher, VoucherDiscountType.DELIVERY)
                    // Only a list opened outside the cart writes the selection into the cart. From
                    // the cart it stays in the view model until onPrimaryAction submits it.
                    if (isSourceFromCart() == false) {
                        viewModel.apply {
                            if (isSourceFromCart()) submitCart(true) else {
                                val filteredVouchers = availableVouchers.value ?: emptyList()
                                CartRepository.getCart().setVouchers(filteredVouchers)
                                viewModel.searchSubject.onNext(Unit)
                            }
                        }
                    }
                }
            }
            trackVoucherApply(voucher)
        }
    }

    fun openVoucherDetail(voucher: VoucherModel, isSearch: Boolean = false) {
        // is_search_state is true only when the detail screen is opened from a search and the
        // voucher is both claimed and claimable.
        val bundle = bundleOf(
            "canSelect" to canSelect,
            "voucher" to voucher,
            "sourceFragmentId" to sourceFragmentId,
            "isDelivery" to voucher.isDeliveryVoucher(),
            "is_claimed" to voucher.isClaimed,
            "is_search_state" to (isSearch && voucher.isClaimed && voucher.isClaimableVoucher),
            "is_delivery_checkout" to isVoucherDelivery
        )

        if (isVoucherDelivery && isSourceFromCart()) {
            // The next onViewCreated then skips reloading vouchers from CartRepository once and
            // sets isFirstLoad back to true, so a staged delivery selection survives the return
            // from the detail screen.
            viewModel.isFirstLoad = false
        }

        // Stops onPause from clearing the search while the detail screen is open.
        clearSearchOnPause = false
        navigateSafe(R.id.contentFragmentContainer, R.id.voucherDetailFragment, bundle)
    }

    /** Known login status from the login stream: logged in loads the vouchers, else the user goes to login. */
    fun onLoggedIn() = refreshCartVouchers()
    fun onLoggedOut() = navigateToLogin()

    /**
     * Empties the search, selection and list states first, then fetches the category vouchers for
     * the selected store, with the cart flag.
     */
    fun refreshCartVouchers() {
        val currentStoreId = StoreRepository.getSelectedStoreId()
        viewModel.apply {
            searchState.value = emptyList()
            selectionState.value = emptyList()
            listState.value = emptyList()
        }

        // When a selection index of 0 or more is set, no fetch happens and the three lists stay
        // empty.
        if (viewModel.selectedIndex >= 0) return
        viewModel.fetchCategoryVouchers(currentStoreId, isSourceFromCart())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        startExtraLoadTrace()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            val isDeepLink = bundle.containsKey("android-support-nav:controller:deepLinkIntent")
            isVoucherDelivery = bundle.getBoolean("isVoucherDelivery", false)
            if (isDeepLink) {
                canSelect = true
                // A deep link is never treated as coming from the cart.
                sourceFragmentId = 0
                val isFree = bundle.getString("is_free", "0") == "0"
            } else {
                bundle.getString("header_title", requireContext().getString(R.string.voucher))
                // Normal navigation defaults canSelect to true and sourceFragmentId to 0 when the
                // keys are absent.
                canSelect = bundle.getBoolean("canSelect", true)
                sourceFragmentId = bundle.getInt("sourceFragmentId")
                forceHideSub = bundle.getBoolean("force_hide_sub", false)
            }
        }

        // Enabled from the start. Because addCallback uses this fragment as lifecycle owner, the
        // callback only acts while the fragment is started and is removed on destroy.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // In search mode, back only returns to the list; the screen is left only from list
                // mode.
                if (viewModel.viewMode.value == ViewMode.SEARCH) {
                    val newMode = ViewMode.LIST
                    val currentMode = viewModel.mutableViewMode.value
                    if (currentMode != newMode) {
                        if (currentMode != ViewMode.SEARCH && newMode == ViewMode.SEARCH) {
                            viewModel.mutableCanApply.value = false
                            viewModel.messages.value = emptyList()
                        }
                        viewModel.mutableViewMode.value = newMode
                    }
                } else {
                    // Current time shifted into the app's time zone
                    val now = Calendar.getInstance()
                    // Calendar.add moves the instant so that, read in the device zone, its fields
                    // show the catalog zone's wall-clock time. For example, a device at UTC with a
                    // catalog zone 7 hours ahead gets 25,200,000 ms added. rawOffset ignores
                    // daylight saving.
                    now.add(Calendar.MILLISECOND, CatalogData.jakartaTimeZone.rawOffset - now.timeZone.rawOffset)
                    VoucherRepository.now = now
                    navigateUp()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    companion object {
        /** The back press of [fragment]: search mode first goes back to the list, else the screen is left. */
        @JvmStatic
        fun handleBackPress(fragment: VoucherListFragment) = fragment.backPressedCallback.handleOnBackPressed()

        /**
         * The voucher list's bottom button (VoucherListAction 0): opened from the cart, the selected
         * vouchers (a staged delivery voucher among them) are sent as a cart update, and the screen is
         * left once the cart has its answer, so that checkout reads the updated cart; elsewhere a
         * selection already went to the cart and the screen is left at once.
         */
        @JvmStatic
        fun onPrimaryAction(fragment: VoucherListFragment) {
            if (fragment.isSourceFromCart()) fragment.viewModel.applyVouchers(true, false) { _, _ -> fragment.navigateUp() }
            else fragment.navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole screen is drawn in Compose, and the content is given this fragment.
        return ComposeView(requireContext()).apply {
            setContent(composableLambdaInstance(-1002712306, true, ComposeContentLambda(this@VoucherListFragment, 10)) as @androidx.compose.runtime.Composable () -> Unit)
        }
    }

    override fun onDestroy() {
        // Current time shifted into the app's time zone
        val now = Calendar.getInstance()
        now.add(Calendar.MILLISECOND, CatalogData.jakartaTimeZone.rawOffset - now.timeZone.rawOffset)
        VoucherRepository.now = now
        VoucherRepository.saveLastSeenVoucher()
        // dispose, unlike clear, is final: anything added afterwards is disposed at once.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        hideFragmentKeyboard()
        // The null token removes every pending callback and message.
        handler.removeCallbacksAndMessages(null)
        // clear keeps the composite usable, so a view recreated from the back stack can add new
        // subscriptions.
        disposables.clear()
        // Current time shifted into the app's time zone
        val now = Calendar.getInstance()
        now.add(Calendar.MILLISECOND, CatalogData.jakartaTimeZone.rawOffset - now.timeZone.rawOffset)
        VoucherRepository.now = now
        VoucherRepository.saveLastSeenVoucher()
        val isCartDelivery = isSourceFromCart()

        viewModel.apply {
            searchState.value = emptyList()
            selectionState.value = emptyList()
            // A list opened from the cart keeps listState in the shared view model; other sources
            // empty it too.
            if (!isCartDelivery) listState.value = emptyList()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        // No voucher stays marked as selected while the screen is not in the foreground.
        viewModel.selectedVoucherState.value = null
        if (clearSearchOnPause) viewModel.clearSearch()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // False after navigateToLogin, so the bar stays hidden on the way back from login.
        if (shouldUpdateNavBar) {
            updateBottomNav()
        }
        clearSearchOnPause = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shouldUpdateNavBar = true
        updateBottomNav()
        viewModel.apply {
            // Set again each time the view is created, so the view model holds the current
            // fragment's context.
            context = requireContext()
            if (isSourceFromCart() && isVoucherDelivery) {
                voucherType = VoucherDiscountType.DELIVERY
            }
            mutableViewMode.value = ViewMode.LIST
            voucherMediator.value = false
            orderVoucher.value = VoucherModel()
            deliveryVoucher.value = VoucherModel()
            resetSelection()
            // On a first load, availableVouchers and the applied vouchers are filled from a copy
            // of CartRepository's vouchers. After openVoucherDetail set the flag to false, that
            // step is skipped once and the flag is set back to true.
            if (isFirstLoad) {
                val filteredVouchers = ArrayList<VoucherModel>()
                for (voucher in CartRepository.getAllVouchers()) {
                    filteredVouchers.add(voucher)
                }
                availableVouchers.value = filteredVouchers
                setAppliedVouchers(filteredVouchers)
                isApplying.value = false
            } else isFirstLoad = true
            mutableCanApply.value = false
            messages.value = emptyList()
        }
        viewModel.apply {
            disposables.add(
                IntentHelper.resultSubject.ofType(Throwable::class.java).subscribe(
                    { error: Throwable? ->
                        if (error == null) return@subscribe
                        // Runs only while the view exists, because onDestroyView clears these
                        // subscriptions before the context could be lost.
                        viewModel.showErrorToast(requireContext(), error)
                    },
                    { ex: Throwable ->
                        ex.printStackTrace()
                    }
                )
            )
            disposables.addAll(
                searchSubject
                    .subscribe(
                        {
                            // A list opened from order placement with canSelect refetches the
                            // store's vouchers; every other case runs the view model's search.
                            when (sourceFragmentId) {
                                R.id.placeOrderFragment -> if (canSelect) viewModel.fetchCategoryVouchers(StoreRepository.getSelectedStoreId(), true)
                                else viewModel.search()
                                else -> viewModel.search()
                            }
                        },
                        { throwable ->
                            throwable.printStackTrace()
                        }
                    ),
                redeemSubject.subscribe(
                    { voucher ->
                    },
                    { throwable ->
                        throwable.printStackTrace()
                    }
                ),
                applySubject.subscribe(
                    {
                    },
                    { throwable ->
                        throwable.printStackTrace()
                    }
                ),
                removeSubject.subscribe(
                    {
                    },
                    { throwable ->
                        throwable.printStackTrace()
                    }
                ),
                clearSubject.subscribe(
                    {
                        // Both sources refresh the vouchers; only a list opened outside the cart
                        // also clears the search.
                        when (sourceFragmentId) {
                            R.id.placeOrderFragment -> refreshCartVouchers()
                            else -> refreshCartVouchers().also {
                                viewModel.clearSearch()
                            }
                        }
                    },
                    { throwable -> throwable.printStackTrace() }
                )
            )
        }
        // NOT_LOGIN sends the user to login at once. UNCHECKED waits on the status stream.
        when (UserRepository.getLoginStatus()) {
            LoginStatus.LOGIN -> refreshCartVouchers()
            LoginStatus.NOT_LOGIN -> navigateToLogin()
            LoginStatus.UNCHECKED -> {
                // Every non-UNCHECKED status emitted while the view exists triggers a load or a
                // trip to login, not just the first one.
                disposables.add(
                    UserRepository.loginStatusSubject
                        .filter { status -> status != LoginStatus.UNCHECKED }
                        .subscribe(
                            { status ->
                                if (status == LoginStatus.LOGIN) {
                                    refreshCartVouchers()
                                } else {
                                    navigateToLogin()
                                }
                            },
                            { throwable -> throwable.printStackTrace() }
                        )
                )
            }
        }
    }

    /** A voucher's use button: from the search results the search is left first. */
    fun applyVoucher(voucher: VoucherModel, isSearch: Boolean) {
        // The search is cleared before the voucher is selected.
        if (isSearch) viewModel.clearSearch()
        onVoucherSelected(voucher)
    }

    /** A redeemed voucher is sent straight to the cart only when this list was opened from the cart. */
    fun getRedeemOption(): Boolean = isSourceFromCart()

    /** Selects [voucher] for its own discount type (after the vouchers were applied again). */
    fun selectVoucher(voucher: VoucherModel) = viewModel.selectVoucher(voucher, voucher.prmDiscountType)

    /** The view model, under the call form the compiled screen content (ComposeContentLambda kind 10) uses. */
    fun viewModel(): VoucherListViewModel = viewModel

    /** Whether the screen draws its own header bar: unless the arguments say show_header=false. */
    fun isShowHeaderTopBar(): Boolean = arguments?.getBoolean("show_header", true) ?: true

    /** Hides the public vouchers tab (the argument hide_public_voucher). */
    val isPublicVoucherHidden: Boolean get() = arguments?.getBoolean("hide_public_voucher", false) ?: false

    /** Whether the tab loader may show while the vouchers load. */
    var isTabLoadingEnabled = true
}
