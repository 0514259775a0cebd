package app.adapter

import app.adapter.ProductClickData2
import app.adapter.UpdateProductData

/**
 * Forwards a click event to one of the adapter's subjects, chosen by kind:
 * 0=productClicks 1=addClicks 2=removeClicks 3=favoriteClicks 4=detailClicks.
 */
class SubjectForwarder(
    private val adapter: CatalogAdapter,
    private val kind: Int,
) : Function1<@ParameterName(name = "item") Any?, Unit> {
    /**
     * The cast follows kind, so kinds 0 to 2 must receive an ProductClickData2 and any other kind a
     * UpdateProductData, or the cast throws ClassCastException.
     */
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> adapter.productClicks.onNext(item as ProductClickData2)
            1 -> adapter.addClicks.onNext(item as ProductClickData2)
            2 -> adapter.removeClicks.onNext(item as ProductClickData2)
            3 -> adapter.favoriteClicks.onNext(item as UpdateProductData)
            else -> adapter.detailClicks.onNext(item as UpdateProductData)
        }
    }
}
