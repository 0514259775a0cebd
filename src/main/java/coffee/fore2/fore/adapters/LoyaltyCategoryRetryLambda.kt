package coffee.fore2.fore.adapters

import app.adapter.CategoryAdapter

/**
 * Emits a retry signal on the adapter's retry stream (clicks); it carries no data.
 */
internal class LoyaltyCategoryRetryLambda(private val adapter: CategoryAdapter) : () -> Unit {

    override fun invoke() {
        adapter.clicks.onNext(Unit)
    }
}
