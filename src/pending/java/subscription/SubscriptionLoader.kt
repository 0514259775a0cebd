/*
 * Runs one of four callbacks chosen by kind. Kind 0 stores the id as the cart's subscription id,
 * and kind 1 throws an index error. Kind 2 reads one subscriptions row by id into a
 * SubscriptionModel, and any other kind reads one subscription_history row by orderId into a
 * SubscriptionHistoryModel. Both queries take an open SQLiteConnection as the argument and prepare
 * the statement inside use, so it is closed when the block ends, even on an exception. They return
 * null when no row matches, parse JSON text columns with the shared Gson instance, and turn
 * integer columns into booleans by testing for nonzero.
 */
package subscription

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.core2.GsonHolder
import app.core2.SubscriptionDao
import app.model.SubsHistoryStatusMapper
import app.model.SubscriptionBenefitModel
import app.model.SubscriptionModel
import app.model.VoucherModel2
import coffee.fore2.fore.data.model.SubscriptionColor
import coffee.fore2.fore.data.model.SubscriptionHistoryDetailModel
import coffee.fore2.fore.data.model.SubscriptionHistoryLastUpdateModel
import coffee.fore2.fore.data.model.SubscriptionHistoryModel
import coffee.fore2.fore.data.repository.CartRepository
import com.google.gson.reflect.TypeToken
import java.util.Calendar

class SubscriptionLoader : Function1<Any?, Any?> {
    /**
     * Values 0, 1 and 2 have their own branches, and any other value takes the history query.
     */
    val kind: Int
    /**
     * It is written to the cart in kind 0, quoted in the kind 1 message, and bound as the query
     * parameter in the two query branches.
     */
    val subscriptionId: Int

    constructor(subscriptionId: Int, kind: Int) {
        this.kind = kind
        this.subscriptionId = subscriptionId
    }

    /**
     * Fixes kind 2, the lookup in the subscriptions table.
     */
    constructor(dao: SubscriptionDao?, subscriptionId: Int) : this(subscriptionId, 2)

