package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.LocalizedText
import coffee.fore2.fore.data.model.VoucherDiscountType
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.CourierRepository
import coffee.fore2.fore.data.repository.LanguageRepository
import coffee.fore2.fore.network.EndpointError
import io.reactivex.rxjava3.subjects.PublishSubject
import app.model.CourierModel
import ui.CourierList

/**
 * Lets the user pick a courier, updates the cart and its delivery voucher for that pick, and
 * reports the result through the subjects.
 */
class SelectCourierViewModel(application: Application) : AndroidViewModel(application) {
    private val context = getApplication<Application>().baseContext
    val courierSelectedSubject: PublishSubject<String> = PublishSubject.create()
    val errorSubject: PublishSubject<EndpointError> = PublishSubject.create()

    private val courierResult = MutableLiveData<CourierList.State>()
    val courierResultLive: MutableLiveData<CourierList.State> = courierResult

    val couriersList = MutableLiveData<List<CourierModel>>()
    var courierFares: Map<String, Double> = mapOf()

    val loading = MutableLiveData(false)
    val loadingLive: MutableLiveData<Boolean> = loading

    val selectedCourier = MutableLiveData("")

    /** The couriers of each finished fetch (the loading state before it is left out): the courier screen's rows. */
    val loadedCouriers: LiveData<List<CourierModel>> = MediatorLiveData<List<CourierModel>>().apply {
        addSource(courierResult) { state -> if (!state.isLoading) value = state.couriers }
    }

    /**
     * The couriers of the last finished fetch, which the courier screen shows first while it
     * fetches them again for [storeId] and the cart's address [addressId]; empty before any fetch.
     */
    fun getCouriers(storeId: Int, addressId: Int): List<CourierModel> =
        courierResult.value?.takeIf { !it.isLoading }?.couriers.orEmpty()

    fun confirmSelectCourier(courierCode: String) {
        // Kept so the cart's courier and vouchers can be put back if the submit fails.
        val prevCourierCode = CartRepository.getCourierCode()
        val prevVouchers = CartRepository.getCart().vouchers

        loading.setValue(true)
        // The courier is set before submitting so the cart sent to the server carries the new
        // choice.
        CartRepository.setCourierCode(courierCode)

        // try to set voucher with courier as condition
        val courier = courierResult.value?.couriers?.find { it.code == courierCode }
        // Nothing about the voucher changes when the code is not in the last fetched list.
        courier?.let {
            val cart = CartRepository.getCart()
            val container = cart.getCartModel()
            if (it.voucherCode.isNotEmpty()) {
                // A courier with a voucher code replaces the cart voucher with a delivery voucher;
                // one without clears whatever voucher the cart had.
                container.setVoucher(VoucherModel(0,
                    it.voucherName,
                    it.voucherCode
                ).apply { prmDiscountType = VoucherDiscountType.DELIVERY })
            } else {
                container.removeVoucher()
            }
        }

        val callback: (Boolean, EndpointError?) -> Unit = {
                isSuccess, endpointError ->
            loading.setValue(false)

            if (isSuccess) {
                courierSelectedSubject.onNext(courierCode)
            } else {
                // The courier code and the vouchers it changed above are rolled back.
                CartRepository.setCourierCode(prevCourierCode)
                if (courier != null) CartRepository.getCart().run { if (prevVouchers.isEmpty()) removeVoucher() else setVouchers(prevVouchers) }
                // When the endpoint gives no error, a localized generic error is sent instead, so
                // subscribers always get a value.
                errorSubject.onNext(endpointError ?: run {
                    // generic "something went wrong" error
                    val message = context.getString(R.string.terjadi_kesalahan_coba_lagi)
                    val text = LocalizedText()
                    text.setText(message)
                    EndpointError("", text, text.getText(LanguageRepository.currentLanguage))
                })
            }
        }

        CartRepository.submitCart(
            CartRepository.cartData, false, callback
        )
    }

    fun fetchCourierFares(deliveryMethod: Int) {
        // Shows a loading state first; the result state replaces it when the fetch returns.
        courierResult.setValue(CourierList.State(
            isLoading = true
        ))
        CourierRepository.fetchCourierFares(
            deliveryMethod,
            CartRepository.getCart()
        ) {
                // A failed fetch is marked as an error state, still holding whatever couriers came
                // back.
                isSuccess, couriers, _ ->
            courierResult.setValue(
                CourierList.State(
                    couriers,
                    !isSuccess
                ))
        }
    }
}
