package app.dravotia

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.data.model.giftvoucher.GiftMainModel
import coffee.fore2.fore.data.model.giftvoucher.ReceiveGiftModel
import coffee.fore2.fore.data.model.giftvoucher.VoucherStatusLabel
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class GiftVoucherViewModel(app: Application) : AndroidViewModel(app) {
    val giftsLiveData = MutableLiveData(listOf<ReceiveGiftModel>())
    val giftsData:LiveData<List<ReceiveGiftModel>> get() = giftsLiveData
    private val claimedGiftsLiveData = MutableLiveData(listOf<ReceiveGiftModel>())
    val claimedGiftsData: LiveData<List<ReceiveGiftModel>> get() = claimedGiftsLiveData
    val hasClaimedLiveData = MutableLiveData(false)
    val hasClaimedData:LiveData<Boolean> get() = hasClaimedLiveData
    val hasGiftsLiveData = MutableLiveData(false)
    val hasGiftsData:LiveData<Boolean> get() = hasGiftsLiveData

    val receiveGiftLiveData = MutableLiveData(ReceiveGiftModel())
    val receiveGiftData :LiveData<ReceiveGiftModel> get() = receiveGiftLiveData
    private val claimGiftLiveData = MutableLiveData(ReceiveGiftModel())
    val claimGiftData :LiveData<ReceiveGiftModel> get() = claimGiftLiveData

    val hasClaimedGifts: MutableState<Boolean> = mutableStateOf(false, structuralEqualityPolicy())

    fun updateGiftState(result: GiftMainModel) {
        // The claimed list feeds giftsLiveData and the unclaimed list feeds claimedGiftsLiveData,
        // so these names do not match their contents.
        giftsLiveData.setValue(result.claimedList)
        claimedGiftsLiveData.setValue(result.unclaimedList)
        // Throws if the claimed list holds a null entry, because of the non-null assertion.
        hasClaimedLiveData.setValue(result.claimedList.filter { it!!.voucherStatusLabel == VoucherStatusLabel.CLAIMED }.isNotEmpty())
        hasGiftsLiveData.setValue(result.unclaimedList.isNotEmpty())
        // The Compose state and hasGiftsLiveData are both taken from whether the unclaimed list is
        // empty.
        hasClaimedGifts.value= result.unclaimedList.isNotEmpty()
    }
}
