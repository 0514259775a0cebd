package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.CountryModel

/**
 * Emits the chosen country on onCountrySelected for the adapter's subscribers.
 */
class CountryItemHandler(private val adapter: CountryListAdapter) : (CountryModel) -> Unit {
    override fun invoke(model: CountryModel) {
        adapter.onCountrySelected.onNext(model)
    }
}
