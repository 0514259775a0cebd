@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:JvmName("ComposeOutlines")

package coffee.fore2.fore.utils

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Small Compose helpers shared by the app's compiled-form composables (the shrinker had merged
 * them into one class).
 */

/** Adds [content] (a composable lambda) to [scope] as a single item. */
@Suppress("UNCHECKED_CAST")
fun addItem(scope: LazyListScope, content: Any) = scope.item(content = content as @Composable LazyItemScope.() -> Unit)

/** Makes [modifier] take the remaining height of its Column (weight 1, filling). */
fun columnWeight(modifier: Modifier): Modifier = with(ColumnScopeInstance) { modifier.weight(1.0f, true) }

/** A new interaction source, remembered in the current slot of [composer]. */
fun newInteractionSource(composer: Composer): MutableInteractionSource {
    val source = MutableInteractionSource()
    composer.updateRememberedValue(source)
    return source
}

/** Closes three open levels in order; each is a node when its flag is set, else a group. */
fun closeLevels(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
    for (isNode in booleanArrayOf(first, second, third)) {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
    }
}
