package app.model

// Default style and color values are raw resource ids.
data class LeftRightTextModel(
    val tag: String,
    val leftText: String,
    val leftStyleId: Int = 2132083055,
    val leftColorId: Int = 2131099726,
    val leftSize: Float = 12f,
    val isLeftHtml: Boolean = false,
    val rightText: String,
    val rightStyleId: Int = 2132083055,
    val rightColorId: Int = 2131099726,
    val rightSize: Float = 12f,
    val rightDiscountText: String = "",
    val isSummary: Boolean = false,
    val useSmallDotted: Boolean = false,
    val isFree: Boolean = false
) {
    /** A row built without the left-HTML flag and the free flag; a null discount text is empty. */
    constructor(
        tag: String, leftText: String, leftStyleId: Int, leftColorId: Int, leftSize: Float,
        rightText: String, rightStyleId: Int, rightColorId: Int, rightSize: Float,
        rightDiscountText: String?, isSummary: Boolean, useSmallDotted: Boolean
    ) : this(
        tag, leftText, leftStyleId, leftColorId, leftSize, false,
        rightText, rightStyleId, rightColorId, rightSize, rightDiscountText ?: "", isSummary, useSmallDotted
    )

    /** The same row as a plain, non-summary one (see the constructor above). */
    constructor(
        tag: String, leftText: String, leftStyleId: Int, leftColorId: Int, leftSize: Float,
        rightText: String, rightStyleId: Int, rightColorId: Int, rightSize: Float,
        rightDiscountText: String?
    ) : this(
        tag, leftText, leftStyleId, leftColorId, leftSize,
        rightText, rightStyleId, rightColorId, rightSize, rightDiscountText, false, false
    )

    companion object {
        /** A plain row: label left, value right, default style. */
        fun createItem(leftText: String, rightText: String) =
            LeftRightTextModel(tag = "", leftText = leftText, rightText = rightText)

        /** A discount row: the value in red. */
        fun createDiscountItem(leftText: String, rightText: String) =
            LeftRightTextModel(tag = "", leftText = leftText, rightText = rightText, rightColorId = coffee.fore2.fore.R.color.colorRed)

        /** The total row: label and value bold and green, with the dotted summary line when isSummary. */
        fun createTotal(leftText: String, rightText: String, isSummary: Boolean = true) =
            LeftRightTextModel(
                tag = "", leftText = leftText,
                leftStyleId = coffee.fore2.fore.R.style.PoppinSemiBold, leftColorId = coffee.fore2.fore.R.color.colorGreen,
                rightText = rightText,
                rightStyleId = coffee.fore2.fore.R.style.PoppinSemiBold, rightColorId = coffee.fore2.fore.R.color.colorGreen,
                isSummary = isSummary
            )

        /** A row whose value is shown against the struck-through original value. */
        fun createSlashPrice(leftText: String, rightText: String, slashedText: String) =
            LeftRightTextModel(tag = "", leftText = leftText, rightText = rightText, rightDiscountText = slashedText)
    }
}
