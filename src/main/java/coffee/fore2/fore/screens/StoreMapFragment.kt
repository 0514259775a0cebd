/*
 * Shows stores on a Google map with a search overlay and a card for the chosen store, all driven
 * by a StoreMapViewModel shared across the activity. onCreate reads the navigation arguments,
 * resets the shared view model's map state, sets the order method and starts a store fetch.
 * onViewCreated binds the views, wires search text, clicks and adapter streams, and subscribes the
 * observers. The map arrives later in onMapReady, which then starts observing map location and
 * loading state. The fragment forwards its lifecycle calls to the MapView, and its Rx
 * subscriptions share one CompositeDisposable that is cleared with the view and disposed with the
 * fragment.
 */
package coffee.fore2.fore.screens

import adapter.MarkerInfoAdapter
import app.adapter.OrderStoreListAdapter
import app.appsflyer.AnalyticsTracker
import android.content.ComponentCallbacks2
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.uiparts.ButtonIcon
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.PlaceholderEmptyContent
import coffee.fore2.fore.uiparts.SearchBar
import coffee.fore2.fore.uiparts.StoreListInfoFlags
import coffee.fore2.fore.utils.ScreenHost
import coffee.fore2.fore.utils.ForeUtils.dpToPx
import coffee.fore2.fore.utils.hideFragmentKeyboard
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.navigateToWithBundle
import coffee.fore2.fore.utils.toLatLng
import coffee.fore2.fore.viewmodel.StoreMapViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import databinding.FragmentStoreMapBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import permission.PermissionChecker

/**
 * Implements OnMapReadyCallback so that getMapAsync(this) delivers the map here. Implements
 * ComponentCallbacks2 so that onAttach can register it for memory callbacks and onDetach can
 * unregister it.
 */
class StoreMapFragment : BaseFragment(false), ScreenHost, OnMapReadyCallback, ComponentCallbacks2 {

    override fun getScreenNameRes(): Int = R.string.screen_name_store_map

    override fun getStateHolder() = viewModel().stateHolder

    private lateinit var mapLayout: ConstraintLayout
    private lateinit var mapView: MapView
    private lateinit var recenterButton: ButtonIcon

    /**
     * These card views are assigned from the view binding in onViewCreated, inside the non-null
     * context block. Reading them before that throws UninitializedPropertyAccessException.
     */
    lateinit var storeCard: CardView
    private lateinit var storeIcon: ImageView
    private lateinit var storeTitleText: TextView
    lateinit var storeNameText: TextView
    lateinit var storeStatusText: TextView
    lateinit var storeScheduleText: TextView
    lateinit var storeAddressText: TextView
    private lateinit var storeListInfoFlags: StoreListInfoFlags
    /** The store's picture and flags, under the names the map observer uses. */
    val storeImage: ImageView get() = storeIcon
    val storeFlag: StoreListInfoFlags get() = storeListInfoFlags
    lateinit var storeSelectButton: ButtonText
    lateinit var storeDistanceText: TextView

    private lateinit var bottomCardView: CardView

    private lateinit var backPressedCallback: OnBackPressedCallback
    /**
     * Scoped to the activity, so its values outlive this fragment. That is why onCreate resets the
     * map-related fields on every creation.
     */
    val viewModel by activityViewModels<StoreMapViewModel>()

    /**
     * Markers belong to a single GoogleMap instance, so onDestroyView empties this map when it
     * drops googleMap.
     */
    val mapMarkers = mutableMapOf<StoreModel, Marker>()
    private val disposables = CompositeDisposable()
    private val permissionChecker = PermissionChecker()
    /**
     * Null until onMapReady and again after onDestroyView, so every use goes through a safe call.
     */
    var googleMap: GoogleMap? = null

    /**
     * Zero means the caller gave no destination, and onDismiss then falls back to its default
     * action.
     */
    private var selectNavId: Int = 0

    lateinit var searchBar: SearchBar
    private lateinit var searchCardView: CardView
    private lateinit var searchContainer: FrameLayout
    private lateinit var searchEmptyView: PlaceholderEmptyContent
    private lateinit var searchRecyclerView: RecyclerView
    private lateinit var searchRecyclerAdapter: OrderStoreListAdapter
    private var userLocation: Location? = null

    /** The user's location the map was opened with, as the store search reads it. */
    val currentLocation: Location? get() = userLocation

