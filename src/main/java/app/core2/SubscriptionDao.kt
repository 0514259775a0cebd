/*
 * Caches subscription plans in SQLite through Room's blocking connection helper. get reads every
 * row in ascending order column, rebuilding each SubscriptionModel field by column name and
 * parsing the Gson JSON lists, while insertAll hands the whole list to SubscriptionInsertAdapter
 * inside one write transaction and clear empties the table. Flags read as true when nonzero, and
 * unknown colour names fall back to GREEN.
 */
package app.core2

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.model.SubscriptionModel
import app.model.VoucherModel
import coffee.fore2.fore.data.model.SubscriptionColor
import com.google.gson.reflect.TypeToken

/**
 * The subscription plans kept on the device (table subscriptions; vouchers and benefits stored as
 * JSON text). Calls block; run them off the main thread.
 */
class SubscriptionDao(private val database: RoomDatabase) {

    /** Hands [callback] the stored plans in plan order (empty when none are stored). */
    fun get(callback: (List<SubscriptionModel>) -> Unit) {
        // The callback runs on the calling thread only after the read has finished, and it
        // receives the complete list.
        callback(
            performBlocking(database, true, false) { connection ->
                connection.prepare("SELECT * FROM `subscriptions` ORDER BY `order`").use { statement ->
                    val names = statement.getColumnNames()
                    // Rows are collected in the order the query returns them, so the lowest order
                    // value comes first.
                    val plans = ArrayList<SubscriptionModel>()
                    while (statement.step()) {
                        // Fields are located by name because SELECT * fixes no column order here,
                        // and the names are read once before the loop. The vouchers and benefits
                        // columns are parsed with a TypeToken so Gson keeps the element types, and
                        // a null parse becomes an empty list. A color text matching no
                        // SubscriptionColor name gives GREEN.
                        val column = { name: String -> names.indexOf(name) }
                        plans.add(
                            SubscriptionModel(
                                id = statement.getLong(column("id")).toInt(),
                                countryId = statement.getLong(column("countryId")).toInt(),
                                title = statement.getText(column("title")),
                                howToUse = statement.getText(column("howToUse")),
                                tnc = statement.getText(column("tnc")),
                                img = statement.getText(column("img")),
                                isBest = statement.getLong(column("isBest")) != 0L,
                                finalPrice = statement.getDouble(column("finalPrice")),
                                basicDiscount = statement.getDouble(column("basicDiscount")),
                                vouchers = GsonHolder.gson.fromJson(
                                    statement.getText(column("vouchers")),
                                    object : TypeToken<List<VoucherModel>>() {}.type,
                                ) ?: emptyList(),
                                color = SubscriptionColor.values().firstOrNull { it.name == statement.getText(column("color")) }
                                    ?: SubscriptionColor.GREEN,
                                earnedPoint = statement.getLong(column("earnedPoint")).toInt(),
                                realPrice = statement.getDouble(column("realPrice")),
                                order = statement.getLong(column("order")).toInt(),
                                benefits = GsonHolder.gson.fromJson(
                                    statement.getText(column("benefits")),
                                    object : TypeToken<List<app.model.BenefitModel>>() {}.type,
                                ) ?: emptyList(),
                                saveUpTo = statement.getDouble(column("saveUpTo")),
                                createdAt = statement.getLong(column("createdAt")),
                            )
                        )
                    }
                    // With no stored rows the list is empty, never null.
                    plans
                }
            }
        )
    }

    /**
     * Removes every plan in one write transaction.
     */
    fun clear() {
        performBlocking(database, false, true) { connection ->
            connection.prepare("DELETE FROM `subscriptions`").use { it.step() }
        }
    }

    /** Stores [plans], replacing stored plans with the same id. */
    fun insertAll(plans: List<SubscriptionModel>) {
        // All plans are written in a single write transaction, so a failure part-way through
        // leaves no partial list stored.
        performBlocking(database, false, true) { connection ->
            SubscriptionInsertAdapter(this).insert(connection, plans)
        }
    }
}
