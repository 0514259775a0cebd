package coffee.fore2.fore.compose.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Composed-modifier factory that ignores the receiver and always yields the captured modifier.
 */
private class ScrollableModifier(
    private val modifier: Modifier
): Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifierParent: Modifier, p2: Composer, p3: Int): Modifier {
        // Opens the composed group keyed by this fixed number; the following endReplaceGroup() call
        // must close it before returning.
        p2.startReplaceGroup(1718806757)
        p2.endReplaceGroup()
        return modifier
    }

}
