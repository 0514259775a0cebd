/*
 * Routes SDK log messages under one fixed tag. Debug and info go straight to android.util.Log,
 * while warn and error go through SentryLogcatAdapter, and error also passes its Throwable along.
 * Each method checks the level by itself, so the level fixed at construction applies to every
 * call.
 */
package stripe.core

import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter
// Level 0 drops every message, any other level writes to the log.
class StripeLogger(val level: Int) : EnvironmentType {

    override fun debug(msg: String) {
        when (level) {
            0 -> Unit
            else -> Log.d(TAG, msg)
        }
    }

    override fun info(msg: String) {
        when (level) {
            0 -> Unit
            else -> Log.i(TAG, msg)
        }
    }

    override fun warn(msg: String) {
        when (level) {
            0 -> Unit
            else -> SentryLogcatAdapter.w(TAG, msg)
        }
    }

    override fun error(msg: String, tr: Throwable?) {
        when (level) {
            0 -> Unit
            else -> SentryLogcatAdapter.e(TAG, msg, tr)
        }
    }

    private companion object {
        private const val TAG = "StripeSdk"
    }
}
