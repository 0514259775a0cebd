/*
 * Holds a voucher list, title, description and one voucher, each defaulting to an empty value.
 */
package coffee.fore2.fore.compose

import coffee.fore2.fore.data.model.VoucherModel

data class BestVoucherState(
    val vouchers: List<VoucherModel> = listOf(),
    val title: String = "",
    val description: String = "",
    val data: VoucherModel = VoucherModel()
)
