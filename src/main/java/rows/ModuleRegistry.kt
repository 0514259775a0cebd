package rows

import app.model.LeftRightTextModel
import coffee.fore2.fore.R

/**
 * Builds the label/value rows of the price summaries (cart, order detail, receipt). Every row has
 * an empty tag; the value of a points row is shown in red, a total row is bold and green.
 */
object ModuleRegistry {

    /** A plain row: label left, value right. */
    @JvmStatic
    fun createItem(leftText: String, rightText: String): LeftRightTextModel =
        LeftRightTextModel.createItem(leftText, rightText)

    /** The same as [createItem]. */
    @JvmStatic
    fun createLeftRight(leftText: String, rightText: String?): LeftRightTextModel =
        createItem(leftText, rightText ?: "")

    /** A row for a bought package: the same as [createItem]. */
    @JvmStatic
    fun createPackageRow(leftText: String, rightText: String): LeftRightTextModel =
        createItem(leftText, rightText)

    /** A points row: the value in red, in the summary's small font. */
    @JvmStatic
    fun createPointsRow(leftText: String, rightText: String): LeftRightTextModel =
        LeftRightTextModel(
            "", leftText, R.style.ForeFontLeft, R.color.foreDarkGray4, 12.0f,
            rightText, R.style.ForeFontLeft, R.color.foreRed2, 12.0f, null, false, false
        )

    /** The same as [createPointsRow]. */
    @JvmStatic
    fun createPointsItem(leftText: String, rightText: String): LeftRightTextModel =
        createPointsRow(leftText, rightText)

    /** The total row, with the summary line above it. */
    @JvmStatic
    fun createTotalRow(leftText: String, rightText: String): LeftRightTextModel =
        LeftRightTextModel.createTotal(leftText, rightText)

    /**
     * The total row as compiled code calls it: mask is the bit set of the arguments left to their
     * defaults (the row takes none other than label and value), so it is not read.
     */
    @JvmStatic
    fun createTotalRow(mask: Int, leftText: String, rightText: String): LeftRightTextModel =
        createTotalRow(leftText, rightText)

    /** The same as [createTotalRow]. */
    @JvmStatic
    fun createTotalItem(leftText: String, rightText: String): LeftRightTextModel =
        createTotalRow(leftText, rightText)

    /** The same as [createTotalRow] with a defaults mask, see there. */
    @JvmStatic
    fun buildTextRow(mask: Int, leftText: String, rightText: String): LeftRightTextModel =
        createTotalRow(leftText, rightText)
}
