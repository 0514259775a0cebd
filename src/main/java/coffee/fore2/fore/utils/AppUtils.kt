package coffee.fore2.fore.utils

import android.os.Bundle
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import java.util.Calendar

/**
 * The small helpers of this package under the object name the screens and merged callbacks call
 * them by (AppUtils.navigateSafe(fragment, ...), AppUtils.isMinDate(calendar), ...).
 */
object AppUtils {

    /** As navigateSafeWithDefaults(fragment, ...): the app's animations; the mask names the defaults left out. */
    @JvmStatic
    @JvmOverloads
    fun navigateSafeWithDefaults(
        fragment: Fragment,
        navId: Int,
        actionId: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null,
        defaultsMask: Int = 0
    ): Boolean = coffee.fore2.fore.utils.navigateSafeWithDefaults(fragment, navId, actionId, args, navOptions, defaultsMask)

    /** As navigateSafe(fragment, ...): no animations unless navOptions gives them. */
    @JvmStatic
    @JvmOverloads
    fun navigateSafe(
        fragment: Fragment,
        navId: Int,
        actionId: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null,
        defaultsMask: Int = 0
    ): Boolean = coffee.fore2.fore.utils.navigateSafe(fragment, navId, actionId, args, navOptions, defaultsMask)

    /** Puts [value] into [bundle] under [key] as its ordinal, the form the screens read enums back in. */
    @JvmStatic
    fun putValue(bundle: Bundle, key: String, value: Enum<*>) = bundle.putEnumOrdinal(key, value)

    /** True for a missing date or one never set (see Calendar.isMinDate). */
    @JvmStatic
    fun isMinDate(calendar: Calendar?): Boolean = calendar == null || calendar.isMinDate()

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** Moves [calendar] to the start of its day (00:00:00.000), keeping the date. */
    @JvmStatic
    fun resetTime(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    /** [modifier] with the test tag [tag], by which tests find the element. */
    @JvmStatic
    fun testTag(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)

    /** Runs [block] on the main thread after the current work (the next loop of the main looper). */
    @JvmStatic
    fun runLater(block: () -> Unit) {
        android.os.Handler(android.os.Looper.getMainLooper()).post(block)
    }
}
