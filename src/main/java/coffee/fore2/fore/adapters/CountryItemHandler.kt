package coffee.fore2.fore.adapters

import app.adapter.CountryListAdapter
import coffee.fore2.fore.data.model.CountryModel

/**
 * Emits the chosen country on selectionSubject for the adapter's subscribers.
 */
class CountryItemHandler(private val adapter: CountryListAdapter) : (CountryModel) -> Unit {
    override fun invoke(model: CountryModel) {
        adapter.selectionSubject.onNext(model)
    }
}
