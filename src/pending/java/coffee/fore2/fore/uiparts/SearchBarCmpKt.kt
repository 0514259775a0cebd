package coffee.fore2.fore.uiparts

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.IconKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.painter.Painter
import coffee.fore2.fore.R
import composelambdas.ComposableLambdas
import colors.ColorResources
import resources.PainterResources
import layoutscopes.ButtonRowScope

/**
 * The search bar's leading icon, created once as a shared composable lambda.
 */
object `ComposableSingletons$SearchBarCmpKt` {

    @JvmField
    var searchIconLambda: ComposableLambdaImpl =
        ComposableLambdas.lambdaInstance(-861181459, false, { _: ButtonRowScope, composer: androidx.compose.runtime.a_2, changed: Int ->
            // Nothing to redraw while the composer is skipping
            if ((changed and 0x51) == 16 && composer.t()) {
                composer.B()
            } else {
                ComposerKt.a
                // Painter and color are both resolved through the composer so they follow the
                // current resources and configuration.
                val painter: Painter = PainterResources.painterResource(R.drawable.ic_search, composer)
                val colorDarkGrayB3 = ColorResources.colorResource(R.color.colorDarkGrayB3, composer)
                // Icon sized 20 and tinted colorDarkGrayB3; the null description keeps it out of
                // accessibility announcements.
                IconKt.a(
                    painter,
                    null,
                    SizeKt.j(androidx.compose.ui.b_2.a_2.u, 20),
                    colorDarkGrayB3,
                    composer,
                    440,
                    0
                )
            }
        }) as ComposableLambdaImpl

}
