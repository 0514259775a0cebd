/*
 * Combines string helpers with reads and deletes on the subscription tables in one function
 * object; its fixed kind selects the branch that invoke runs. Kinds 0 to 2 take text, and every
 * other kind takes a DbConnection. A database branch prepares one SQL statement, steps it, and
 * closes it in a finally block, so the statement is released even if row mapping throws. Read
 * branches find column positions by name before the first step and then map each row to a model.
 * JSON columns are decoded with the shared GsonHolder instance.
 */
package app.db.subscription

import P1.SplashVideoModel
import P1.SubDataModel
import P1.SubscriptionActiveModel
import P1.SubscriptionModel
import coffee.fore2.fore.data.model.SubscriptionColor
import coffee.fore2.fore.data.model.SubscriptionHistoryLastUpdateModel
import com.google.gson.reflect.TypeToken
import app.core2.GsonHolder
import app.core2.SubscriptionDao
import t1.DbConnection
import java.util.UUID

// One function class for several small tasks and database queries, chosen by kind.
class SubscriptionQueries(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * Builds the kind 7 instance, which runs the ordered subscriptions list query.
     */
    constructor(dao: SubscriptionDao) : this(7)

    /**
     * The caller must pass the input type the kind expects, or the cast throws ClassCastException.
     * Delete kinds return Unit. List reads return an ArrayList, which is empty when the table has
     * no rows. Kind 4 returns null when no row exists.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val key = o as String
                // nameUUIDFromBytes builds a name-based UUID from the key's UTF-8 bytes, so the
                // same key always gives the same string. If InternalError is thrown, uuid is null
                // and the result becomes the key's hash code as a decimal string.
                val uuid: UUID? = try {
                    UUID.nameUUIDFromBytes(key.toByteArray(Charsets.UTF_8))
                } catch (e: InternalError) {
                    key.hashCode().toString()
                    null
                }
                uuid?.toString() ?: key.hashCode().toString()
            }
            // A line with text gets four leading spaces, so "ab" becomes "    ab". A blank line
            // shorter than four characters, including "", becomes exactly four spaces. A blank
            // line of four or more whitespace characters is returned unchanged.
            1 -> {
                val line = o as String
                if (line.isBlank()) {
                    if (line.length < 4) "    " else line
                } else {
                    "    " + line
                }
            }
            2 -> (o as CharSequence).toString()
            3 -> {
                // Reads every splash_videos row in the order SQLite returns them. Each text column
                // may be NULL, which gives a null field in the model.
                val statement = (o as DbConnection).prepare("SELECT * FROM splash_videos")
                try {
                    val fileIndex = androidx.room.util.a_2.h(statement, "file")
                    val startDateIndex = androidx.room.util.a_2.h(statement, "startDate")
                    val endDateIndex = androidx.room.util.a_2.h(statement, "endDate")
                    val list = ArrayList<SplashVideoModel>()
                    // step returns true while a row is available, so the loop stops after the last
                    // row.
                    while (statement.step()) {
                        val file = if (statement.isNull(fileIndex)) null else statement.getText(fileIndex)
                        val startDate = if (statement.isNull(startDateIndex)) null else statement.getText(startDateIndex)
                        val endDate = if (statement.isNull(endDateIndex)) null else statement.getText(endDateIndex)
                        list.add(SplashVideoModel(file, startDate, endDate))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            4 -> {
                // LIMIT 1 reads at most one row. If the table holds several rows, which one is
                // returned is not defined here.
                val statement = (o as DbConnection).prepare("SELECT * FROM subscriptionActives LIMIT 1")
                try {
                    val idIndex = androidx.room.util.a_2.h(statement, "id")
                    val subDataIndex = androidx.room.util.a_2.h(statement, "subData")
                    val isNewUserIndex = androidx.room.util.a_2.h(statement, "isNewUser")
                    val createdAtIndex = androidx.room.util.a_2.h(statement, "createdAt")
                    val lastUpdateStatusIndex = androidx.room.util.a_2.h(statement, "lastUpdateStatus")
                    if (statement.step()) {
                        val id = statement.getLong(idIndex).toInt()
                        val subDataJson = if (statement.isNull(subDataIndex)) null else statement.getText(subDataIndex)
                        val gson = GsonHolder.gson
                        // The subData column must not be NULL, or the !! throws
                        // NullPointerException. Malformed JSON makes Gson throw instead of
                        // returning a model.
                        val subData = gson.fromJson(subDataJson!!, SubDataModel::class.java) as SubDataModel
                        // The flag is stored as an integer, and any nonzero value counts as true.
                        // For example, 1 and 2 both give true, and only 0 gives false.
                        val isNewUser = statement.getLong(isNewUserIndex).toInt() != 0
                        val createdAt = statement.getLong(createdAtIndex)
                        val lastUpdateJson = if (statement.isNull(lastUpdateStatusIndex)) null else statement.getText(lastUpdateStatusIndex)
                        // lastUpdateStatus has the same rule as subData: NULL throws through the
                        // !!, and the JSON text is parsed into a
                        // SubscriptionHistoryLastUpdateModel.
                        val lastUpdateStatus = gson.fromJson(lastUpdateJson!!, SubscriptionHistoryLastUpdateModel::class.java) as SubscriptionHistoryLastUpdateModel
                        SubscriptionActiveModel(id, subData, isNewUser, createdAt, lastUpdateStatus)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            5 -> {
                // Removes every row in subscriptionActives. A DELETE with no WHERE clause
                // completes in a single step.
                val statement = (o as DbConnection).prepare("DELETE FROM subscriptionActives")
                try {
                    statement.step()
                    Unit
                } finally {
                    statement.close()
                }
            }
            6 -> {
                // Removes every row in subscriptions, with the same single-step pattern as the
                // branch above.
                val statement = (o as DbConnection).prepare("DELETE FROM subscriptions")
                try {
                    statement.step()
                    Unit
                } finally {
                    statement.close()
                }
            }
            7 -> {
                // order is an SQL keyword, so it is backquoted. Rows come back sorted by that
                // column in ascending order.
                val statement = (o as DbConnection).prepare("SELECT * FROM subscriptions ORDER BY `order`")
                try {
                    val idIndex = androidx.room.util.a_2.h(statement, "id")
                    val countryIdIndex = androidx.room.util.a_2.h(statement, "countryId")
                    val titleIndex = androidx.room.util.a_2.h(statement, "title")
                    val howToUseIndex = androidx.room.util.a_2.h(statement, "howToUse")
                    val tncIndex = androidx.room.util.a_2.h(statement, "tnc")
                    val imgIndex = androidx.room.util.a_2.h(statement, "img")
                    val isBestIndex = androidx.room.util.a_2.h(statement, "isBest")
                    val finalPriceIndex = androidx.room.util.a_2.h(statement, "finalPrice")
                    val basicDiscountIndex = androidx.room.util.a_2.h(statement, "basicDiscount")
                    val vouchersIndex = androidx.room.util.a_2.h(statement, "vouchers")
                    val colorIndex = androidx.room.util.a_2.h(statement, "color")
                    val earnedPointIndex = androidx.room.util.a_2.h(statement, "earnedPoint")
                    val realPriceIndex = androidx.room.util.a_2.h(statement, "realPrice")
                    val orderIndex = androidx.room.util.a_2.h(statement, "order")
                    val benefitsIndex = androidx.room.util.a_2.h(statement, "benefits")
                    val saveUpToIndex = androidx.room.util.a_2.h(statement, "saveUpTo")
                    val createdAtIndex = androidx.room.util.a_2.h(statement, "createdAt")
                    val list = ArrayList<SubscriptionModel>()
                    while (statement.step()) {
                        val id = statement.getLong(idIndex).toInt()
                        val countryId = statement.getLong(countryIdIndex).toInt()
                        val title = if (statement.isNull(titleIndex)) null else statement.getText(titleIndex)
                        val howToUse = if (statement.isNull(howToUseIndex)) null else statement.getText(howToUseIndex)
                        val tnc = if (statement.isNull(tncIndex)) null else statement.getText(tncIndex)
                        val img = if (statement.isNull(imgIndex)) null else statement.getText(imgIndex)
                        val isBest = statement.getLong(isBestIndex).toInt() != 0
                        val finalPrice = statement.getDouble(finalPriceIndex)
                        val basicDiscount = statement.getDouble(basicDiscountIndex)
                        val vouchersJson = if (statement.isNull(vouchersIndex)) null else statement.getText(vouchersIndex)
                        // The anonymous TypeToken subclass keeps the generic List<VoucherModel>
                        // type at runtime. Gson then builds VoucherModel elements instead of
                        // generic maps.
                        val vouchersType = object : TypeToken<List<app.model.VoucherModel>>() {}.type
                        val gson = GsonHolder.gson
                        // The vouchers column must not be NULL, or the !! throws
                        // NullPointerException.
                        val vouchers: Any = gson.fromJson(vouchersJson!!, vouchersType)
                        // The color text must exactly match YELLOW, RED or GREEN, including case.
                        // Any other value throws IllegalArgumentException, which ends the whole
                        // list read. The finally block still closes the statement.
                        val colorValue = statement.getText(colorIndex)
                        val color = when (colorValue) {
                            "YELLOW" -> SubscriptionColor.YELLOW
                            "RED" -> SubscriptionColor.RED
                            "GREEN" -> SubscriptionColor.GREEN
                            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $colorValue")
                        }
                        val earnedPoint = statement.getLong(earnedPointIndex).toInt()
                        val realPrice = statement.getDouble(realPriceIndex)
                        val order = statement.getLong(orderIndex).toInt()
                        val benefitsJson = if (statement.isNull(benefitsIndex)) null else statement.getText(benefitsIndex)
                        // benefits follows the same pattern as vouchers: a NULL column throws
                        // through the !!, and its JSON array becomes a list of BenefitModel.
                        val benefits: Any = gson.fromJson(benefitsJson!!, object : TypeToken<List<app.model.BenefitModel>>() {}.type)
                        val saveUpTo = statement.getDouble(saveUpToIndex)
                        val createdAt = statement.getLong(createdAtIndex)
                        // asList only checks at runtime that each Gson result is a List. The
                        // element types depend on the TypeTokens given to Gson above.
                        list.add(
                            SubscriptionModel(
                                id, countryId, title, howToUse, tnc, img, isBest, finalPrice, basicDiscount,
                                asList(vouchers), color, earnedPoint, realPrice, order, asList(benefits), saveUpTo, createdAt
                            )
                        )
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            else -> {
                val statement = (o as DbConnection).prepare("DELETE FROM subscription_history")
                try {
                    statement.step()
                    Unit
                } finally {
                    statement.close()
                }
            }
        }
    }

    companion object {
        /**
         * Because of type erasure, this cast checks only the List class at runtime and never
         * checks the element type T.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T> asList(value: Any): List<T> = value as List<T>
    }
}
