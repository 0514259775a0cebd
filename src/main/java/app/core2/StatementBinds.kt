package app.core2

import androidx.sqlite.SQLiteStatement

/** Binds text at a 1-based parameter index; the same as [SQLiteStatement.bindText]. */
fun SQLiteStatement.bindString(index: Int, value: String) = bindText(index, value)

/** Binds a double, taking the value first and the 1-based parameter index second. */
fun SQLiteStatement.bindDouble(value: Double, index: Int) = bindDouble(index, value)

/** The same as the value-first [bindDouble]. */
fun SQLiteStatement.bindDoubleAt(value: Double, index: Int) = bindDouble(index, value)

/** Binds an Int column value at a 1-based parameter index, as a long. */
fun SQLiteStatement.bindLong(index: Int, value: Int) = bindLong(index, value.toLong())
