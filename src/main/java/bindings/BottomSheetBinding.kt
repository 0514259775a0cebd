package bindings

import android.view.View
import coffee.fore2.fore.compose.screens.BottomSheetState

/**
 * The update of the home screen's overlay panel ([kind] 29): shown while [state] is visible,
 * gone otherwise.
 */
class BottomSheetBinding(private val state: BottomSheetState, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        view.visibility = if (state.visible) View.VISIBLE else View.GONE
    }
}
