/*
 * Forwards a chosen radio item to the owner's listener, cast to a PublishSubject; a listener of
 * any other type fails that cast.
 */
package coffee.fore2.fore.adapters

import app.adapter.MultiTypeAdapter
import coffee.fore2.fore.uiparts.MultiLanguageRadioItem
import io.reactivex.rxjava3.subjects.PublishSubject

class MultiLanguageRadioItemAdapterOnCreateViewHolder11(val owner: MultiTypeAdapter) :
    (MultiLanguageRadioItem) -> Unit {
    override fun invoke(p1: MultiLanguageRadioItem) {
        (owner.listener as PublishSubject<Any>).onNext(p1)
    }
}
