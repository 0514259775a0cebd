package coffee.fore2.fore.adapters.referral

import app.adapter.OptionAdapter

internal class ReferralHistoryCategorySelectionListener(val adapter: OptionAdapter) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        // Forwards the selected position unchanged to the adapter's selectionSubject.
        adapter.selectionSubject.onNext(position)
    }
}
