package coffee.fore2.fore.data.repository

import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.network.RequestMethod
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import io.reactivex.rxjava3.subjects.PublishSubject
import listener.ResponseListener
import org.json.JSONArray
import org.json.JSONObject
import address.parseAddress
import api.ApiRequest

/**
 * Holds the cached addresses in insertion order, keyed by id, and the selected address id.
 */
object AddressRepository {
    var selectedAddressId = 0
        private set

    /** The selected address id, under the name the checkout's order-method step reads it by. */
    val curAddressId: Int get() = selectedAddressId
    val addressSubject = PublishSubject.create<Int>()

    val addresses = linkedMapOf<Int, AddressModel>()

    /**
     * Any status other than LOGIN, including a logout, empties the cache.
     */
    init {
        // Cached addresses belong to the logged in user only
        UserRepository.loginStatusSubject.subscribe(
            { status -> if (status != UserRepository.LoginStatus.LOGIN) addresses.clear() },
            { },
        )
    }

    fun getAddress(id: Int) = addresses[id]

    /** The address list screen's names for the cache and its lookup. */
    val addressCache get() = addresses

    fun getAddressById(id: Int) = addresses[id]

    /** Marks the cached address [id] as the chosen (default) card. */
    fun selectAddressCard(id: Int) = updateSelection(id)

    /** Makes [id] the session's selected address. */
    fun updateSession(id: Int) = setSelectedAddressId(id)

    /**
     * The parsed address replaces any cached one with the same id and is returned.
     */
    fun cacheAddress(addressJson: JSONObject): AddressModel {
        return parseAddress(addressJson, 0).apply {
            addresses[id] = this
        }
    }

    fun updateAddress(address: AddressModel) {

        addresses[address.id] = address
        // Resetting to 0 first makes the next call differ from the current id, so subscribers get
        // the id again even when the same address was edited.
        setSelectedAddressId(selectedAddressId = 0)
        setSelectedAddressId(selectedAddressId = address.id)
    }

    fun deleteAddresses(addressIds: List<Int>, onAction: (List<Int>, Any?) -> Unit) {
        val observer = ResponseListener<JSONObject?> { response, error ->
            // The caller gets the ids the server reports deleted ("deleted"), empty on an error;
            // they leave the cache, which the address list shows first.
            val deleted = response?.optJSONArray("deleted")?.let { ids -> List(ids.length()) { ids.getInt(it) } } ?: emptyList()
            addresses.keys.removeAll(deleted.toSet())
            onAction(deleted, error)
        }

        val url = "user/address/"
        val request = ApiRequest(RequestMethod.DEL, url)
        // The ids follow the url as a comma separated list
        val prefix = if (url.endsWith("/")) "" else "/"
        // With the url ending in a slash no prefix is added, so ids 3 and 7 give the suffix "3,7";
        // an empty list gives an empty suffix.
        request.pathSuffix = addressIds.joinToString(separator = ",", prefix = prefix)
        request.responseObserver = observer
        EndpointManager.apiClient?.enqueue(request)
    }

    fun setSelectedAddress(id: Int) = setSelectedAddressId(id)

    /** Caches [address] (the current location or a place picked on the map) and selects it. */
    fun select(address: AddressModel) = updateAddress(address)

    /** Tells the subscribers that the addresses changed (an address was saved): the selected id again. */
    fun notifyAddressChanged() {
        addressSubject.onNext(selectedAddressId)
    }

    fun setSelectedAddressId(selectedAddressId: Int) {
        // Emits only on a change, so repeated calls with the same id notify nobody.
        if (this.selectedAddressId == selectedAddressId) return

        this.selectedAddressId = selectedAddressId
        addressSubject.onNext(selectedAddressId)
    }

    fun fetchAddresses(handler: (JSONArray?, Any?) -> Unit) {
        val observer = ResponseListener<Any?> { response, error ->
            // The list comes as payload.data (with limit_address beside it)
            handler((response as? JSONObject)?.optJSONArray("data") ?: response as? JSONArray, error)
        }

        val request = ApiRequestFactory.get(
            "user/address",
            LinkedHashMap<String, Any>().toMap(),
        )
        request.responseObserver = observer
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Afterwards only the cached address whose key equals id is marked default; an id not in the
     * cache leaves every address non-default.
     */
    fun updateSelection(id: Int) {
        addresses.forEach {
            it.value.isDefault = it.key == id
        }
    }
}
