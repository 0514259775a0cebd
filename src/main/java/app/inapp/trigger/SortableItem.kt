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

    /** As a home story: its code, its tier (a lower tier wins) and its weight within the tier. */
    val code: String get() = name
    val tier: Int get() = minValue
    val weight: Int get() = maxValue

    /** Whether the story has something to show (see isSatisfied). */
    fun isShowable(): Boolean = isSatisfied()
}
