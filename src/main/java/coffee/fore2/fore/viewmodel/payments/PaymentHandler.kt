package coffee.fore2.fore.viewmodel.payments

/**
 * One payment method's wallet logic (OVO, GoPay, DANA, ShopeePay, Jenius, blu; the base class alone
 * serves every other method): the label text of the wallet, whether it is linked, whether its
 * balance covers an amount, and what follows the payment.
 */
abstract class PaymentHandler {

    /** Whether the method can be offered at all. */
    open val isEnabled: Boolean get() = true

    /** Reports the text to show for the wallet (balance, number, or the activation prompt) and an error flag. */
    open fun getText(callback: (String, Boolean) -> Unit) {
        callback("", false)
    }

    /** Reports whether the wallet is linked to the account. */
    open fun isConnected(callback: (Boolean) -> Unit) {
        callback(true)
    }

    open fun isAutoConfirmed(): Boolean = false

    open fun isInstantPayment(): Boolean = false

    /** What the status screen says after the payment page; a method without its own handler is not yet known paid. */
    open fun getPostPaymentBehaviour(): PostPaymentBehaviour = PostPaymentBehaviour.PROCESSING

    fun postPaymentBehaviour(): PostPaymentBehaviour = getPostPaymentBehaviour()

    /** Reports whether the balance covers price; methods without a balance accept every price. */
    open fun balanceIsEnough(price: Double, callback: (Boolean) -> Unit) {
        checkBalance(price, callback)
    }

    open fun checkBalance(amount: Double, callback: (Boolean) -> Unit) {
        callback(true)
    }

    /** Reports whether the wallet is linked, as isConnected. */
    fun checkBalance(callback: (Boolean) -> Unit) = isConnected(callback)

    /** Reports whether the balance covers amount, as balanceIsEnough. */
    fun checkAmount(amount: Double, callback: (Boolean) -> Unit) = balanceIsEnough(amount, callback)

    /** Hands the linked state to callback (true: the method can be used). */
    fun handle(callback: (Boolean) -> Any?) = isConnected { callback(it) }

    /** Hands the linked state of the wallet to callback: true to use it, false to link it first. */
    fun getWallet(callback: (Boolean) -> Any?) = isConnected { callback(it) }

    /** Runs onConnected once the wallet is found linked; an unlinked wallet runs nothing. */
    fun ensureConnected(onConnected: () -> Any?) = isConnected { if (it) onConnected() }

    /** Checks the balance for amount before paying and hands the answer to callback. */
    fun process(amount: Double, callback: (Boolean) -> Any?) = balanceIsEnough(amount) { callback(it) }

    /** Whether the method can be offered, as isEnabled (the payment rows' name). */
    fun isAvailable(): Boolean = isEnabled

    /** Reports the wallet's text and error flag, as getText (the payment rows' name). */
    fun fetchLabel(callback: (String, Boolean) -> Unit) = getText(callback)

    /** Reports whether the balance covers amount, as balanceIsEnough (the payment rows' names). */
    fun fetchBalance(amount: Double, callback: (Boolean) -> Any?) = balanceIsEnough(amount) { callback(it) }

    fun dispatch(amount: Double, callback: (Boolean) -> Unit) = balanceIsEnough(amount, callback)

    /** Whether the method has an info sheet to offer; none of the handlers here has one. */
    open fun hasInfo(): Boolean = false
    fun hasDetail(): Boolean = hasInfo()

    /** Reports the wallet's text and error flag, as getText (the payment rows' other names). */
    fun fetchInfo(callback: (String, Boolean) -> Unit) = getText(callback)
    fun fetch(callback: (String, Boolean) -> Unit) = getText(callback)

    /** Reports whether the wallet is linked, as isConnected (the payment rows' name). */
    fun fetchState(callback: (Boolean) -> Any?) = isConnected { callback(it) }

    /** Reports the text to show when the wallet's balance does not cover amount; nothing when it does. */
    fun checkLimit(amount: Double, callback: (String) -> Unit) = balanceIsEnough(amount) { enough ->
        if (!enough) getText { text, _ -> callback(text) }
    }

    /** Reports whether the wallet is linked, as isConnected (the subscription payment list's name). */
    fun checkStatus(callback: (Boolean) -> Any?) = isConnected { callback(it) }
}
