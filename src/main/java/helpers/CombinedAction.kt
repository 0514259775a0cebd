package helpers

/**
 * A no-argument action over two captured callbacks, chosen by [kind]: 14 runs both, [first] then
 * [second] (a null one is skipped); the home coachmark's confirm closes the coachmark this way.
 */
class CombinedAction(private val kind: Int, private val first: (() -> Unit)?, private val second: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            14 -> {
                first?.invoke()
                second?.invoke()
            }
        }
    }
}
