package coffee.fore2.fore.screens

import coffee.fore2.fore.data.repository.UserRepository
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import logging.AppLog

/**
 * The error consumers and the login-status filter the profile screen gives its subscriptions.
 * A failed stream is reported to the app log instead of crashing the screen.
 */
object ScreenCallbacks {
    @JvmField
    val profileSubjectError: Consumer<Throwable> = Consumer { AppLog.log(it) }

    @JvmField
    val errorEventError: Consumer<Throwable> = Consumer { AppLog.log(it) }

    @JvmField
    val messageEventError: Consumer<Throwable> = Consumer { AppLog.log(it) }

    @JvmField
    val verifyEmailClickError: Consumer<Throwable> = Consumer { AppLog.log(it) }

    @JvmField
    val loginStatusError: Consumer<Throwable> = Consumer { AppLog.log(it) }

    /** Lets through only a checked login status, as the other login-status subscribers do. */
    @JvmField
    val loginStatusTransform: Predicate<UserRepository.LoginStatus> =
        Predicate { it != UserRepository.LoginStatus.UNCHECKED }
}

/** The login-status filter of the subscription detail screen: only a checked status passes. */
@JvmField
val IS_LOGIN_STATUS_CHECKED: Predicate<UserRepository.LoginStatus> = ScreenCallbacks.loginStatusTransform

/** The error consumer of the subscription detail screen's login-status subscription. */
@JvmField
val ERROR_HANDLER: Consumer<Throwable> = Consumer { AppLog.log(it) }
