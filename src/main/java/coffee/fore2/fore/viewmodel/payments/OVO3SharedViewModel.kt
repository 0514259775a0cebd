package coffee.fore2.fore.viewmodel.payments

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.data.repository.payments.OVO3Handler
import topup.TopupItem

class OVO3SharedViewModel(application: Application) : AndroidViewModel(application) {

    val preferences = getApplication<Application>().baseContext.getSharedPreferences("ovo3", Context.MODE_PRIVATE)

    private val _topupItems: MutableLiveData<List<TopupItem>> = MutableLiveData()
    val topupItemsData: MutableLiveData<List<TopupItem>> = _topupItems

    var isFetching = false

    /** The stored OVO link's expiry (unix seconds), under both names the link screen uses. */
    var linkTimestamp = 0L
    var timestamp: Long
        get() = linkTimestamp
        set(value) { linkTimestamp = value }

    /** Whether the link flow was opened from checkout, and the checkout screen to go on to. */
    var fromCheckoutPage = false
    /** Set once the OVO payment page confirmed the payment. */
    var confirmed = false
    /** The OVO payment is still being processed until its page confirmed it. */
    val isPaymentProcessing: Boolean get() = !confirmed
    var checkoutNextId = 0

    /** The same checkout origin, under the names the subscription payment callback uses. */
    var fromCheckout: Boolean
        get() = fromCheckoutPage
        set(value) { fromCheckoutPage = value }
    var checkoutFragmentId: Int
        get() = checkoutNextId
        set(value) { checkoutNextId = value }
    var hasTopups = false

    /** The page of the top-up way chosen (the top-up screen opens it). */
    val topupUrl = MutableLiveData<String>()

    /** The top-up ways of GET ovo/get-topup-link, flattened into one list. */
    fun onTopupLinkLoaded(success: Boolean, groups: List<topup.TopupGroup>?, error: coffee.fore2.fore.network.EndpointError?) {
        if (success) _topupItems.setValue(groups.orEmpty().flatMap { it.items })
    }

    /** Opens the top-up way [id] (its page's address). */
    fun ovo3TopUp(id: String) {
        topupUrl.setValue(id)
    }

    var lastFetchTime = 0L
    var retryCount = 0

    /** Set by the screen that starts an OVO payment for a gift voucher, so success returns to the vouchers. */
    var fromGiftVoucher = false

    /** Set when the OVO web page should open; the web view clears it once shown. */
    var shouldOpenWebview = false

    fun fetchTopupList() {
        val ovo3Handler = OVO3Handler

        // Each returned group is flattened into one list; a failed fetch leaves the previous list
        // in place, and a null topup list publishes an empty one.
        ovo3Handler.fetchTopupUrl { success, topups, error ->
            if (success) {
                val availableTopups = mutableListOf<TopupItem>()
                topups?.let {
                    for (item in it) {
                        availableTopups.addAll(item.items)
                    }
                }
                _topupItems.setValue(availableTopups)
            }
        }
    }

    /**
     * Drops the stored OVO link session (the "ovo3" number, url and timestamp), so the next link
     * asks the server for a fresh activation instead of reopening the old page.
     */
    fun cancelOVO() {
        preferences.edit()
            .remove("ovo3-number")
            .remove("ovo3-url")
            .remove("ovo3-timestamp")
            .apply()
        shouldOpenWebview = false
    }

    /** Whether the OVO account is linked, as the last OVO status answer said. */
    val isLinked: Boolean get() = OVO3Handler.isConnected
}
