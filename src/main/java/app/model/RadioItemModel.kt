package app.model

/**
 * Children point back through parentTag; a top-level item keeps the empty default.
 */
data class RadioItemModel(
    val tag: String,
    val text: String,
    var isChecked: Boolean,
    val childList: List<RadioItemModel> = listOf(),
    val parentTag: String = "",
) {
    /** The item's id: its tag. */
    val id: String
        get() = tag
}
