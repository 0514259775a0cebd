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

    /** The gift the detail screen shows, as given by its arguments. */
    val giftDetailData: LiveData<ReceiveGiftModel> get() = receiveGiftLiveData
    fun setGiftData(gift: ReceiveGiftModel) = receiveGiftLiveData.setValue(gift)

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

    /**
     * Shows the gift page as last loaded, then asks the server for it again (GET gift/voucher-list)
     * and shows the answer; [onLoaded] runs after each of the two.
     */
    fun loadGiftMainData(onLoaded: () -> Unit) {
        updateGiftState(coffee.fore2.fore.data.repository.GiftVoucherRepository.giftMain)
        onLoaded()
        coffee.fore2.fore.data.repository.GiftVoucherRepository.fetchGiftVoucherList(object : callbacks.AddressSelectionHandler {
            override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
                // A failed request keeps the page as it was.
                if (p1 == true && p2 is GiftMainModel) {
                    updateGiftState(p2)
                    onLoaded()
                } else {
                    loadError.setValue(coffee.fore2.fore.screens.giftvoucher.RequestState.Error(p3 as coffee.fore2.fore.network.EndpointError?))
                }
                return Unit
            }
        })
    }

    /** Loads the gift lists (the collection tabs observe them); the same request as [loadGiftMainData]. */
    fun loadGiftVoucherList(onLoaded: () -> Unit) = loadGiftMainData(onLoaded)

    /** The failure of the last gift page request (see [loadGiftMainData]). */
    private val loadError = MutableLiveData<coffee.fore2.fore.screens.giftvoucher.RequestState.Error>()

    private fun stateOf(list: LiveData<List<ReceiveGiftModel>>) =
        androidx.lifecycle.MediatorLiveData<coffee.fore2.fore.screens.giftvoucher.RequestState<List<ReceiveGiftModel>>>().apply {
            addSource(list) { setValue(coffee.fore2.fore.screens.giftvoucher.RequestState.Success(it)) }
            addSource(loadError) { setValue(it) }
        }

    /** [giftsData] as a request state: each list is a success, a failed request an error. */
    val giftsState: LiveData<coffee.fore2.fore.screens.giftvoucher.RequestState<List<ReceiveGiftModel>>> = stateOf(giftsData)

    /** [claimedGiftsData] as a request state, as [giftsState]. */
    val claimedGiftsState: LiveData<coffee.fore2.fore.screens.giftvoucher.RequestState<List<ReceiveGiftModel>>> = stateOf(claimedGiftsData)
}
