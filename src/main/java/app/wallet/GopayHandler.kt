package app.wallet

import api.ApiRequest
import coffee.fore2.fore.data.model.payment.GopayPaymentOptionModel
import coffee.fore2.fore.data.repository.payments.GopayAccountStatus
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.network.EndpointManager
import app.network.handlers.ResponseListener

object GopayHandler {
    /**
     * Code lists differ by call; balance and payment calls also accept 201.
     */
    val okCodes = listOf("200");
    val paymentOkCodes = listOf("200", "201");
    val balanceOkCodes = listOf("200", "201")
    /** The linked account's id, kept with the account status check and the link's (one for both handlers). */
    var accountId: String?
        get() = coffee.fore2.fore.data.repository.payments.GopayHandler.accountId
        set(value) { coffee.fore2.fore.data.repository.payments.GopayHandler.accountId = value }
    var accountStatus = GopayAccountStatus.NONE
    /**
     * Default models give the balance getters a value before any fetch or after reset.
     */
    var walletOption = GopayPaymentOptionModel()
    var payLaterOption = GopayPaymentOptionModel()

    fun fetchAccountDetails(callback: (Boolean, EndpointError?) -> Unit) {
        val request = ApiRequest(RequestMethod.GET, "midtrans/account/details")
        request.setListener(ResponseListener(PaymentResponseHandler(1, callback)))
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Reads the cached wallet option, so it returns the default until fetchAccountDetails
     * succeeds.
     */
    fun getGopayBalance() =
        walletOption.balance.value

    fun isEnabled(): Boolean {
        return accountStatus == GopayAccountStatus.ENABLED;
    }

    /** True when the GoPay account is linked and enabled (the same as [isEnabled]). */
    fun isGopayConnected(): Boolean = isEnabled()

    fun getPayLaterBalance(): Double {
        return payLaterOption.balance.value
    }

    /**
     * Unlinks the GoPay account (POST midtrans/account/unlink) and forgets it here at once, without
     * waiting for the answer.
     */
    fun deleteToken() {
        coffee.fore2.fore.data.repository.payments.GopayHandler.unlinkAccount { _, _ -> }
        reset()
    }

    /**
     * Called on logout; fresh models replace the old ones rather than mutating them.
     */
    fun reset() {
        accountId = null
        accountStatus = GopayAccountStatus.NONE

        walletOption = GopayPaymentOptionModel()
        payLaterOption = GopayPaymentOptionModel()
    }
}
