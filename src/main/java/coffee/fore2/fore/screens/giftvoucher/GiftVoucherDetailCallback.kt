/*
 * A function object whose kind picks one job on the gift detail screen. Kind 0 logs a click and
 * calls onActionClicked. Kind 1 applies the gift's voucher code and sends the result to
 * GiftVoucherApplyResult. Any other kind binds a ReceiveGiftModel to the views, the image and the
 * voucher frame. The nested UIEvent lists the outcomes a claim can report to the screen.
 */
package coffee.fore2.fore.screens.giftvoucher

import android.view.View

import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.parcel.ImageLoader

import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.data.model.giftvoucher.ReceiveGiftModel
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.VoucherRepository
import coffee.fore2.fore.screens.OnCompleteListener

import java.text.SimpleDateFormat
import java.util.Locale

class GiftVoucherDetailCallback(val fragment: GiftVoucherDetailFragment, val kind: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                o as View
                // The event is logged with an empty parameter map.
                AnalyticsTracker.logEvent(fragment.getString(2132017347), HashMap())
                fragment.onActionClicked()
            }
            1 -> {
                o as View
                val viewModel = fragment.viewModelDelegate.value
                val onComplete = GiftVoucherApplyResult(fragment)
                // giftDetailData must already hold a gift; the !! throws otherwise.
                val giftModel = viewModel.giftDetailData.value!!
                // The code is applied against a freshly made CartModel rather than an existing
                // cart, with false as the second argument.
                VoucherRepository.applyVoucher(giftModel.voucherCode, false, CartModel(), onComplete)
            }
            else -> {
                val giftModel = o as ReceiveGiftModel
                fragment.senderText.text = giftModel.senderName
                // A gift the user sent (from the sent list) names its receiver instead.
                if (giftModel.senderId == coffee.fore2.fore.data.repository.UserRepository.user.id) fragment.senderText.text = fragment.getString(coffee.fore2.fore.R.string.gift_sent_to, giftModel.receiverName.ifEmpty { giftModel.receiverPhone })
                val message = giftModel.giftMessage
                fragment.giftMessage.text = message
                fragment.voucherName.text = giftModel.giftName
                // The expiry date is formatted in the locale of the selected app language, so
                // month names follow that language.
                fragment.expirationDate.text = SimpleDateFormat("dd MMM yyyy", Locale.forLanguageTag(LanguageHelper.selectedLanguage)).format(giftModel.giftClaimExpiredDate.time)
                val imageRequest = ImageRequestBuilder()
                val context = fragment.requireContext()
                imageRequest.withContext(context)
                val imageUrl = giftModel.giftImage
                imageRequest.withUrl(imageUrl)
                imageRequest.withPlaceholder(2131231237)
                imageRequest.cornerRadius = 20
                imageRequest.target = fragment.giftImage
                ImageLoader.load(imageRequest)
                // The frame receives the same image URL and message as the views above.
                fragment.giftVoucherFrame.setData(imageUrl, message)
            }
        }
    }

    /** What the gift claim reports to the detail screen. */
    sealed class UIEvent {
        /**
         * Only this case carries data, an Int named errorRes; the other three are singletons with
         * no fields.
         */
        class ShowClaimApiError(val errorRes: Int) : UIEvent()
        object NavigateToRequestSubmitScreen : UIEvent()
        object NavigateToReceiveHistoryScreen : UIEvent()
        object NavigateToRequestListScreen : UIEvent()
    }
}
