package coffee.fore2.fore.utils

/**
 * The terms-and-conditions and privacy-policy addresses under the names their callers use; the
 * addresses themselves are [CatalogData]'s.
 */
object LegalUrls {

    @JvmStatic
    fun getTermsAndConditionsUrl(countryCode: String?, language: String?): String =
        CatalogData.getTermsAndConditionsUrl(countryCode.orEmpty(), language.orEmpty())

    @JvmStatic
    fun getPrivacyPolicyUrl(countryCode: String?, language: String?): String =
        CatalogData.getPrivacyPolicyUrl(countryCode.orEmpty(), language.orEmpty())

    @JvmStatic
    fun termsUrl(countryCode: String?, language: String?): String = getTermsAndConditionsUrl(countryCode, language)

    @JvmStatic
    fun privacyUrl(countryCode: String?, language: String?): String = getPrivacyPolicyUrl(countryCode, language)
}
