/*
 * Base fragment for screens that log a screen-view event and time their loading with Firebase
 * Performance traces named after the screen-name string. The view is logged once per view
 * creation, or on every resume when `logOnResume` is set. The load trace starts in `onAttach`, and
 * a callback given to `ViewLifecycleObserver` stops it. A second "-ExtraLoadTime" trace is started
 * and stopped by explicit calls. Subclasses supply the name resource and may add event parameters.
 */
package coffee.fore2.fore.screens

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.appsflyer.AnalyticsTracker
import com.google.firebase.perf.metrics.Trace
import logging.AppLog
import observers.ViewLifecycleObserver

abstract class ScreenTrackingFragment @JvmOverloads constructor(val logOnResume: Boolean = false) : Fragment() {
    abstract fun getScreenNameRes(): Int
    var loadTrace: Trace? = null

    open fun getScreenParams(): Map<String, Any?>? {
        return null
    }

    var extraLoadTrace: Trace? = null

    open fun logScreenView() {
        val string = getString(getScreenNameRes())
        AnalyticsTracker.logEvent(string, getScreenParams())
        val string2: String = getString(getScreenNameRes())
        AppLog.debug("Screen: " + string2 + " " + getScreenParams())
    }

    fun startExtraLoadTrace() {
        // `getString` needs an attached context, so without one no trace is created and a later
        // stop does nothing.
        if (getContext() != null) {
            val traceName: String = getString(getScreenNameRes()) + "-ExtraLoadTime"
            val findIn: Trace = Trace.create(traceName)
            findIn.start()
            extraLoadTrace = findIn
        }
    }

    /** Starts the screen's extra load-time trace (see [startExtraLoadTrace]) as it attaches. */
    fun setupScreen() = startExtraLoadTrace()

    fun stopExtraLoadTrace() {
        // Does nothing if `startExtraLoadTrace` never created a trace.
        extraLoadTrace?.stop()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val traceName: String = getString(getScreenNameRes()) + "-LoadTime"
        val findIn: Trace = Trace.create(traceName)
        findIn.start()
        loadTrace = findIn
    }

    override fun onResume() {
        super.onResume()
        // With `logOnResume` true the view is logged here on each resume instead of once in
        // `onViewCreated`.
        if (logOnResume) {
            logScreenView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!logOnResume) {
            logScreenView()
        }
        // When the callback runs is decided by `ViewLifecycleObserver`; it only stops the load
        // trace started in `onAttach`.
        ViewLifecycleObserver(view) {
            loadTrace?.stop()
        }
    }
}
