/*
 * Sends a clicked link item model on to the adapter's subject stream.
 */
package coffee.fore2.fore.adapters

import app.adapter.MultiTypeListAdapter
import app.model.LinkTextModel

internal class LinkItemClickLambda(private val adapter: MultiTypeListAdapter) : (LinkTextModel) -> Unit {

    override fun invoke(item: LinkTextModel) {
        adapter.subject.onNext(item)
    }
}