    /**
     * Read by the statuses subscription and passed to canOrder, which decides whether a pushed
     * store may be selected automatically.
     */
    var canSelectClosedStore = false
    private var isPickup = false

    /**
     * Forwards selectNavId to the details screen under ARG_NAV_ID, next to the store.
     */
    fun openStoreDetails(store : StoreModel) = navigateSafe(
        R.id.storeMapFragment,
        R.id.action_map_store_details,
        bundleOf("store" to store, ARG_NAV_ID to selectNavId)
    )

    /**
     * The select button listener is rebound on every change, so it always acts on the latest
     * store. A null store, or the empty one the view model starts with (no store chosen), hides the card.
     */
    private val selectedStoreObserver = Observer<StoreModel?> { store ->
        if (store == null || store.id == 0) {
            storeCard.visibility = View.GONE
            return@Observer
        }
        storeCard.visibility = View.VISIBLE
        storeNameText.text = store.name
        storeScheduleText.text = coffee.fore2.fore.utils.FormatUtils.storeLabel(store, context)
        storeAddressText.text = store.address
        storeStatusText.text = coffee.fore2.fore.utils.FormatUtils.storeStatusText(store, context)
        storeSelectButton.setOnClickListener {
            selectStore(store)
        }
    }

    fun selectStore(store: StoreModel) {
        viewModel().selectStore(store)
        // The analytics parameter key and the event name both come from string resources.
        val params = hashMapOf(getString(R.string.param_store_name) to store.name)
        AnalyticsTracker.logEvent(getString(R.string.event_select_store), params)
    }

    /**
     * Registered only in onMapReady, so the map normally exists by then. A null location leaves
     * the camera where it is.
     */
    private val mapLocationObserver = Observer<Location?> { location ->
        location?.let { googleMap?.moveCamera(CameraUpdateFactory.newLatLng(it.toLatLng())) }
    }

    /**
     * A null loading value counts as not loading.
     */
    private val loadingObserver = Observer<Boolean?> { loading ->
        searchBar.setLoading(loading == true)
    }

    /**
     * Observes searchHidden: true hides the whole search container and false shows it.
     */
    private val searchEmptyObserver = Observer<Boolean> {
        if (!it) {
            searchContainer.visibility = View.VISIBLE
        } else {
            searchContainer.visibility = View.GONE
        }
    }

    /**
     * When search is hidden, both the placeholder and the list are hidden. Otherwise the list
     * always shows the current results. The "no results" placeholder appears only for an empty
     * result with a typed keyword: no results for "kopi" shows it, but no results with keyword ""
     * shows neither placeholder nor rows.
     */
    fun updateSearchResults() {
        if (viewModel().searchHidden.value == true) {
            searchEmptyView.visibility = View.GONE
            searchRecyclerView.visibility = View.GONE
            return
        }
        // A null results value is treated as an empty list, so setData always gets a list.
        val data = viewModel().searchResults.value ?: emptyList()
        if (data.isEmpty() && viewModel().keyword.isNotEmpty()) {
            searchEmptyView.visibility = View.VISIBLE
        } else {
            searchEmptyView.visibility = View.GONE
        }
        searchRecyclerView.visibility = View.VISIBLE
        searchRecyclerAdapter.setData(data)
    }

