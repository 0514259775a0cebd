package coffee.fore2.fore.adapters.referral

internal class ReferralHistoryCategorySelectionListener(val adapter: ReferralHistoryCategoryAdapter) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        // Forwards the selected position unchanged to the adapter's listener filter.
        adapter.listener.filterValue(position)
    }
}
