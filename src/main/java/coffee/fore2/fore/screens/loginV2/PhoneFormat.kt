package coffee.fore2.fore.screens.loginV2

/** How the login screens put a phone number together. */
object PhoneFormat {

    /** The number with the country code in front, e.g. ("+62", "8123") gives "+628123". */
    @JvmStatic
    fun withCountryCode(countryCode: String, number: String): String = countryCode + number
}
