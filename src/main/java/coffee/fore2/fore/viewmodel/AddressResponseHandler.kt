package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.screens.SearchResult
import org.json.JSONArray

/**
 * The answer to AddressRepository.fetchAddresses for the address list (kind 2): the addresses are
 * cached, the deliverable ones become the list and the results, and [onDone] runs last.
 */
class AddressResponseHandler(
    private val kind: Int,
    private val viewModel: AddressListViewModel,
    private val onDone: (() -> Unit)?
) : (JSONArray?, Any?) -> Unit {

    override fun invoke(response: JSONArray?, error: Any?) {
        viewModel.busy.value = false
        if (response != null) {
            val fetched = ArrayList<AddressModel>()
            for (i in 0 until response.length()) {
                val json = response.optJSONObject(i) ?: continue
                fetched.add(AddressRepository.cacheAddress(json))
            }
            val deliverable = viewModel.filterDeliverable(fetched)
            viewModel.addresses.value = deliverable
            viewModel.results.value = SearchResult(6, deliverable, deliverable.isEmpty())
        }
        onDone?.invoke()
    }
}
