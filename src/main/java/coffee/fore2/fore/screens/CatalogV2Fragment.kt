/*
 * Hosts a Compose catalog screen and serves as its ProductActions handler, turning screen
 * callbacks into view-model calls, analytics events and navigation inside navHostCatalog. onCreate
 * reads the navigation arguments into flags, syncs the catalog view model with the order-method
 * view model and registers the back handler. onViewCreated then runs any pending checkout,
 * initializes the catalog view model and preloads resources. It either loads the catalog for the
 * default store or goes to store lookup. While the view lives, store state from the catalog view
 * model is forwarded into the order-method view model, and the three activity-scoped view models
 * are shared with other fragments of the activity.
 */
package coffee.fore2.fore.screens

import app.appsflyer.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigator
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.screens.CatalogLoadingState
import coffee.fore2.fore.compose.screens.CatalogV2Screen
import coffee.fore2.fore.compose.screens.ProductActions
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.uiparts.quickLogin.ModalQuickLogin
import coffee.fore2.fore.utils.matchesDestination
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.utils.popBackStackTo
import coffee.fore2.fore.viewmodel.CatalogViewModel
import coffee.fore2.fore.viewmodel.OrderMethodViewModel
import coffee.fore2.fore.viewmodel.RefreshViewModel
import coffee.fore2.fore.uiparts.ForeToast
import kotlinx.coroutines.launch
import androidx.navigation.fragment.FragmentNavigatorExtras

/**
 * Implements ProductActions itself, so onCreateView hands this fragment to the Compose screen as
 * the receiver of every user action.
 */
class CatalogV2Fragment : ScreenTrackingFragment(false), ProductActions {

    /**
     * Obtained with activityViewModels, so the instance belongs to the activity and outlives this
     * fragment's view.
     */
    val catalogViewModel: CatalogViewModel by activityViewModels()
    val orderViewModel: OrderMethodViewModel by activityViewModels()
    val loginViewModel: RefreshViewModel by activityViewModels()

