package coffee.fore2.fore.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.Unit

/**
 * Constraint block for ConstraintLayout; kind 0 anchors to the other reference's top, any other
 * kind to its bottom.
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
                scope.c(androidx.constraintlayout.compose.q_2.a())
                scope.b(androidx.constraintlayout.compose.q_2.a())
                val parent = scope.c
                // Top goes to the reference's edge while start, end and bottom go to the parent.
                ConstrainScope.a(scope, ref.d, parent.c, parent.d, parent.e)
            }

            else -> {
                val scope = p0 as ConstrainScope
                scope.c(androidx.constraintlayout.compose.q_2.a())
                scope.b(androidx.constraintlayout.compose.q_2.b())
                val parent = scope.c
                ConstrainScope.a(scope, parent.b, parent.c, ref.b, parent.e)
            }
        }
        return Unit
    }
}
