/*
 * Every invoke emits the given subscription voucher on the owner adapter's subscriptionSubject, so
 * it can serve as a view holder callback.
 */
package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.SubscriptionVoucherModel

internal class SubscriptionVoucherAdapterOnCreateViewHolderLambda1(
    private val owner: SubscriptionVoucherAdapter,
) : Function1<SubscriptionVoucherModel, Unit> {

    override fun invoke(subscriptionVoucher: SubscriptionVoucherModel) {
        owner.subscriptionSubject.onNext(subscriptionVoucher)
    }
}