    /**
     * Becomes true only once the closed-store warning has actually been shown, so loadCatalog
     * warns at most once per fragment instance.
     */
    private var toastShown = false
    /**
     * Read from the arguments in onCreate and reset to false in onDestroyView. A view recreated
     * later, with no new onCreate, therefore skips the store reset that onViewCreated does when
     * coming from home.
     */
    var isFromHome: Boolean = false
        get() {
            return field
        }
        set(value) {
            field = value
        }
    private var isHomeDifferentOrderMethod: Boolean = false
    /**
     * One-shot request from the arguments; onViewCreated clears it before calling onCheckout so a
     * recreated view does not open checkout again.
     */
    private var toCheckout: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            val storeId = args.getInt("store_id", 0)
            val catId = args.getInt("cat_id", 0)
            val paramMethod = args.getInt("order_method")
            // A negative value gives null; any other value is used as an ordinal into
            // OrderMethod.values(), and a missing key reads as 0, the first constant.
            val orderMethod = if (paramMethod >= 0) OrderMethod.values()[paramMethod] else null
            isFromHome = args.getBoolean("is_from_home", false)
            val noDeliveryChecking = args.getBoolean("no_delivery_checking", false)
            isHomeDifferentOrderMethod = args.getBoolean("home_different_order_method", false)
            toCheckout = args.getBoolean("to_checkout", false)
        }

        // Called once per fragment instance, before onViewCreated starts using catalogViewModel.
        catalogViewModel.syncOrderState(orderViewModel)

        // Registered with this fragment as lifecycle owner, so the callback only acts while the
        // fragment is started and is dropped when it is destroyed; system back and the header back
        // both end in handleBack.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBack()
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            CatalogV2Screen(
                viewModel = catalogViewModel,
                actions = this@CatalogV2Fragment
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initialize and the store loading below, so a checkout request is acted on as
        // soon as the view exists.
        if (toCheckout) {
            toCheckout = false
            onCheckout()
        }
        catalogViewModel.initialize(requireContext())

        // Preload the drawables and texts used by the catalog screen
        resources.run {
            ResourcesCompat.getDrawable(this, R.drawable.badge_for_sure, null)
            ResourcesCompat.getDrawable(this, R.drawable.badge_not_for_sure, null)
            ResourcesCompat.getDrawable(this, R.drawable.vector_drawable_user_male, null)
            ResourcesCompat.getDrawable(this, R.drawable.ic_home_location, null)
            ResourcesCompat.getDrawable(this, R.drawable.vector_drawable_for_sure, null)
            ResourcesCompat.getDrawable(this, R.drawable.vector_drawable_not_for_sure, null)

            getString(R.string.recommendations_title)
            getString(if (CountryRepository.isIndonesia()) R.string.product_for_sure else R.string.product_for_sure_international)
            getString(R.string.recommendations_subtitle)
            getString(if (CountryRepository.isIndonesia()) R.string.product_not_for_sure else R.string.product_not_for_sure_international)
        }
        catalogViewModel.refreshCartQuantities()

        // Read once here and reused inside the loadDefaultStore callback.
        val shouldRefresh = loginViewModel.shouldRefresh()
        // isDelivery comes from the order-method view model and only steers the nearest-store
        // lookup, while the catalog's delivery mode follows the cart's order method.
        val isDelivery = orderViewModel.currentOrderMethod() == OrderMethod.DELIVERY
        catalogViewModel.setDeliveryModeEnabled(CartRepository.getOrderMethod() == OrderMethod.DELIVERY)

        // Coming from home with a different order method: the current store id is set to 0 and
        // store info is refreshed with shouldRefresh forced true, then cart quantities are
        // refreshed in the callback.
        if (isHomeDifferentOrderMethod && isFromHome) {
            StoreRepository.setCurrentStoreId(0)
            catalogViewModel.refreshStoreInfo(
                { catalogViewModel.refreshCartQuantities() },
                shouldRefresh = true,
            )
        }

        // The third callback value is ignored. With a selected store the catalog loads; otherwise
        // locateStore runs with refreshLocation false, so no new location fix is requested.
        catalogViewModel.loadDefaultStore { isStoreSelected, isLocationAllowed, _ ->
            if (isStoreSelected) {
                loadCatalog(shouldRefresh)
            } else {
                locateStore(isLocationAllowed, isDelivery, false)
            }
        }

        // Collection is bound to viewLifecycleOwner, so it stops in onDestroyView and starts again
        // with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            catalogViewModel.storeState.collect {
                orderViewModel.setStoreState(it)
            }
        }

        // Uses the store state at this moment only; an id of 0, as set in the home case above,
        // skips the estimation load.
        catalogViewModel.storeState.value.let { storeState ->
            if (storeState.storeId > 0) {
                catalogViewModel.loadEstimation(storeState.storeId)
            }
        }
    }

    override fun getScreenNameRes() = R.string.screenCatalogPg

    override fun getScreenParams(): HashMap<String, Any?> {
        val isUserLogin = UserRepository.isLoggedIn()
        // Holds the cart order method's valueString, not a boolean.
        val isNurture = CartRepository.getOrderMethod().valueString

        return hashMapOf(
            getString(R.string.param_is_logged_in) to isUserLogin,
            getString(R.string.param_nurture) to isNurture
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so store info and cart quantities are refreshed again whenever the
        // screen comes back to the foreground.
        catalogViewModel.refreshStoreInfo(
            { catalogViewModel.refreshCartQuantities() },
            shouldRefresh = loginViewModel.shouldRefresh()
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Called in onAttach, the earliest callback here, ahead of onCreate and the view setup.
        startExtraLoadTrace()
    }

    override fun onStoreClick() {
        openStoreSelection()
    }

    override fun onBack() {
        handleBack()
    }

    /** The system back (BackPressCallback kind 7): the same as the header's back. */
    fun handleBackPress() = handleBack()

    override fun onRefresh() {
        val refresh = loginViewModel.shouldRefresh()
        loadCatalog(refresh)
    }

    override fun onDestroyView() {
        // Cleared before the view goes away; see the isFromHome field for why.
        isFromHome = false
        super.onDestroyView()
    }

    override fun onProductClick(product: ProductModel) {
        // Same call as quick add, with quantity 1 and no edit, but fromSettingModal true also logs
        // the add-to-cart event.
        updateProductQuantity(product, 1, false, true)
    }

    override fun onProductQuickAdd(product: ProductModel) {
        updateProductQuantity(product, 1, false, false)
    }

    override fun onProductDetail(product: ProductModel) {
        // The extras are empty, so navigation carries no shared-element mapping.
        val extras = FragmentNavigatorExtras()
        val productCode = product.productCode
        navigateToProduct(extras, product, false)
    }

    override fun onSuggestionClick(product: ProductModel) {
        val extras = FragmentNavigatorExtras()
        val productCode = product.productCode
        navigateToProduct(extras, product, true)
    }

    override fun onQuantityDecrease(product: ProductModel, quantity: Int) {
        // Passes the new total: quantity 1 gives 0, which updateProductQuantity turns into a
        // removal.
        updateProductQuantity(product, quantity - 1, true, false)
    }

    override fun onQuantityIncrease(product: ProductModel, quantity: Int) {
        updateProductQuantity(product, quantity + 1, true, false)
    }

    override fun onToggle(fromAll: Boolean) {
        // Analytics is sent only while attached to a context, but the navigation to search is
        // attempted either way.
        context?.let {
            val eventParams = hashMapOf(
                getString(R.string.item_type) to if (fromAll) "recommendation" else "favorite"
            )
            AnalyticsTracker.trackEvent(getString(R.string.catalog_search_tap), eventParams)
        }
        navigateSafeWithDefaults(R.id.navHostCatalog, R.id.catalogSearchFragment)
    }

    override fun onSearch(keyword: String) {
        catalogViewModel.setSearchQuery(keyword)
    }

    override fun onClearCart() {
        navigateSafeWithDefaults(
            R.id.navHostCatalog,
            R.id.clearCartFragment
        )
    }

    override fun onCheckout() {
        context?.let {
            AnalyticsTracker.trackEvent(getString(R.string.catalog_checkout_tap), null)
        }

        if (UserRepository.isLoggedIn()) {
            // A logged-in user goes on to the cart (the cart action, action_catalog_to_cart).
            navigateSafeWithDefaults(R.id.navHostCatalog, R.id.action_catalog_to_cart)
            return
        }
        val modal = ModalQuickLogin()
        // Dismissing the modal calls onCheckout again, so a user who logged in through it
        // continues to the cart and one who did not sees the modal again.
        modal.onDismissCallback = { onCheckout() }
        modal.show(parentFragmentManager, "QuickRegisterModal")
    }

    override fun onDismiss() {
        // Any dismiss reported by the screen turns delivery mode off.
        catalogViewModel.setDeliveryMode(false)
    }

    /** The hint shown over the catalog was dismissed: handled as the catalog's own dismiss. */
    fun onDialogDismissed() = onDismiss()

    override fun onVoucherSelected(productCode: String, productId: Int, isRemove: Boolean) {
        // productId drives the selection change; productCode is used only as the analytics
        // parameter.
        if (isRemove) {
            catalogViewModel.unselectProduct(productId)
            context?.let { ctx ->
                AnalyticsTracker.trackEvent(
                    ctx.getString(R.string.remove_voucher_success),
                    hashMapOf(
                        ctx.getString(R.string.key_product_code) to productCode
                    )
                )
            }
        } else {
            catalogViewModel.selectProduct(productId)
            context?.let { ctx ->
                AnalyticsTracker.trackEvent(
                    ctx.getString(R.string.select_voucher_success),
                    hashMapOf(
                        ctx.getString(R.string.key_product_code) to productCode
                    )
                )
            }
        }
    }

    // Looks up the nearest store when the location can be used, otherwise lets the user pick one
    fun locateStore(canLocate: Boolean, isDelivery: Boolean, refreshLocation: Boolean) {
        // Set from the cart before any lookup: true when the cart has no applied voucher.
        catalogViewModel.noVoucherSelected =
            CartRepository.currentCart().appliedVouchers().firstOrNull() == null
        // The store list opens when location cannot be used, when no current location is known, or
        // when the nearest-store lookup reports failure.
        if (canLocate) {
            if (refreshLocation) {
                MapRepository.refreshLocation(false)
            }
            // The loading state is set before the lookup starts.
            catalogViewModel.uiState.value = CatalogLoadingState(6, null, null)
            if (MapRepository.currentLocation != null) {
                catalogViewModel.findNearestStore(isDelivery) { success, _, _ ->
                    if (!success) openStoreSelection()
                }
                return
            }
            openStoreSelection()
            return
        }
        openStoreSelection()
    }

    fun openStoreSelection() {
        // is_from_catalog tells the store list it was opened from this screen.
        navigateSafeWithDefaults(
            R.id.navHostCatalog,
            R.id.storeListFragment,
            bundleOf("is_from_catalog" to true)
        )
    }

    /**
     * Logs the tap, then picks one route. If the parent fragment manager has back-stack entries,
     * it navigates up. If this fragment is the current destination, it goes to home. Otherwise it
     * pops back to this fragment.
     */
    fun handleBack() {
        context?.let {
            AnalyticsTracker.trackEvent(getString(R.string.catalog_back_tap), null)
        }
        if (parentFragmentManager.backStackEntryCount > 0) {
            navigateUp()
            return
        }
        if (matchesDestination(R.id.catalogV2Fragment)) {
            navigateSafeWithDefaults(R.id.navHostCatalog, R.id.homeFragment)
            return
        }
        popBackStackTo(R.id.catalogV2Fragment)
    }

    fun navigateToProduct(extras: FragmentNavigator.Extras, product: ProductModel, fromSuggestion: Boolean) {
        // The whole product and its id are both passed, and the other flags are fixed to false for
        // catalog entry; fromSuggestion sets click_from_suggestion.
        val args: Bundle = bundleOf(
            "from_checkout" to false,
            "edit_mode" to false,
            "product_data" to product,
            "product_id" to product.productId,
            "click_from_favourite" to false,
            "click_from_suggestion" to fromSuggestion
        )
        navigateSafe(
            R.id.navHostCatalog, R.id.productDetailFragment, args,
            null, extras
        )
    }

    fun loadCatalog(shouldRefresh: Boolean) {

        // Cart quantities are refreshed before and again after the store info refresh, so counts
        // are current both at once and with the new store data.
        catalogViewModel.refreshCartQuantities()
        catalogViewModel.updateQuantityMap()

        // Warns only when a store exists and reports isOpen false; a null store skips the warning,
        // and toastShown stays false if there is no context.
        if (StoreRepository.getCurrentStore()?.isOpen == false && !toastShown) {
            context?.let {
                val warningToast = ForeToast.createWarningToast(it)
                warningToast.showMessage(getString(R.string.close_store_error))
                toastShown = true
            }
        }

        catalogViewModel.refreshStoreInfo(
            { catalogViewModel.refreshCartQuantities() },
            shouldRefresh = shouldRefresh,
        )
    }

    fun updateProductQuantity(
        product: ProductModel,
        qty: Int,
        edit: Boolean,
        fromSettingModal: Boolean
    ) {
        // Both events are sent only while attached to a context; the cart change below happens
        // regardless.
        context?.let {
            val selectMenuMap = hashMapOf(
                resources.getString(R.string.key_product_code) to product.productCode,
                resources.getString(R.string.key_source) to product.recommendationSource,
                resources.getString(R.string.key_action) to "catalog"
            )
            AnalyticsTracker.trackEvent(
                resources.getString(R.string.mp_select_menu),
                selectMenuMap
            )

            if (fromSettingModal) {
                val addToCartMap = hashMapOf(
                    resources.getString(R.string.key_quantity) to qty,
                    resources.getString(R.string.key_product_id) to product.productId
                )
                AnalyticsTracker.trackEvent(
                    resources.getString(R.string.mp_add_to_cart_catalog),
                    addToCartMap
                )
            }
        }

        // qty is passed on as given: 1 from a click or quick add with edit false, or the new total
        // from the +/- buttons with edit true (2 becomes 3). Zero or less removes the product, and
        // the empty callback means no quantity refresh follows a removal here.
        if (qty > 0) {
            catalogViewModel.addToCart(product, qty, edit) { catalogViewModel.refreshCartQuantities() }
        } else {
            catalogViewModel.removeFromCart(product) { }
        }
    }
}
