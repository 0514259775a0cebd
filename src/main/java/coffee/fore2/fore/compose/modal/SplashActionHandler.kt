/*
 * Runs one of three actions on a target, chosen by prefSettings and applied with value. Action 0
 * shows value as HTML in a TextView, and action 1 passes value to a HomeVoucherFloat. Any other
 * number deletes the splash_videos rows whose file matches value and returns the number of rows
 * deleted.
 */
package coffee.fore2.fore.compose.modal

import android.widget.TextView
import coffee.fore2.fore.uiparts.HomeVoucherFloat
import androidx.sqlite.SQLiteConnection
import html.HtmlUtils

class SplashActionHandler(
    @JvmField val value: String?,
    @JvmField val prefSettings: Int,
) : (Any?) -> Any? {
    override fun invoke(
        target: Any?,
    ): Any? = when (prefSettings) {
        0 -> {
            val view = target as TextView
            view.setText(HtmlUtils.fromHtml(value))
            Unit
        }
        1 -> {
            val voucherFloat = target as HomeVoucherFloat
            // This branch requires a non-null value.
            voucherFloat.set(value!!)
            Unit
        }
        else -> {
            val connection = target as SQLiteConnection
            val statement = connection.prepare("DELETE FROM splash_videos where file = ?")
            try {
                // A null value binds NULL, and because file = NULL is never true in SQL, no rows
                // are deleted and the count returned is 0.
                if (value == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, value)
                }
                statement.step()
                // Number of rows removed by the delete above
                connection.prepare("SELECT changes()").use {
                    it.step()
                    it.getLong(0)
                }.toInt()
            } finally {
                // The delete statement is closed even when stepping or reading the count throws.
                statement.close()
            }
        }
    }
}
