package logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's crash-report log: messages and caught exceptions go to Firebase Crashlytics, with the
 * latest messages also kept in [entries]. Until Firebase is set up (as in tests) only Logcat and
 * [entries] get them.
 */
object AppLog {

    private const val TAG = "AppLog"
    private const val MAX_ENTRIES = 100

    /** The latest logged messages, oldest first. */
    @JvmField
    val entries = ArrayList<String>()

    private val crashlytics: FirebaseCrashlytics?
        get() = try {
            FirebaseCrashlytics.getInstance()
        } catch (e: IllegalStateException) {
            // No default FirebaseApp in this process.
            null
        } catch (e: NullPointerException) {
            // FirebaseApp without the Crashlytics component.
            null
        }

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
        synchronized(entries) {
            if (entries.size == MAX_ENTRIES) entries.removeAt(0)
            entries.add(message)
        }
        crashlytics?.log(message)
    }

    /** Reports a caught exception without crashing. */
    @JvmStatic
    fun log(throwable: Throwable) {
        Log.w(TAG, throwable.message ?: throwable.toString(), throwable)
        crashlytics?.recordException(throwable)
    }

    @JvmStatic
    fun logException(throwable: Throwable) = log(throwable)

    @JvmStatic
    fun logError(throwable: Throwable) = log(throwable)

    /** Logcat only; nothing is sent. */
    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun setUserId(userId: String) {
        crashlytics?.setUserId(userId)
    }
}
