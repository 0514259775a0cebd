/*
 * Forwards a store pick to owner.selectSubject. Kind 0 receives a list position and looks the
 * store up in owner.storeList. Any other kind receives the StoreModel itself.
 */
package app.adapter

import coffee.fore2.fore.data.model.StoreModel

class ClickForwarder(val owner: StoreListAdapter, val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val position = value as Int
                owner.selectSubject.onNext(owner.storeList[position])
            }
            else -> {
                val store = value as StoreModel
                owner.selectSubject.onNext(store)
            }
        }
    }
}
