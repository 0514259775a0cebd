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
    var context: Context = getApplication<Application>().baseContext
    val keywordState = mutableStateOf("")
    val latitudeState = mutableStateOf(false)
    val selectedLocationState = mutableStateOf(LatLng(0.0, 0.0))
    val addressState = mutableStateOf(AddressBoxState("", ""))
    val resultsState = mutableStateOf(emptyList<coffee.fore2.fore.uiparts.AddressItemState>())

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
}
