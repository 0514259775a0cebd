package coffee.fore2.fore.uiparts

import android.view.View

/**
 * Click listener of dialog footers; [kind] picks the branch and what [target] is.
 */
class OnClickDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // The footer action of the remote progress dialog closes it.
            2 -> (target as ProgressDialog).dismiss()
            // The reward dialogs' buttons run their action.
            0, 6, 7 -> (target as () -> Any?).invoke()
            else -> throw IllegalStateException("OnClickDispatcher kind $kind")
        }
    }
}
