package coffee.fore2.fore.utils

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Time left from now until [date], in [unit] (truncated; negative once the date has passed).
 * For example, a date 90 minutes ahead gives 1 in HOURS and 5400000 in MILLISECONDS.
 */
fun getTimeDifference(date: Date, unit: TimeUnit): Long =
    unit.convert(date.time - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
