package coffee.fore2.fore.uiparts

import android.view.View

/**
 * Click listener of the two cards of DialogView's card layout (mode 2): [kind] 0 runs the action
 * stored in leftButton, 1 the action stored in onCardClickListener. An unset action does nothing.
 */
class DialogCardClickListener(@JvmField val dialog: DialogView, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val action = when (kind) {
            0 -> dialog.leftButton
            else -> dialog.onCardClickListener
        }
        (action as Function0<*>?)?.invoke()
    }
}
