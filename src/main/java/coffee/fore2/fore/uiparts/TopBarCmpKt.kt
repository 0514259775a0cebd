/*
 * Holds a shared composable lambda for a top bar's back icon. Each run either skips its group or
 * emits the ic_arrow_back_20 image with no content description, loading the painter through the
 * composer.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.Image
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.internal.ComposableLambda
import coffee.fore2.fore.R
import androidx.compose.runtime.internal.composableLambdaInstance
import resources.PainterResources
import androidx.compose.runtime.Composer
import coffee.fore2.fore.utils.runComposable

internal object `ComposableSingletons$TopBarCmpKt` {

    /**
     * Assigned once at object initialization with a fixed key, so every use shares this instance.
     * Because the field is a var, reassigning it changes what later callers receive.
     */
    @JvmField
    var backIconLambda: ComposableLambda =
        composableLambdaInstance(
            1558467389,
            false,
            { composer: Composer, changed: Int ->
                // Nothing to redraw while the composer is skipping
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    isTraceInProgress()
                    composer.runComposable { Image(PainterResources.painterResource(R.drawable.ic_arrow_back_20, composer), null) }
                }
            }
        )
}
