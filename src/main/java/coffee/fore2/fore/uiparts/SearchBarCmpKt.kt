/*
 * Holds one shared composable lambda that draws the search icon inside a row. On each run it loads
 * the ic_search painter and the colorDarkGrayB3 color through the composer, then emits a 20dp icon
 * tinted with that color. When the composer reports nothing changed, it skips its group instead.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.painter.Painter
import coffee.fore2.fore.R
import androidx.compose.runtime.internal.composableLambdaInstance
import colors.ColorResources
import resources.PainterResources
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.colorOf
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier

object `ComposableSingletons$SearchBarCmpKt` {

    @JvmField
    var searchIconLambda: ComposableLambda =
        composableLambdaInstance(-861181459, false, { _: RowScope, composer: Composer, changed: Int ->
            // Nothing to redraw while the composer is skipping
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                isTraceInProgress()
                val painter: Painter = PainterResources.painterResource(R.drawable.ic_search, composer)
                val colorDarkGrayB3 = ColorResources.colorResource(R.color.colorDarkGrayB3, composer)
                // The content description is null, so accessibility services treat the icon as
                // decorative and announce nothing for it.
                composer.runComposable { Icon(painter, null, modifier = Modifier.size(20.dp), tint = colorOf(colorDarkGrayB3)) }
            }
        })

}
