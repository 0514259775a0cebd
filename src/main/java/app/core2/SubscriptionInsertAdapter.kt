/*
 * Writes one SubscriptionModel into the subscriptions table. createQuery supplies an INSERT OR
 * REPLACE statement with seventeen placeholders, and bind fills them in the same column order. A
 * new row that clashes with an existing row on a unique key replaces that row instead of failing.
 */
package app.core2

import coffee.fore2.fore.data.model.SubscriptionColor
import androidx.room.EntityInsertAdapter
import app.model.SubscriptionModel
import androidx.sqlite.SQLiteStatement

class SubscriptionInsertAdapter(val dao: SubscriptionDao) : EntityInsertAdapter<SubscriptionModel>() {
  override fun createQuery(): String =
      "INSERT OR REPLACE INTO `subscriptions` (`id`,`countryId`,`title`,`howToUse`,`tnc`,`img`,`isBest`,`finalPrice`,`basicDiscount`,`vouchers`,`color`,`earnedPoint`,`realPrice`,`order`,`benefits`,`saveUpTo`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Placeholder indexes start at 1 and must match the column list in createQuery. Each nullable
   * text field binds SQL NULL when it is null.
   */
  public override fun bind(statement: SQLiteStatement, entity: SubscriptionModel) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindLong(2, entity.countryId.toLong())
    if (entity.title == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, entity.title)
    }
    if (entity.howToUse == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, entity.howToUse)
    }
    if (entity.termsAndConditions == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, entity.termsAndConditions)
    }
    if (entity.imageUrl == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, entity.imageUrl)
    }
    // The boolean is stored as an integer: true binds 1 and false binds 0.
    val _tmp: Int = if (entity.isBest) 1 else 0
    statement.bindLong(7, _tmp.toLong())
    statement.bindDouble(entity.finalPrice, 8)
    statement.bindDouble(entity.basicDiscount, 9)
    // The vouchers and benefits lists are stored as JSON text from the shared Gson instance. A
    // null result binds SQL NULL.
    val _tmp_1: String? = GsonHolder.gson.toJson(entity.vouchers)
    if (_tmp_1 == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmp_1)
    }
    // The color is stored by its enum name, so GREEN binds the text GREEN. Any other value makes
    // bind throw IllegalArgumentException.
    val _tmp_2: String = when (entity.color) {
      SubscriptionColor.GREEN -> "GREEN"
      SubscriptionColor.YELLOW -> "YELLOW"
      SubscriptionColor.RED -> "RED"
      else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: ${entity.color}")
    }
    statement.bindText(11, _tmp_2)
    statement.bindLong(12, entity.earnedPoint.toLong())
    statement.bindDouble(entity.realPrice, 13)
    statement.bindLong(14, entity.order.toLong())
    val _tmp_3: String? = GsonHolder.gson.toJson(entity.benefits)
    if (_tmp_3 == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmp_3)
    }
    statement.bindDouble(entity.saveUpTo, 16)
    // createdAt is bound as a long with no conversion.
    statement.bindLong(17, entity.createdAt)
  }
}
