/*
 * Forwards pre-dispatch and dispatch key events to optional callbacks, wrapping each event in
 * KeyEventWrapper; a missing callback reports the event as not handled.
 */
package app.keyinput

import android.view.KeyEvent
import androidx.compose.ui.o

class OnKeyEventNode : o(), KeyEventHandler {

    var onKeyEvent: ((KeyEventWrapper) -> Boolean)? = null
    var onPreKeyEvent: ((KeyEventWrapper) -> Boolean)? = null

    override fun onPreKeyEvent(event: KeyEvent): Boolean {
        return onPreKeyEvent?.invoke(KeyEventWrapper(event))
                ?: false
    }

    override fun onKeyEvent(event: KeyEvent): Boolean {
        return onKeyEvent?.invoke(KeyEventWrapper(event))
                ?: false
    }
}
