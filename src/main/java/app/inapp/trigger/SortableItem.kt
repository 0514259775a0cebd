package app.inapp.trigger

/**
 * Base for trigger items; each subclass decides satisfaction from its own state.
 */
abstract class SortableItem(
    val name: String,
    val minValue: Int,
    val maxValue: Int,
) {
    abstract fun isSatisfied(): Boolean
}
