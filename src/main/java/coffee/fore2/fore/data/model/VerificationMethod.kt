/*
 * Verification choices, each paired with its exact-case string in valueString.
 */
package coffee.fore2.fore.data.model

enum class VerificationMethod(val valueString: String) {
    PIN("pin"),
    WHATSAPP("Whatsapp"),
    SMS("SMS"),
}
