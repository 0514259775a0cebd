package coffee.fore2.fore.adapters

import coffee.fore2.fore.uiparts.MultiLanguageRadioItem

class MultiLanguageRadioItemAdapterOnCreateViewHolder11(val owner: MultiLanguageRadioItemAdapter) :
    (MultiLanguageRadioItem) -> Unit {
    /**
     * Passes the chosen radio item on to the owner's listener subject.
     */
    override fun invoke(p1: MultiLanguageRadioItem) {
        owner.listener.onNext(p1)
    }
}
