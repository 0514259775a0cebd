package loyalty

import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel.HistoryListType

/**
 * Watches the loyalty history for [LoyaltyHistoryViewModel]: kind 0 the loaded entries, kind 1 the
 * chosen history type (which becomes the current type). Either change recomputes the filtered list.
 * Written for this project from its callers; it stays next to the view model it drives.
 */
class HistoryObserver(private val viewModel: LoyaltyHistoryViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 1 && value is HistoryListType) {
            viewModel.currentType = value
        }
        viewModel.applyFilter()
    }
}
