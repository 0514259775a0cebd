/*
 * Routes values from RxJava streams to logging or analytics according to an integer kind fixed at
 * construction. Kinds 0, 1 and 3 treat the value as a Throwable and log its message to Sentry's
 * logcat adapter under a fixed tag. Kind 2 reports a country's ISO2 code to analytics as the
 * region. Any other kind forwards a SessionInfo's token, base URL, locale and headers. The
 * companion holds one shared instance for each of kinds 0 to 3.
 */
package coffee.fore2.fore

import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.utils.SessionInfo
import io.reactivex.rxjava3.functions.Consumer
import io.sentry.android.core.SentryLogcatAdapter
class EventErrorConsumer(val kind: Int) : Consumer<Any> {
    companion object {
        @JvmField
        val netLoggerError = EventErrorConsumer(kind = 0)
        @JvmField
        val modalEventError = EventErrorConsumer(kind = 1)
        @JvmField
        val countryChanged = EventErrorConsumer(kind = 2)
        @JvmField
        val countryError = EventErrorConsumer(kind = 3)
    }

    /**
     * Sets kind 4, which falls to the else branch, so each value is treated as a SessionInfo.
     */
    constructor(activity: MainActivity) : this(kind = 4)

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if the stream emits another type, and a null
                // message falls back to the fixed text.
                val e = value as Throwable
                SentryLogcatAdapter.e("Net Logger", e.message ?: "Error happens on net logger receive profile changed event!")
            }
            1 -> {
                val e = value as Throwable
                SentryLogcatAdapter.e("Modal Event", e.message ?: "Something wrong when receiving modal show event")
            }
            2 -> {
                val country = value as CountryModel
                // The same ISO2 code is stored both as a property and as a pushed profile field.
                AnalyticsTracker.setProperty("region", country.codeIso2)
                AnalyticsTracker.pushProfile(hashMapOf("region" to country.codeIso2))
            }
            3 -> {
                val e = value as Throwable
                SentryLogcatAdapter.e("Country Repository", e.message ?: "Something wrong when country changed")
            }
            else -> {
                val info = value as SessionInfo
                AnalyticsTracker.updateSession(
                    info.getAuthToken(),
                    info.getBaseUrl(),
                    info.getLocale(),
                    info.getHeaders()
                )
            }
        }
    }
}
