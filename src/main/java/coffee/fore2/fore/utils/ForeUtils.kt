package coffee.fore2.fore.utils

import android.content.res.Resources
import android.os.Bundle
import androidx.fragment.app.Fragment
import java.util.Calendar
import kotlin.math.roundToInt

/** Small helpers the screens call through one object. */
object ForeUtils {

    /** Pops the screen off the back stack; false when there is nothing to go back to. */
    @JvmStatic
    fun navigateBack(fragment: Fragment): Boolean = coffee.fore2.fore.utils.navigateBack(fragment)

    /**
     * Navigates from [navId] (the screen, or the graph it belongs to) by [actionId] with the app's
     * slide animations, see navigateSafeWithDefaults.
     */
    @JvmStatic
    fun navigateTo(fragment: Fragment, actionId: Int, navId: Int, args: Bundle?): Boolean =
        fragment.navigateSafeWithDefaults(navId, actionId, args)

    /** [dp] in pixels of this device's screen. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** True when no date was ever set on [calendar] (or it was cleared), or there is none. */
    @JvmStatic
    fun isCalendarEmpty(calendar: Calendar?): Boolean {
        if (calendar == null) return true
        val cleared = Calendar.getInstance(calendar.timeZone).apply { clear() }
        return calendar.timeInMillis == cleared.timeInMillis
    }
}
