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
)
