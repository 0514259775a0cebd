package errors

import coffee.fore2.fore.data.model.Gender

/**
 * Server error codes (payload.errors[0].code) grouped by how the screens react to them, and the
 * fixed option lists of the sign-up form.
 */
object ErrorCodes {

    /** Firebase App Check rejections, answered by restarting the sign-in; none are in use. */
    @JvmField
    val codes: List<String> = emptyList()

    /** A wrong or badly formed code or PIN: the input is marked wrong. */
    @JvmField
    val pinErrorCodes = listOf("auth003", "auth011", "auth012", "auth026")

    /** A locked PIN: the user is sent on with the error shown. */
    @JvmField
    val navigateErrorCodes = listOf("auth025", "auth035")

    /** An expired code or unknown phone: back to the login screen. */
    @JvmField
    val backToLoginCodes = listOf("auth002", "auth004")

    /** The phone number is not valid or not registered. */
    @JvmField
    val phoneErrorCodes = listOf("auth001", "auth002")

    /** The phone number already belongs to an account. */
    @JvmField
    val otherPhoneErrorCodes = listOf("auth005")

    /** Cart, store, address or voucher problems found when checking out. */
    @JvmField
    val validationErrorCodes = listOf(
        "crt003", "crt014", "crt015", "crt016", "crt017", "crt018",
        "str002", "str003", "add025", "vc002", "vc003", "vc004",
    )

    /** Payment failures when checking out. */
    @JvmField
    val paymentErrorCodes = listOf("pym001", "pym005", "wlt001", "lyl001")

    /** A product of the cart is not sold or out of stock. */
    @JvmField
    val primaryErrorCodes = listOf("crt014", "crt015")

    /** The store is closed or does not take the order method. */
    @JvmField
    val secondaryErrorCodes = listOf("str002", "str003")

    /** Order lookups whose error is shown to the user. */
    @JvmField
    val displayedErrorCodes = listOf("ord001")

    /** Order actions refused because the order changed: the order is loaded again. */
    @JvmField
    val refreshOrderCodes = listOf("ord002", "ord003")

    /** The order does not exist. */
    @JvmField
    val orderDetailCodes = listOf("ord001")

    /** The order can no longer be cancelled. */
    @JvmField
    val primarySheetCodes = listOf("ord002")

    /** The order is no longer waiting for payment. */
    @JvmField
    val secondarySheetCodes = listOf("ord003")

    /** Gift errors the gift screens handle themselves. */
    @JvmField
    val handledCodes = listOf("gift001", "gift002")

    /** Gift errors shown in a blocking sheet. */
    @JvmField
    val dialogErrorCodes = listOf("gift001", "gift002")

    /** Items of a past order that can't be ordered again. */
    @JvmField
    val orderUnavailableCodes = listOf("crt014", "crt015")

    /** The cart's store is gone or the cart is empty: the cart is cleared. */
    @JvmField
    val resetCartCodes = listOf("str001", "crt003")

    @JvmField
    val genderOptions = listOf(Gender.MALE, Gender.FEMALE)

    @JvmField
    val languageOptions = listOf("id", "en")

    /** Filled from the server's country data, so empty here. */
    @JvmField
    val countryOptions: List<String> = emptyList()

    @JvmField
    val stateOptions: List<String> = emptyList()

    @JvmField
    val cityOptions: List<String> = emptyList()
}
