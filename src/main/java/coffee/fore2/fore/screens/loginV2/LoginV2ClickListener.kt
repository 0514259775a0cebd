/*
 * Handles a view click for LoginV2Fragment according to kind: 0 opens the country selection modal
 * as a child dialog, and any other value empties the phone input.
 */
package coffee.fore2.fore.screens.loginV2

import android.view.View
import coffee.fore2.fore.uiparts.ModalCountrySelection

class LoginV2ClickListener(
    private val fragment: LoginV2Fragment,
    private val kind: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val fragment = fragment
                val country = ModalCountrySelection()
                country.show(fragment.childFragmentManager, "ModalCountry")
            }

            else -> {
                val fragment = fragment
                val text = fragment.textInput.input
                text.setText("")
            }
        }
    }
}
