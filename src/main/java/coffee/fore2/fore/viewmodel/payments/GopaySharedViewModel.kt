package coffee.fore2.fore.viewmodel.payments

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.data.model.payment.GopayLinkModel
import coffee.fore2.fore.data.repository.payments.GopayAccountStatus
import coffee.fore2.fore.data.repository.payments.GopayHandler
import coffee.fore2.fore.network.EndpointError

/**
 * Loading is raised before each handler request and lowered on every callback path, so a screen
 * bound to loading sees it fall once the request finishes.
 */
class GopaySharedViewModel(application: Application): AndroidViewModel(application) {

    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val loading: MutableLiveData<Boolean> = _isLoading
    /** The loading flag, as the GoPay link result handler names it. */
    val loadingState: MutableLiveData<Boolean> get() = _isLoading

    private val _isAccountLinked: MutableLiveData<Boolean> = MutableLiveData(false)
    val accountLinked: MutableLiveData<Boolean> = _isAccountLinked

    var isChecked = false
    var attempts = 0
    var isProcessing = false

    /** Whether the GoPay web page reported a successful payment; cleared on each page load. */
    var paymentSuccess = false
    val isPaymentSuccess: Boolean get() = paymentSuccess

    var retryCount = 0

    fun isLinked(): Boolean = GopayHandler.accountStatus == GopayAccountStatus.ENABLED

    /**
     * The callback always receives exactly one value; true only when an account id exists and the
     * handler reports it enabled after the first status fetch.
     */
    fun checkOldLinkingProcess(activity: Activity, accountLinkedCallback: (Boolean) -> Unit) {
        _isLoading.setValue(true)
        GopayHandler.fetchStatus { success, errorMessage ->
            if (GopayHandler.accountId != null){
                if (GopayHandler.isEnabled()) {
                    _isLoading.setValue(false)
                    accountLinkedCallback.invoke(true)
                } else {
                    // When an account id exists but is not enabled, status is fetched a second
                    // time and the result is reported as false regardless of that second fetch's
                    // outcome.
                    GopayHandler.fetchStatus { success, errorMessage ->
                        _isLoading.setValue(false)
                        accountLinkedCallback.invoke(false)
                    }
                }
            } else{
                _isLoading.setValue(false)
                accountLinkedCallback.invoke(false)
            }
        }

    }

    fun linkAccount(
        onComplete: (Boolean, GopayLinkModel?, EndpointError?) -> Unit
    ) {
        _isLoading.setValue(true)
        // All three branches pass the link model and error through unchanged; only success yields
        // true, and a pending status is reported the same as any other failure.
        GopayHandler.linkAccount { success, accountStatus, linkModel, error ->
            _isLoading.setValue(false)
            if (success) {
                // Account is active and linked
                onComplete(true, linkModel, error)
            } else if (accountStatus == GopayAccountStatus.PENDING) {
                // Account is not yet active
                onComplete(false, linkModel, error)
            } else {
                // Other statuses or errors
                onComplete(false, linkModel, error)
            }
        }
    }

    /** The link screen's state: where the flow started, the number entered, the link page's address. */
    var fromCheckout = false
    var checkoutId = 0
    var listId = 0
    val highlightVisibility = MutableLiveData(false)
    val phoneNumber = MutableLiveData("")
    val paymentLinkUrl = MutableLiveData<String?>()

    /** The link screen's name for [checkOldLinkingProcess]. */
    fun checkAccountLinked(activity: Activity, accountLinkedCallback: (Boolean) -> Unit) =
        checkOldLinkingProcess(activity, accountLinkedCallback)

    /**
     * Links the GoPay account of [phone]: the activation page's address goes to [paymentLinkUrl],
     * and [listener] hears whether the account is linked.
     */
    fun linkAccount(phone: String, listener: androidx.lifecycle.Observer<Boolean?>) {
        phoneNumber.setValue(phone)
        linkAccount { success, linkModel, _ ->
            linkModel?.url?.let { paymentLinkUrl.setValue(it) }
            listener.onChanged(success)
        }
    }

    /** Asks for the activation page of [phone]'s account (its address goes to [paymentLinkUrl]). */
    fun fetchPaymentUrl(phone: String?) =
        linkAccount(phone.orEmpty(), androidx.lifecycle.Observer<Boolean?> { })
}
