/*
 * Holds shared catalog constants: a fixed Jakarta time zone and two lookups that pick a
 * terms-and-conditions or privacy-policy page from a country code and a language code.
 */
package coffee.fore2.fore.utils

import java.util.TimeZone

abstract class CatalogData {
    companion object {
        @JvmField
        val jakartaTimeZone: TimeZone = TimeZone.getTimeZone("Asia/Jakarta")

        @JvmStatic
        fun getTermsAndConditionsUrl(country: String, language: String): String {
            // Branch order matters: SG wins regardless of language, and any other pair, including
            // ID with a non-en language or an unknown country, falls back to the ID page.
            return when {
                country == "SG" -> "https://brand.example/sg/term-and-condition-sg/"
                country == "ID" && language == "en" -> "https://brand.example/term-and-condition/"
                else -> "https://brand.example/id/term-and-condition-id/"
            }
        }

        @JvmStatic
        fun getPrivacyPolicyUrl(country: String, language: String): String {
            // Same precedence as the terms lookup above.
            return when {
                country == "SG" -> "https://brand.example/sg/privacy-policy-sg/"
                country == "ID" && language == "en" -> "https://brand.example/privacy-policy/"
                else -> "https://brand.example/id/privacy-policy-id"
            }
        }
    }
}
