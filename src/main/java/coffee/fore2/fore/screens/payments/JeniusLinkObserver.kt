package coffee.fore2.fore.screens.payments

import androidx.lifecycle.Observer
import coffee.fore2.fore.network.EndpointError

/**
 * Observers of [JeniusLinkFragment]'s view model. Kind 0 shows the known cashtag in the input;
 * kind 1 marks the input as in error while the last save or update failed.
 */
class JeniusLinkObserver(val fragment: JeniusLinkFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The views are bound only when the fragment had a context at onViewCreated.
        if (fragment.context == null) return
        when (kind) {
            0 -> {
                val cashtag = value as String? ?: ""
                if (fragment.cashtagInput.content != cashtag) {
                    fragment.cashtagInput.setContent(cashtag)
                }
            }
            else -> {
                fragment.cashtagInput.setIsError((value as EndpointError?) != null)
            }
        }
    }
}
