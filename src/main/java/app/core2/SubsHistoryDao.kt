/*
 * Caches subscription order history in SQLite through Room's blocking connection helper, turning
 * each SubscriptionHistoryModel into one row and back again. Writes go through insertAll and clear
 * inside write transactions, while both lookups share query, which runs one read and maps the
 * first row with read. Nested detail and status objects are stored as Gson JSON text, the date as
 * epoch milliseconds and flags as 1 or 0, and read reverses each of these.
 */
package app.core2

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import coffee.fore2.fore.data.model.SubsHistoryStatus
import coffee.fore2.fore.data.model.SubscriptionHistoryDetailModel
import coffee.fore2.fore.data.model.SubscriptionHistoryLastUpdateModel
import coffee.fore2.fore.data.model.SubscriptionHistoryModel
import java.util.Calendar

/**
 * The subscription orders kept on the device (table subscription_history; orderDate in epoch
 * milliseconds, historyDetail and lastUpdateStatus as JSON text). Calls block; run them off the
 * main thread.
 */
class SubsHistoryDao(private val database: RoomDatabase) {

    /** Hands [callback] the most recent stored order, or null when none is stored. */
    fun findDateLatest(callback: (SubscriptionHistoryModel?) -> Unit) {
        // Passing null as the id leaves the statement unbound, and since the newest orderDate
        // sorts first, only that row is mapped.
        callback(query("SELECT * FROM `subscription_history` ORDER BY `orderDate` DESC LIMIT 1", null))
    }

    /** Hands [callback] the stored order with this id, or null. */
    fun findById(id: Int, callback: (SubscriptionHistoryModel?) -> Unit) {
        // Inside query the id is bound to the single parameter as a long.
        callback(query("SELECT * FROM `subscription_history` WHERE `orderId` = ? LIMIT 1", id))
    }

    /** Stores a fetched page of orders; the first page replaces what was stored. */
    fun insertAll(page: Int, histories: List<SubscriptionHistoryModel>) {
        // The page-1 delete and the inserts share one write transaction, so readers never see the
        // emptied table before the new rows land; page 1 with an empty list just clears the table.
        performBlocking(database, false, true) { connection ->
            if (page == 1) connection.prepare("DELETE FROM `subscription_history`").use { it.step() }
            // One prepared statement is reused for every history, and a row that conflicts on a
            // unique key replaces the stored one instead of failing.
            connection.prepare(
                "INSERT OR REPLACE INTO `subscription_history` (`orderId`, `orderDate`, `status`, `title`, `total`, " +
                    "`historyDetail`, `lastUpdateStatus`, `paymentTimeout`, `eReceiptUrl`, `hideContinuePayment`, " +
                    "`hideCancelPayment`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
            ).use { statement ->
                for (history in histories) {
                    statement.bindLong(1, history.orderId.toLong())
                    // Only the instant is kept; the Calendar's time zone is lost, and read
                    // rebuilds the date in the default zone.
                    statement.bindLong(2, history.orderDate.timeInMillis)
                    statement.bindText(3, history.status.name)
                    statement.bindText(4, history.title)
                    statement.bindDouble(5, history.total)
                    // Stored as Gson JSON text, which read parses back into the model class with
                    // the same Gson instance.
                    statement.bindText(6, GsonHolder.gson.toJson(history.historyDetail))
                    statement.bindText(7, GsonHolder.gson.toJson(history.lastUpdateStatus))
                    statement.bindLong(8, history.paymentTimeout)
                    statement.bindText(9, history.eReceiptUrl)
                    // Booleans are stored as 1 or 0, and read treats any nonzero value as true.
                    statement.bindLong(10, if (history.hideContinuePayment) 1L else 0L)
                    statement.bindLong(11, if (history.hideCancelPayment) 1L else 0L)
                    statement.step()
                    // reset returns the finished statement to its start so the next step executes
                    // again; every parameter is rebound on the next pass.
                    statement.reset()
                }
            }
        }
    }

    /**
     * Deletes every stored order in one write transaction.
     */
    fun clear() {
        performBlocking(database, false, true) { connection ->
            connection.prepare("DELETE FROM `subscription_history`").use { it.step() }
        }
    }

    private fun query(sql: String, id: Int?): SubscriptionHistoryModel? =
        performBlocking(database, true, false) { connection ->
            connection.prepare(sql).use { statement ->
                if (id != null) statement.bindLong(1, id.toLong())
                // Only the first result row is mapped, and a query with no rows gives null.
                if (statement.step()) read(statement) else null
            }
        }

    private fun read(statement: SQLiteStatement): SubscriptionHistoryModel {
        val names = statement.getColumnNames()
        // SELECT * fixes no column order here, so each field is found by its name in the
        // statement's column names.
        val column = { name: String -> names.indexOf(name) }
        // A status text that matches no SubsHistoryStatus name reads as PAID.
        return SubscriptionHistoryModel(
            orderId = statement.getLong(column("orderId")).toInt(),
            orderDate = Calendar.getInstance().apply { timeInMillis = statement.getLong(column("orderDate")) },
            status = SubsHistoryStatus.values().firstOrNull { it.name == statement.getText(column("status")) }
                ?: SubsHistoryStatus.PAID,
            title = statement.getText(column("title")),
            total = statement.getDouble(column("total")),
            historyDetail = GsonHolder.gson.fromJson(statement.getText(column("historyDetail")), SubscriptionHistoryDetailModel::class.java),
            lastUpdateStatus = GsonHolder.gson.fromJson(
                statement.getText(column("lastUpdateStatus")), SubscriptionHistoryLastUpdateModel::class.java,
            ),
            paymentTimeout = statement.getLong(column("paymentTimeout")),
            eReceiptUrl = statement.getText(column("eReceiptUrl")),
            hideContinuePayment = statement.getLong(column("hideContinuePayment")) != 0L,
            hideCancelPayment = statement.getLong(column("hideCancelPayment")) != 0L,
        )
    }
}
