package coffee.fore2.fore.adapters.referral

import app.adapter.MultiTypeListAdapter

internal class ReferralBenefitSelectionListener(val adapter: MultiTypeListAdapter) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        // Forwards the selected position unchanged to the adapter's subject.
        adapter.subject.onNext(position)
    }
}
