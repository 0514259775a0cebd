package corners

import androidx.compose.foundation.shape.RoundedCornerShape

/** The same rounded-corner shapes as [shapes.RoundedShapes], where the modal sheet names them. */
object RoundedShapes {
    /** Fully rounded ends (a pill). */
    val pill: RoundedCornerShape = RoundedCornerShape(50)

    /** Each corner rounded by its own size in dp, unless its bit of [mask] is set (1, 2, 4, 8). */
    fun rounded(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float, mask: Int): RoundedCornerShape =
        shapes.RoundedShapes.rounded(topStart, topEnd, bottomEnd, bottomStart, mask)
}
