/*
 * Sends each store this handler receives to the owner's clickSubject when mode is 0, or to its
 * selectSubject for any other mode.
 */
package app.adapter

import coffee.fore2.fore.data.model.StoreModel

class ModelClickHandler(private val owner: OrderStoreListAdapter, private val mode: Int) :
    (StoreModel) -> Unit {
    override fun invoke(p1: StoreModel) {
        when (mode) {
            0 -> {
                owner.clickSubject.onNext(p1)
            }

            else -> {
                owner.selectSubject.onNext(p1)
            }
        }
    }
}
