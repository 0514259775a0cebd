package navigation

import androidx.fragment.app.Fragment
import coffee.fore2.fore.utils.navigateBack

/** Leaves a screen from its header's back button: back to the previous destination. */
class ScreenDispatcher {
    fun dispatch(fragment: Fragment): Boolean = navigateBack(fragment)
}
