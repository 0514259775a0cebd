@file:JvmName("AppBottomSheet")

package coffee.fore2.fore.compose.modal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.runComposable

/**
 * The app's modal bottom sheet, in the compiled form its callers use (explicit composer,
 * changed and default flags). A [height] above zero gives the sheet body a fixed height; the
 * default (bit 2 of [defaults]) is 0, so the content sets the height. [content] is the sheet body.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun bottomSheet(
    onDismiss: () -> Unit,
    sheetState: SheetState,
    height: Float,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val restartGroup = composer.startRestartGroup(-1418253021)
    val sheetHeight = if ((defaults and 4) != 0) 0f else height
    val bodyModifier = Modifier.fillMaxWidth().then(if (sheetHeight > 0f) Modifier.height(sheetHeight.dp) else Modifier)
    restartGroup.runComposable {
        ModalBottomSheet(onDismissRequest = onDismiss, modifier = bodyModifier, sheetState = sheetState) {
            content.invoke(currentComposer, 0)
        }
    }
    @Suppress("UNCHECKED_CAST")
    restartGroup.endRestartGroup()?.updateScope(
        BottomSheetLambda(onDismiss, sheetState, height, content, changed, defaults) as (Composer, Int) -> Unit,
    )
}
