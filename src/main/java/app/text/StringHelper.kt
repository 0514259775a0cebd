package app.text

/** Joins texts for labels, such as "+" and a formatted price. */
object StringHelper {
    fun concat(first: String?, second: Any?): String = first + second
}
