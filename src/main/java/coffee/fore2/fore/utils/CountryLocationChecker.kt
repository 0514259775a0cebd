/*
 * Switches the app to another country and detects when the device's location lies in a country
 * other than the selected one. changeLocation stores the id, sets it as the country-id API header,
 * clears store, loyalty, payment, cart and auto-select state, then updates the server.
 * checkChangeCountry runs only when no check is underway, check_country is unset and multi_country
 * is on, then geocodes the current address on the main thread and reports a differing country
 * through its callback.
 */
package coffee.fore2.fore.utils

import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.countryName
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.LoyaltyRepository
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.data.repository.PaymentRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.network.EndpointManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object CountryLocationChecker {
    /**
     * Set when a check starts; while true, later calls to checkChangeCountry return at once.
     */
    var checkingCountry = false
    fun changeLocation(countryId: String, onCompletion: () -> Unit) {
        CountryRepository.saveCountryId(countryId)
        val sharedPreference = CountryRepository.sharedPreference
        val editor = sharedPreference.edit()
        editor?.putBoolean("check_country", false)
        editor.apply()
        editor.commit()
        EndpointManager.apiClient?.headers?.setHeader("country-id", countryId) // frm endpoint mngr
        StoreRepository.setSelectedStoreId(0)
        LoyaltyRepository.productsById.clear()
        LoyaltyRepository.products.clear()
        PaymentRepository.setSelectedPaymentId(0)
        CartRepository.resetCart()
        FeatureFlags.autoSelectEnabled = false
        // countryId must parse as an integer, or toInt throws NumberFormatException before the
        // server update and callback.
        CountryRepository.updateUserCountry(
            id = countryId.toInt(),
            onCompletion = { onCompletion() }
        )
    }

    fun checkChangeCountry(onDifferentCountry: (Country) -> Unit) {
        if (checkingCountry) return

        val noOp = CountryRepository.sharedPreference.getBoolean("check_country", false)
        if (noOp) return

        if (!FeatureFlags.isEnabled("multi_country")) return

        checkingCountry = true
        GlobalScope.launch(Dispatchers.Main) {
            val location = MapRepository.fetchCurrentAddress()
            location?.let {
                // Only Indonesia and Singapore, also spelled Singapura, are recognised; any other
                // name or a null location ends the check without a callback.
                when (it.countryName.uppercase()) {
                    "INDONESIA" -> Country.INDONESIA
                    "SINGAPORE", "SINGAPURA" -> Country.SINGAPORE
                    else -> null
                }?.let { c ->
                    if (CountryRepository.getSelectedCountry().countryName.uppercase() != c.countryName) {
                        onDifferentCountry(c)
                    }
                }
            }
        }
    }
}
