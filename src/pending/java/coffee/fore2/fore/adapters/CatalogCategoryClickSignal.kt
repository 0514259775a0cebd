/*
 * Emits Unit on the adapter's clicks stream each time it is invoked.
 */
package coffee.fore2.fore.adapters

class CatalogCategoryClickSignal(private val adapter: CatalogCategoryAdapter) : () -> Unit {
    override fun invoke() {
        adapter.clicks.onNext(Unit)
    }
}
