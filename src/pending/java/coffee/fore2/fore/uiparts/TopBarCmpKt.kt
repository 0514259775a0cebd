package coffee.fore2.fore.uiparts

import androidx.compose.foundation.ImageKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import coffee.fore2.fore.R
import composelambdas.ComposableLambdas
import resources.PainterResources

/**
 * Top bar back icon, built the same way as the address selection screen's back icon and sharing
 * its drawable.
 */
internal object `ComposableSingletons$TopBarCmpKt` {

    @JvmField
    var backIconLambda: ComposableLambdaImpl =
        ComposableLambdas.lambdaInstance(
            1558467389,
            false,
            { composer: androidx.compose.runtime.a_2, changed: Int ->
                // Nothing to redraw while the composer is skipping
                if ((changed and 0xb) == 2 && composer.t()) {
                    composer.B()
                } else {
                    ComposerKt.a
                    // No content description is given, so the icon has no accessibility label of
                    // its own.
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
            }
        ) as ComposableLambdaImpl
}
