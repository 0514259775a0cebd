/*
 * Feeds each category picked in the loyalty history screen into the history view model's
 * typeFilter, casting the emitted value to HistoryListType.
 */
package coffee.fore2.fore.screens.loyalty

import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel
import io.reactivex.rxjava3.functions.Consumer

class HistoryCategoryConsumer(val fragment: LoyaltyHistoryFragment): Consumer<Any> {
    override fun accept(value: Any) {
        val viewModel = fragment.historyViewModel
        val type = value as LoyaltyInfoModel.HistoryListType
        viewModel.typeFilter.setValue(type)
    }
}
