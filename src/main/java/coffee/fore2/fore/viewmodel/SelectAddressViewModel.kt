package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.model.AddressType
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.uiparts.AddressItemState
import address.toAddressState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SelectAddressViewModel(application: Application) : AndroidViewModel(application) {

    val context = getApplication<Application>().baseContext
    private var addressHistory: List<AddressModel> = emptyList()
    private var lastResults : Any = emptyList<AddressModel>()
    var selectedAddress : AddressModel? = null
    private var searchJob : Job? = null

    val searchingState =
        mutableStateOf(
            AddressItemState(type = AddressType.CURRENT)
        )
    val locationsState =
        mutableStateOf(emptyList<AddressModel>())
    val nearbyState =
        mutableStateOf(emptyList<AddressModel>())
    val recentState =
        mutableStateOf(emptyList<AddressItemState>())
    val keywordState = mutableStateOf("")
    val loadingState = mutableStateOf(false)
    val addressState = mutableStateOf(false)
    val mapMovingState = mutableStateOf(false)

    fun searchMap(keyword: String) {
        keywordState.value = keyword
        // Cancelling the previous job means only the last keyword typed within 500 ms triggers a
        // search.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
                delay(500) // 500ms debounce
                searchLocation()
        }
    }

    fun searchLocation() {
        // A typed keyword is looked up as places; StateUpdateLambda 10 lists what is found.
        val keyword = keywordState.value
        @Suppress("UNCHECKED_CAST")
        if (keyword.isNotEmpty()) return coffee.fore2.fore.data.repository.MapRepository.autocomplete(keyword,
            coffee.fore2.fore.data.repository.MapRepository.lastLocation, StateUpdateLambda(10, this, keyword) as (Map<String, Any>) -> Unit, null)
        // GlobalScope is not tied to this view model, so the work continues after the view model
        // is cleared.
        GlobalScope.launch(Dispatchers.Default) {

            val locations = addressHistory

            // Shows at most three addresses; for example, five history entries display the first
            // three.
            if (locations.size > 3) {
                locationsState.value = locations.subList(0, 3)
            } else {
                locationsState.value = locations
            }
            loadingState.value = false
            addressState.value = false
        }
    }

    fun setMapMoving(isMoving: Boolean) {
        mapMovingState.value = isMoving
    }

    /**
     * Takes the saved addresses the repository holds as the history the list shows from, then the
     * user's saved addresses from the server (GET user/address), which the screen lists as chips.
     */
    fun loadAddresses() {
        addressHistory = AddressRepository.addresses.values.toList()
        searchLocation()
        AddressRepository.fetchAddresses { list, _ ->
            if (list != null) {
                addressHistory = (0 until list.length()).map { AddressRepository.cacheAddress(list.getJSONObject(it)) }
                savedAddressItems.value = addressHistory.map { AddressItemState(it.id, "", it.title, it.street, it.formattedDistance, AddressType.USER) }
                searchLocation()
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        loadingState.value = isLoading
    }

    /** The addresses found around the map position, and those found by the typed keyword. */
    val mapAddresses: List<AddressModel> get() = nearbyState.value

    /** The addresses the last address fetch returned, those of them not saved, and both as list items. */
    var addressList: List<AddressModel>
        get() = addressHistory
        set(value) { addressHistory = value }
    var unsavedAddressList: List<AddressModel> = emptyList()
    val savedAddressItems = mutableStateOf(emptyList<AddressItemState>())
    val mapAddressItems = mutableStateOf(emptyList<AddressItemState>())
    val searchResults: List<AddressModel> get() = locationsState.value

    /** What the select-address screen draws: the current location, saved, unsaved and predicted rows. */
    val currentLocationAddress: address.AddressState get() = searchingState.value.toAddressState()
    val savedAddress: List<address.AddressState> get() = savedAddressItems.value.map { it.toAddressState() }
    val recommendedAddress: List<address.AddressState> get() = mapAddressItems.value.map { it.toAddressState() }
    val predictedAddress: List<address.AddressState> get() = recentState.value.map { it.toAddressState() }

    /**
     * The search part of the screen's state, as its back action (SelectAddressAction 3) resets it:
     * the search's error state, the addresses found and the text typed.
     */
    inner class Search {
        val isSearchMode get() = addressState
        val searchResults get() = locationsState
        val searchQuery get() = keywordState
    }
    val search = Search()
}
