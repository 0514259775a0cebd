package coffee.fore2.fore.utils

import android.content.Context
import java.util.Date

/** FormatUtils' formatters in the extension form some screens call them by. */
fun Date.formatDate(pattern: String): String = FormatUtils.formatDateWithPattern(this, pattern)

/** The time of day as HH:mm. */
fun Date.formatTime(): String = FormatUtils.formatTime(this)

/** Points in the app's points format, after [prefix]. */
fun Context?.formatPoints(count: Int, prefix: String): String = FormatUtils.formatPoints(this, count, prefix)
