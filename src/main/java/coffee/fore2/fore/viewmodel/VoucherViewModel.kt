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

    val errorSubject = PublishSubject.create<Pair<String, Map<String, Any>>>()
    val resultSubject = PublishSubject.create<String>()

    /**
     * The error screen's view of the last error reported on [errorSubject]: whether there is one,
     * and its title (the error code it was sent with, when any; the text is in errorMessage).
     */
    val showError = androidx.compose.runtime.mutableStateOf(false)
    val errorTitle = androidx.compose.runtime.mutableStateOf<String?>(null)
    private val errorRelay = errorSubject.subscribe({
        errorTitle.value = it.second["error_code"]?.toString()?.takeIf { code -> code.isNotEmpty() }
        showError.value = true
    }, { })

    override fun onCleared() {
        errorRelay.dispose()
        super.onCleared()
    }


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

    /** The last apply error: its text and the analytics params sent with it (see the detail screen). */
    val errorMessage = MutableLiveData<Pair<String, Map<String, Any>>>()

    /**
     * Looks the current voucher up for the cart (user/voucher/{code}; with [isApply] the cart is sent
     * so it is checked against it). Success takes the returned voucher and runs [onSuccess]; a
     * failure posts its text to errorMessage and errorSubject. Nothing happens without a voucher.
     */
    fun applyVoucher(isApply: Boolean, onSuccess: (() -> Unit)?) {
        val current = voucher.value ?: return
        isLoading.value = true
        VoucherRepository.fetchVoucherByCode(current.code, isApply, CartRepository.getCart(),
            object : callbacks.AddressSelectionHandler {
                override fun onResult(p1: Any?, p2: Any?, p3: Any?): Any? {
                    isLoading.value = false
                    if (p1 == true) {
                        (p2 as? VoucherModel)?.let { voucher.value = it }
                        onSuccess?.invoke()
                    } else {
                        val error = p3 as? coffee.fore2.fore.network.EndpointError
                        val text = error?.text ?: ""
                        val params = mapOf<String, Any>("vc_code" to current.code, "error_code" to (error?.code ?: ""))
                        errorMessage.value = Pair(text, params)
                        errorSubject.onNext(Pair(text, params))
                    }
                    return Unit
                }
            })
    }

    /// Used by ResponseHandler kind 14 (the cart update after applying the voucher from the cart)
    /** Emits once the cart was updated with the voucher, to go on to checkout. */
    val checkoutEvent: PublishSubject<Unit> = PublishSubject.create()
    /** Emits the error of a failed cart update. */
    val errorEvent: PublishSubject<coffee.fore2.fore.network.EndpointError> = PublishSubject.create()
    /** The loading flag (isLoading), under the name the cart-update callback clears it by. */
    val loadingLive: MutableLiveData<Boolean> get() = isLoading
}
