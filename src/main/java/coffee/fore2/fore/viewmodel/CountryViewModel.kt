package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.data.repository.CountryRepository

class CountryViewModel(application: Application) : androidx.lifecycle.AndroidViewModel(application) {
    val context: Context = getApplication<Application>().baseContext
    val countriesSource = androidx.lifecycle.MutableLiveData<List<CountryModel>>()
    val countries = countriesSource
    val itemsSource = androidx.lifecycle.MutableLiveData<List<CountryModel>>()
    val items = itemsSource
    val selectedSource = androidx.lifecycle.MutableLiveData<List<CountryModel>>()
    val selected = selectedSource
    val countrySource = androidx.lifecycle.MutableLiveData<CountryModel>()
    val countryLive = countrySource
    var country: CountryModel = CountryRepository.defaultCountry
    init {
        // The loaded callback is wrapped by the completion wrapper, which is passed to the fetch;
        // the cached repository lists are shown first so the screen is not empty while fetching.
        val onLoaded = CountrySelectedCallback(this, 0)
        val onComplete = CompletionWrapper(this, onLoaded, 0)
        countries.setValue(CountryRepository.countries)
        items.setValue(CountryRepository.availableCountries)
        CountryRepository.fetchCountries(false, FetchCallback(this, onComplete, 2))
    }
    /**
     * Two pages are always added to the item count, so an empty or not yet loaded list still gives
     * 2.
     */
    fun getPageCount() = items.value?.let { it.size + 2 } ?: 2
    /**
     * Returns 0 until a country has been posted to the live value.
     */
    fun getCountryLimit() = countryLive.value?.countryId ?: 0
    /** The country a new code and sign-up are asked for. */
    val countryLimitSignup: Int get() = getCountryLimit()

    /** Fetches the country list again; the result reaches countries and items as the first fetch does. */
    fun fetchCountries() {
        CountryRepository.fetchCountries(false, FetchCallback(this, CompletionWrapper(this, CountrySelectedCallback(this, 0), 0), 2))
    }

    /** The same as [fetchCountries], under the name the onboarding screen uses. */
    fun refreshCountry() = fetchCountries()

    /** The id (as text) of the reason the user chose for deactivating the account, kept across the verification screens. */
    var deactivateReason: String = ""

    /** The selected country's id, under the name the deactivation screen reads (see getCountryLimit). */
    val countryLimit: Int
        @JvmName("countryLimitValue") get() = getCountryLimit()

    /** The country picked in the country selection list (the same value as [countryLive]). */
    val selectedCountry: androidx.lifecycle.MutableLiveData<CountryModel> get() = countrySource

    /** The first row of the country list that holds a country; the rows above it are headers. */
    var selectedIndex: Int = 2
}
