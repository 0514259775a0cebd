package app.wallet

import callbacks.ResultCallback
import app.network.handlers.ResponseListener
import api.ApiRequest
import coffee.fore2.fore.data.repository.FeatureFlags as ConfigRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.network.EndpointManager
import app.wallet.WalletResponseHandler

object ExperimentFlags {
    val tokenPrefixes = listOf("shptkn021", "shptkn100")
    var isSnapEnabled = false
    var balance = 0.0
    var isBalanceVisible = false
    var lastBalance = 0.0

    /** The balance state under the names the balance handler and the login reset use. */
    val errorCodes: List<String>
        get() = tokenPrefixes
    var loaded: Boolean
        get() = isBalanceVisible
        set(value) { isBalanceVisible = value }
    var spayLaterActive: Boolean
        get() = isSnapEnabled
        set(value) { isSnapEnabled = value }
    var spayLaterBalance: Double
        get() = lastBalance
        set(value) { lastBalance = value }

    /** Whether the linked pay-later option stays hidden: it shows only while pay-later is active. */
    val isLinkDisabled: Boolean
        get() = !isSnapEnabled

    /**
     * The fetched ShopeePay state under the names the payment views read: the balance and whether
     * it was fetched (the wallet is linked), and the SPayLater balance and whether it is active.
     */
    val shopeeBalance: Double get() = balance
    val shopeeConnected: Boolean get() = loaded
    val shopeeEnabled: Boolean get() = loaded
    val shopeePaylaterBalance: Double get() = spayLaterBalance
    val shopeePaylaterConnected: Boolean get() = spayLaterActive
    val paylaterBalance: Double get() = spayLaterBalance
    val paylaterEnabled: Boolean get() = spayLaterActive
    /** ShopeePay on and SPayLater on, as the balance result callback reads them. */
    val isWalletEnabled: Boolean get() = shopeeEnabled
    val isWalletLinked: Boolean get() = paylaterEnabled

    /** Fetches the balance (see fetchBalance); [callback] gets whether it came, the balance and the error. */
    fun fetchShopee(callback: (Boolean, Double, coffee.fore2.fore.network.EndpointError?) -> Unit) =
        fetchBalance { success, balance, error ->
            callback(success == true, balance as? Double ?: 0.0, error as? coffee.fore2.fore.network.EndpointError)
        }

    fun fetchBalance(onComplete: ResultCallback<Any?, Any?, Any?, Any?>) {
        // The flag is read on every call, so a config change picks the other endpoint on the next
        // fetch.
        val isSnap = ConfigRepository.isFlagEnabled("shopee_snap")
        val request = ApiRequest(RequestMethod.GET, if (isSnap) "shopee-pay/snap/balance" else "shopee-pay/balance")
        request.setResponseListener(ResponseListener(WalletResponseHandler(onComplete, 3)))
        // When EndpointManager.apiClient is null onComplete is never invoked.
        EndpointManager.apiClient?.enqueue(request)
    }

    init {
        UserRepository.loginStatusSubject.subscribe({}, {})
    }
}
