package coffee.fore2.fore.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.Unit

/**
 * Constraint block for ConstraintLayout; kind 0 places the item from the other reference's end,
 * any other kind up to its start.
 */
class ConstrainAsLambda(
    private val ref: ConstrainedLayoutReference,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p0 as ConstrainScope
                // Size rules are set before the links so the links are applied to the chosen
                // dimensions.
                scope.width = androidx.constraintlayout.compose.Dimension.fillToConstraints
                scope.height = androidx.constraintlayout.compose.Dimension.fillToConstraints
                val parent = scope.parent
                // Start goes to the reference's end while top, end and bottom go to the parent.
                scope.linkTo(ref.end, parent.top, parent.end, parent.bottom)
            }

            else -> {
                val scope = p0 as ConstrainScope
                scope.width = androidx.constraintlayout.compose.Dimension.fillToConstraints
                scope.height = androidx.constraintlayout.compose.Dimension.wrapContent
                val parent = scope.parent
                scope.linkTo(parent.start, parent.top, ref.start, parent.bottom)
            }
        }
        return Unit
    }
}
