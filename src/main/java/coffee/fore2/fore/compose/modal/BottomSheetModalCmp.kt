/*
 * Suspends while the given sheet state hides the sheet.
 */
package coffee.fore2.fore.compose.modal

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun animateSheetState(state: SheetState) {
    state.hide()
}
