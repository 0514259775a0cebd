package coffee.fore2.fore.compose.modal

import androidx.compose.material3.L_2

/**
 * Suspends until the sheet state call finishes.
 */
internal suspend fun animateSheetState(state: L_2) {
    state.b()
}
