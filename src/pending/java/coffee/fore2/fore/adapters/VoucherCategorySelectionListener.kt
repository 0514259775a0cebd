/*
 * Records the chosen position as the adapter's selection, then calls its optional callback.
 */
package coffee.fore2.fore.adapters

internal class VoucherCategorySelectionListener(val adapter: VoucherCategoryAdapter) :
    Function1<Int, Unit> {
    override fun invoke(position: Int) {
        adapter.selectedPosition = position
        adapter.onSelected?.invoke(position)
    }
}
