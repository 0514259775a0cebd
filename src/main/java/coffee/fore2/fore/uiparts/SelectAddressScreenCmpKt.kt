/*
 * Holds one shared composable lambda that draws the back-arrow image. It loads the painter through
 * the composer and skips its group when nothing changed.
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

object SelectAddressScreenCmpSingletons {

    @JvmField
    var backIconLambda: ComposableLambda =
        composableLambdaInstance(1969530853, false, { composer: Composer, changed: Int ->
            // Nothing to redraw while the composer is skipping
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                isTraceInProgress()
                composer.runComposable { Image(PainterResources.painterResource(R.drawable.ic_arrow_back_20, composer), null) }
            }
        })

}
