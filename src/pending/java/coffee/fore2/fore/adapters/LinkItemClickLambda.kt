package coffee.fore2.fore.adapters

import v5.LinkItem

/**
 * Forwards a tapped link item to the adapter's click stream.
 */
internal class LinkItemClickLambda(private val adapter: LinkTextAdapter) : (LinkItem) -> Unit {

    override fun invoke(item: LinkItem) {
        adapter.clickSubject.onNext(item)
    }
}
