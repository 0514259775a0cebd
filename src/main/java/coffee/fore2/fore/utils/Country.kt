/*
 * Lists the two supported countries, each with a display name, a numeric id, a default language
 * code and a two-letter country code.
 */
package coffee.fore2.fore.utils

enum class Country(

    val countryName: String,

    val id: Int,

    val defaultLanguage: String,

    val countryCode: String

) {

    INDONESIA(

        "INDONESIA",

        1,

        "in",

        "ID"

    ),

    SINGAPORE(

        "SINGAPORE",

        2,

        "en",

        "SG"

    );

    companion object

}
