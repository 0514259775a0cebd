package app.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import io.reactivex.rxjava3.subjects.PublishSubject
import org.json.JSONObject
import rx.SubjectFactory
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Small helpers shared across the app: server date strings, calendars, list-item inflation, JSON
 * reads and a few Compose steps. The String arguments named message are the texts of the null
 * checks on the values the helpers return.
 */
object DateUtils {

    @JvmStatic
    fun <T> createSubject(message: String): PublishSubject<T> = SubjectFactory.create(message)

    /**
     * Inflates a list item for [parent] ("parent" is the null-check text of the parent argument).
     */
    @JvmStatic
    fun inflate(parent: ViewGroup, message: String, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        checkNotNull(LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)) { message }

    /**
     * Sets [calendar] to [text] read with [pattern] ("yyyy-MM-dd HH:mm:ss" for server timestamps).
     * An empty or unparseable text leaves the calendar as it was.
     */
    @JvmStatic
    fun parseDateInto(calendar: Calendar, text: String?, pattern: String) {
        if (text.isNullOrEmpty()) return
        try {
            SimpleDateFormat(pattern, Locale.US).parse(text)?.let { calendar.time = it }
        } catch (e: ParseException) {
            // Keeps the earlier value, as callers expect for a bad date.
        }
    }

    /** Clears every field of [calendar], so a later parse or set starts from nothing. */
    @JvmStatic
    fun clearCalendar(calendar: Calendar) {
        calendar.clear()
    }

    @JvmStatic
    fun toDate(calendar: Calendar, message: String, name: String, argName: String): Date =
        checkNotNull(calendar.time) { message }

    @JvmStatic
    fun getCalendarInstance(message: String): Calendar = checkNotNull(Calendar.getInstance()) { message }

    /** The string at [key], or null when the key is missing or JSON null. */
    @JvmStatic
    fun optStringOrNull(json: JSONObject, key: String): String? =
        if (json.isNull(key)) null else json.optString(key)

    @JvmStatic
    fun <T> singletonMap(key: String, value: T): Map<String, T> = mapOf(key to value)

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Int, end: Char): String =
        builder.append(value).append(end).toString()

    /**
     * Stores [hash] as the remembered value and applies it to the current node through [block],
     * as a layout does when it is inserted or its key hash changed.
     */
    @JvmStatic
    fun <T> updateCompositeKeyHash(hash: Int, composer: Composer, value: Int, block: T.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }

    /**
     * Draws [path] filled with [color]. Bits of [defaults] mark the arguments left at their
     * defaults: 4 the alpha, 8 the style.
     */
    @JvmStatic
    fun drawPath(scope: DrawScope, path: Path, color: Color, alpha: Float, style: DrawStyle?, defaults: Int) {
        scope.drawPath(
            path,
            color,
            alpha = if (defaults and 4 != 0) 1f else alpha,
            style = if (defaults and 8 != 0 || style == null) Fill else style,
        )
    }
}
