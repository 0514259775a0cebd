package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.data.repository.CountryRepository

// The country list fetch of CountryViewModel, in three steps: the lists, the completion, the
// selected country. [kind] tells the call sites apart.

/**
 * Gets the fetched countries (success, all, popular, error): the view model shows all of them and
 * the popular ones, then [onComplete] gets whether the fetch succeeded.
 */
class FetchCallback(
    @JvmField val viewModel: CountryViewModel,
    @JvmField val onComplete: (Boolean) -> Unit,
    @JvmField val kind: Int
) : (Any?, Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(success: Any?, all: Any?, popular: Any?, error: Any?): Any? {
        viewModel.countries.value = (all as? List<CountryModel>).orEmpty()
        viewModel.items.value = (popular as? List<CountryModel>).orEmpty()
        onComplete(success == true)
        return Unit
    }
}

/** After a successful fetch runs [onLoaded]; a failed one leaves the view model as it was. */
class CompletionWrapper(
    @JvmField val viewModel: CountryViewModel,
    @JvmField val onLoaded: () -> Unit,
    @JvmField val kind: Int
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) onLoaded()
    }
}

/** Shows the repository's selected country (the stored one, once the list has it). */
class CountrySelectedCallback(@JvmField val viewModel: CountryViewModel, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.country = CountryRepository.selectedCountry
        viewModel.countryLive.value = CountryRepository.selectedCountry
    }
}
