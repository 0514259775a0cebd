/*
 * Shows the review step of the gift-voucher order and submits the order. Cases 0 to 3 render
 * values taken from the shared form view model: the chosen product, the card theme with its
 * message, and the recipient. Case 4 forwards a page index to selectIndex. Any other index is the
 * confirm click, which builds a cart item from the view model and checks out. The class can be
 * used as a function, a LiveData observer or a click listener, and all three entry points route
 * their argument into invoke.
 */
package coffee.fore2.fore.screens.giftvoucher

import android.view.View
import app.fore.callbacks.EndpointResultHandler
import coffee.fore2.fore.data.model.giftvoucher.GiftCardModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherCartItemModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherCartModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherProductModel
import coffee.fore2.fore.data.repository.GiftVoucherRepository
import app.dravotia.GiftVoucherOrderFormViewModel
import app.dravotia.Recipient

/**
 * Observer and click callbacks of [GiftVoucherOrderReviewFragment].
 * [caseIndex] selects which callback [invoke] runs.
 */
class ReviewActions(
    val fragment: GiftVoucherOrderReviewFragment,
    val caseIndex: Int,
) : kotlin.jvm.functions.Function1<Any?, Any>, androidx.lifecycle.Observer<Any?>, android.view.View.OnClickListener {
    override operator fun invoke(p1: Any?): Any {
        val fragment = fragment
        return when (caseIndex) {
            0 -> {
                val product = p1 as GiftVoucherProductModel
                val fragment: GiftVoucherOrderReviewFragment = fragment
                // The adapter receives a one-item list holding only the chosen product.
                fragment.voucherSelectionAdapter!!.setItems(listOf(product))
                Unit
            }
            1 -> {
                val card = p1 as GiftCardModel
                val fragment: GiftVoucherOrderReviewFragment = fragment
                // The theme and the message are rendered together, so a card change reuses the
                // current message. A message that is not yet set becomes an empty message.
                fragment.giftTheme!!.setData(card, fragment.viewModel.messageLiveData.value ?: "")
                Unit
            }
            2 -> {
                val message = p1 as String
                val fragment: GiftVoucherOrderReviewFragment = fragment
                // A message change reuses the current card. The cast throws if no GiftCardModel
                // has been stored yet.
                fragment.giftTheme!!.setData(fragment.viewModel.giftCardLiveData.value as GiftCardModel, message)
                Unit
            }
            3 -> {
                val it = p1 as Recipient
                val fragment: GiftVoucherOrderReviewFragment = fragment
                fragment.recipient!!.setData(it.name, it.phone, it.email, it.isRegistered, it.userName)
                Unit
            }
            4 -> {
                val p1 = p1 as Int
                fragment.viewModel.selectIndex(p1)
                Unit
            }
            else -> {
                val p1 = p1 as View
                val fragment: GiftVoucherOrderReviewFragment = fragment
                // Controls are disabled before the request starts, so a repeated click cannot
                // start a second checkout from this view.
                fragment.setControlsEnabled(false)
                val reviewViewModel: GiftVoucherOrderFormViewModel = fragment.viewModel
                // This handler receives the success flag and the error from the checkoutCart
                // callback below.
                val handler = EndpointResultHandler(fragment, 20)
                // The repository's cart is reused, and only its productDetail is replaced before
                // checkout.
                val data: GiftVoucherCartModel = GiftVoucherRepository.getCartData()
                // A product must already be chosen, because the cast throws on null.
                val product = reviewViewModel.giftProductLiveData.value as GiftVoucherProductModel
                val product2 = product.voucherNominal
                // Savings are the nominal value minus the price paid. For example, a nominal of
                // 100000 and a price of 80000 give 20000.
                val savings = product2 - product.voucherPrice
                val product3 = product.productName
                val cartDetail = GiftVoucherCartItemModel(product.productId, product3, product2, savings)
                val card2 = reviewViewModel.giftCardLiveData.value as GiftCardModel
                cartDetail.giftCard = card2
                val r2 = GiftVoucherRepository.sender.profile.name
                cartDetail.senderName = r2
                // An unknown registration state counts as not registered, and unset message or
                // recipient fields are sent empty.
                val isRegistered = reviewViewModel.phoneRegistered.value ?: false
                cartDetail.isRecipientRegistered = isRegistered
                val message = reviewViewModel.messageLiveData.value ?: ""
                cartDetail.message = message
                val recipientName = reviewViewModel.nameLiveData.value ?: ""
                cartDetail.recipientName = recipientName
                val recipientPhone = reviewViewModel.phoneLiveData.value ?: ""
                cartDetail.recipientPhone = recipientPhone
                val recipientMail = reviewViewModel.emailLiveData.value ?: ""
                cartDetail.recipientEmail = recipientMail
                // The cart detail is attached before checkoutCart is called, so the request
                // carries the full order.
                data.productDetail = cartDetail
                GiftVoucherRepository.checkoutCart(data) { success, error -> handler(success, error) }
                Unit
            }
        }
    }

    /** As an observer: the observed value goes to [invoke]. */
    override fun onChanged(value: Any?) {
        invoke(value)
    }

    /** As a click listener: the clicked view goes to [invoke]. */
    override fun onClick(v: android.view.View) {
        invoke(v)
    }
}
