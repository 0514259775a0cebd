package coffee.fore2.fore.screens

import android.view.View

/** A click listener that hands [target] (the sheet or card clicked in) to [action]. */
class ClickAction(val target: Any, val action: (Any) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        action(target)
    }
}
