/*
 * Reports a clicked loyalty history list type to the adapter's clickSubject by its id, not by the
 * type itself.
 */
package coffee.fore2.fore.adapters

import app.adapter.HistoryTypeAdapter
import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel

internal class LoyaltyHistoryClickLambda(private val adapter: HistoryTypeAdapter) : (LoyaltyInfoModel.HistoryListType) -> Unit {

    override fun invoke(type: LoyaltyInfoModel.HistoryListType) {
        adapter.clickSubject.onNext(type.id)
    }
}
