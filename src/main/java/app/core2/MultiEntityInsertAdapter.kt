/*
 * Writes one model object into a SQLite INSERT OR REPLACE statement, with the table picked by the
 * kind number fixed at construction. insertSql supplies the SQL text for that kind, and bind fills
 * its placeholders. The two must agree on kind and on column order: bind uses 1-based indexes that
 * follow the column list in the SQL. Nullable strings become SQL NULL, booleans become 1 or 0, and
 * nested objects are stored as JSON text through a shared Gson instance.
 */
package app.core2

import app.model.SplashVideoModel
import app.model.SubscriptionActiveModel
import coffee.fore2.fore.data.model.SubscriptionHistoryModel
import persistence.InsertAdapter
import androidx.sqlite.SQLiteStatement

/**
 * Insert adapter shared by three tables; [kind] selects the entity:
 * 0 = splash videos, 1 = active subscriptions, otherwise subscription history.
 */
class MultiEntityInsertAdapter(val kind: Int) : InsertAdapter() {
    /**
     * The value must be the model class that matches kind, or the cast throws ClassCastException;
     * the parameter indexes must match the column order in insertSql.
     */
    override fun bind(statement: SQLiteStatement, value: Any?) {
        when (this.kind) {
            0 -> {
                val obj = value as SplashVideoModel
                val file = obj.file
                // bindString takes a non-null string, so each nullable text field is checked first
                // and bound with bindNull when missing.
                if (file == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, file)
                }
                val startDate = obj.startDate
                if (startDate == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, startDate)
                }
                val endDate = obj.endDate
                if (endDate == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, endDate)
                }
            }
            1 -> {
                val obj = value as SubscriptionActiveModel
                // The id is bound as it stands, but the SQL wraps this parameter in nullif(?, 0),
                // so an id of 0 is written as NULL.
                statement.bindLong(1, obj.id)
                val gson = GsonHolder.gson
                val subData = obj.subData
                // subData is stored as JSON text; the null branch runs only when toJson returns
                // null.
                val json = gson.toJson(subData)
                if (json == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, json)
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                statement.bindLong(3, if (obj.isNewUser) 1L else 0L)
                statement.bindLong(4, obj.createdAt)
                val lastUpdateStatus = obj.lastUpdateStatus
                val json2 = gson.toJson(lastUpdateStatus)
                if (json2 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, json2)
                }
            }
            else -> {
                val obj = value as SubscriptionHistoryModel
                statement.bindLong(1, obj.orderId)
                val gson = GsonHolder.gson
                val orderDate = obj.orderDate
                // orderDate is dereferenced without a null check and stored as its millisecond
                // count.
                statement.bindLong(2, orderDate.timeInMillis)
                val status = obj.status
                // Only the status object's type string is stored, in the status column.
                val type = status.type
                if (type == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, type)
                }
                val title = obj.title
                if (title == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, title)
                }
                statement.bindDoubleAt(obj.total, 5)
                val historyDetail = obj.historyDetail
                val json3 = gson.toJson(historyDetail)
                if (json3 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, json3)
                }
                val lastUpdateStatus2 = obj.lastUpdateStatus
                val json4 = gson.toJson(lastUpdateStatus2)
                if (json4 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, json4)
                }
                statement.bindLong(8, obj.paymentTimeout)
                val eReceiptUrl = obj.eReceiptUrl
                if (eReceiptUrl == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, eReceiptUrl)
                }
                // Both hide flags use the same 1 or 0 encoding as isNewUser.
                statement.bindLong(10, if (obj.hideContinuePayment) 1L else 0L)
                statement.bindLong(11, if (obj.hideCancelPayment) 1L else 0L)
            }
        }
    }

    override fun insertSql(): String {
        return when (this.kind) {
            // With OR REPLACE, a row whose key conflicts is replaced rather than making the insert
            // fail.
            0 -> "INSERT OR REPLACE INTO `splash_videos` (`file`,`startDate`,`endDate`) VALUES (?,?,?)"
            // nullif(?, 0) turns a bound id of 0 into NULL; any other id, such as 42, is stored
            // unchanged.
            1 -> "INSERT OR REPLACE INTO `subscriptionActives` (`id`,`subData`,`isNewUser`,`createdAt`,`lastUpdateStatus`) VALUES (nullif(?, 0),?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `subscription_history` (`orderId`,`orderDate`,`status`,`title`,`total`,`historyDetail`,`lastUpdateStatus`,`paymentTimeout`,`eReceiptUrl`,`hideContinuePayment`,`hideCancelPayment`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        }
    }
}
