package callbacks

import androidx.fragment.app.Fragment
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.utils.restartActivity

/**
 * Completion of a country or language change made from a screen; [kind] picks which. Both end by
 * restarting the activity, so every screen is built again under the new country or language.
 * - 20: [first] is the chosen country, [second] the fragment the change was made from.
 * - 21: [first] is the language confirmation dialog, closed first; [second] the fragment.
 */
class CallbackHandler(val kind: Int, val first: Any?, val second: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            21 -> {
                (first as ConfirmDialog).dismiss()
                (second as Fragment).restartActivity()
            }
            else -> (second as Fragment).restartActivity()
        }
    }
}
