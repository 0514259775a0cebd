/*
 * Composable lazy-list item content chosen by kind: kind 0 starts a launched effect built from
 * onLoad, and any other kind shows a ColoredTextButton given onLoad. Both branches cast the
 * untyped receiver, composer and changed flags, and skip the whole group when the flags allow it
 * and the composer is skipping.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.runtime.Composer
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.utils.runComposable

class ItemContentLambda(
    val kind: Int,
    val onLoad: () -> Unit
) : AddressSelectionHandler {

    override fun invoke(receiver: Any?, recomposer: Any?, isContinued: Any?) {
        when (kind) {
            0 -> {
                val itemScope = receiver as androidx.compose.foundation.lazy.LazyItemScope
                val recomposer = recomposer as androidx.compose.runtime.Composer
                // 17 keeps bits 0 and 4 of the flags, and a result of 16 means bit 4 set and bit 0
                // clear. Flags of 16 therefore skip when the composer is skipping, while flags of
                // 17 or 0 always compose.
                if (((isContinued as Number).toInt() and 17) == 16 && recomposer.skipping) {
                    recomposer.skipToGroupEnd()
                } else {
                    val key = true
                    val composerImpl = recomposer
                    // The replace group brackets the remembered value and is closed before the
                    // effect is composed, so slot positions match on every recomposition.
                    composerImpl.startReplaceGroup(-2037077051)
                    onLoad.let { onLoad ->
                        // Reuse the remembered loader unless onLoad changed
                        val changed = composerImpl.changedInstance(onLoad)
                        var effect = composerImpl.rememberedValue()
                        if (changed || effect == androidx.compose.runtime.Composer.Empty) {
                            val subsHistoryListLoader = SubsHistoryListLoader(onLoad, null)
                            composerImpl.updateRememberedValue(subsHistoryListLoader)
                            effect = subsHistoryListLoader
                        }
                        val block = effect as Function2<*, *, *>
                        composerImpl.endReplaceGroup()
                        // The key is the constant true, so a key change never restarts the effect
                        // while this item stays composed.
                        composerImpl.runComposable { androidx.compose.runtime.LaunchedEffect(key, block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit) }
                    }
                }
            }

            else -> {
                val itemScope = receiver as androidx.compose.foundation.lazy.LazyItemScope
                val recomposer = recomposer as androidx.compose.runtime.Composer
                if (((isContinued as Number).toInt() and 17) == 16 && recomposer.skipping) {
                    recomposer.skipToGroupEnd()
                } else {
                    onLoad.let { onLoad ->
                        recomposer.runComposable { ColoredTextButton(onLoad) }
                    }
                }
            }
        }
    }
}
