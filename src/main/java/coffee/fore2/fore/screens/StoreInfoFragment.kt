/*
 * Shows one store's details: a photo header with flags, the description, a map marker, schedules
 * and a select button, plus share and map-directions actions. onCreate takes the store from a
 * deep-link id or from bundled arguments and hands it to the activity-shared StoreSelectViewModel.
 * onViewCreated binds and blanks the views, starts the MapView, asks for details and subscribes to
 * LiveData and Rx streams. Each change of the shared store refills the texts, flags, marker and
 * button. The marker needs both a valid store and a ready map, so whichever arrives last places
 * it. Selecting goes through the view model's state holder, whose statuses stream then navigates
 * onward.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.utils.ParcelableExtras
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.model.StoreType
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.uiparts.BusyWarningView
import coffee.fore2.fore.uiparts.ButtonIcon
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.uiparts.StoreInfoSchedule
import coffee.fore2.fore.uiparts.StoreListInfoFlags
import coffee.fore2.fore.utils.ScreenHost
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateTo
import coffee.fore2.fore.viewmodel.StoreInfoViewModel
import coffee.fore2.fore.viewmodel.StoreSelectViewModel
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import databinding.FragStoreInfoBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import state.StateHolder

/**
 * Registered with the context as ComponentCallbacks2 so that a critical memory trim clears the
 * map.
 */
class StoreInfoFragment : ScreenTrackingFragment(false), ScreenHost, OnMapReadyCallback, ComponentCallbacks2 {

  lateinit var deliveryScheduleView: StoreInfoSchedule
  lateinit var selectButton: ButtonText
  lateinit var busyWarningView: BusyWarningView
  /**
   * Zero means no destination was passed; onStoreSelected then uses the default one.
   */
  private var selectNavId: Int = 0
  /**
   * When true, the select button is activated whatever the store's operating status is; deep links
   * set it true.
   */
  var canSelectClosedStore: Boolean = false
  /**
   * Null until onMapReady runs, and set back to null in onDestroyView.
   */
  private var googleMap: GoogleMap? = null
  /**
   * Created on the first valid store, then moved rather than re-added.
   */
  private var storeMarker: Marker? = null
  lateinit var photoImage: ImageView
  lateinit var photoTitle: TextView
  lateinit var photoSubtitle: TextView
  lateinit var storeFlags: StoreListInfoFlags
  /** [storeFlags] under the name the store observer uses. */
  val storeFlag: StoreListInfoFlags get() = storeFlags
  lateinit var shareButton: ButtonIcon
  lateinit var titleText: TextView
  lateinit var descText: TextView
  lateinit var mapView: MapView
  lateinit var mapDirectionText: TextView
  lateinit var mapDirectionIcon: ButtonIcon
  lateinit var scheduleViewGroup: LinearLayout
  lateinit var pickupScheduleView: StoreInfoSchedule

  val viewModel: StoreSelectViewModel by activityViewModels()
  /** The store's photo, open state and schedules (StoreInfoObserver). */
  private val storeInfoViewModel: StoreInfoViewModel by viewModels()
  /**
   * Comes from the arguments and may hold only an id until the shared view model loads the
   * details.
   */
  var store: StoreModel = StoreModel()

  /**
   * Cleared in onDestroyView so subscriptions last one view, and disposed for good in onDestroy.
   */
  private val disposables = CompositeDisposable()
  private val storeObserver = Observer<StoreModel> { store ->
    photoTitle.text = store.name
    photoSubtitle.text = store.address
    titleText.text = store.name
    descText.text = store.description
    storeFlags.applyStoreFlags(store)
    updateMapMarker()
    updateSelectButton()
  }
  /** The pickup-only and delivery flags and the closed colour, as the store observers set them. */
  private fun StoreListInfoFlags.applyStoreFlags(store: StoreModel) {
    setPickupOnly(store.storeType == StoreType.PICKUP_ONLY)
    setDeliExist(store.deliExist)
    setStoreClosedColor(!store.isOpen)
  }

  /**
   * The error value itself is ignored; any emission only re-checks the select button.
   */
  private val stateObserver = Observer<Any?> {
    updateSelectButton()
  }

  override fun getScreenNameRes(): Int = screenNameResId
  private val screenNameResId: Int
    get() = R.string.screen_store_info

