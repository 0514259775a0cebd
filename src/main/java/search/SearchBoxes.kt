package search

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import coffee.fore2.fore.uiparts.SearchBarCmp
import coffee.fore2.fore.utils.runComposable

/**
 * The search bar ([SearchBarCmp]) as the compiled screens call it: [composer], [changed] and the
 * default mask are passed explicitly.
 */
object SearchBoxes {

    /**
     * A search bar over [modifier]: [updatedText] (when not null) replaces the typed text,
     * [placeholder] shows while it is empty, [onTextChange] gets every edit and [onClose] runs
     * after the clear button empties it.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun SearchBoxContainer(
        modifier: Modifier,
        updatedText: String?,
        placeholder: String,
        onTextChange: (String) -> Unit,
        onClose: () -> Unit,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        composer.runComposable { SearchBarCmp(modifier, updatedText, placeholder, onTextChange, onClose) }
    }
}
