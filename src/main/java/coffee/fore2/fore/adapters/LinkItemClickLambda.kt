package coffee.fore2.fore.adapters

import app.adapter.MultiTypeListAdapter
import app.model.LinkTextModel as LinkItem

/**
 * Forwards a tapped link item to the adapter's click stream.
 */
internal class LinkItemClickLambda(private val adapter: MultiTypeListAdapter) : (LinkItem) -> Unit {

    override fun invoke(item: LinkItem) {
        adapter.subject.onNext(item)
    }
}
