/*
 * Wraps the loyalty detail body as a three-argument composable lambda called inside a column
 * scope. It unpacks the composer and change flags, and skips when the flags report no change and
 * skipping is allowed. Otherwise it passes its stored state, flags and callbacks to OrderSummary.
 */
package coffee.fore2.fore.compose.screens

class LoyaltyDetailContent(
    val state: LoyaltyDetailScreenState,
    val callbacks: LoyaltyDetailPointTotalState,
    val enabled: Boolean,
    val onBack: Function0<Unit>,
    val onAction: Function0<Unit>,
    val onRetry: Function0<Unit>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        o: Any?,
        o1: Any?,
        o2: Any?,
    ): Any? {
        o as androidx.compose.foundation.layout.ColumnScope
        val composer = o1 as androidx.compose.runtime.Composer
        val changed = (o2 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            OrderSummary(
                state,
                callbacks,
                enabled,
                onBack,
                onAction,
                onRetry,
                composer,
                0
            )
        }
        return Unit
    }
}
