package app.adapter

import app.adapter.ProductClickData2 as ItemEvent
import app.adapter.UpdateProductData as CartEvent

/**
 * Forwards a click event to one of the adapter's subjects, chosen by kind:
 * 0=productClicks 1=addClicks 2=removeClicks 3=favoriteClicks 4=detailClicks.
 */
class SubjectForwarder(
    private val adapter: CatalogAdapter,
    private val kind: Int,
) : Function1<@ParameterName(name = "item") Any?, Unit> {
    /**
     * The cast follows kind, so kinds 0 to 2 must receive an ItemEvent and any other kind a
     * CartEvent, or the cast throws ClassCastException.
     */
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> adapter.productClicks.onNext(item as ItemEvent)
            1 -> adapter.addClicks.onNext(item as ItemEvent)
            2 -> adapter.removeClicks.onNext(item as ItemEvent)
            3 -> adapter.favoriteClicks.onNext(item as CartEvent)
            else -> adapter.detailClicks.onNext(item as CartEvent)
        }
    }
}
