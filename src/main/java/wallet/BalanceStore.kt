package wallet

import coffee.fore2.fore.data.repository.payments.GopayHandler

/** The balance of the user's linked wallet, as the payment checks compare it with an order total. */
object BalanceStore {
    fun balance(): Double = GopayHandler.getWalletBalance()
}
