package app.core2

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.model.SubDataModel
import app.model.SubscriptionActiveModel
import coffee.fore2.fore.data.model.SubscriptionHistoryLastUpdateModel

/**
 * The user's active subscription kept on the device (table subscriptionActives; subData and
 * lastUpdateStatus stored as JSON text). Calls block; run them off the main thread.
 */
class SubscriptionActiveDao(private val database: RoomDatabase) {

    /** Hands [callback] the latest stored status, or null when none is stored. */
    fun get(callback: (SubscriptionActiveModel?) -> Unit) {
        callback(
            performBlocking(database, true, false) { connection ->
                connection.prepare(
                    "SELECT `id`, `subData`, `isNewUser`, `createdAt`, `lastUpdateStatus` FROM `subscriptionActives` ORDER BY `id` DESC LIMIT 1"
                ).use { statement ->
                    if (!statement.step()) return@use null
                    SubscriptionActiveModel(
                        statement.getLong(0).toInt(),
                        GsonHolder.gson.fromJson(statement.getText(1), SubDataModel::class.java),
                        statement.getLong(2) != 0L,
                        statement.getLong(3),
                        GsonHolder.gson.fromJson(statement.getText(4), SubscriptionHistoryLastUpdateModel::class.java),
                    )
                }
            }
        )
    }

    fun clear() {
        performBlocking(database, false, true) { connection ->
            connection.prepare("DELETE FROM `subscriptionActives`").use { it.step() }
        }
    }

    /** Stores [status] as the latest active subscription (a new row; get reads the newest). */
    fun insert(status: SubscriptionActiveModel) {
        performBlocking(database, false, true) { connection ->
            connection.prepare(
                "INSERT INTO `subscriptionActives` (`subData`, `isNewUser`, `createdAt`, `lastUpdateStatus`) VALUES (?, ?, ?, ?)"
            ).use { statement ->
                statement.bindText(1, GsonHolder.gson.toJson(status.subData))
                statement.bindLong(2, if (status.isNewUser) 1L else 0L)
                statement.bindLong(3, status.createdAt)
                statement.bindText(4, GsonHolder.gson.toJson(status.lastUpdateStatus))
                statement.step()
            }
        }
    }
}
