/*
 * Carries whether a new user may get a voucher, with a message.
 */
package app.model

data class EligibleNewUserVoucherModel(
    val isEligible: Boolean,
    val message: String
)
