package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.uiparts.AddressBoxState
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MapSelectViewModel(application: Application) : AndroidViewModel(application) {
    private var fetchAddressJob: Job? = null
    private var searchMapJob: Job? = null
    private var addressModel: AddressModel? = null
    /** The address looked up for the last picked location (see [fetchAddress]); null until one arrives. */
    val selectedAddress: AddressModel? get() = addressModel
    var context: Context = getApplication<Application>().baseContext
    val keywordState = mutableStateOf("")
    val latitudeState = mutableStateOf(false)
    val selectedLocationState = mutableStateOf(LatLng(0.0, 0.0))
    val addressState = mutableStateOf(AddressBoxState("", ""))
    val resultsState = mutableStateOf(emptyList<coffee.fore2.fore.uiparts.AddressItemState>())

    /** The map moved to ([latitude], [longitude]): select that point and look up its address. */
    fun updateCoordinates(latitude: Double, longitude: Double) {
        selectedLocationState.value = LatLng(latitude, longitude)
        fetchAddress(latitude, longitude)
    }

    fun fetchAddress(latitude: Double, longitude: Double) {
        // Cancelling the previous lookup before starting a new one means only the latest
        // coordinates can write addressModel.
        fetchAddressJob?.cancel(null)
        fetchAddressJob = viewModelScope.launch {
            addressModel = AddressRepository.getAddress(context, latitude, longitude)
        }
    }

    fun searchMap(keyword: String) {
        keywordState.value = keyword
        searchMapJob?.cancel(null)
        searchMapJob = viewModelScope.launch {
            // Because the previous search is cancelled first, an older and slower search cannot
            // overwrite newer results; the keyword itself is updated straight away.
            resultsState.value = AddressRepository.searchAddress(context, keyword)
        }
    }

    /**
     * Selects the place [placeId] picked from the search results: the list closes and, once the
     * place's details arrive, its location becomes the selected one and its address is looked up.
     */
    fun callback(placeId: String) {
        resultsState.value = emptyList()
        coffee.fore2.fore.data.repository.MapRepository.fetchPlaceDetails(placeId, object : callbacks.AddressSelectionHandler {
            override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
                (p1 as LatLng?)?.let {
                    selectedLocationState.value = it
                    fetchAddress(it.latitude, it.longitude)
                }
                return Unit
            }
        })
    }
}
