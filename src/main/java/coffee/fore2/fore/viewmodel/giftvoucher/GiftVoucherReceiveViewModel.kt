/*
 * Exposes gift voucher lists and flags for the gift screens, both as LiveData and, for the
 * received flag, as Compose state. The lists and flags are all set through applyGiftData from a
 * GiftMainModel, taken either from the repository's cached copy or from the reply to
 * getVoucherList. fetchHomeReceive updates only the received flag, from a count request, and
 * leaves the lists untouched.
 */
package coffee.fore2.fore.viewmodel.giftvoucher

import android.app.Application

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import coffee.fore2.fore.data.model.giftvoucher.GiftMainModel
import coffee.fore2.fore.data.model.giftvoucher.ReceiveGiftModel
import coffee.fore2.fore.data.model.giftvoucher.VoucherStatusLabel
import coffee.fore2.fore.data.repository.GiftVoucherRepository

class GiftVoucherReceiveViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * This is the Compose copy of hasReceive, and setHasReceive keeps the two in step.
     */
    val hasReceiveState = mutableStateOf(false)

    private val _giftList = MutableLiveData<List<ReceiveGiftModel>>(emptyList())
    val giftList: LiveData<List<ReceiveGiftModel>> = _giftList

    private val _receiveList = MutableLiveData<List<ReceiveGiftModel>>(emptyList())
    val receiveList: LiveData<List<ReceiveGiftModel>> = _receiveList

    private val _hasClaimed = MutableLiveData<Boolean>(false)
    val hasClaimed: LiveData<Boolean> = _hasClaimed

    /** Whether the user has claimed gifts, writable for the home screen (cleared on logout). */
    val hasClaimedGifts: MutableLiveData<Boolean> get() = _hasClaimed

    private val _hasReceive = MutableLiveData<Boolean>(false)
    val hasReceive: LiveData<Boolean> = _hasReceive

    private val _firstGift = MutableLiveData(ReceiveGiftModel())
    val firstGift: LiveData<ReceiveGiftModel> = _firstGift

    private val _homeGift = MutableLiveData(ReceiveGiftModel())
    val homeGift: LiveData<ReceiveGiftModel> = _homeGift

    /**
     * onComplete can run twice. It runs first right away with the cached data, and again when the
     * server answers, with the fresh data or, if none came back, the cached copy taken at call
     * time.
     */
    fun fetchGiftData(onComplete: (GiftMainModel) -> Unit) {
        val gift = GiftVoucherRepository.giftMain
        applyGiftData(gift)
        onComplete(gift)

        GiftVoucherRepository.getVoucherList { _, liveGiftMain, _ ->
            liveGiftMain?.let {
                applyGiftData(it)
                onComplete(it)
            } ?: onComplete(gift)
        }
    }

    private fun applyGiftData(giftMainData: GiftMainModel) {
        _giftList.value = giftMainData.giftList
        _receiveList.value = giftMainData.receiveList

        // True when at least one gift carries the CLAIMED status label; an empty list gives false.
        _hasClaimed.value = giftMainData.giftList.filter { model ->
            model.statusLabel == VoucherStatusLabel.CLAIMED
        }.isNotEmpty()
        _hasReceive.value = giftMainData.receiveList.isNotEmpty()

        setHasReceive(giftMainData.receiveList.isNotEmpty())
    }

    fun refreshGiftData(onComplete: (GiftMainModel) -> Unit) {
        // Unlike fetchGiftData, this does not apply the cached copy. The cached copy only reaches
        // onComplete when the server returns nothing, and the observed values are then left as
        // they were.
        val gift = GiftVoucherRepository.giftMain
        GiftVoucherRepository.getVoucherList { _, liveGiftMain, _ ->
            liveGiftMain?.let {
                applyGiftData(it)
                onComplete(it)
            } ?: onComplete(gift)
        }
    }

    private fun setHasReceive(value: Boolean) {
        hasReceiveState.value = value
    }

    fun fetchHomeReceive() {
        // On failure nothing is written, so the previous received flag stays.
        GiftVoucherRepository.getReceiveList { success, count, _, _ ->
            if (success) {
                _hasReceive.value = count > 0
                setHasReceive(count > 0)
            }
        }
    }

    /** Refreshes the gift data from the server (the home screen's call). */
    fun getGifts() = refreshGiftData { }
}
