/*
 * Wraps an Android KeyEvent so that equality, hashing and text form all delegate to the wrapped
 * event.
 */
package app.keyinput

import android.view.KeyEvent

class KeyEventWrapper(
    val native: KeyEvent
) {

    override fun equals(other: Any?): Boolean {
        return other is KeyEventWrapper && native == other.native
    }

    override fun hashCode(): Int {
        return native.hashCode()
    }

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$native)"
    }
}
