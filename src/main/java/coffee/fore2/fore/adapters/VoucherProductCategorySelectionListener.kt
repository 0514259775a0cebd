package coffee.fore2.fore.adapters

import app.adapter.MultiTypeListAdapter

internal class VoucherProductCategorySelectionListener(val adapter: MultiTypeListAdapter) :
    Function1<String, Unit> {
    override fun invoke(s: String) {
        // Passes the chosen string straight to the adapter's subject.
        adapter.subject.onNext(s)
    }
}
