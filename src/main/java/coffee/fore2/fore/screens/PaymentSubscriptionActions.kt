/*
 * Runs one of two actions for the subscription payment list's details dialog, chosen by which
 * public constructor built it. Kind 0 calls SubscriptionRepository.cancelOrderUpdate, routing the
 * outcome through a CallbackHandler around the fragment's EndpointResultHandler, and then closes
 * the dialog. Kind 1 closes the dialog and navigates up.
 */
package coffee.fore2.fore.screens

import app.fore.callbacks.EndpointResultHandler
import coffee.fore2.fore.data.repository.SubscriptionRepository
import coffee.fore2.fore.uiparts.DetailsDialog
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.CallbackHandler

class PaymentSubscriptionActions private constructor(
    val fragment: PaymentListSubscriptionFragment,
    val dialog: DetailsDialog,
    val kind: Int
    ) : Function1<Any?, Unit> {

    // The int argument is not used; this constructor always selects kind 0
    constructor(fragment: PaymentListSubscriptionFragment, unused: Int, dialog: DetailsDialog) :
        this(fragment, dialog, 0)

    /**
     * Only the argument order tells this constructor apart from the other one; it selects kind 1.
     */
    constructor(dialog: DetailsDialog, fragment: PaymentListSubscriptionFragment) :
        this(fragment, dialog, 1)

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                val subscriptionHistoryViewModel =
                    fragment.sharedViewModelHolder
                val onComplete = EndpointResultHandler(fragment, 13)
                SubscriptionRepository.cancelOrderUpdate(CallbackHandler(onComplete, 6))
                // The dialog is dismissed right after the request is started, without waiting for
                // its result.
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
                fragment.navigateUp()
            }
        }
    }
}