    private val searchResultsObserver = Observer<List<StoreModel>?> {
        updateSearchResults()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each getter falls back to the field's current value, so a missing key keeps the default:
        // selectNavId 0, no location, closed stores not selectable, delivery.
        arguments?.let {
            selectNavId = it.getInt(ARG_NAV_ID, selectNavId)
            // BundleCompat picks the typed or untyped getParcelable depending on the API level.
            userLocation = BundleCompat.getParcelable(it, ARG_LOCATION, Location::class.java) ?: userLocation
            canSelectClosedStore = it.getBoolean(ARG_CAN_SELECT_CLOSED_STORE, canSelectClosedStore)
            isPickup = it.getBoolean(ARG_IS_PICKUP, isPickup)
        }
        // Clears what an earlier visit left in the activity-scoped view model: view mode, filtered
        // and nearby stores, current store, keyword and search focus. This runs before the order
        // method is set and the fetch starts, so the new fetch begins from empty state.
        viewModel().apply {
            viewModeState.value = StoreMapViewModel.ViewMode.MAP
            filteredStores.value = emptyList()
            currentStore.value = StoreModel()
            keyword = ""
            searchFocused.value = false
            nearbyStores.value = emptyList()
        }
        viewModel().setOrderMethod(if (isPickup) OrderMethod.PICKUP else OrderMethod.DELIVERY)
        viewModel().fetchStores(userLocation)
        // Enabled from the start, so Back always goes through onDismiss. Registering with this
        // fragment as the lifecycle owner makes it active only while the fragment is started, and
        // removes it when the fragment is destroyed.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onDismiss()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request is only fired here and its result is not awaited. onMapReady reads the
        // permission state again when the map arrives.
        if (permissionChecker.needsPermission() &&
            !permissionChecker.hasPermission(view.context, R.id.storeMapFragment)
        ) {
            permissionChecker.requestPermission(view.context, R.id.storeMapFragment)
        }
        val binding = FragmentStoreMapBinding.bind(view)
        context?.let { context ->
            searchBar = binding.searchBar
            mapView = binding.mapView
            mapLayout = binding.mapLayout
            recenterButton = binding.recenterButton
            storeCard = binding.storeCard
            storeIcon = binding.storeIcon
            storeDistanceText = binding.storeDistanceText
            storeNameText = binding.storeNameText
            searchCardView = binding.searchCardView
            storeStatusText = binding.storeStatusText
            storeTitleText = binding.storeTitleText
            storeScheduleText = binding.storeScheduleText
            storeAddressText = binding.storeAddressText
            storeSelectButton = binding.storeSelectButton
            bottomCardView = binding.bottomCardView
            searchContainer = binding.searchContainer
            searchEmptyView = binding.searchEmptyView
            searchRecyclerView = binding.searchRecyclerView
            storeListInfoFlags = binding.storeListInfoFlags

            binding.headerBar.setLeftOnClickListener {
                onDismiss()
            }

            // Only gaining focus is reported. Losing focus does not set searchFocused back to
            // false.
            searchBar.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) viewModel().searchFocused.value = true
            }
            // Every text change is copied into keyword as a plain string, delivered on the main
            // thread.
            disposables.add(searchBar.onTextChanged
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    viewModel().keyword = it.toString()
                })
            // Uses whatever currentLocation returns for the location passed in as an argument. A
            // null result leaves the camera unchanged.
            recenterButton.setOnClickListener {
                viewModel().currentLocation(userLocation)?.let { location ->
                    googleMap?.moveCamera(CameraUpdateFactory.newLatLng(location.toLatLng()))
                }
            }
            storeCard.setOnClickListener {
                viewModel().selectedStore.value?.let { openStoreDetails(it) }
            }
            // Blanks the card texts until selectedStoreObserver fills them.
            storeDistanceText.text = ""
            storeNameText.text = ""
            storeStatusText.text = ""
            storeScheduleText.text = ""
            storeAddressText.text = ""
            // This first listener acts on the store selected at click time. selectedStoreObserver
            // replaces it with one bound to a specific store.
            storeSelectButton.setOnClickListener {
                viewModel().selectedStore.value?.let {
                    selectStore(it)
                }
            }

            searchRecyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            searchRecyclerAdapter = OrderStoreListAdapter()
            // Row taps select a store and detail taps open its details. An error only prints its
            // stack trace, and after onError that subject's subscription delivers nothing more.
            disposables.addAll(searchRecyclerAdapter.clickSubject.subscribe(
                { item -> selectStore(item as StoreModel) },
                { it.printStackTrace() }
            ), searchRecyclerAdapter.detailClickSubject.subscribe(
                { item -> openStoreDetails(item) },
                { it.printStackTrace() }
            ))
            searchRecyclerView.adapter = searchRecyclerAdapter
        }

        // Bound to viewLifecycleOwner, so these observers detach when the view is destroyed and
        // rebind on the next onViewCreated.
        viewModel().selectedStore.observe(viewLifecycleOwner, selectedStoreObserver)
        viewModel().searchHidden.observe(viewLifecycleOwner, searchEmptyObserver)
        viewModel().searchResults.observe(viewLifecycleOwner, searchResultsObserver)
        // Any status action whose store passes canOrder is selected exactly as if the user had
        // tapped it, including the analytics event. This subscription is not lifecycle-bound and
        // ends when onDestroyView clears the disposables.
        disposables.add(viewModel().stateHolder.statuses
            .subscribe({ action ->
                if (action.store.canOrder(canSelectClosedStore)) {
                    selectStore(action.store)
                }
            }, { it.printStackTrace() }))

        // Reads the nested bundle written in onSaveInstanceState. On a first launch it is null.
        val mapViewBundle = savedInstanceState?.getBundle(MAP_VIEW_BUNDLE_KEY)
        mapView.onCreate(mapViewBundle)
        mapView.getMapAsync(this)
    }

    /**
     * Uses clear() rather than dispose(), so the same CompositeDisposable accepts new
     * subscriptions when the view is created again.
     */
    override fun onDestroyView() {
        googleMap = null
        mapMarkers.clear()
        disposables.clear()
        hideFragmentKeyboard()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (::mapView.isInitialized) {
            mapView.onLowMemory()
        }
    }

    /**
     * Only the running-critical level acts, and it removes everything drawn on the map. Other
     * levels are ignored.
     */
    override fun onTrimMemory(level: Int) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            googleMap?.clear()
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // The blue location dot is enabled only when the view model reports location permission,
        // and the built-in recenter button stays off in favour of recenterButton.
        map.isMyLocationEnabled = viewModel().hasLocationPermission()
        map.uiSettings.isMyLocationButtonEnabled = false
        // Fires whenever the camera stops moving, including after the initial move below, so
        // stores refresh for each new viewport.
        map.setOnCameraIdleListener {
            viewModel().refreshStores()
        }
        context?.also { map.setInfoWindowAdapter(MarkerInfoAdapter(it)) }
        // For example, with 12 dp on each side and 390 dp at the bottom, the camera's visible
        // centre sits above the bottom card area.
        map.setPadding(dpToPx(12), 0, dpToPx(12), dpToPx(390))
        val location = viewModel().currentLocation(userLocation)
        if (location != null) {
            map.moveCamera(CameraUpdateFactory.newLatLng(location.toLatLng()))
        }
        context?.also { map.setMapStyle(MapStyleOptions.loadRawResourceStyle(it, R.raw.map_style)) }
        viewModel().mapLocation.observe(viewLifecycleOwner, mapLocationObserver)
        viewModel().loading.observe(viewLifecycleOwner, loadingObserver)
    }

    fun viewModel() = viewModel

    /** The store map view model, as the store search reads it. */
    fun storeMapViewModel() = viewModel

    /**
     * Paired with the unregister in onDetach, so the memory callbacks reach this fragment only
     * while it is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.registerComponentCallbacks(this)
        startExtraLoadTrace()
    }

    override fun onResume() {
        super.onResume()
        if (::mapView.isInitialized) {
            mapView.onResume()
        }
    }

    /**
     * Navigates to the launcher destination with no bundle.
     */
    override fun refresh() { navigateToWithBundle(R.id.fragment_launcher, null) }

    override fun onStart() {
        super.onStart()
        if (::mapView.isInitialized) {
            mapView.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        if (::mapView.isInitialized) {
            mapView.onStop()
        }
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onDetach() {
        requireContext().unregisterComponentCallbacks(this)
        super.onDetach()
    }

    override fun onDestroy() {
        // dispose() is final: the CompositeDisposable rejects and disposes anything added later.
        disposables.dispose()
        if (::mapView.isInitialized) {
            mapView.onDestroy()
        }
        super.onDestroy()
    }

    /**
     * The MapView writes its state into its own bundle under MAP_VIEW_BUNDLE_KEY, created if
     * absent. onViewCreated reads that bundle back, and nothing is saved when the view was never
     * bound.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::mapView.isInitialized) {
            var mapViewBundle = outState.getBundle(MAP_VIEW_BUNDLE_KEY)
            if (mapViewBundle == null) {
                mapViewBundle = Bundle()
                outState.putBundle(MAP_VIEW_BUNDLE_KEY, mapViewBundle)
            }
            mapView.onSaveInstanceState(mapViewBundle)
        }
    }

    // Without a caller-provided destination the default action is used
    override fun onDismiss() {
        navigateSafe(
            R.id.storeMapFragment,
            if (selectNavId == 0) R.id.action_map_outlets else selectNavId
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_store_map, container, false)

    /**
     * These argument keys are read in onCreate, and ARG_NAV_ID is also written when opening store
     * details.
     */
    companion object {
        const val ARG_NAV_ID = "selectNavId"
        const val ARG_LOCATION = "location"
        const val ARG_CAN_SELECT_CLOSED_STORE = "canSelectClosedStore"
        const val ARG_IS_PICKUP = "is_pickup"

        private const val MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey"
    }
}
