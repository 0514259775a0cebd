package trackers

import android.app.Activity

/** A tracker the home screen sets up for an activity. */
interface Tracker {
    val activity: Activity
}

/** The app-wide tracker of [activity]. */
class AppTracker(override val activity: Activity) : Tracker

/** The tracker of one [kind] (1..4) of screen events of [activity]. */
class ActivityTracker(override val activity: Activity, val kind: Int) : Tracker
