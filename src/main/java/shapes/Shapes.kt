package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Rounded-corner shapes as the compiled composables build them: an Int is a corner size in
 * percent; Floats are corner sizes in dp (top start, top end, bottom end, bottom start), where a
 * set bit of mask (1, 2, 4, 8 in that order) leaves that corner at its default of 0 dp.
 */
object RoundedShapes {
    /** All four corners rounded by [percent] percent of the shorter side. */
    fun rounded(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)

    /** Each corner rounded by its own size in dp, unless its bit of [mask] is set. */
    fun rounded(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float, mask: Int): RoundedCornerShape =
        RoundedCornerShape(
            topStart = (if (mask and 1 != 0) 0f else topStart).dp,
            topEnd = (if (mask and 2 != 0) 0f else topEnd).dp,
            bottomEnd = (if (mask and 4 != 0) 0f else bottomEnd).dp,
            bottomStart = (if (mask and 8 != 0) 0f else bottomStart).dp,
        )
}

/** Rounded-corner shapes by percent or by dp. */
object CornerShapes {
    /** All four corners rounded by [percent] percent of the shorter side. */
    fun rounded(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)

    /** All four corners rounded by [size] dp. */
    fun roundedCorner(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
}

/** Rounded-corner shapes with a size per corner, in dp. */
object RoundedCornerShapes {
    /** Each corner rounded by its own size in dp, unless its bit of [mask] is set. */
    fun roundedCornerShape(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float, mask: Int): RoundedCornerShape =
        RoundedShapes.rounded(topStart, topEnd, bottomEnd, bottomStart, mask)
}

/** Rounded-corner shapes by percent. */
object Shapes {
    /** All four corners rounded by [percent] percent of the shorter side. */
    fun rounded(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}
