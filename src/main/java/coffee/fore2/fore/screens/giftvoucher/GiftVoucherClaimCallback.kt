/*
 * A function object whose kind picks one of three jobs on the gift-claim screen. Kind 0 handles
 * the claim click: it logs analytics, shows loading and posts the claim request. Kind 1 binds a
 * ReceiveGiftModel to the screen's views and loads its image. Any other kind takes a refreshed
 * GiftMainModel and navigates on. Kind 0 and the fallback both read
 * fragment.viewModel.receiveGiftData with !!, so that value must be set before either runs.
 */
package coffee.fore2.fore.screens.giftvoucher

import androidx.core.os.bundleOf
import android.view.View

import app.appsflyer.AnalyticsTracker
import app.fore.callbacks.EndpointResultHandler
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.parcel.ImageLoader
import app.network.handlers.ResponseListener

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.giftvoucher.GiftMainModel
import coffee.fore2.fore.data.model.giftvoucher.ReceiveGiftModel
import coffee.fore2.fore.data.repository.ApiResponseHandler2
import coffee.fore2.fore.utils.FormatUtils
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.navigateUp

import org.json.JSONObject

class GiftVoucherClaimCallback(val fragment: GiftVoucherClaimFragment, val kind: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                // Only the type is checked; the clicked view is not used.
                o as View
                val claimPayload = fragment.viewModel.receiveGiftData.value
                // The analytics event is sent only when gift data is present.
                if (claimPayload != null) {
                    val data = hashMapOf(Pair(fragment.getString(2132019704), claimPayload.giftName), Pair(fragment.getString(2132019705), claimPayload.giftNominal), Pair(fragment.getString(2132019687), claimPayload.giftSendDate.time))
                    AnalyticsTracker.logEvent(fragment.getString(2132017248), data)
                }
                // Loading is switched on here and is not switched off anywhere in this method.
                fragment.setLoading(true)
                val viewModel = fragment.viewModel
                // The fragment-bound handler is wrapped in ApiResponseHandler2, and that wrapper
                // is what the network listener below calls with the response.
                val onComplete = EndpointResultHandler(fragment, 19)
                // The gift this screen shows (set from its arguments).
                val receiveGiftModel = viewModel.receiveGiftData.value!!
                val handler = ApiResponseHandler2(onComplete, 14)
                // The body names the gift being claimed by three ids, all taken from the currently
                // loaded gift.
                val body = JSONObject()
                body.put("gs_id", receiveGiftModel.giftId)
                body.put("uor_id", receiveGiftModel.uorId)
                body.put("gs_user_id", receiveGiftModel.giftUserId)
                val request = com.bumptech.glide.ApiRequestFactory.post("gift/claim-gift-voucher", body)
                // The listener is attached before the request is queued, so a handler is in place
                // whenever the queue delivers the response.
                request.setListener(ResponseListener(handler))
                // The request is only sent when the queue has been set up
                coffee.fore2.fore.network.EndpointManager.apiClient?.add(request)
            }
            1 -> {
                // The payload arrives as the new value of the gift data and fills every text field
                // on the claim screen.
                val payload = o as ReceiveGiftModel
                fragment.senderText.text = payload.senderName
                // The send date and the claim expiry below are both shown with the pattern "dd MMM
                // yyyy".
                fragment.sendDateText.text = FormatUtils.formatDateWithPattern(payload.giftSendDate.time, "dd MMM yyyy")
                fragment.giftMessage.text = payload.giftMessage
                fragment.voucherNameText.text = payload.giftName
                fragment.expiredDate.text = FormatUtils.formatDateWithPattern(payload.giftClaimExpiredDate.time, "dd MMM yyyy")
                // The builder collects context, URL, placeholder, a corner radius of 20 and the
                // target view before ImageLoader.load runs it.
                val imageRequest = ImageRequestBuilder()
                val context = fragment.requireContext()
                imageRequest.withContext(context)
                imageRequest.withUrl(payload.giftImage)
                imageRequest.withPlaceholder(2131231237)
                imageRequest.cornerRadius = 20
                imageRequest.target = fragment.giftImage
                ImageLoader.load(imageRequest)
            }
            else -> {
                // Open the claimed gift's detail if it is in the list, otherwise go back
                val maybe = (o as GiftMainModel).claimedList.firstOrNull { it.giftId == fragment.viewModel.receiveGiftData.value!!.giftId }
                // maybe is null when the claimed list has no entry with this gift's id.
                if (maybe != null) {
                    // Opens the detail screen from the claim destination, passing the matched
                    // model under "gift_data".
                    fragment.navigateSafe(R.id.giftVoucherClaimFragment, R.id.action_global_giftVoucherDetailFragment, bundleOf(Pair("gift_data", maybe)))
                } else {
                    fragment.navigateUp()
                }
            }
        }
    }
}
