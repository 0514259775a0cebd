package coffee.fore2.fore.data.repository

import app.model.Schedule
import org.json.JSONObject

/**
 * One day of a store's st_schedule: the opening hours for pickup or delivery ({open, close}) under
 * the day's key.
 */
object StoreScheduleParser {

    fun parseSchedule(json: JSONObject?, day: String): Schedule =
        Schedule(day, json?.optString("open").orEmpty(), json?.optString("close").orEmpty())
}
