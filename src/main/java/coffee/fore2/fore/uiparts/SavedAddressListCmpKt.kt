package coffee.fore2.fore.uiparts

import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import composelambdas.ComposableLambdas
import layoutscopes.ButtonRowScope

/**
 * Single shared lambda drawing a plus sign inside a button row.
 */
object `ComposableSingletons$SavedAddressListCmpKt` {

    @JvmField
    var plusLambda: ComposableLambdaImpl =
        ComposableLambdas.lambdaInstance(-2054173652, false, { _: ButtonRowScope, composer: androidx.compose.runtime.a_2, changed: Int ->
            // Nothing to redraw while the composer is skipping
            if ((changed and 0x51) == 16 && composer.t()) {
                composer.B()
            } else {
                ComposerKt.a
                // The literal "+" is not localized and uses default size, font and color, so it
                // follows the surrounding theme.
                TextKt.b(
                    "+",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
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
                    6,
                    0,
                    131070
                )
            }
        }) as ComposableLambdaImpl
}
