package coffee.fore2.fore.adapters

internal class VoucherProductCategorySelectionListener(val adapter: VoucherProductCategoryAdapter) :
    Function1<String, Unit> {
    override fun invoke(s: String) {
        // Passes the chosen string straight to the adapter's listener filter.
        adapter.listener.filterValue(s)
    }
}