  /**
   * Built afresh on each read from this fragment's store field, not from the view model's loaded
   * store.
   */
  val map: HashMap<String, Any?>
    get() = hashMapOf<String, Any?>("name" to store.name)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // With no arguments, store stays an empty StoreModel and selectNavId stays 0.
    arguments?.apply {
      if (containsKey(NavController.KEY_DEEP_LINK_INTENT)) {
        this@StoreInfoFragment.store = StoreModel(getInt("storeId"))
        this@StoreInfoFragment.selectNavId = 0
        this@StoreInfoFragment.canSelectClosedStore = true
      } else {
        val bundledStore = ParcelableExtras.getParcelableCompat(this, "store", StoreModel::class.java)
        // A missing or unreadable parcel keeps the current store rather than nulling it.
        this@StoreInfoFragment.store = bundledStore ?: this@StoreInfoFragment.store
        this@StoreInfoFragment.selectNavId = getInt("selectNavId", selectNavId)
        this@StoreInfoFragment.canSelectClosedStore =
          getBoolean("canSelectClosedStore", canSelectClosedStore)
      }
    }
    // Runs before any view exists, so the shared view model already holds this store when the
    // observers attach.
    viewModel.selectStore(this.store)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.frag_store_info, container, false)

  override fun onAttach(context: Context) {
    super.onAttach(context)
    context.registerComponentCallbacks(this)
    setupScreen()
  }

  override fun onDetach() {
    // Unregistered before super.onDetach, while requireContext still returns the context it was
    // registered on.
    requireContext().unregisterComponentCallbacks(this)
    super.onDetach()
  }

  override fun onTrimMemory(level: Int) {
    if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
      googleMap?.clear()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val binding = FragStoreInfoBinding.bind(view)
    photoImage = binding.photoImage
    photoTitle = binding.photoTitle
    photoSubtitle = binding.photoSubtitle
    storeFlags = binding.storeFlags
    shareButton = binding.shareButton
    titleText = binding.titleText
    descText = binding.descText
    mapView = binding.mapView
    mapDirectionText = binding.mapDirectionText
    mapDirectionIcon = binding.mapDirectionIcon
    scheduleViewGroup = binding.scheduleViewGroup
    pickupScheduleView = binding.pickupScheduleView
    deliveryScheduleView = binding.deliveryScheduleView
    selectButton = binding.selectButton
    busyWarningView = binding.busyWarningView

    binding.backButton.setOnClickListener { findNavController().navigateUp() }
    // Consumes clicks on the photo
    photoImage.setOnClickListener { }
    shareButton.setOnClickListener { share() }
    mapDirectionText.setOnClickListener { openMapDirections() }
    mapDirectionIcon.setOnClickListener { openMapDirections() }
    selectButton.setOnClickListener { selectStore() }

    // The views start empty so no stale text shows; the observers below fill them once data
    // arrives.
    photoTitle.text = ""
    photoSubtitle.text = ""
    titleText.text = ""
    descText.text = ""
    scheduleViewGroup.visibility = View.GONE
    pickupScheduleView.setSchedule(emptyList())
    deliveryScheduleView.setSchedule(emptyList())

    // The MapView gets its own sub-bundle, saved under MAP_BUNDLE_KEY in onSaveInstanceState; on
    // first creation it is null.
    mapView.onCreate(savedInstanceState?.getBundle(MAP_BUNDLE_KEY))
    // onMapReady may arrive before or after the store observer's first run; both paths call
    // updateMapMarker.
    mapView.getMapAsync(this@StoreInfoFragment)

    viewModel.refreshStoreDetails(this.store)

    // Bound to the view lifecycle, so these observers stop in onDestroyView and never touch
    // released views.
    viewModel.store.observe(this.viewLifecycleOwner, this.storeObserver)
    viewModel.error.observe(this.viewLifecycleOwner, this.stateObserver)
    // Two StoreInfoObserver instances, one per LiveData, told apart only by the integer argument.
    storeInfoViewModel.storeModelLive.observe(viewLifecycleOwner, StoreInfoObserver(this, 0))
    storeInfoViewModel.storeInfoStateLive.observe(viewLifecycleOwner, StoreInfoObserver(this, 1))
    storeInfoViewModel.fetchStoreInfo(store)

    // If the stream fails, the busy warning just stops updating.
    disposables.add(
      viewModel.disposables.observe.subscribe(
        { busyWarningView.setWarningStatus(it) },
        { } // errors are ignored
      )
    )
    // The store chosen (as the store list chooses one) opens its menu.
    disposables.add(viewModel.disposables.statuses.subscribe({ onStoreSelected() }, { }))
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    if (::mapView.isInitialized) {
      // Reuses a bundle already in outState or puts a new one there, so the MapView writes into
      // the entry restored in onViewCreated.
      val mapViewBundle = outState.getBundle(MAP_BUNDLE_KEY) ?: Bundle().also {
        outState.putBundle(MAP_BUNDLE_KEY, it)
      }
      mapView.onSaveInstanceState(mapViewBundle)
    }
  }

  /**
   * The map pauses before super.onPause and resumes after super.onResume, so it runs only while
   * the fragment is resumed.
   */
  override fun onPause() {
    if (::mapView.isInitialized) {
      mapView.onPause()
    }
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    if (::mapView.isInitialized) {
      mapView.onResume()
    }
  }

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

  override fun onDestroy() {
    disposables.dispose()
    if (::mapView.isInitialized) {
      mapView.onDestroy()
    }
    super.onDestroy()
  }

  override fun onLowMemory() {
    super.onLowMemory()
    if (::mapView.isInitialized) {
      mapView.onLowMemory()
    }
  }

  override fun onDestroyView() {
    // clear, not dispose, keeps the container usable if this fragment instance gets a new view.
    disposables.clear()
    googleMap = null
    // The marker belongs to the released map, so it is dropped and the next onMapReady adds a
    // fresh one.
    storeMarker?.remove()
    storeMarker = null
    super.onDestroyView()
  }

  override fun onMapReady(googleMap: GoogleMap) {
    this.googleMap = googleMap
    googleMap.uiSettings.isZoomControlsEnabled = false
    googleMap.uiSettings.isMyLocationButtonEnabled = false
    googleMap.uiSettings.isCompassEnabled = false
    googleMap.uiSettings.isMapToolbarEnabled = false
    // The my-location layer is on only when the view model reports location permission.
    googleMap.isMyLocationEnabled = viewModel.hasLocationPermission()
    context?.let {
      // If the fragment has already detached when the callback arrives, styling is skipped.
      googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(it, R.raw.map_style))
    }
    // Places the marker if the store details arrived before the map.
    updateMapMarker()
  }

  private fun updateSelectButton() {
    // For example, with canSelectClosedStore false and status "closed" or no loaded store, the
    // button stays deactivated; "open" activates it.
    selectButton.isActivated =
      (canSelectClosedStore || viewModel.store.value?.operatingStatus == "open")
  }

  /**
   * Called from the store observer and from onMapReady; it returns early unless there is both a
   * valid loaded store and a map.
   */
  fun updateMapMarker() {
    val store = viewModel.store.value ?: StoreModel()
    if (store.isIdInvalid()) return
    val map = googleMap ?: return
    map.setPadding(0, 0, 0, 0)
    val current = viewModel.store.value ?: StoreModel()
    if (current.isIdInvalid()) {
      storeMarker?.isVisible = false
    } else {
      val latLng = current.latLng
      // The first call adds the marker, and later calls move it to the new position.
      when (val marker = storeMarker) {
        null -> storeMarker = googleMap?.addMarker(
          MarkerOptions()
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.img_map_marker))
            .position(latLng)
        )
        else -> marker.position = latLng
      }
      storeMarker?.isVisible = true
    }
    // Centres the camera on the store without changing the zoom.
    map.moveCamera(CameraUpdateFactory.newLatLng(store.latLng))
  }

  fun openMapDirections() {
    val store = viewModel.store.value
    // A null or invalid store falls through to the warning toast.
    if (store != null && !store.isIdInvalid()) {
      val mapsDeepLink =
        Uri.parse("google.navigation:q=${store.latitude},${store.longitude}")
      val mapsIntent = Intent(Intent.ACTION_VIEW, mapsDeepLink)
      // Limited to the Google Maps app; if it is not installed, resolveActivity gives null and
      // nothing opens and no toast shows.
      mapsIntent.setPackage("com.google.android.apps.maps")

      if (mapsIntent.resolveActivity(IntentHelper.activity.packageManager) != null) {
        IntentHelper.activity.startActivity(mapsIntent)
      }
      return
    }
    val toast = ForeToast.createWarningToast(requireContext())
    toast.show(getString(R.string.invalid_store))
  }

  private fun share() {
    // With no loaded store nothing is shared; only the store name is sent as plain text.
    val shareStoreTitle = viewModel.store.value?.name ?: return
    val shareIntent = Intent(Intent.ACTION_SEND)
      .setType("text/plain")
      .putExtra(Intent.EXTRA_TEXT, shareStoreTitle)
    // A chooser with no title, so the user picks the receiving app.
    startActivity(Intent.createChooser(shareIntent, null))
  }

  /**
   * Takes the latest loaded details rather than the argument store, which may hold only an id,
   * and selects it as the store list does; its menu opens once it is chosen.
   */
  private fun selectStore() {
    val current = viewModel.store.value ?: return
    viewModel.disposables.selectStore(current, false)
  }

  /** The store observer's call once the store is in: the screen shows no loading view. */
  fun hideLoading() = Unit

  /** The store was chosen: on to the screen after the choice (ScreenHost.onDismiss). */
  override fun onDismiss() = onStoreSelected()

  /** Back to the store list (ScreenHost.refresh). */
  override fun refresh() = onNavigateBack()

  override fun getScreenParams(): Map<String, Any?>? = map

  fun onStoreSelected() {
    // Falls back to the default destination when no target was passed in
    // A destination this graph lacks (the store list's stores_nav_graph) opens the menu.
    navigateSafeWithDefaults(2131365349, if (selectNavId == 0) 2131362192 else selectNavId) ||
      navigateSafeWithDefaults(2131365349, 2131362192)
  }

  fun onNavigateBack() {
    // Navigates to a fixed destination with no arguments.
    navigateTo(2131362000, null)
  }

  /**
   * The same state holder that selectStore writes to and whose statuses stream triggers
   * onStoreSelected.
   */
  override fun getStateHolder(): StateHolder = viewModel.disposables

  companion object {
    private const val MAP_BUNDLE_KEY: String = "MapViewBundleKey"
  }

}
