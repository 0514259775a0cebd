/*
 * Dispatches profile-screen clicks by kind. Kind 0 navigates up, and kind 1 opens a two-item
 * choice dialog whose picks go to a ChoiceClickListener of kind 1. Any other kind navigates toward
 * the deactivation reasons screen.
 */
package coffee.fore2.fore.screens

import android.view.View
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.navigateUp
import androidx.appcompat.app.AlertDialog.Builder
import app.ui.dialogs.ChoiceClickListener

class ProfileClickListener(
    val fragment: ProfileFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> navigateUp(fragment)
            1 -> {
                val items = arrayOfNulls<CharSequence>(2)
                // context!! throws if the fragment is detached when the click arrives.
                val builder = Builder(fragment.context!!).apply {
                    setTitle(fragment.getString(2132019523))
                    items[0] = fragment.getString(2132017435)
                    items[1] = fragment.getString(2132019522)
                    setItems(items, ChoiceClickListener(fragment, 1))
                }
                builder.show()
            }
            else -> navigateSafe(fragment, 2131364798, coffee.fore2.fore.R.id.action_profileFragment_to_deactivateReasonsFragment)
        }
    }
}
