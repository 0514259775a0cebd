package coffee.fore2.fore.adapters

/**
 * Forwards an integer rating value to ratingSubject.
 */
internal class StoreListNewAdapterCreateContentViewHolderLambda1(
    private val owner: StoreListNewAdapter,
) : Function1<Int, Unit> {

    override fun invoke(value: Int) {
        owner.ratingSubject.onNext(value)
    }
}
