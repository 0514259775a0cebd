package coffee.fore2.fore.uiparts

import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.text.font.h_2
import coffee.fore2.fore.R
import composelambdas.ComposableLambdas
import strings.StringResources
import coffee.fore2.fore.utils.FontFamilies
import layoutscopes.ButtonRowScope
import units.TextUnits

/**
 * Holds the add-address button label as a single shared composable lambda, created once instead of
 * on every recomposition.
 */
internal object `ComposableSingletons$AddAddressCmpKt` {

    @JvmField
    var addAddressLambda: ComposableLambdaImpl =
        ComposableLambdas.lambdaInstance(
            1616616360,
            false,
            { _: ButtonRowScope, composer: androidx.compose.runtime.a_2, changed: Int ->
                // Nothing to redraw while the composer is skipping
                if ((changed and 0x51) == 16 && composer.t()) {
                    composer.B()
                } else {
                    ComposerKt.a
                    // The prefix "+ " is joined to the localized string, so the label shows as,
                    // for example, "+ Tambah" in one text run.
                    val text = "+ ${StringResources.stringResource(R.string.tambah, composer)}"
                    val fontFamily = FontFamilies.fontFamily
                    h_2.v
                    // Text is drawn at 12 sp in the app font family; the trailing integers are the
                    // flag masks for the arguments given.
                    TextKt.b(
                        text,
                        null,
                        0L,
                        TextUnits.sp(12),
                        null,
                        h_2.E,
                        fontFamily,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        null,
                        null,
                        composer,
                        1772544,
                        3072,
                        122774
                    )
                }
            }
        ) as ComposableLambdaImpl
}
