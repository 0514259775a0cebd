/*
 * Drives the loyalty history screen from LiveData, with one class handling three streams chosen by
 * case. Case 0 fills the history list, case 1 reflects the selected category, and any other value
 * ends pull-to-refresh. Each branch casts the value to the type it expects and throws
 * ClassCastException on anything else.
 */
package coffee.fore2.fore.screens.loyalty

import android.view.View
import androidx.lifecycle.Observer
import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel

// case 0: history list, case 1: selected list type, else: loading state
class LoyaltyHistoryObserver(val fragment: LoyaltyHistoryFragment, val case: Int) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (case) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val history = value as List<Nothing>

                fragment.stopExtraLoadTrace()
                // An empty list swaps the list for the placeholder, whose text and button are set
                // by case 1.
                if (history.isEmpty()){
                    fragment.historyItemRecView.visibility = View.GONE
                    fragment.placeHolderLayout.visibility = View.VISIBLE
                } else{
                    val adapter = fragment.historyItemAdapter
                    adapter.items = history
                    // Items are replaced as a whole, so the adapter is told to redraw everything.
                    adapter.notifyDataSetChanged()
                    fragment.historyItemRecView.visibility = View.VISIBLE

                    fragment.placeHolderLayout.visibility = View.GONE
                }
            }
            1 -> {
                val type = value as LoyaltyInfoModel.HistoryListType
                val self = this.fragment

                val adapter = self.categoryAdapter
                // The type's id is used directly as the category adapter's selected position.
                adapter.selectedIndex = type.id
                adapter.notifyDataSetChanged()

                val holderText = if (type.id == 1) {
                    self.resources.getString(2132018750)
                } else {
                    self.resources.getString(2132018751).replace("{category}", type.remarks)
                }
                val holderButtonVisibility = if (type.id == 3) View.VISIBLE else View.GONE
                self.placeHolderText.text = holderText
                self.placeHolderButton.visibility = holderButtonVisibility
            }
            else -> {
                // The value is only cast, and the refresh spinner is stopped on every emission,
                // whether true or false.
                value as Boolean
                fragment.apply {
                    if (swipeRefreshLayout.isRefreshing){
                        swipeRefreshLayout.isRefreshing = false
                    }
                }
            }
        }
    }
}
