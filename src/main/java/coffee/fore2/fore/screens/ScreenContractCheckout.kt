package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.CartRepository

/**
 * Uses [voucher], a voucher for product [productId] (see FragmentCheckoutAble.checkout): the voucher
 * goes into the cart and the product's detail screen opens so the product is added with it
 * (restoreState is these screens' product-detail navigation, saveState their checkout one).
 */
fun ScreenContract.checkout(voucher: VoucherModel, productId: Int) {
    CartRepository.getCart().setVouchers(listOf(voucher))
    restoreState(bundleOf("product_id" to productId))
}
