package coffee.fore2.fore.uiparts

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.text.font.h_2
import coffee.fore2.fore.R
import composelambdas.ComposableLambdas
import composeresources.PainterResources
import composeresources.StringResources
import fonts.AppFonts
import layoutscopes.ButtonRowScope
import textunits.TextUnits

/**
 * Shared composable lambdas for the address card: the edit label and a lock icon.
 */
internal object `ComposableSingletons$AddressCardCmpKt` {

    @JvmField
    var editTextLambda: ComposableLambdaImpl =
        ComposableLambdas.lambdaInstance(
            -630302765,
            false,
            { _: ButtonRowScope, composer: androidx.compose.runtime.a_2, changed: Int ->
                // Nothing to redraw while the composer is skipping
                if ((changed and 0x51) == 16 && composer.t()) {
                    composer.B()
                } else {
                    ComposerKt.a
                    // The label reads only the localized string, with no prefix added.
                    val text = StringResources.stringResource(R.string.ubah, composer)
                    val fontFamily = AppFonts.fontFamily
                    h_2.v
                    // Drawn at 14 sp in the app font family, larger than the 12 sp add-address
                    // label.
                    TextKt.b(
                        text,
                        null,
                        0L,
                        TextUnits.sp(14),
                        null,
                        h_2.E,
                        fontFamily,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        1772544,
                        0,
                        130966
                    )
                }
            }
        ) as ComposableLambdaImpl

    /**
     * Lock icon slot, built once and reused across recompositions.
     */
    @JvmField
    var iconLambda: ComposableLambdaImpl =
        ComposableLambdas.lambdaInstance(
            1447666954,
            false,
            { _: ButtonRowScope, composer: androidx.compose.runtime.a_2, changed: Int ->
                if ((changed and 0x51) == 16 && composer.t()) {
                    composer.B()
                } else {
                    ComposerKt.a
                    // The lock_16 drawable is given a size of 24 through the modifier, and no
                    // content description, so screen readers pass over it.
                    ImageKt.a(
                        PainterResources.painterResource(R.drawable.lock_16, composer),
                        null,
                        SizeKt.j(androidx.compose.ui.b_2.a_2.u, 24),
                        null,
                        null,
                        0.0F,
                        null,
                        composer,
                        440,
                        120
                    )
                }
            }
        ) as ComposableLambdaImpl
}
