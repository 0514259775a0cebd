/*
 * Holds one shared composable lambda that draws a one-line bold label for a row: a plus sign
 * followed by the localized R.string.tambah text. On each run the lambda either skips its group,
 * when the composer reports nothing changed, or builds the label from the string resource and the
 * app font family and emits it at 12sp.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.material.Text
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.text.font.FontWeight
import coffee.fore2.fore.R
import androidx.compose.runtime.internal.composableLambdaInstance
import strings.StringResources
import coffee.fore2.fore.utils.FontFamilies
import androidx.compose.foundation.layout.RowScope
import units.TextUnits
import androidx.compose.runtime.Composer
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf

internal object AddAddressCmpSingletons {

    /**
     * Created once with a fixed key and reused by every caller. The RowScope receiver is ignored,
     * so the label's placement comes entirely from the row that invokes it.
     */
    @JvmField
    var addAddressLambda: ComposableLambda =
        composableLambdaInstance(
            1616616360,
            false,
            { _: RowScope, composer: Composer, changed: Int ->
                // Nothing to redraw while the composer is skipping
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    isTraceInProgress()
                    val text = "+ ${StringResources.stringResource(R.string.tambah, composer)}"
                    val fontFamily = FontFamilies.fontFamily
                    FontWeight.Companion
                    composer.runComposable { Text(text, fontSize = textUnitOf(TextUnits.sp(12)), fontWeight = FontWeight.Bold, fontFamily = fontFamily, maxLines = 1) }
                }
            }
        )
}
