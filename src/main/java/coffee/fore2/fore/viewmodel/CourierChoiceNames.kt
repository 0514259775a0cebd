package coffee.fore2.fore.viewmodel

import app.model.CourierModel
import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.data.model.VoucherModel

/*
 * The names under which the courier choice reads a courier's delivery voucher and sets the cart's
 * voucher, each pointing at the model's own member.
 */

val CourierModel.voucherCode: String get() = deliveryVcCodes
val CourierModel.voucherName: String get() = deliveryPrmName

/** The cart that holds the vouchers (the cart itself). */
fun CartModel.getCartModel(): CartModel = this
/** Makes [voucher] the cart's only voucher. */
fun CartModel.setVoucher(voucher: VoucherModel) = setVouchers(listOf(voucher))
fun CartModel.removeVoucher() = clearVouchers()
