/*
 * Each call passes the given VoucherModel unchanged to the owner adapter's voucherSubject and
 * keeps no state between calls.
 */
package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.VoucherModel

internal class SubscriptionVoucherAdapterOnCreateViewHolderLambda2(
    private val owner: SubscriptionVoucherAdapter,
) : Function1<VoucherModel, Unit> {

    override fun invoke(voucher: VoucherModel) {
        owner.voucherSubject.onNext(voucher)
    }
}
