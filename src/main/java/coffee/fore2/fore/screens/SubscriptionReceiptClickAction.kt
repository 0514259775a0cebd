/*
 * Handles clicks on the subscription history detail screen, with mode choosing the action. Mode 0
 * opens the renew options, 1 asks the view model to continue payment, and any other value opens
 * the PDF share screen for the receipt.
 */
package coffee.fore2.fore.screens

import android.view.View
import androidx.core.os.bundleOf
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.navigateSafe

class SubscriptionReceiptClickAction(
    val fragment: SubscriptionHistoryDetailFragment,
    val mode: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                fragment.navigateSafe(
                    R.id.SubscriptionHistoryDetailFragment,
                    R.id.action_subscriptionHistoryDetailFragment_to_subscriptionRenewOptionFragment
                )
            }
            1 -> {
                fragment.viewModel.continuePay(ResultHandler(fragment, 5))
            }
            else -> {
                // Both receipt keys take eReceiptUrl, and while the detail is not loaded every
                // value is an empty string rather than null.
                fragment.navigateSafe(
                    R.id.SubscriptionHistoryDetailFragment,
                    R.id.action_subscriptionHistoryDetailFragment_to_subscriptionPdfShareFragment,
                    bundleOf(
                        "receipt_url" to fragment.viewModel.historyDetailLiveData.value?.eReceiptUrl.orEmpty(),
                        "receipt_download_url" to fragment.viewModel.historyDetailLiveData.value?.eReceiptUrl.orEmpty(),
                        "receipt_id" to fragment.viewModel.historyDetailLiveData.value?.historyDetail?.orderCode.orEmpty()
                    )
                )
            }
        }
    }
}
