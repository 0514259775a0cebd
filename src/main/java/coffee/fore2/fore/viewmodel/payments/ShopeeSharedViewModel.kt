package coffee.fore2.fore.viewmodel.payments

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import coffee.fore2.fore.data.repository.payments.ShopeepayV2Handler
import coffee.fore2.fore.network.EndpointError

class ShopeeSharedViewModel(application: Application) : AndroidViewModel(application) {

    private val loadingState = MutableLiveData<Boolean>(false)
    /**
     * Exposes the same mutable instance as loadingState, so observers can also write to it.
     */
    val loading: MutableLiveData<Boolean> = loadingState

    /** The loading state under the names the Shopee web view and its redirect client use. */
    val pageState: MutableLiveData<Boolean> get() = loading
    val loadingLiveData: MutableLiveData<Boolean> get() = loading
    /** The loading state of the link request, as the link screen observes it. */
    val linkLiveData: MutableLiveData<Boolean> get() = loading

    /** Whether the link flow was opened from checkout, and the checkout screen to return to. */
    var fromCheckout = false
    var checkoutFragmentId = 0

    /** The "result" value of the last Shopee payment redirect; 100 means paid. */
    var progress = 0

    /** The Shopee page reported a completed payment (result 100). */
    val isPaymentSuccess: Boolean get() = progress == 100
    /** The payment progress (100 when confirmed), as the payment status screen reads it. */
    val paymentStatus: Int get() = progress

    /** Whether a ShopeePay account is bound to the user. */
    val isLinked: Boolean get() = ShopeepayV2Handler.bound

    var retryCount = 0
    var connected = false
    var lastErrorCode = 0

    fun bind(authCode: String, onComplete: (valid: Boolean, error: EndpointError?) -> Unit) {
        // Loading stays true until the handler calls back; if it never does, loading is never
        // cleared.
        loadingState.setValue(true)
        ShopeepayV2Handler.bind(authCode) { isSuccess, endpointError ->
            loadingState.setValue(false)
            onComplete(isSuccess, endpointError)
        }
    }

    fun generateActivateUrl(onComplete: (valid: Boolean, activateUrl: String?, error: EndpointError?) -> Unit) {
        loadingState.setValue(true)
        // The URL may be null; callers should check valid before using it.
        ShopeepayV2Handler.generateBindUrl { isSuccess, url, endpointError ->
            loadingState.setValue(false)
            onComplete(isSuccess, url, endpointError)
        }
    }
}
