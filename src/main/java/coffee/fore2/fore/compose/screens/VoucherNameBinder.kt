/*
 * Writes the captured voucher name into a HomeVoucherFloat each time it is invoked with one.
 */
package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.uiparts.HomeVoucherFloat

internal class VoucherNameBinder(private val voucherName: String) : (HomeVoucherFloat) -> Unit {
    override fun invoke(voucherFloat: HomeVoucherFloat) {
        voucherFloat.set(voucherName)
    }
}
