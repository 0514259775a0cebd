package observers

import androidx.compose.runtime.MutableState
import androidx.emoji2.text.EmojiCompat

/**
 * Waits for the emoji font to finish loading and then sets [loaded] to true, so text drawn with
 * it recomposes once the font is there. A failed load leaves [loaded] false. [owner] is the
 * status holder that registered this callback.
 */
class StateObserver(
    private val loaded: MutableState<Boolean>,
    val owner: Any?,
) : EmojiCompat.InitCallback() {
    override fun onInitialized() {
        loaded.value = true
    }

    override fun onFailed(throwable: Throwable?) {
        // The font stays unavailable; the state keeps its false value.
    }
}
