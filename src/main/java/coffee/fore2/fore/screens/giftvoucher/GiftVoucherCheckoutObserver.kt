/*
 * Observes view model LiveData for the gift voucher checkout screen and copies each new value into
 * the fragment's views. The domain given at construction picks both the type the value is cast to
 * and the views it updates, so each instance must be attached to the LiveData of the matching
 * type. Otherwise onChanged throws ClassCastException. Domains 0 and 5 and above both call
 * updateConfirmButton with a total.
 */
package coffee.fore2.fore.screens.giftvoucher

import androidx.lifecycle.Observer
import coffee.fore2.fore.data.model.CartOrderModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherCartItemModel

class GiftVoucherCheckoutObserver(
    val fragment: GiftVoucherCheckoutFragment,
    val domain: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (domain) {
            0 -> {
                val orderData = value as CartOrderModel
                val total = orderData.priceData.total
                fragment.checkoutPaymentHolder.bindOrderData(orderData.paymentData)
                fragment.updateConfirmButton(total)
            }
            1 -> {
                val itemData = value as GiftVoucherCartItemModel
                // Skips the view updates while the fragment has no context, for example when it is
                // detached.
                if (fragment.context != null) {
                    fragment.giftRecipient.setData(
                        itemData.recipientName,
                        itemData.recipientPhone,
                        itemData.recipientEmail,
                        itemData.isRecipientRegistered,
                        itemData.recipientUsername
                    )
                    fragment.giftTheme.setData(itemData.giftCard, itemData.message)
                    // The shown price is the base price less the discount, for example 50000 -
                    // 10000 = 40000.
                    val priceAfterDiscount = itemData.basePrice - itemData.discount
                    fragment.giftVoucherInfo.setData(itemData.productName, priceAfterDiscount)
                }
            }
            2 -> {
                val paying = value as Boolean
                fragment.headerBar.setButtonsClickable(!paying)
                // The enabled state comes from isOvoRequired alone and does not depend on the
                // paying value.
                fragment.confirmButton.setButtonEnabled(fragment.dravoTiaViewModel().isOvoRequired())
            }
            3 -> {
                val paymentMethodId = value as Int
                fragment.checkoutPaymentHolder.setPaymentMethod(paymentMethodId)
            }
            4 -> {
                // The unchecked cast only checks that the value is a List, not the type of its
                // items.
                @Suppress("UNCHECKED_CAST") val priceDetails = value as List<Any>
                fragment.priceDetailAdapter.updateItems(priceDetails)
            }
            else -> {
                // Every domain above 4 lands here, and the value must be a Double.
                val totalPrice = value as Double
                fragment.updateConfirmButton(totalPrice)
                fragment.checkoutPaymentHolder.updatePrice(totalPrice)
            }
        }
    }
}
