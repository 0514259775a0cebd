package coffee.fore2.fore.adapters.referral

import models.ReferralHistoryItem

internal class ReferralHistoryItemSelectionListener(val adapter: ReferralHistoryItemAdapter) :
    Function1<ReferralHistoryItem, Unit> {
    override fun invoke(item: ReferralHistoryItem) {
        // Forwards the chosen history item unchanged to the adapter's listener filter.
        adapter.listener.filterValue(item)
    }
}
