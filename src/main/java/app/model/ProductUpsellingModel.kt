package app.model

/**
 * Plain holder for one upselling product; the list element type is left unchecked.
 */
class ProductUpsellingModel(
    val id: Int,
    val additionalIdList: ArrayList<*>,
    val name: String,
    val description: String,
    val image: String,
    val isAvailable: Boolean
) {
    /** The preset's name as its chip shows it (PresetItemContent). */
    val title: String get() = name
}
