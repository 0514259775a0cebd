/*
 * Turns login-status events into per-wallet cleanup, with each instance running one branch of
 * accept picked by its kind number and the companion holding one shared instance per branch. Even
 * kinds are onNext handlers that cast the item to UserRepository.LoginStatus and clear a wallet's
 * cached state only on NOT_LOGIN. Odd kinds are onError handlers that cast it to Throwable and log
 * its message, or a fixed text when it has none. Wallet objects such as BluHandler pass one reset
 * and one error instance together to UserRepository.loginStatusSubject.subscribe when they
 * initialise.
 */
package app.wallet

import coffee.fore2.fore.data.repository.UserRepository
import io.reactivex.rxjava3.functions.Consumer
import io.sentry.android.core.SentryLogcatAdapter
class LoginStatusConsumer(private val kind: Int) : Consumer<Any> {
    /**
     * Each pair goes reset then error in kind order, so bluLoginReset is 0 and bluError is 1. Kind
     * 13 has no branch of its own and falls into the final else, which logs as the Shopee handler.
     */
    companion object {
        val bluLoginReset = LoginStatusConsumer(0)
        val bluError = LoginStatusConsumer(1)
        val danaLoginReset = LoginStatusConsumer(2)
        val danaError = LoginStatusConsumer(3)
        val gopayLoginReset = LoginStatusConsumer(4)
        val gopayError = LoginStatusConsumer(5)
        val jeniusLoginReset = LoginStatusConsumer(6)
        val jeniusError = LoginStatusConsumer(7)
        val midtransLoginReset = LoginStatusConsumer(8)
        val ovoV3Error = LoginStatusConsumer(9)
        val ovoV3LoginReset = LoginStatusConsumer(10)
        val ovoV3BalanceError = LoginStatusConsumer(11)
        val spayLaterLoginReset = LoginStatusConsumer(12)
        val shopeeError = LoginStatusConsumer(13)
    }

    override fun accept(it: Any) {
        when (kind) {
            0 -> {
                // A null status or any status other than NOT_LOGIN leaves the stored number as it
                // is.
                when (it as UserRepository.LoginStatus?) {
                    UserRepository.LoginStatus.NOT_LOGIN -> BluHandler.bluPhoneNumber = null
                    else -> {}
                }
            }
            // Error branches expect the Throwable that RxJava hands to onError, and they only log
            // it; no wallet state is changed on error.
            1 -> SentryLogcatAdapter.e(
                "Blu Handler",
                (it as Throwable).message
                    ?: "Error when Blu Handler receive login status changed!"
            )
            2 -> {
                if ((it as UserRepository.LoginStatus?) == UserRepository.LoginStatus.NOT_LOGIN) {
                    DanaHandler.danaUser = null
                }
            }
            3 -> SentryLogcatAdapter.e(
                "Dana Handler",
                (it as Throwable).message
                    ?: "Error when dana handler receive login status changed!"
            )
            4 -> {
                if ((it as UserRepository.LoginStatus?) == UserRepository.LoginStatus.NOT_LOGIN) {
                    // GopayHandler.reset clears the account id, the status and both payment
                    // options together.
                    GopayHandler.reset()
                }
            }
            5 -> SentryLogcatAdapter.e(
                "Gopay Handler",
                (it as Throwable).message
                    ?: "Error when Gopay Handler receive login status changed!"
            )
            6 -> {
                when (it as UserRepository.LoginStatus?) {
                    UserRepository.LoginStatus.NOT_LOGIN -> JeniusHandler.cashtag = null
                    else -> {}
                }
            }
            7 -> SentryLogcatAdapter.e(
                "Jenius Handler",
                (it as Throwable).message
                    ?: "Error when Jenius Handler receive login status changed!"
            )
            // Clears the four FeatureFlags fields that PaymentResponseHandler kind 3 fills, so
            // loaded reads false until the next successful load.
            8 -> {
                if ((it as UserRepository.LoginStatus?) == UserRepository.LoginStatus.NOT_LOGIN) {
                    FeatureFlags.loaded = false
                    FeatureFlags.paymentEnabled = false
                    FeatureFlags.cashCurrency = null
                    FeatureFlags.pointCurrency = null
                }
            }
            9 -> SentryLogcatAdapter.e(
                "OVO V3 Handler",
                (it as Throwable).message
                    ?: "Error when OVO V3 Handler receive login status changed!"
            )
            10 -> {
                if ((it as UserRepository.LoginStatus?) == UserRepository.LoginStatus.NOT_LOGIN) {
                    // Only the stored number is cleared; the FeatureFlags balances are reset by
                    // kind 8.
                    PaymentConstants.emyNumber = null
                }
            }
            11 -> SentryLogcatAdapter.e(
                "OVO V3 Handler",
                (it as Throwable).message
                    ?: "Error when OVO V3 Handler receive login status changed!"
            )
            // Sets the same four ExperimentFlags values that WalletResponseHandler's last branch
            // sets when it drops a loaded balance on a listed error.
            12 -> {
                if ((it as UserRepository.LoginStatus?) == UserRepository.LoginStatus.NOT_LOGIN) {
                    ExperimentFlags.loaded = false
                    ExperimentFlags.balance = 0.0
                    ExperimentFlags.spayLaterActive = false
                    ExperimentFlags.spayLaterBalance = 0.0
                }
            }
            else -> SentryLogcatAdapter.e(
                "Shopee Handler",
                (it as Throwable).message
                    ?: "Error when Shopee Handler receive login status changed!"
            )
        }
    }
}
