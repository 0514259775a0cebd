/*
 * Serves as both a login-status predicate and an error logger for Rx streams. The companion
 * exposes four separate instances, all with the same behaviour, for use in different
 * subscriptions.
 */
package coffee.fore2.fore.screens.loyalty

import coffee.fore2.fore.data.repository.UserRepository
import functions.ErrorConsumer
import io.reactivex.rxjava3.functions.Consumer
import io.sentry.android.core.SentryLogcatAdapter
class LoginStatusHandler: ErrorConsumer, Consumer<Any> {
    override fun test(value: Any): Boolean {
        // Passes any status except UNCHECKED, including null, so subscribers wait until login has
        // been checked.
        return (value as UserRepository.LoginStatus?) != UserRepository.LoginStatus.UNCHECKED
    }

    override fun accept(value: Any) {
        val error = value as Throwable
        SentryLogcatAdapter.e("Point Fragment", error.message ?: "Something wrong when point fragment login status changed!")
    }

    companion object{
        @JvmField
        val loginPredicate = LoginStatusHandler()
        @JvmField
        val errorConsumer = LoginStatusHandler()
        @JvmField
        val referralErrorLogger = LoginStatusHandler()
        @JvmField
        val historyErrorLogger = LoginStatusHandler()
    }
}
