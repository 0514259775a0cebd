/*
 * Forwards a clicked FAQ item's id, turned into a string, to the adapter's clickSubject.
 */
package coffee.fore2.fore.adapters

import app.adapter.FaqListAdapter
import coffee.fore2.fore.data.model.FaqModel

internal class FaqModelClickLambda(private val adapter: FaqListAdapter) : (FaqModel) -> Unit {

    override fun invoke(item: FaqModel) {
        adapter.clickSubject.onNext(item.faqId.toString())
    }
}
