/*
 * Keeps a fixed table of numeric error codes and connects sign-in results to a dispatcher. At
 * construction, the init block copies every table entry into errorsByCode, keyed by its code, so
 * later lookups by code are map lookups rather than list scans. bindDisposable subscribes to
 * ActivityLauncher.subject and puts the subscription into the caller's CompositeDisposable, so it
 * ends when that container is disposed. startSignInSocialMedia only launches sign-in. Its result
 * arrives through the same subject, so bindDisposable has to be called first for that result to be
 * handled.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import coffee.fore2.fore.screens.purchasable.PurchasableCallbackDispatcher
import app.signin.ActivityLauncher
import io.reactivex.rxjava3.subjects.PublishSubject

class ErrorMessageViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * All 22 codes in this list are distinct, so errorsByCode ends up with 22 entries. A repeated
     * code would replace the earlier entry in the map.
     */
    @JvmField val errorCodes: List<GoogleCodes> = listOf(
        GoogleCodes(-1, 2132018349, false),
        GoogleCodes(0, 2132018338, false),
        GoogleCodes(2, 2132018353, false),
        GoogleCodes(3, 2132018354, false),
        GoogleCodes(4, 2132018355, false),
        GoogleCodes(5, 2132018356, false),
        GoogleCodes(6, 2132018357, false),
        GoogleCodes(7, 2132018358, true),
        GoogleCodes(8, 2132018359, true),
        GoogleCodes(10, 2132018339, true),
        GoogleCodes(13, 2132018343, true),
        GoogleCodes(14, 2132018344, false),
        GoogleCodes(15, 2132018345, false),
        GoogleCodes(16, 2132018346, false),
        GoogleCodes(17, 2132018347, true),
        GoogleCodes(19, 2132018348, false),
        GoogleCodes(20, 2132018350, false),
        GoogleCodes(21, 2132018351, false),
        GoogleCodes(22, 2132018352, false),
        GoogleCodes(12500, 2132018340, false),
        GoogleCodes(12501, 2132018341, false),
        GoogleCodes(12502, 2132018342, false)
    )

    /**
     * LinkedHashMap iterates in insertion order, which here is the order of errorCodes.
     */
    @JvmField val errorsByCode: LinkedHashMap<Int, GoogleCodes> = LinkedHashMap()
    /**
     * A PublishSubject delivers only to observers subscribed at the moment of emission and replays
     * nothing to later subscribers.
     */
    @JvmField val errorSubject: io.reactivex.rxjava3.subjects.PublishSubject<GoogleCodes> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    @JvmField
    val messageSubject = PublishSubject.create<Any>()

        /**
         * Kotlin runs property initializers and init blocks in declaration order. errorCodes and
         * errorsByCode are declared above this block, so both exist when the loop runs.
         */
        init {
        getApplication<Application>().baseContext
        for (errorInfo in errorCodes) {
            errorsByCode[errorInfo.code] = errorInfo
        }
    }

    fun bindDisposable(compositeDisposable: io.reactivex.rxjava3.disposables.CompositeDisposable) {
        // With subscribe(onNext, onError), the second argument receives a stream error and ends
        // the subscription.
        compositeDisposable.add(
            ActivityLauncher.subject.subscribe(
                PurchasableCallbackDispatcher(this, 11),
                ConsoleLogger.GOOGLE_SIGN_IN_ERROR
            )
        )
    }

    /** Starts Google sign-in; the token or the error code comes back through ActivityLauncher.subject. */
    fun startSignInSocialMedia(activity: androidx.fragment.app.FragmentActivity) = ActivityLauncher.startSignIn(activity)
}
