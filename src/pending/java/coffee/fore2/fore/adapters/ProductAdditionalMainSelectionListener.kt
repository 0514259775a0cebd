package coffee.fore2.fore.adapters

/**
 * Forwards a selected Int to the adapter's selectionSubject.
 */
internal class ProductAdditionalMainSelectionListener(
    private val adapter: ProductAdditionalMainAdapter
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        adapter.selectionSubject.onNext(value)
    }
}
