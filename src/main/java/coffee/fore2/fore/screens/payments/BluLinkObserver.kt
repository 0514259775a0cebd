/*
 * LiveData observer for the Blu link screen: whichAction 0 takes a Boolean busy flag, and any
 * other value takes a String that is shown in the number input.
 */
package coffee.fore2.fore.screens.payments

import androidx.lifecycle.Observer

class BluLinkObserver(
    private val fragment: BluLinkFragment,
    private val whichAction: Int
) : Observer<Any?> {
    override fun onChanged(ob: Any?) {
        when (whichAction) {
            0 -> {
                // The flag is inverted, so true disables the save button, the input and the header
                // buttons. A null value throws.
                val eb = !(ob as Boolean)
                fragment.saveButton.setButtonEnabled(eb)
                fragment.bluNumberInput.setInputTextEnabled(eb)
                fragment.headerBar.setButtonsClickable(eb)
            }
            else -> {
                val content = ob as String
                fragment.bluNumberInput.setContent(content)
            }
        }
    }
}