    override fun invoke(data: Any?): Any? {
        val subscriptionId = this.subscriptionId
        when (kind) {
            0 -> {
                val data = data as Boolean
                // A false argument leaves the cart's subscription id as it was.
                if (data) {
                    CartRepository.cartData.subscriptionId = subscriptionId
                }
                return Unit
            }
            1 -> {
                // Fallback for an element lookup past the end of the collection.
                data as Int
                // The message quotes the stored id, not the argument, and a non-Int argument fails
                // the cast before the throw.
                throw IndexOutOfBoundsException("Collection doesn't contain element at index $subscriptionId.")
            }
            2 -> {
                val data = data as SQLiteConnection
                // Binding uses 1-based parameter indexes, and LIMIT 1 keeps only the first match.
                return data.prepare("SELECT * FROM subscriptions WHERE id = ? LIMIT 1").use {
                    it.bindLong(1, subscriptionId.toLong())
                    // All columns are looked up by name before stepping, so a missing column
                    // throws even when no row matches.
                    val columnIndexOrThrow = getColumnIndexOrThrow(it, "id")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(it, "countryId")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(it, "title")
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(it, "howToUse")
                    val columnIndexOrThrow5 = getColumnIndexOrThrow(it, "tnc")
                    val columnIndexOrThrow6 = getColumnIndexOrThrow(it, "img")
                    val columnIndexOrThrow7 = getColumnIndexOrThrow(it, "isBest")
                    val columnIndexOrThrow8 = getColumnIndexOrThrow(it, "finalPrice")
                    val columnIndexOrThrow9 = getColumnIndexOrThrow(it, "basicDiscount")
                    val columnIndexOrThrow10 = getColumnIndexOrThrow(it, "vouchers")
                    val columnIndexOrThrow11 = getColumnIndexOrThrow(it, "color")
                    val columnIndexOrThrow12 = getColumnIndexOrThrow(it, "earnedPoint")
                    val columnIndexOrThrow13 = getColumnIndexOrThrow(it, "realPrice")
                    val columnIndexOrThrow14 = getColumnIndexOrThrow(it, "order")
                    val columnIndexOrThrow15 = getColumnIndexOrThrow(it, "benefits")
                    val columnIndexOrThrow16 = getColumnIndexOrThrow(it, "saveUpTo")
                    val columnIndexOrThrow17 = getColumnIndexOrThrow(it, "createdAt")
                    // step returns false when the id has no row, and the block then yields null.
                    if (it.step()) {
                        val valueId = it.getLong(columnIndexOrThrow).toInt()
                        val valueCountryId = it.getLong(columnIndexOrThrow2).toInt()
                        // Text columns that may be NULL are checked with isNull first. Numeric
                        // columns are read directly, and a NULL there reads as 0 under SQLite's
                        // conversion rules.
                        val valueTitle = if (it.isNull(columnIndexOrThrow3)) {
                            null
                        } else {
                            it.getText(columnIndexOrThrow3)
                        }
                        val valueHowToUse = if (it.isNull(columnIndexOrThrow4)) {
                            null
                        } else {
                            it.getText(columnIndexOrThrow4)
                        }
                        val valueTnc = if (it.isNull(columnIndexOrThrow5)) {
                            null
                        } else {
                            it.getText(columnIndexOrThrow5)
                        }
                        val valueImg = if (it.isNull(columnIndexOrThrow6)) {
                            null
                        } else {
                            it.getText(columnIndexOrThrow6)
                        }
                        // Any nonzero stored value, such as 1 or 2, is true, and only 0 is false.
                        val valueIsBest = it.getLong(columnIndexOrThrow7).toInt() != 0
                        val valueFinalPrice = it.getDouble(columnIndexOrThrow8)
                        val valueBasicDiscount = it.getDouble(columnIndexOrThrow9)
                        val value10 = if (it.isNull(columnIndexOrThrow10)) {
                            null
                        } else {
                            it.getText(columnIndexOrThrow10)
                        }
                        // A NULL vouchers column fails at !! with a NullPointerException. The
                        // TypeToken keeps the element type, so Gson builds VoucherModel2 elements
                        // rather than generic maps.
                        val valueVouchers = GsonHolder.gson.fromJson<List<VoucherModel2>>(
                            value10!!,
                            object : TypeToken<List<VoucherModel2>>() {}.type
                        )
                        // Color is read with no isNull check and must match one of the three
                        // upper-case names exactly; for example, "yellow" throws.
                        val valueColor = when (val value11 = it.getText(columnIndexOrThrow11)) {
                            "YELLOW" -> SubscriptionColor.YELLOW
                            "RED" -> SubscriptionColor.RED
                            "GREEN" -> SubscriptionColor.GREEN
                            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value11")
                        }
                        val valueEarnedPoint = it.getLong(columnIndexOrThrow12).toInt()
                        val valueRealPrice = it.getDouble(columnIndexOrThrow13)
                        val valueOrder = it.getLong(columnIndexOrThrow14).toInt()
                        val value18 = if (it.isNull(columnIndexOrThrow15)) {
                            null
                        } else {
                            it.getText(columnIndexOrThrow15)
                        }
                        // Benefits follow the vouchers pattern: a NULL column fails at !!, and the
                        // JSON array becomes typed elements.
                        val valueBenefits = GsonHolder.gson.fromJson<List<SubscriptionBenefitModel>>(
                            value18!!,
                            object : TypeToken<List<SubscriptionBenefitModel>>() {}.type
                        )
                        val valueSaveUpTo = it.getDouble(columnIndexOrThrow16)
                        val valueCreatedAt = it.getLong(columnIndexOrThrow17)
                        // Arguments are positional, so their order must follow SubscriptionModel's
                        // parameters. Swapping two with the same type, such as the Double prices,
                        // would still compile but mix up the values.
                        SubscriptionModel(
                            valueId, valueCountryId, valueTitle, valueHowToUse, valueTnc,
                            valueImg, valueIsBest, valueFinalPrice, valueBasicDiscount,
                            valueVouchers, valueColor, valueEarnedPoint, valueRealPrice,
                            valueOrder, valueBenefits, valueSaveUpTo, valueCreatedAt,
                        )
                    } else {
                        null
                    }
                }
            }
            else -> {
                val data = data as SQLiteConnection
                // Here the stored id is matched against orderId, not a subscription id.
                return data.prepare("SELECT * FROM subscription_history where orderId = ? LIMIT 1").use {
                    it.bindLong(1, subscriptionId.toLong())
                    val columnIndexOrThrow = getColumnIndexOrThrow(it, "orderId")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(it, "orderDate")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(it, "status")
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(it, "title")
                    val columnIndexOrThrow5 = getColumnIndexOrThrow(it, "total")
                    val columnIndexOrThrow6 = getColumnIndexOrThrow(it, "historyDetail")
                    val columnIndexOrThrow7 = getColumnIndexOrThrow(it, "lastUpdateStatus")
                    val columnIndexOrThrow8 = getColumnIndexOrThrow(it, "paymentTimeout")
                    val columnIndexOrThrow9 = getColumnIndexOrThrow(it, "eReceiptUrl")
                    val columnIndexOrThrow10 = getColumnIndexOrThrow(it, "hideContinuePayment")
                    val columnIndexOrThrow11 = getColumnIndexOrThrow(it, "hideCancelPayment")
                    if (it.step()) {
                        val valueOrderId = it.getLong(columnIndexOrThrow).toInt()
                        val value = it.getLong(columnIndexOrThrow2)
                        // The stored long is treated as epoch milliseconds and wrapped in a
                        // Calendar for the default time zone.
                        val valueOrderDate = Calendar.getInstance().apply { timeInMillis = value }
                        val value2 = if (it.isNull(columnIndexOrThrow3)) {
                            null
                        } else {
                            it.getText(columnIndexOrThrow3)
                        }
                        // Status must not be NULL because of the !!, and its text is turned into a
                        // status value by SubsHistoryStatusMapper.
                        val valueStatus = SubsHistoryStatusMapper.fromValue(value2!!)
                        val valueTitle = if (it.isNull(columnIndexOrThrow4)) {
                            null
                        } else {
                            it.getText(columnIndexOrThrow4)
                        }
                        val valueTotal = it.getDouble(columnIndexOrThrow5)
                        val value3 = if (it.isNull(columnIndexOrThrow6)) {
                            null
                        } else {
                            it.getText(columnIndexOrThrow6)
                        }
                        // The detail column holds a JSON object parsed into
                        // SubscriptionHistoryDetailModel, and a NULL value fails at !!.
                        val valueHistoryDetail = GsonHolder.gson.fromJson(
                            value3!!,
                            SubscriptionHistoryDetailModel::class.java
                        ) as SubscriptionHistoryDetailModel
                        val value4 = if (it.isNull(columnIndexOrThrow7)) {
                            null
                        } else {
                            it.getText(columnIndexOrThrow7)
                        }
                        // The last update column follows the same rule: it must hold a non-NULL
                        // JSON object for SubscriptionHistoryLastUpdateModel.
                        val value2Last = GsonHolder.gson.fromJson(
                            value4!!,
                            SubscriptionHistoryLastUpdateModel::class.java
                        ) as SubscriptionHistoryLastUpdateModel
                        // The payment timeout is passed on as the raw stored long, with no
                        // conversion.
                        val valuePaymentTimeout = it.getLong(columnIndexOrThrow8)
                        val valueEReceiptUrl = if (it.isNull(columnIndexOrThrow9)) {
                            null
                        } else {
                            it.getText(columnIndexOrThrow9)
                        }
                        // Both hide flags are true for any nonzero stored value.
                        val valueHideContinuePayment = it.getLong(columnIndexOrThrow10).toInt() != 0
                        val valueHideCancelPayment = it.getLong(columnIndexOrThrow11).toInt() != 0
                        // Named arguments here make the order of fields independent of the
                        // constructor's parameter order.
                        SubscriptionHistoryModel(
                            orderId = valueOrderId,
                            orderDate = valueOrderDate,
                            status = valueStatus,
                            title = valueTitle,
                            total = valueTotal,
                            historyDetail = valueHistoryDetail,
                            lastUpdateStatus = value2Last,
                            paymentTimeout = valuePaymentTimeout,
                            eReceiptUrl = valueEReceiptUrl,
                            hideContinuePayment = valueHideContinuePayment,
                            hideCancelPayment = valueHideCancelPayment
                        )
                    } else {
                        // An order id with no row yields null rather than throwing.
                        null
                    }
                }
            }
        }
    }
}
