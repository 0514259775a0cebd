package parsers

import coffee.fore2.fore.data.model.CountryModel
import org.json.JSONObject

/**
 * One entry of GET country: a country the app serves, with its dial prefix, ISO codes, default
 * language and currency.
 */
object CountryJsonParser {

    @JvmStatic
    fun parse(json: JSONObject): CountryModel = CountryModel(
        name = json.optString("country_name"),
        image = json.optString("country_img"),
        phoneCode = json.optString("country_prefix_number"),
        id = json.optInt("country_id"),
        codeIso2 = json.optString("country_code_iso2"),
        codeIso3 = json.optString("country_code_iso3"),
        isPopular = json.optInt("country_is_popular") == 1,
        defaultLanguage = json.optString("country_default_lang", "in"),
        segmentTitle = json.optString("country_segment_title").ifEmpty { null },
        currencyCode = json.optString("country_currency_code"),
        currencyLabel = json.optString("country_currency_label"),
    )

    /**
     * An amount of the payment sheet's item list, written with the given currency symbol (see
     * CurrencyConfig.formatPrice).
     */
    @JvmStatic
    fun formatPrice(context: android.content.Context, price: Double, currency: String): String =
        app.format.CurrencyConfig.formatPrice(currency, price)
}
