/*
 * Turns one banner JSON object into a BannerModel, reading the start and end date strings into two
 * Calendar instances with the pattern yyyy-MM-dd HH:mm:ss.
 */
package banners

import app.callbacks.DateUtils
import app.model.BannerModel
import java.util.Calendar
import org.json.JSONObject

/**
 * One entry of GET banner: {ban_id, ban_title, ban_desc, ban_img, ban_link, ban_nav, ban_rule,
 * ban_type, ban_order, ban_status, ban_start_date, ban_end_date}.
 */
object PromoBannerParser {

    @JvmStatic
    fun parse(json: JSONObject): BannerModel {
        val start = Calendar.getInstance()
        DateUtils.parseDateInto(start, json.optString("ban_start_date"), "yyyy-MM-dd HH:mm:ss")
        val end = Calendar.getInstance()
        DateUtils.clearCalendar(end)
        DateUtils.parseDateInto(end, json.optString("ban_end_date"), "yyyy-MM-dd HH:mm:ss")
        // optString and optInt yield an empty string or 0 for an absent key. Only ban_rule becomes
        // null, whether its key is absent or holds JSON null.
        return BannerModel(
            json.optInt("ban_id"),
            json.optString("ban_title"),
            json.optString("ban_desc"),
            json.optString("ban_img"),
            json.optString("ban_link"),
            json.optString("ban_nav"),
            if (json.isNull("ban_rule")) null else json.optString("ban_rule"),
            json.optString("ban_type"),
            json.optInt("ban_order"),
            json.optString("ban_status"),
            start,
            end,
        )
    }
}
