@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package coffee.fore2.fore.utils

import coffee.fore2.fore.data.repository.CountryRepository

/**
 * Makes [countryId] the selected country: it is stored (and sent as the country header from now
 * on), the country list is fetched again so the selection takes effect, and then [onComplete]
 * runs (the callers restart the screen or the activity there).
 */
fun changeCountry(countryId: String, onComplete: () -> Unit) {
    CountryRepository.saveCountryId(countryId)
    CountryRepository.fetchCountries(false) { _, _, _, _ -> onComplete() }
}
