/*
 * Pairs the user's profile with their point balance and new-voucher count.
 */
package app.model

import coffee.fore2.fore.data.model.ProfileModel

data class HomeUserModel(
    val profile: ProfileModel,
    val point: Int,
    val newVoucherCount: Int
)
