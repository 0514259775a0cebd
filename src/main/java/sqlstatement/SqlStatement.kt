package sqlstatement

/** The prepared SQLite statement that Room's insert adapters bind their rows to. */
typealias SqlStatement = androidx.sqlite.SQLiteStatement
