/*
 * Observes JeniusLinkFragment live data: kind 0 copies a cashtag string into the input, while any
 * other kind disables the save button whenever the value is true.
 */
package coffee.fore2.fore.screens.payments

import androidx.lifecycle.Observer

class PaymentChangeObserver(val fragment: JeniusLinkFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(p1: Any?) {
      when (kind) {
        0 -> {
          p1 as String
          fragment.cashtagInput.setContent(p1);
        }
        else -> {
          p1 as Boolean
          fragment.saveButton.setButtonEnabled(!p1);
        }
      }
    }
  }
