package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.lazy.b_2
import androidx.compose.runtime.c_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.m_2
import handlers.AddressSelectionHandler

/**
 * Kind 0 runs the onLoad loader as a keyed effect. Any other kind draws a coloured text button
 * that calls onLoad.
 */
class ItemContentLambda(
    val kind: Int,
    val onLoad: () -> Unit
) : AddressSelectionHandler {

    override fun invoke(receiver: Any?, recomposer: Any?, isContinued: Any?) {
        when (kind) {
            0 -> {
                val itemScope = receiver as b_2
                val recomposer = recomposer as i_2
                if (((isContinued as Number).toInt() and 17) == 16 && (recomposer as m_2).E()) {
                    (recomposer as m_2).S()
                } else {
                    val key = true
                    val composerImpl = recomposer as m_2
                    // Opens a replaceable group that is closed by q(false) below. These two calls
                    // must stay paired.
                    composerImpl.Y(-2037077051)
                    onLoad.let { onLoad ->
                        // Reuse the remembered loader unless onLoad changed
                        val changed = composerImpl.f(onLoad)
                        var effect = composerImpl.N()
                        if (changed || effect == h_2.a) {
                            val subsHistoryListLoader = SubsHistoryListLoader(onLoad, null)
                            composerImpl.i0(subsHistoryListLoader)
                            effect = subsHistoryListLoader
                        }
                        val block = effect as Function2<*, *, *>
                        composerImpl.q(false)
                        // The key is the constant true, so the effect does not restart on
                        // recomposition. It restarts only when the composition leaves and
                        // re-enters.
                        c_2.g(composerImpl, key, block)
                    }
                }
            }

            else -> {
                val itemScope = receiver as b_2
                val recomposer = recomposer as i_2
                if (((isContinued as Number).toInt() and 17) == 16 && (recomposer as m_2).E()) {
                    (recomposer as m_2).S()
                } else {
                    onLoad.let { onLoad ->
                        ScreenContentKt.coloredTextButton(onLoad, recomposer, 0)
                    }
                }
            }
        }
    }
}
