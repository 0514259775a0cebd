/*
 * Holds the address edit screen's state: the edited address, the map location, the street text
 * looked up for it, the form/search mode, suggestions and five field-validity flags. Two
 * MediatorLiveData recompute from those flags, one for the whole form and one for whether saving
 * is allowed. Map moves come in through updateLocation and fetchMapAddress, and saveAddress sends
 * the address so that its result callback can report back through this view model. Several
 * properties are other names for one LiveData instance, so a write through any of them reaches
 * every observer.
 */
package coffee.fore2.fore.viewmodel

import android.location.Location
import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coffee.fore2.fore.compose.screens.EditAddressResultCallback
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.repository.ApiResponseHandler2
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.utils.getStreetName
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.network.handlers.ResponseListener

class EditAddressViewModel : ViewModel() {
    enum class ViewMode {
        FORM,
        SEARCH
    }

    private val _mode = MutableLiveData(ViewMode.FORM)
    val mode: MutableLiveData<ViewMode> = _mode

    private val _selectedAddress = MutableLiveData<AddressModel>()
    /**
     * Same instance as _selectedAddress and address, not a copy, so a write here is seen by
     * isPrimaryAddress, isEditMode and every observer.
     */
    val selectedAddressLive = _selectedAddress
    /** The address being edited (see selectedAddressLive). */
    val address: MutableLiveData<AddressModel> get() = _selectedAddress

    private val _locationEvent = MutableLiveData<LocationData>()
    val locationEventLive = _locationEvent

    private val _formattedAddress = MutableLiveData("")
    val formattedAddressLive = _formattedAddress

    private val _addressLine = MutableLiveData("")
    val addressLineLive = _addressLine

    private val _toggle = MutableLiveData(false)
    val toggleLive = _toggle

    var searchQuery: String = ""

    private val _suggestions = MutableLiveData<List<Any>>(emptyList())
    val suggestionsLive = _suggestions

    private val hasContactsPermission = MutableLiveData(
        PermissionHelper.isPermissionGranted("android.permission.READ_CONTACTS")
    )
    val hasContactsPermissionLive = hasContactsPermission

    val eventSubject1 = PublishSubject.create<Any?>()
    val eventSubject2 = PublishSubject.create<Any?>()
    val eventSubject3 = PublishSubject.create<Any?>()
    val eventSubject4 = PublishSubject.create<Any?>()
    val eventSubject5 = PublishSubject.create<Any?>()

    // The subjects above under the names the edit screen subscribes by: 1 a refresh of the form,
    // 2 the saved address, 3 and 5 the save and delete errors, 4 the deleted address; the camera
    // targets the screen should move to.
    val resultEvents: io.reactivex.rxjava3.core.Observable<Any> get() = eventSubject1.map { it ?: Unit }
    val addressEvents: io.reactivex.rxjava3.core.Observable<Any> get() = eventSubject2.map { it ?: Unit }
    /**
     * Save and delete errors arrive merged on one stream, so a subscriber can tell them apart only
     * by the emitted value.
     */
    val searchEvents: io.reactivex.rxjava3.core.Observable<Any> get() =
        eventSubject3.mergeWith(eventSubject5).map { it ?: Unit }
    val contactEvents: io.reactivex.rxjava3.core.Observable<Any> get() = eventSubject4.map { it ?: Unit }
    val screenEvents: PublishSubject<Any> = PublishSubject.create()

    // --- Field validity states ---
    @JvmField val firstValid = MutableLiveData(false)
    @JvmField val secondValid = MutableLiveData(false)
    @JvmField val thirdValid = MutableLiveData(false)
    @JvmField val fourthValid = MutableLiveData(false)
    val fifthValid = MutableLiveData(false)

    // --- Combined validity to enable save button ---
    val formValidMediator = MediatorLiveData<Boolean>().apply {
        addSource(firstValid) { updateFormValidity() }
        addSource(secondValid) { updateFormValidity() }
        addSource(thirdValid) { updateFormValidity() }
    }
    /**
     * Unlike formValidMediator, this ignores firstValid and adds the location pair
     * fourthValid/fifthValid, so saving can be allowed while firstValid is false.
     */
    val canSubmitMediator = MediatorLiveData<Boolean>().apply {
        addSource(fifthValid) { updateSubmitState() }
        addSource(fourthValid) { updateSubmitState() }
        addSource(secondValid) { updateSubmitState() }
        addSource(thirdValid) { updateSubmitState() }
    }
    /**
     * Wraps the coordinates in a Location and emits it together with updateAddress for the
     * observer of locationEventLive to act on.
     */
    fun updateLocation(latLng: LatLng, updateAddress: Boolean) {
        val location = Location("").apply {
            latitude = latLng.latitude
            longitude = latLng.longitude
        }
        _locationEvent.value = LocationData(location, updateAddress)
    }
    fun updateFormValidity() {
        val allValid = firstValid.value == true &&
                secondValid.value == true &&
                thirdValid.value == true
        formValidMediator.value = allValid
    }

    fun updateSubmitState() {
        // fourthValid only counts while fifthValid is not false
        val isLocValid = if (fifthValid.value == false) true else fourthValid.value
        Log.d("cekAddress", isLocValid.toString())
        // A null flag counts as false, so all three must be explicitly true.
        canSubmitMediator.value = (secondValid.value == true && thirdValid.value == true && isLocValid == true)
    }
    fun fetchMapAddress(location: Location) {
        // Runs on the main thread so the LiveData can be set through value. When fetchAddress
        // returns null, both texts keep their previous values.
        GlobalScope.launch(Dispatchers.Main) {
            MapRepository.fetchAddress(location)?.let {
                _formattedAddress.value = it.getStreetName()
                _addressLine.value = it.getAddressLine(0)
            }
        }
    }
    /**
     * True for a new address (id 0). False when no address is selected, since null does not equal
     * 0.
     */
    fun isPrimaryAddress(): Boolean {
        return _selectedAddress.value?.id == 0
    }

    /** Whether the address is also kept in the user's saved list (the save-address box). */
    val saveAddressEnabled = MutableLiveData(false)

    /** True when an existing (saved) address is edited; a new address has id 0. */
    fun isEditMode(): Boolean = (_selectedAddress.value?.id ?: 0) != 0
    /**
     * Sends the address's JSON to user/address and routes the response through ApiResponseHandler2
     * (kind 2) to EditAddressResultCallback, which holds updateDefaultAddr and this view model.
     * When apiClient is null, nothing is sent and no callback runs.
     */
    fun saveAddress(
        address: AddressModel, updateDefaultAddr : Boolean,
    ) {
        val callback = EditAddressResultCallback(updateDefaultAddr, this)
        val request = ApiRequestFactory.createRequest("user/address", address.toJson())
        request.setResponseListener(ResponseListener(ApiResponseHandler2(callback, 2)))
        EndpointManager.apiClient?.enqueue(request)
    }

    /// The names the merged result callbacks (ViewCallbacks, StateUpdateLambda) set this state by
    val formattedAddress: MutableLiveData<String> get() = _formattedAddress
    val addressLine: MutableLiveData<String> get() = _addressLine
    val modeState: MutableLiveData<ViewMode> get() = _mode
    val viewMode: MutableLiveData<ViewMode> get() = _mode
    val mutableViewMode: MutableLiveData<ViewMode> get() = _mode
    val suggestions: MutableLiveData<List<Any>> get() = _suggestions
    val toggle: MutableLiveData<Boolean> get() = _toggle
}
