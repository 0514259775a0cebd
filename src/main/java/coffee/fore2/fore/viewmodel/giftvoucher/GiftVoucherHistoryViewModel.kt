/*
 * Passes gift order history to onComplete twice: first the repository's cached list, then, once
 * getGiftSendHistory returns, the fetched list on success or the cached list again on failure.
 */
package coffee.fore2.fore.viewmodel.giftvoucher

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import coffee.fore2.fore.data.model.giftvoucher.GiftOrderHistoryModel
import coffee.fore2.fore.data.repository.GiftVoucherRepository

class GiftVoucherHistoryViewModel(application: Application) : AndroidViewModel(application) {

    fun fetchGiftHistory(onComplete: (List<GiftOrderHistoryModel>) -> Unit) {
        val gift = GiftVoucherRepository.giftOrderHistory
        onComplete.invoke(gift)
        GiftVoucherRepository.getGiftSendHistory { isSuccess, list, _ ->
            if (isSuccess) {
                onComplete.invoke(list)
            } else {
                onComplete.invoke(gift)
            }
        }
    }
}
