package coffee.fore2.fore.utils

import android.net.Uri
import coffee.fore2.fore.BuildConfig

/**
 * Addresses of the terms and conditions and the privacy policy pages for a country and a
 * language. The pages are served under the configured base URL.
 */
object LegalUrls {

    private fun pageUrl(page: String, countryCode: String?, language: String?): String =
        Uri.parse(BuildConfig.API_BASE_URL).buildUpon()
            .appendEncodedPath(page)
            .appendQueryParameter("country", countryCode.orEmpty())
            .appendQueryParameter("lang", language.orEmpty())
            .build()
            .toString()

    @JvmStatic
    fun getTermsAndConditionsUrl(countryCode: String?, language: String?): String =
        pageUrl("page/terms-and-conditions", countryCode, language)

    @JvmStatic
    fun getPrivacyPolicyUrl(countryCode: String?, language: String?): String =
        pageUrl("page/privacy-policy", countryCode, language)

    @JvmStatic
    fun termsUrl(countryCode: String?, language: String?): String = getTermsAndConditionsUrl(countryCode, language)

    @JvmStatic
    fun privacyUrl(countryCode: String?, language: String?): String = getPrivacyPolicyUrl(countryCode, language)
}
