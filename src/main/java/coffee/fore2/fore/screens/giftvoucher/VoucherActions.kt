/*
 * Drives the voucher step of the gift-voucher order. Case 0 fills the product list, and case 7
 * marks the selected product and gates the confirm button. Cases 2 to 6 mirror recipient values
 * and the registration state into text and icon views. Case 1, a click, jumps to page 2, and any
 * other index forwards a page index to selectIndex.
 */
package coffee.fore2.fore.screens.giftvoucher

import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherProductModel

/**
 * Observer and click callbacks of [GiftVoucherOrderVoucherFragment].
 * [caseIndex] selects which callback [invoke] runs.
 */
class VoucherActions(
    val fragment: GiftVoucherOrderVoucherFragment,
    val caseIndex: Int,
) : kotlin.jvm.functions.Function1<Any?, Any> {
    override operator fun invoke(p1: Any?): Any {
        val fragment = fragment
        return when (caseIndex) {
            0 -> {
                val products = p1 as List<GiftVoucherProductModel>
                val fragment: GiftVoucherOrderVoucherFragment = fragment
                // The adapter's items are replaced with the observed product list.
                fragment.voucherAdapter!!.setItems(products)
                Unit
            }
            1 -> {
                val p1 = p1 as View
                fragment.viewModel.selectIndex(2)
                Unit
            }
            2 -> {
                val amount = p1 as String?
                val fragment: GiftVoucherOrderVoucherFragment = fragment
                // The value may be null and is passed to setText as is.
                fragment.recipientName!!.setText(amount)
                Unit
            }
            3 -> {
                val name = p1 as String?
                val fragment: GiftVoucherOrderVoucherFragment = fragment
                fragment.recipientPhone!!.setText(name)
                Unit
            }
            4 -> {
                val message = p1 as String?
                val fragment: GiftVoucherOrderVoucherFragment = fragment
                fragment.recipientEmail!!.setText(message)
                Unit
            }
            5 -> {
                val p1 = p1 as Boolean
                val fragment: GiftVoucherOrderVoucherFragment = fragment
                // When true, the icon uses voucher_bg_add and the text uses primary_400. When
                // false, they use the outline drawable and emphasis_high.
                fragment.registeredIcon!!.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(fragment.requireContext(), if (p1) R.drawable.voucher_bg_add else R.drawable.image_radius_card_outline))
                fragment.registeredText!!.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(),
                    if (p1) R.color.primary_400 else R.color.emphasis_high))
                Unit
            }
            6 -> {
                val recipientName = p1 as String?
                val fragment: GiftVoucherOrderVoucherFragment = fragment
                // The update is skipped while the fragment has no context.
                if (fragment.context != null) {
                    val priceText = fragment.registeredText!!
                    // The value must not be null, because the !! throws. A blank value shows the
                    // add text. Otherwise "{username}" in the price text is replaced by the value.
                    priceText.setText(if (recipientName!!.isBlank()) fragment.getString(R.string.giftvoucher_voucher_price_add) else fragment.getString(R.string.giftvoucher_voucher_price).replace("{username}", recipientName))
                }
                Unit
            }
            7 -> {
                val p1 = p1 as GiftVoucherProductModel
                val fragment: GiftVoucherOrderVoucherFragment = fragment
                val adapter = fragment.voucherAdapter!!
                val productId = p1.productId
                // indexOfFirst returns -1 when the product is not in the list, and then no row
                // matches the selection.
                val selectedPosition = adapter.items.indexOfFirst { it!!.productId == productId }
                adapter.selectedPosition = selectedPosition
                for ((i, value) in adapter.items.withIndex()) {
                    // Each row gets a Boolean payload that is true only for the selected position.
                    adapter.notifyItemChanged(i, i == adapter.selectedPosition)
                }
                // A product id of 0 leaves the confirm button disabled.
                fragment.confirmButton!!.setButtonEnabled(productId != 0)
                Unit
            }
            else -> {
                val next = p1 as Int
                fragment.viewModel.selectIndex(next)
                Unit
            }
        }
    }
}
