package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.data.model.VoucherDiscountType
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.VoucherRepository
import coffee.fore2.fore.screens.ResultHandler
import app.countdown.VoucherCountDownTimer
import io.reactivex.rxjava3.subjects.PublishSubject

class VoucherViewModel(application : Application) : AndroidViewModel(application) {

    var navigator: VoucherCountDownTimer? = null
    val context = getApplication<Application>().baseContext

    val voucher = MutableLiveData<VoucherModel>(VoucherModel())
    val currentVoucher: LiveData<VoucherModel> = voucher


    val isLoading = MutableLiveData(false)

    val errorSubject = PublishSubject.create<Any>()
    val resultSubject = PublishSubject.create<Any>()


    val canApply = MediatorLiveData<Boolean>()
    fun updateCanApply() {
        val loading = isLoading.value ?: false
        val applicable = voucher.value?.isApplicable ?: false
        val available = voucher.value?.availability == VoucherModel.VoucherAvailability.AVAILABLE

        // Apply is allowed only when not loading and the voucher is both applicable and AVAILABLE;
        // a null voucher counts as not applicable.
        canApply.value = !loading && applicable && available
    }


    init {
        // Starts false so observers see a value before either source emits.
        canApply.value = false

        canApply.addSource(isLoading) { updateCanApply() }
        canApply.addSource(currentVoucher) { updateCanApply() }
    }

    /** The loading flag, under the name the detail screen observes it by. */
    val showLoading: MutableLiveData<Boolean> get() = isLoading

    /** Shows [voucher] on the detail screen; canApply follows it. */
    fun setVoucher(voucher: VoucherModel) {
        this.voucher.value = voucher
    }

    val codeText = MutableLiveData<String>("")
    val codeInput : LiveData<String> = codeText

    /**
     * Falls back to the same empty voucher used as the initial value, so callers never get null.
     */
    fun getVoucher(): VoucherModel {
        return voucher.value ?: VoucherModel()
    }

    fun applyVoucher(isApply: Boolean,
                     handler: ResultHandler
    ){
        val temp = voucher.value
        // Nothing happens when no voucher is set, so the handler is never called in that case.
        temp?.let { voucherModel ->
            // Prefer the locally saved copy of the same voucher, matched by code or id
            val savedVoucher = VoucherRepository.vouchers
            val matchedVoucher = savedVoucher
                .filterValues { it.code == voucherModel.code || it.voucherId == voucherModel.voucherId }
                .map { it.value}
                .firstOrNull()

            val cart = CartRepository.getCart()

            // The saved copy replaces the current voucher before the request, but the request
            // still uses the code captured from the earlier value.
            matchedVoucher?.let {
                voucher.value = it
            }

            // Subscription simulations go through applySubsVoucher and ignore isApply.
            if (temp.isSubsSimulation){
                VoucherRepository.applySubsVoucher(voucherModel.code,cart,VoucherResultCallback(handler,this,0))
            }
            else VoucherRepository.fetchVoucherByCode(voucherModel.code,isApply,cart,VoucherResultCallback(handler,this,1))
        }


    }

    fun isVoucherApplied() :Boolean{

            // Compares against the first ORDER voucher in the cart; with none, it compares to an
            // empty code.
            return currentVoucher.value?.code ==
        ( if (CartRepository.getVouchers(VoucherDiscountType.ORDER).isNotEmpty()) CartRepository.getVouchers(VoucherDiscountType.ORDER).first().code else "")

    }

    /** The user's login state (see UserRepository). */
    val loginStatus: coffee.fore2.fore.data.repository.UserRepository.LoginStatus
        get() = coffee.fore2.fore.data.repository.UserRepository.loginStatus

    /** Empties the typed voucher code. */
    fun clearSearch() {
        codeText.value = ""
    }
}
