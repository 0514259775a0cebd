@file:JvmName("ActivityChecks")

package coffee.fore2.fore.utils

import android.app.Activity

/**
 * True when there is no activity to show anything in any more: none, finishing, or destroyed.
 */
fun Activity?.isActivityDestroyed(): Boolean = this == null || isFinishing || isDestroyed

@JvmName("isUnavailable")
fun isActivityDestroyed(activity: Activity?): Boolean = activity.isActivityDestroyed()
