/*
 * Serves several voucher list events, chosen by variant. Variant 0 opens a voucher's detail.
 * Variant 1 forwards search text to the view model and records an analytics event. Variants 2 and
 * 3 apply a voucher with the flag set to false or true. Any other variant redeems a claimable
 * voucher and opens the detail of any other voucher. Each branch casts its argument to the type it
 * expects, so an argument of the wrong type throws ClassCastException.
 */
package coffee.fore2.fore.screens

import app.appsflyer.AnalyticsTracker
import app.fore.callbacks.EndpointResultHandler
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.viewmodel.VoucherListViewModel

class VoucherListClickHandler(
    val fragment: VoucherListFragment,
    val variant: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (variant) {
            0 -> {
                val item = obj as VoucherModel
                fragment.openVoucherDetail(item)
            }
            1 -> {
                val query = obj as String
                // The query goes to the view model before tracking, and an empty query is
                // forwarded and tracked as well.
                fragment.viewModel.onSearchTextChanged(query)
                // The event parameters are a one-entry map keyed by a string resource, with the
                // raw query as its value.
                val message = hashMapOf(
                    Pair(fragment.getString(2132019655), query)
                )
                val analyticsEvent = fragment.getString(2132017330)
                AnalyticsTracker.trackEvent(
                    analyticsEvent,
                    message
                )
            }
            2 -> {
                val model = obj as VoucherModel
                fragment.applyVoucher(model, false)
            }
            3 -> {
                val model = obj as VoucherModel
                fragment.applyVoucher(model, true)
            }
            else -> {
                val model = obj as VoucherModel
                // Claimable vouchers are redeemed for the selected store first
                if (model.isClaimableVoucher) {
                    // Redemption uses the store currently selected in StoreRepository and the
                    // fragment's redeem option. Its result goes to an EndpointResultHandler bound
                    // to the fragment.
                    val viewModel: VoucherListViewModel = fragment.viewModel
                    fragment.viewModel
                    viewModel
                        .redeemVoucher(
                            model,
                            StoreRepository.selectedStoreId,
                            fragment.getRedeemOption(),
                            EndpointResultHandler(fragment, 18)
                        )
                } else {
                    fragment.openVoucherDetail(model)
                }
            }
        }
    }
}
