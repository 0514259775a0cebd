package coffee.fore2.fore.uiparts

import androidx.compose.foundation.ImageKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import coffee.fore2.fore.R
import composelambdas.ComposableLambdas
import resources.PainterResources

/**
 * Back icon for the address selection screen; its lambda takes no row scope, so the skip check
 * uses the 0xb mask.
 */
object `ComposableSingletons$SelectAddressScreenCmpKt` {

    @JvmField
    var backIconLambda: ComposableLambdaImpl =
        ComposableLambdas.lambdaInstance(1969530853, false, { composer: androidx.compose.runtime.a_2, changed: Int ->
            // Nothing to redraw while the composer is skipping
            if ((changed and 0xb) == 2 && composer.t()) {
                composer.B()
            } else {
                ComposerKt.a
                // Drawn with the default size and no modifier, so it keeps the intrinsic size of
                // ic_arrow_back_20.
                ImageKt.a(
                    PainterResources.painterResource(R.drawable.ic_arrow_back_20, composer),
                    null,
                    null,
                    null,
                    null,
                    0.0F,
                    null,
                    composer,
                    56,
                    124
                )
            }
        }) as ComposableLambdaImpl

}
