package app.model

/**
 * Tag of feedback for customer to choose to express their feeling
 * @property[tagId]id of tag
 * @property[tagLabel]label of tag
 * @property[status]status of tag
 */
data class ReviewTagModel(
    val tagId: Int,
    val tagLabel: String,
    val status: String,
    var isSelected: Boolean = false,
) {
    /** The tag's id and whether it is chosen, as the review submit names them. */
    val id: Int get() = tagId
    @set:JvmName("markSelected")
    var selected: Boolean
        get() = isSelected
        set(value) { isSelected = value }
}
