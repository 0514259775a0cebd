/*
 * Shows the stores for the current order method, lets the user filter them by text, pick a store
 * and switch between pickup and delivery. onCreate reads the launch arguments and the shared order
 * method. onViewCreated binds the views, wires Rx subscriptions and LiveData observers, then loads
 * stores through changeOrderMethod, and StoreListViewModel pushes list, loading, error and scroll
 * updates back. Store taps go through changeStore, which asks for confirmation when the cart is
 * not empty before calling selectStore. A successful selection made with navigateAfterSelect set
 * leaves the screen.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.utils.ParcelableExtras
import androidx.core.os.bundleOf
import app.adapter.StoreListAdapter
import app.appsflyer.AnalyticsTracker
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BackPressCallback
import coffee.fore2.fore.R
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.uiparts.DetailsDialog
import coffee.fore2.fore.uiparts.HeaderBarSearch
import coffee.fore2.fore.uiparts.SpacingItemDecoration
import coffee.fore2.fore.uiparts.StoreInfoBottomSheet
import coffee.fore2.fore.uiparts.StoreListChangeMethod
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.OrderMethodViewModel
import coffee.fore2.fore.viewmodel.OrderHistoryViewModel
import coffee.fore2.fore.viewmodel.StoreSelectViewModel
import coffee.fore2.fore.viewmodel.StoreListViewModel
import coffee.fore2.fore.databinding.FragmentStoreListNewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import loyalty.LoyaltyViewModel
import java.lang.Math
import tooltip.TooltipHelper

class StoreListNewFragment : BaseFragment(false) {
    /**
     * Holds every subscription made in onViewCreated. It is cleared in onDestroyView so a
     * recreated view does not subscribe twice, and disposed only in onDestroy because a disposed
     * CompositeDisposable cannot take new subscriptions.
     */
    val disposables = CompositeDisposable()
    private val deferredValue by lazy {
        StoreListDialogFactory(
            this,
            DialogColorStyle.ORANGE
        )
    }
    /**
     * These view models are scoped to the activity, so the order method and store list are shared
     * with other fragments and outlive this screen's view.
     */
    val storeListViewModel by activityViewModels<StoreListViewModel>()
    val orderViewModel by activityViewModels<OrderMethodViewModel>()
    val checkoutViewModel by activityViewModels<StoreSelectViewModel>()
    private val addressViewModel by activityViewModels<LoyaltyViewModel>()

    private val orderHistoryViewModel by activityViewModels<OrderHistoryViewModel>()
    /**
     * Read from the arguments and only passed on unchanged to the store search screen.
     */
    private var canSelectClosedStore: Boolean = false
    override fun getScreenNameRes(): Int = screenNameResId
    private val screenNameResId: Int
        get() = 2132020022
    override fun getScreenParams(): HashMap<String, String> = screenParamsMap
    /**
     * Computed on every read, so the analytics order type follows the cart's current method rather
     * than the one held when the fragment was created.
     */
    private val screenParamsMap: HashMap<String, String>
        get() {
            val orderType = CartRepository.getOrderMethod().valueString
            return hashMapOf(Pair(getString(R.string.key_order_type), orderType))
        }
    /**
     * Stays null unless the arguments carry "product_id". It is passed to getStores for pickup and
     * for delivery without a selected address.
     */
    var productId: Int? = null
    /**
     * When true, showLocationDialog routes through the cart actions instead of navigateUp.
     */
    private var isFromCatalog: Boolean = false
    var isFromOrderLoading: Boolean = false
    lateinit var adapter: StoreListAdapter
    lateinit var recyclerView: RecyclerView
    private lateinit var backPressedCallback: BackPressCallback
    private lateinit var footerLayout: ConstraintLayout
    lateinit var changeMethodView: StoreListChangeMethod
    private lateinit var headerBarSearch: HeaderBarSearch
    private lateinit var contentLayout: ConstraintLayout
    private lateinit var titleText: TextView
    private lateinit var statusText: TextView
    /**
     * Set in onCreate from the shared view model, with NONE when it holds no value. It is then
     * kept in step by changeOrderMethod and methodObserver.
     */
    lateinit var methodType: OrderMethod
    lateinit var pendingItem: StoreInfoBottomSheet
    /**
     * Id of the last tapped store. changeStore reads it when the selection actually runs.
     */
    var storeId: Int = 0
    var location: Location? = null
    var selectedIndex: Int = 0
    /**
     * Last search text. listObserver uses it to tell an empty search result from an empty list.
     */
    var query: String = ""
    val tooltipHelper = TooltipHelper(1)


    override fun onAttach(context: Context) {
        super.onAttach(context)
        getProductToAddToCart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A location in the arguments replaces the current value, while an absent or null one
            // keeps it.
            location = ParcelableExtras.getParcelableCompat(it, "location", Location::class.java) ?: location
            canSelectClosedStore = it.getBoolean(
                "canSelectClosedStore",
                canSelectClosedStore
            )
            // The key check is needed because getInt returns 0 for a missing key, which would
            // otherwise be taken as a product id.
            if (it.containsKey("product_id")) {
                productId = it.getInt("product_id")
            }
            isFromCatalog = it.getBoolean("is_from_catalog", false)
            isFromOrderLoading = it.getBoolean("is_from_orderLoading", false)
        }
        // Read before the view exists so that onViewCreated loads stores for the shared method.
        methodType = orderViewModel.orderMethod.value ?: OrderMethod.NONE
        backPressedCallback = BackPressCallback(this, 16)
        // Registered with this fragment as lifecycle owner, so the callback only acts while the
        // fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is not kept here; onViewCreated binds the root again, so no field holds
        // views past onDestroyView.
        val binding = FragmentStoreListNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentStoreListNewBinding.bind(view)
        // If the fragment is detached it returns before any lateinit view field is set.
        val context = context ?: return
        // Converts 8dp to whole pixels, used as the gap below each row; at density 2.75 this gives
        // 22.
        val padding = Math.round(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics)
        )
        adapter = StoreListAdapter()
        recyclerView = binding.rv
        changeMethodView = binding.slChangeMethod
        headerBarSearch = binding.hbs
        statusText = binding.tvStatus
        contentLayout = binding.clContent
        titleText = binding.tvTitle
        footerLayout = binding.clFooter
        recyclerView.layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                bottomSpacing = padding,
            )
        )
        recyclerView.adapter = adapter
        // Runs on every view creation, so stores are reloaded, the method is stored again and
        // analytics are logged each time.
        changeOrderMethod(methodType)
        changeMethodView.setOnClickListener { StoreListDialogFactory(this, 0).invoke() }
        // The method switch is hidden when pickup is forced or delivery is not allowed
        if (FeatureFlags.isEnabled("force_pickup_only") || !UserRepository.isDeliveryAllowed())
            changeMethodView.container.visibility = View.GONE
        headerBarSearch.onBackButtonClicked = {
            showLocationDialog()
        }
        // Plain item clicks select a store without leaving the screen, while item actions select
        // and navigate.
        disposables.addAll(
            adapter.itemClicks.subscribe {
                storeId = it
                changeStore(false)
            },
            adapter.itemActions.subscribe {
                storeId = it
                changeStore(true)
            },
            headerBarSearch.onTextChanged
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    query = it.toString()
                    storeListViewModel.filter(query)
                }, { it.printStackTrace() }),
            headerBarSearch.onMapClicked
                .subscribe { openStoreSearch() },
            storeListViewModel.dataUpdates
                .subscribe({
                    selectedIndex = it
                    recyclerView.scrollToPosition(it)
                }, { it.printStackTrace() }),
            storeListViewModel.events.publish
                .subscribe({ showGeneralErrorDialog(it) }, { it.printStackTrace() }),
            storeListViewModel.events.event
                .subscribe({ showMessage(it) }, { it.printStackTrace() }),
            storeListViewModel.stateHolder.storeSelectResult
                .filter { it.isSuccess && storeListViewModel.navigateAfterSelect }
                .subscribe({ navigateSafeWithDefaults(R.id.storeListFragment, R.id.action_storeListSearch_back) }, { it.printStackTrace() })
        )
        tooltipHelper.run {
            if (!canTooltipShow) return@run
            if (isBenefitIconMentioned(context, R.id.nb_cart))
                handleBottomNavTooltip(context, R.id.nb_cart)
        }

        // Observers are tied to viewLifecycleOwner, so they stop with the view, matching
        // disposables.clear in onDestroyView.
        storeListViewModel.storeList.observe(viewLifecycleOwner, listObserver)
        storeListViewModel.isLoading.observe(viewLifecycleOwner, loadingObserver)
        storeListViewModel.errorData.observe(viewLifecycleOwner, errorObserver)
        orderViewModel.orderMethodData.observe(viewLifecycleOwner, methodObserver)
        checkoutViewModel.message.observe(viewLifecycleOwner, messageObserver)

        // Copies the repository's store count into the view model, where showLocationDialog reads
        // it to choose a back route.
        storeListViewModel.storeCount.value = StoreRepository.storeCount
    }

    /** Switches the list to [orderMethod], as the method dialogs ask. */
    fun switchMethod(orderMethod: OrderMethod) = changeOrderMethod(orderMethod)

    /**
     * Pickup searches around the fragment's location with productId. For delivery with a selected
     * address (id not 0), that address's coordinates are used instead, and if the lookup returns
     * null no request is made. Without a selected address, delivery falls back to the fragment's
     * location. The method is then stored, recalculated if needed, and logged.
     */
    private fun changeOrderMethod(orderMethod: OrderMethod) {
        methodType = orderMethod
        if (orderMethod == OrderMethod.PICKUP) {
            storeListViewModel.getStores(null, location, false, productId)
        } else {
            val selectedAddressId = AddressRepository.selectedAddressId
            if (selectedAddressId != 0) {
                val location = AddressRepository.getAddress(selectedAddressId)?.let {
                    Location("").also { location ->
                        location.latitude = it.latitude
                        location.longitude = it.longitude
                    }
                }
                if (location != null)
                    storeListViewModel.getStores(null, location, true)
            } else
                storeListViewModel.getStores(null, location, true, productId)
        }
        storeListViewModel.methodChanged.value = true
        orderViewModel.setOrderMethod(orderMethod)
        // Recalculation runs only when the view model reports that it is needed.
        if (orderViewModel.needsRecalculation())
            OrderMethodViewModel.recalculate(orderViewModel)
        // getString needs an attached context, so the analytics event is skipped when switchMethod
        // runs while detached.
        if (context != null) {
            AnalyticsTracker.logEvent(
                getString(R.string.af_store_select_pickup),
                hashMapOf(Pair(getString(R.string.key_order_type), orderMethod.valueString))
            )
        }
    }

    /** The back press: the same route as the search header's back button. */
    fun handleBackPress() = showLocationDialog()

    /**
     * From the catalog, a positive store count uses the self action, and zero or no value uses the
     * back action. For example, a null count becomes 0 and takes the back route. Otherwise it
     * simply navigates up.
     */
    fun showLocationDialog() {
        if (isFromCatalog) {
            val addressCount = storeListViewModel.storeCount.value ?: 0
            if (addressCount > 0)
                navigateSafeWithDefaults(R.id.nb_cart, R.id.action_storeListSearch_self)
            else
                navigateSafeWithDefaults(R.id.nb_cart, R.id.action_storeListSearch_back)
        } else
            navigateUp()
    }

    /**
     * Hands over the location, the closed-store flag and whether pickup is active, so the search
     * screen starts from the same state.
     */
    fun openStoreSearch() {
        navigateSafeWithDefaults(
            R.id.nb_cart,
            R.id.action_storeList_to_storeListSearch,
            bundleOf(
                Pair(
                    "selectNavId",
                    R.id.stores_nav_graph
                ),
                Pair("location", location),
                Pair("canSelectClosedStore", canSelectClosedStore),
                Pair("is_pickup", methodType == OrderMethod.PICKUP)
            )
        )
    }

    /**
     * navigateAfter is true only for item actions.
     */
    fun changeStore(navigateAfter: Boolean) {
        // A non-empty cart must be confirmed before switching the store
        if (CartRepository.cartData.cartMap.isNotEmpty()) {
            DetailsDialog(requireContext(), true).run {
                setHeaderText(context.getString(R.string.leave))
                setBodyText(context.getString(R.string.change_store_warn))
                setActionText(context.getString(R.string.okay))
                setCancelActionText(context.getString(R.string.cancel))
                setCancelAction { dismiss() }
                setAction {
                    dismiss()
                    // Selection runs only on confirm, with the same arguments as the empty-cart
                    // path; cancel just closes the dialog.
                    storeListViewModel.selectStore(storeId, navigateAfter, false)
                }
                show()
            }
        } else
            storeListViewModel.selectStore(storeId, navigateAfter, false)
    }

    /**
     * Replaces the adapter list. The status shows the no-match text only for an empty list with a
     * non-blank query; for example, query "abc" with no stores shows it, while a blank query shows
     * nothing.
     */
    private val listObserver = Observer<List<StoreModel>> { stores ->
        adapter.submitList(stores)
        // A search that matches no store says so.
        statusText.text = if (stores.isEmpty() && query.isNotBlank()) getString(R.string.store_search_no_match) else ""
    }
    /**
     * A true value shows the blocking loader and false hides it.
     */
    private val loadingObserver = Observer<Boolean> {
        if (it) showBlockingLoader() else hideBlockingLoader()
    }
    /**
     * Keeps methodType in step with changes made elsewhere without reloading stores; only
     * changeOrderMethod loads.
     */
    private val methodObserver = Observer<OrderMethod> {
        methodType = it
    }
    private val messageObserver = Observer<String> { message ->
        showMessage(message ?: return@Observer)
    }
    /**
     * Each endpoint error opens the general error dialog.
     */
    private val errorObserver = Observer<EndpointError> {
        showGeneralErrorDialog(it)
    }
}
