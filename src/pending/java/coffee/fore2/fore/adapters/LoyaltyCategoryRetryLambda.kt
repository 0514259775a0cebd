package coffee.fore2.fore.adapters

/**
 * Emits a retry signal on the adapter's retry stream; it carries no data.
 */
internal class LoyaltyCategoryRetryLambda(private val adapter: LoyaltyCategoryAdapter) : () -> Unit {

    override fun invoke() {
        adapter.retrySubject.onNext(Unit)
    }
}
