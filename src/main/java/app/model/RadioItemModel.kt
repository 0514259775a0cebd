package app.model

/**
 * Children point back through parentTag; a top-level item keeps the empty default.
 */
data class RadioItemModel(
    val tag: String,
    val text: String,
    var isChecked: Boolean,
    val childList: List<String> = listOf(),
    val parentId: String = "",
) {
    /** The tags of the items this one selects too, and the tag of its parent (empty at top level). */
    val childTags: List<String> get() = childList
    val parentTag: String get() = parentId

    /** Whether the row is checked (isChecked). */
    var isSelected: Boolean
        get() = isChecked
        set(value) { isChecked = value }
    /** The item's id: its tag. */
    val id: String
        get() = tag
    /** The filter value the item stands for (its tag: an order type/method or a day count). */
    val value: String
        get() = tag
}
