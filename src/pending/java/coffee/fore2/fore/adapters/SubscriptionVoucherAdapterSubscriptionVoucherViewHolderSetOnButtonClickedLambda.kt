/*
 * Click handler that ignores the clicked View and reads the holder's subscriptionVoucher at click
 * time, passing it to the listener if one is bound and doing nothing otherwise.
 */
package coffee.fore2.fore.adapters

import android.view.View
import coffee.fore2.fore.data.model.SubscriptionVoucherModel

internal class SubscriptionVoucherAdapterSubscriptionVoucherViewHolderSetOnButtonClickedLambda(
    private val owner: SubscriptionVoucherAdapter.SubscriptionVoucherViewHolder,
    private val listener: Function1<SubscriptionVoucherModel, Unit>,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        owner.subscriptionVoucher?.let { listener(it) }
    }
}
