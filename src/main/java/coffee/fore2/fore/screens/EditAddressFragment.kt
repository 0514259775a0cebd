/*
 * Runs the screen that adds or edits one delivery address, with a map to place the pin, a place
 * search, a contact picker and a form for name, notes, person and phone. onCreate seeds the view
 * model's selected address from the "address" argument, or from the last known location and the
 * user's profile when the address is new, and onViewCreated binds views, listeners and observers.
 * View model LiveData and Rx streams drive the form through indexed observer, listener and
 * consumer objects that call back into this fragment. buildAddressModel reads the form and the map
 * camera back into a copy of the selected address for saving. Rx subscriptions share one
 * DisposableGroup, which is cleared with each view and disposed with the fragment.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.utils.ParcelableExtras
import android.content.ComponentCallbacks2
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.screens.giftvoucher.DispatchCallback
import coffee.fore2.fore.screens.purchasable.PurchasableCallbackDispatcher
import coffee.fore2.fore.uiparts.ButtonIcon
import coffee.fore2.fore.uiparts.ButtonRounded
import coffee.fore2.fore.uiparts.HeaderBarSeamless
import coffee.fore2.fore.uiparts.InnerScrollMapView
import coffee.fore2.fore.uiparts.InputTextRounded
import coffee.fore2.fore.uiparts.PlaceholderEmptyContent
import coffee.fore2.fore.uiparts.SearchBarRounded
import coffee.fore2.fore.utils.FormatUtils
import coffee.fore2.fore.utils.ViewUtils
import coffee.fore2.fore.viewmodel.EditAddressViewModel
import coffee.fore2.fore.viewmodel.SentryErrorHandler
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.card.MaterialCardView
import app.adapter.MultiTypeListAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import colors.ColorResources
import databinding.FragmentEditAddressBinding
import disposables.DisposableGroup
import app.callbacks.BackPressCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import schedulers.UiSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import coffee.fore2.fore.screens.EditAddressConsumer2

class EditAddressFragment :
    BaseFragment(false),
    OnMapReadyCallback,
    ComponentCallbacks2 {

    /**
     * Created by viewModels(), so it belongs to this fragment instance and survives configuration
     * changes with it; onCreate still writes its starting state every time.
     */
    val viewModel by viewModels<EditAddressViewModel>()

    // search
    val searchAdapter = MultiTypeListAdapter(4)
    /**
     * Carries each camera target after the map stops moving; a PublishSubject keeps no last value,
     * so only subscribers present at an emission receive it.
     */
    val searchSubject = PublishSubject.create<Any>()
    /**
     * Holds every Rx subscription of the current view; onDestroyView clears it and onDestroy
     * disposes it.
     */
    val compositeDisposable = DisposableGroup(0)

    // data
    var address: AddressModel = AddressModel(0)
    /**
     * Set from a string resource in onViewCreated, by edit mode, and shown in the header bar.
     */
    var headerTitle: String = ""
    /**
     * Read from a string resource in onViewCreated while a context is attached.
     */
    var searchHint: String = ""
    /**
     * From the "from_checkout" argument, false when absent; when true, onViewCreated hides the
     * search bar and name input, shows the save-address block and observes canSubmitMediator in
     * place of formValidMediator.
     */
    var fromCheckout: Boolean = false

    // map
    var googleMap: GoogleMap? = null

    // save address component
    var activeOptionBackgroundColor = 0
    /**
     * These colours stay 0 until onViewCreated reads them from resources, so
     * updateSaveOptionSelection must not run before then.
     */
    var activeStrokeColor = 0
    var inactiveOptionBackgroundColor = 0
    var inactiveStrokeColor = 0

    // view binding
    lateinit var headerBar: HeaderBarSeamless
    /**
     * All these views are bound in onViewCreated and stay assigned after onDestroyView; touching
     * one before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var searchBar: SearchBarRounded
    lateinit var addressSearchPanel: View
    lateinit var searchResultsContainer: FrameLayout
    lateinit var searchRecyclerView: RecyclerView
    lateinit var placeholderEmptyContent: PlaceholderEmptyContent
    lateinit var scrollView: ScrollView
    lateinit var mapView: InnerScrollMapView
    lateinit var recenterButton: ButtonIcon
    lateinit var mapTitle: TextView
    lateinit var mapDesc: TextView
    lateinit var nameInput: InputTextRounded
    lateinit var noteInput: InputTextRounded
    lateinit var searchContactButton: MaterialCardView
    lateinit var userNameInput: InputTextRounded
    lateinit var phoneInput: InputTextRounded
    lateinit var deleteButton: ButtonRounded
    lateinit var actionButton: ButtonRounded
    lateinit var mapParentLayout: ConstraintLayout
    lateinit var mapLayout: FrameLayout
    lateinit var mapInfoLayout: ConstraintLayout
    lateinit var separator: View
    lateinit var addressDetailTitle: TextView
    lateinit var searchBarLayout: FrameLayout
    lateinit var mapOverlay: View
    lateinit var saveAddressLayout: ConstraintLayout
    lateinit var saveAddressCheckBox: CheckBox
    lateinit var saveAddressDivider: View
    lateinit var saveAddressOption1: MaterialCardView
    lateinit var saveAddressOption2: MaterialCardView
    lateinit var saveAddressOption3: MaterialCardView
    lateinit var saveAddressOptionText1: TextView
    lateinit var saveAddressOptionText2: TextView
    lateinit var saveAddressOptionText3: TextView
    lateinit var saveAddressName: InputTextRounded
    var isSearchFocused = false

    /** The search panel, shown in search mode in place of the form. */
    val searchViewGroup: View
        get() = addressSearchPanel

    /** The search results under the search bar, shown and hidden with the panel. */
    val searchSeparator: View
        get() = searchResultsContainer

    /** The address form, hidden in search mode. */
    val contentViewGroup: View
        get() = scrollView

    /** The placeholder shown when a search finds nothing. */
    val searchEmptyPlaceholder: View
        get() = placeholderEmptyContent

    // backpress
    lateinit var backPressedCallback: BackPressCallback

    // view model observers
    val onViewModeChanged = EditAddressObserver(this, 0)
    /**
     * Each observer is the fragment plus a distinct index; which LiveData it follows is set only
     * by the observe calls in onViewCreated, not by its name, e.g. onSuggestionsChanged follows
     * formattedAddressLive and onContactsChanged follows a form-validity mediator.
     */
    val onAddressChanged = EditAddressObserver(this, 1)
    val onLocationChanged = EditAddressObserver(this, 2)
    val onSuggestionsChanged = EditAddressObserver(this, 3)
    val onSearchResultsChanged = EditAddressObserver(this, 4)
    val onPermissionStateChanged = EditAddressObserver(this, 5)
    val onSaveStateChanged = EditAddressObserver(this, 6)
    val onContactsChanged = EditAddressObserver(this, 7)

    /**
     * Picks one of two string resources by viewModel.isEditMode(), so the screen name depends on
     * the selected address set in onCreate.
     */
    override fun getScreenNameRes(): Int {
        return if (viewModel.isEditMode()) {
            2132017382
        } else {
            2132018018
        }
    }

    /**
     * Clears focus on the search bar and four form inputs, then hides the keyboard;
     * saveAddressName is not among them, so its focus is left to ViewUtils.clearFocus.
     */
    fun clearInputFocus() {
        searchBar.clearFocus()
        nameInput.clearFocus()
        noteInput.clearFocus()
        userNameInput.clearFocus()
        phoneInput.clearFocus()
        ViewUtils.hideKeyboard(this)
        ViewUtils.clearFocus(this)
    }

    /** The screen's view model, for the lambda groups that reach it through the fragment. */
    fun editAddressViewModel(): EditAddressViewModel = viewModel

    /** The address as the form now shows it: the same as [buildAddressModel]. */
    fun buildAddress(): AddressModel = buildAddressModel()

    /**
     * Requires viewModel.selectedAddressLive to hold a value (set in onCreate); the !! throws
     * NullPointerException when it is null. The copy leaves the LiveData's own object unchanged.
     * Title example: after option 1 is picked, saveAddressName holds that option's label and
     * becomes the title; with option 3 and nothing typed it is empty, so the title comes from
     * nameInput, which is hidden in checkout mode.
     */
    fun buildAddressModel(): AddressModel {
        val addressModel = viewModel.selectedAddressLive.value!!
        return addressModel.copy().also { model ->
            model.street = mapDesc.text.toString()

            // if save address title display, use name input from save address title
            model.title = (
                if (saveAddressName.content.isNotEmpty()) {
                    saveAddressName
                } else {
                    nameInput
                }
                ).content
            model.notes = noteInput.content
            model.person = userNameInput.content
            model.phone = FormatUtils.normalizePhoneNumber(phoneInput.content)

            // With a live map the saved point is the camera centre, i.e. under the pin, not the
            // location the view model last received.
            val map = googleMap
            if (map != null) {
                val latLng = map.cameraPosition.target
                model.latitude = latLng.latitude
                model.longitude = latLng.longitude
            } else {
                // Runs when the map is not ready yet or its view is gone: the picked place, if any.
                viewModel.locationEventLive.value?.location?.let { location ->
                model.latitude = location.latitude
                model.longitude = location.longitude
            } }
        }
    }

    /**
     * Only values 1, 2 and 3 select a card; any other value, such as 0, paints all three inactive,
     * empties saveAddressName and hides it. Example: selectedOption 2 gives card 2 the active
     * stroke, background and text colour, cards 1 and 3 the inactive ones, and fills
     * saveAddressName with the second option's label.
     */
    fun updateSaveOptionSelection(selectedOption: Int) {
        saveAddressOption1.setStrokeColor(
            if (selectedOption == 1) activeStrokeColor else inactiveStrokeColor
        )
        saveAddressOption2.setStrokeColor(
            if (selectedOption == 2) activeStrokeColor else inactiveStrokeColor
        )
        saveAddressOption3.setStrokeColor(
            if (selectedOption == 3) activeStrokeColor else inactiveStrokeColor
        )

        saveAddressOption1.setCardBackgroundColor(
            if (selectedOption == 1) activeOptionBackgroundColor else inactiveOptionBackgroundColor
        )
        saveAddressOption2.setCardBackgroundColor(
            if (selectedOption == 2) activeOptionBackgroundColor else inactiveOptionBackgroundColor
        )
        saveAddressOption3.setCardBackgroundColor(
            if (selectedOption == 3) activeOptionBackgroundColor else inactiveOptionBackgroundColor
        )

        saveAddressOptionText1.setTextColor(
            if (selectedOption == 1) activeStrokeColor else inactiveStrokeColor
        )
        saveAddressOptionText2.setTextColor(
            if (selectedOption == 2) activeStrokeColor else inactiveStrokeColor
        )
        saveAddressOptionText3.setTextColor(
            if (selectedOption == 3) activeStrokeColor else inactiveStrokeColor
        )

        // Options 1 and 2 fill the name with a fixed label and option 3 clears it for the user to
        // type, which buildAddressModel then prefers over nameInput.
        saveAddressName.setContent(
            when (selectedOption) {
                1 -> resources.getString(2132019870)
                2 -> resources.getString(2132018606)
                else -> ""
            }
        )

        // Only option 3 shows the name field; with options 1 and 2 its text still exists and is
        // used as the title, though hidden.
        saveAddressName.visibility = if (selectedOption == 3) View.VISIBLE else View.GONE
    }

    // open map, set map configs
    override fun onMapReady(p0: GoogleMap) {
        // Stored so buildAddressModel can read the camera target; onDestroyView sets it back to
        // null.
        this.googleMap = p0

        // The style is applied only while the fragment is attached to a context; otherwise the map
        // keeps its default look.
        context?.let {
            googleMap?.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(it, coffee.fore2.fore.R.raw.map_style)
            )
        }

        googleMap?.apply {
            // Fires after every camera move, including the one below, and pushes the new centre
            // into searchSubject.
            setOnCameraIdleListener(
                { searchSubject.onNext(cameraPosition.target) }
            )

            // Each onMapReady call adds one subscription to the group, and clearing the group in
            // onDestroyView ends it, so a new view gets a new one; results are handled on the main
            // thread.
            compositeDisposable.add(
                searchSubject
                    .observeOn(UiSchedulers.main())
                    .subscribe(
                        EditAddressConsumer(this@EditAddressFragment, 1),
                        EditAddressErrors.cameraIdleError
                    )
            )

            // Shows the my-location layer only when location permission is held at the time the
            // map becomes ready; a permission granted later does not change it here.
            setMyLocationEnabled(
                PermissionHelper.hasLocationPermission()
            )
            uiSettings.setZoomControlsEnabled(false)

            // Set the initial location based on address
            val model = viewModel.selectedAddressLive.value
            // When a selected address exists the camera jumps to its coordinates and the view
            // model is told of that point; with no address the map keeps its default camera.
            model?.let {
                val latLng = LatLng(it.latitude, it.longitude)
                moveCamera(
                    CameraUpdateFactory.newLatLng(
                        latLng
                    )
                )

                viewModel.updateLocation(
                    latLng,
                    true
                )
            }
        }
    }

    /**
     * Paired with onDetach, which unregisters, so onTrimMemory and onLowMemory reach this fragment
     * only while it is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.registerComponentCallbacks(this)
    }

    /**
     * Order matters: arguments and defaults are applied to address before it is put into the view
     * model, and the back callback is registered last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resets the view model on each creation. It is scoped to this form (an activity-wide one
        // kept an earlier visit's picked place and address lines, which only a map overwrites).
        activity?.let {
            val model = viewModel
            model.mode.value = EditAddressViewModel.ViewMode.FORM
            model.toggleLive.value = false
            model.searchQuery = ""
            model.suggestionsLive.value = emptyList()
            // Read once per creation; later permission results come through
            // PermissionHelper.permissionSubject in onViewCreated.
            model.hasContactsPermissionLive.value = PermissionHelper.isGranted("android.permission.READ_CONTACTS")
        }

        // With no "address" argument, or a null parcel, the default address field is kept;
        // "from_checkout" defaults to false.
        arguments?.let {
            val model = ParcelableExtras.getParcelableCompat(it, "address", AddressModel::class.java)
            address = model ?: address
            fromCheckout = it.getBoolean("from_checkout", false)
        }

        // New address: default to the last known location and the user's profile details
        if (address.id == 0) {
            // A null last known location leaves the address coordinates as they were.
            MapRepository.lastKnownLocation?.let {
                address.apply {
                    latitude = it.latitude
                    longitude = it.longitude
                }
            }
            // Overwrites person and phone from the profile for new addresses even if the passed
            // address already had them.
            val profile = UserRepository.profile
            address.apply {
                person = profile.name
                phone = profile.phone
            }
        }

        // Set initial address for view model
        viewModel.selectedAddressLive.value = address
        // The address line starts as the address's street (a map, when there is one, looks it up again).
        viewModel.addressLineLive.value = address.street

        // Registered with this fragment as lifecycle owner, so the dispatcher uses it only while
        // the fragment is at least started and drops it on destroy.
        backPressedCallback = BackPressCallback(this, 9)

        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback
        )
    }

    /**
     * The inflated layout must be the one FragmentEditAddressBinding describes, since
     * onViewCreated binds it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(2131558595, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding here, not in onCreateView, lets every field below be reassigned for each new
        // view.
        val binding = FragmentEditAddressBinding.bind(view)

        // Colours are read before any listener can call updateSaveOptionSelection.
        activeOptionBackgroundColor = ColorResources.getColor(
            resources,
            2131099791
        )
        activeStrokeColor = ColorResources.getColor(
            resources,
            2131099759
        )
        inactiveOptionBackgroundColor = ColorResources.getColor(
            resources,
            2131099834
        )
        inactiveStrokeColor = ColorResources.getColor(
            resources,
            2131099734
        )

        // Initialize view components
        headerBar = binding.headerBar
        searchBar = binding.searchBar
        addressSearchPanel = binding.addressSearchPanel
        searchResultsContainer = binding.searchResultsContainer
        searchRecyclerView = binding.searchRecyclerView
        placeholderEmptyContent = binding.placeholderEmptyContent
        scrollView = binding.scrollView
        mapView = binding.mapView
        recenterButton = binding.recenterButton
        mapTitle = binding.mapTitle
        mapDesc = binding.mapDesc
        nameInput = binding.nameInput
        noteInput = binding.noteInput
        searchContactButton = binding.searchContactButton
        userNameInput = binding.userNameInput
        phoneInput = binding.phoneInput
        deleteButton = binding.deleteButton
        actionButton = binding.actionButton
        mapParentLayout = binding.mapParentLayout
        mapLayout = binding.mapLayout
        mapInfoLayout = binding.mapInfoLayout
        separator = binding.separator
        addressDetailTitle = binding.addressDetailTitle
        searchBarLayout = binding.searchBarLayout
        mapOverlay = binding.mapOverlay
        saveAddressLayout = binding.saveAddress.root
        saveAddressCheckBox = binding.saveAddress.saveAddressCheckBox
        saveAddressName = binding.saveAddress.saveAddressName
        saveAddressDivider = binding.saveAddress.saveAddressDivider
        saveAddressOption1 = binding.saveAddress.saveAddressOption1
        saveAddressOption2 = binding.saveAddress.saveAddressOption2
        saveAddressOption3 = binding.saveAddress.saveAddressOption3
        saveAddressOptionText1 = binding.saveAddress.saveAddressOptionText1
        saveAddressOptionText2 = binding.saveAddress.saveAddressOptionText2
        saveAddressOptionText3 = binding.saveAddress.saveAddressOptionText3

        // Header title, search hint and the search list's layout manager are set only while a
        // context is attached.
        context?.let {
            searchHint = it.getString(2132019526)
            headerTitle = it.getString(
                if (viewModel.isEditMode()) {
                    2132020495
                } else {
                    2132020648
                }
            )
            headerBar.setTitle(headerTitle)

            // Initialize searchRecyclerView and its layout manager
            searchRecyclerView.setLayoutManager(LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false))
        }

        // The header's back arrow goes through the same callback as the system back button.
        headerBar.setLeftOnClickListener { backPressedCallback.handleOnBackPressed() }

        // search state logic
        searchBar.setOnFocusChangeListener(ViewFocusListener(this, 0))

        // search bar
        compositeDisposable.add(
            searchBar.onTextChanged
                .observeOn(UiSchedulers.main())
                .subscribe(
                    EditAddressSearchConsumer(this, 1),
                    EditAddressErrors.searchTextError
                )
        )

        // Click listeners share one class told apart by index; each index stands for its own
        // action.
        recenterButton.setOnClickListener(EditAddressClickListener(this, 4))

        compositeDisposable.add(
            searchAdapter.itemClicks.subscribe(
                EditAddressConsumer2(this, 1),
                EditAddressErrors.searchItemError
            )
        )

        // recycler view
        searchRecyclerView.setAdapter(searchAdapter)

        searchContactButton.setOnClickListener(EditAddressClickListener(this, 5))

        // --- click listeners ---
        deleteButton.setOnClickListener(EditAddressClickListener(this, 6))

        actionButton.setOnClickListener(EditAddressClickListener(this, 0))

        saveAddressOption1.setOnClickListener(EditAddressClickListener(this, 1))

        saveAddressOption2.setOnClickListener(EditAddressClickListener(this, 2))

        saveAddressOption3.setOnClickListener(EditAddressClickListener(this, 3))

        // --- input change listeners ---
        nameInput.setInputChangeListener(EditAddressTextWatcher(this, 0))

        userNameInput.setInputChangeListener(EditAddressTextWatcher(this, 1))

        phoneInput.setInputChangeListener(EditAddressTextWatcher(this, 2))

        saveAddressName.setInputChangeListener(EditAddressTextWatcher(this, 3))

        // Save address check listener
        saveAddressCheckBox.setOnCheckedChangeListener(ToggleCheckListener(this, 1))

        // --- init view display ---
        saveAddressLayout.visibility = View.GONE // hide save option initially

        // Update UI for checkout mode
        if (fromCheckout) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(mapParentLayout)

            // In checkout mode the map info panel is pinned to the bottom of the map area.
            constraintSet.connect(mapInfoLayout.id, ConstraintSet.BOTTOM, mapLayout.id, ConstraintSet.BOTTOM, 0)

            constraintSet.applyTo(mapParentLayout)

            searchBarLayout.visibility = View.GONE
            separator.visibility = View.GONE
            addressDetailTitle.visibility = View.GONE
            nameInput.visibility = View.GONE
            // Overrides the GONE set just above, so the save-address block shows only in checkout
            // mode.
            saveAddressLayout.visibility = View.VISIBLE
        }

        // --- map label ---
        mapTitle.text = ""
        mapDesc.text = ""

        // Uses the same key under which onSaveInstanceState stores the map's state; a first start
        // passes null.
        val mapViewBundle = savedInstanceState?.getBundle("MapViewBundleKey")
        // MapView needs onCreate before getMapAsync and before the forwarded lifecycle calls in
        // onStart and after.
        mapView.onCreate(mapViewBundle)
        // onMapReady runs later, once the map is ready; until then googleMap stays null.
        mapView.getMapAsync(this)

        // view model's listener
        viewModel.mode.observe(viewLifecycleOwner, onViewModeChanged)
        // All observers use viewLifecycleOwner, so they stop with this view and are added again
        // for the next.
        viewModel.selectedAddressLive.observe(viewLifecycleOwner, onAddressChanged)
        viewModel.locationEventLive.observe(viewLifecycleOwner, onLocationChanged)
        viewModel.formattedAddressLive.observe(viewLifecycleOwner, onSuggestionsChanged)
        viewModel.addressLineLive.observe(viewLifecycleOwner, onSearchResultsChanged)
        viewModel.toggleLive.observe(viewLifecycleOwner, onPermissionStateChanged)
        viewModel.suggestionsLive.observe(viewLifecycleOwner, onSaveStateChanged)

        if (fromCheckout) {
            // Checkout and normal mode feed the same observer from different mediators, so the
            // action button follows whichever validity rule fits the mode.
            viewModel.canSubmitMediator.observe(viewLifecycleOwner, onContactsChanged)
        } else {
            viewModel.formValidMediator.observe(viewLifecycleOwner, onContactsChanged)
        }

        // repository results
        val model = viewModel
        // Activity results and permission results go straight to the view model through dispatcher
        // objects; failures go to the shared error handlers.
        compositeDisposable.addAll(
            IntentHelper.activityResults
                .subscribe(
                    PurchasableCallbackDispatcher(model, 10),
                    SentryErrorHandler.onActivityResultError
                ),
            PermissionHelper.permissionSubject
                .subscribe(
                    DispatchCallback(model, 15),
                    SentryErrorHandler.onPermissionResultError
                )
        )

        // view model events
        compositeDisposable.addAll(
            viewModel.resultEvents.subscribe(
                EditAddressConsumer(this, 0),
                EditAddressErrors.resultEventError
            ),

            viewModel.addressEvents.subscribe(
                EditAddressResultConsumer(this, 0),
                EditAddressErrors.addressEventError
            ),

            viewModel.searchEvents.subscribe(
                EditAddressSearchConsumer(this, 0),
                EditAddressErrors.searchEventError
            ),

            viewModel.contactEvents.subscribe(
                EditAddressConsumer2(this, 0),
                EditAddressErrors.contactEventError
            ),

            viewModel.screenEvents.subscribe(
                EditAddressConsumer(this, 1),
                EditAddressErrors.screenEventError
            )
        )
    }

    /**
     * The isInitialized checks guard calls that might run before onViewCreated has assigned
     * mapView.
     */
    override fun onStart() {
        super.onStart()
        if (::mapView.isInitialized) {
            mapView.onStart()
        }
    }

    /**
     * MapView needs each host lifecycle step forwarded for the map to start and stop drawing.
     */
    override fun onResume() {
        super.onResume()
        if (::mapView.isInitialized) {
            mapView.onResume()
        }
    }

    /**
     * MapView is paused before super.onPause, mirroring onResume where it resumes after super.
     */
    override fun onPause() {
        if (::mapView.isInitialized) {
            mapView.onPause()
        }
        super.onPause()
    }

    /**
     * The map view is stopped after the fragment's own onStop.
     */
    override fun onStop() {
        super.onStop()
        if (::mapView.isInitialized) {
            mapView.onStop()
        }
    }

    /**
     * Map state is kept in its own nested bundle under "MapViewBundleKey", which onViewCreated
     * passes back to mapView.onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::mapView.isInitialized) {
            // Reuses a bundle already under the key or puts a new one in first; the map then
            // writes into that same object, so its state ends up in outState.
            var mapViewBundle = outState.getBundle("MapViewBundleKey")

            if (mapViewBundle == null) {
                mapViewBundle = Bundle()
                outState.putBundle("MapViewBundleKey", mapViewBundle)
            }

            mapView.onSaveInstanceState(mapViewBundle)
        }
    }

    /**
     * Forwards the system low-memory call to the map view when one exists.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        if (::mapView.isInitialized) {
            mapView.onLowMemory()
        }
    }

    override fun onDestroy() {
        // Runs after onDestroyView has destroyed the map view and cleared the group. Every
        // disposable added in onMapReady and onViewCreated is ended here for good, and a disposed
        // group cannot take new ones.
        compositeDisposable.dispose()

        super.onDestroy()
    }

    /**
     * Hides the keyboard while the view still exists.
     */
    override fun onDestroyView() {
        ViewUtils.hideKeyboard(this)

        // With googleMap null, buildAddressModel falls back to the location in locationEventLive.
        googleMap = null
        // clear, unlike dispose, ends the current subscriptions but leaves the group usable for
        // the next view's.
        compositeDisposable.clear()
        // Each view has its own map view, so each is destroyed with its view.
        if (::mapView.isInitialized) {
            mapView.onDestroy()
        }
        super.onDestroyView()
    }

    /**
     * Unregisters from the same context object that onAttach registered with.
     */
    override fun onDetach() {
        requireContext().unregisterComponentCallbacks(this)
        super.onDetach()
    }

    override fun onTrimMemory(level: Int) {
        // Only trim level 15 clears the map's drawn content; every other level does nothing.
        if (level == 15) {
            googleMap?.clear()
        }
    }

    /** Shows the view model's selected address in the form again. */
    fun refreshUi() {
        // Returns without change when no address is selected; only the four form inputs are
        // refilled, not the save-address name or the map labels.
        val address = viewModel.selectedAddressLive.value ?: return
        nameInput.setContent(address.title)
        noteInput.setContent(address.notes)
        userNameInput.setContent(address.person)
        phoneInput.setContent(address.phone)
    }

    /** Back outside search mode: this screen closes. */
    fun handleBackPress() {
        coffee.fore2.fore.utils.navigateBack(this)
    }

    /** The address was saved or deleted: the list screen reloads it, and this screen closes. */
    fun handleEvent() {
        coffee.fore2.fore.utils.navigateBack(this)
    }

    /** Saves the address in the form as a new saved address of the user. */
    fun addAddress() {
        // Builds the address from the current form and map and passes it to viewModel.saveAddress
        // with false as the second argument.
        viewModel.saveAddress(buildAddressModel(), false)
    }
}
