package coffee.fore2.fore.adapters.referral

import app.adapter.MultiTypeListAdapter
import referral.ReferralHistoryItem

internal class ReferralHistoryItemSelectionListener(val adapter: MultiTypeListAdapter) :
    Function1<ReferralHistoryItem, Unit> {
    override fun invoke(item: ReferralHistoryItem) {
        // Forwards the chosen history item unchanged to the adapter's subject.
        adapter.subject.onNext(item)
    }
}
