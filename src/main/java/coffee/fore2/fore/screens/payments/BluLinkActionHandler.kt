/*
 * Rx consumer for Blu link results, where whichAction picks the branch: 0 handles a failure, and
 * any other value treats the item as success and passes the fragment to
 * BluLinkFragment.onLinkEvent.
 */
package coffee.fore2.fore.screens.payments

import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast
import io.reactivex.rxjava3.functions.Consumer

class BluLinkActionHandler(
    private val fragment: BluLinkFragment,
    private val whichAction: Int
) : Consumer<Any> {
    override fun accept(ob: Any) {
        when (whichAction) {
            0 -> {
                // A wrong item type throws ClassCastException here. Without a context the toast is
                // skipped, but the input still shows the error text.
                val error = ob as EndpointError
                fragment.context?.let { ctx ->
                    ForeToast.createWarningToast(ctx).showError(error)
                }
                fragment.bluNumberInput.setErrorAndBottomInfo(true, error.text)
            }
            else -> {
                ob as Unit
                BluLinkFragment.onLinkEvent(fragment)
            }
        }
    }
}
