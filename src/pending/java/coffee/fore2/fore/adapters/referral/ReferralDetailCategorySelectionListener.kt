package coffee.fore2.fore.adapters.referral

import models.ReferralDetailCategory

internal class ReferralDetailCategorySelectionListener(val adapter: ReferralDetailCategoryAdapter) : Function1<ReferralDetailCategory, Unit> {
    override fun invoke(targetState: ReferralDetailCategory) {
        // Forwards the chosen category unchanged to the adapter's listener filter.
        adapter.listener.filterValue(targetState)
    }
}
