package persistence

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/**
 * A Room insert adapter for rows of more than one entity type: a subclass gives the INSERT
 * statement ([insertSql]) and binds one row to it.
 */
abstract class InsertAdapter : EntityInsertAdapter<Any?>() {
    /** The INSERT statement, with one placeholder per bound column. */
    abstract fun insertSql(): String

    override fun createQuery(): String = insertSql()

    abstract override fun bind(statement: SQLiteStatement, value: Any?)
}
