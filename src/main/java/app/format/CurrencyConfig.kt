/*
 * Keeps app-wide currency state and formats prices with it. The companion holds two sets of
 * values. One is the country and currency the user chose, which are also written to
 * SharedPreferences. The other is the active set that formatting uses, which follows the current
 * store's currency when there is one. Two shared instances act as Rx consumers:
 * countryUpdateHandler (kind 0) takes a CountryModel and resets both sets, and storeUpdateHandler
 * (any other kind) ignores its value and recomputes the active set from the current store.
 * sharedPreferences must be assigned before a country update arrives.
 */
package app.format

import android.content.SharedPreferences
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.utils.FormatUtils
import java.text.NumberFormat
import java.util.Locale
import io.reactivex.rxjava3.functions.Consumer

class CurrencyConfig(val kind: Int) : Consumer<Any> {
    companion object {

        @JvmField
        var country: String
        @JvmField
        var currencySymbol: String
        @JvmField
        var currencyCode: String
        @JvmField
        var activeCountry: String
        @JvmField
        var activeCurrencySymbol: String
        @JvmField
        var activeCurrencyCode: String

        @JvmField
        val countryUpdateHandler  = CurrencyConfig(0)
        @JvmField
        val storeUpdateHandler  = CurrencyConfig(1)
        lateinit var sharedPreferences: SharedPreferences

        @JvmStatic
        fun formatPrice(symbol: String?, price: Double): String {
            return if (FeatureFlags.isFlagEnabled("multi_currency")) {
                // Only ID gets Indonesian number formatting, and every other country uses English.
                val language = if (activeCountry == "ID") "in" else "en"
                FormatUtils.formatCurrency(
                    price,
                    language,
                    activeCountry,
                    symbol ?: activeCurrencySymbol
                )
            } else {
                // Without the multi_currency flag, the symbol argument and the active values are
                // ignored. The price is truncated to an Int (15500.9 becomes 15500), formatted as
                // Indonesian currency with no decimals, and a space is put after each Rp.
                val currencyFormatter = NumberFormat.getCurrencyInstance(Locale("in", "ID"))
                currencyFormatter.maximumFractionDigits = 0
                val formattedAmount = currencyFormatter.format(price.toInt())
                formattedAmount.replace("Rp", "Rp ")
            }
        }
        /** A price in the active currency; see formatPrice. */
        @JvmStatic
        fun format(symbol: String?, price: Double): String = formatPrice(symbol, price)
        /** An amount of money in the active currency; see formatPrice. */
        @JvmStatic
        fun formatAmount(symbol: String?, amount: Double): String = formatPrice(symbol, amount)

        /** The symbol of the active currency (Rp, S$, ...). */
        @JvmStatic
        val singularSymbol: String get() = activeCurrencySymbol

        /**
         * Defaults to Indonesia and rupiah for both sets until a handler runs.
         */
        init {
            country = "ID"
            currencySymbol = "Rp"
            currencyCode = "IDR"
            activeCountry = "ID"
            activeCurrencySymbol = "Rp"
            activeCurrencyCode = "IDR"
        }
    }

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // Any value other than a CountryModel throws ClassCastException here.
                val countryModel = value as CountryModel
                country = countryModel.codeIso2
                currencySymbol = countryModel.currencyLabel
                currencyCode = countryModel.currencyCode
                val editor = sharedPreferences.edit()
                editor.putString("currency", currencySymbol)
                editor.putString("country", country)
                editor.putString("currency_code", currencyCode)
                editor.apply()
                editor.commit()
                // The active set is overwritten even if a store currency was in effect, until
                // storeUpdateHandler runs again.
                activeCountry = countryModel.codeIso2
                activeCurrencySymbol = currencySymbol
                activeCurrencyCode = currencyCode
            }

            else -> {
                // The received value is unused, and with no current store the active set falls
                // back to the user's chosen country.
                val store = StoreRepository.getCurrentStore()
                if(store != null) {
                    val currency = store.storeCurrency
                    activeCountry = currency.countryCodeISO2
                    activeCurrencySymbol = currency.countryCurrencyLabel
                    activeCurrencyCode = currency.countryCurrencyCode
                } else {
                    activeCountry = country
                    activeCurrencySymbol = currencySymbol
                    activeCurrencyCode = currencyCode
                }
            }
        }
    }

}
