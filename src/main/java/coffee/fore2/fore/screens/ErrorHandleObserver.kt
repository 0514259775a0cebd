package coffee.fore2.fore.screens

import androidx.lifecycle.Observer
import io.sentry.android.core.SentryLogcatAdapter

/**
 * A LiveData observer that runs [onValue] for each value and reports, instead of crashing the
 * screen, an exception thrown while the value is rendered.
 */
class ErrorHandleObserver<T>(private val onValue: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        try {
            onValue(value)
        } catch (e: Exception) {
            SentryLogcatAdapter.e("Observer", e.message ?: "Something wrong when a value was shown")
        }
    }
}
