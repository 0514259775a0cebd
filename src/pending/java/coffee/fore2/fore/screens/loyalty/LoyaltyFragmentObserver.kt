/*
 * Drives the loyalty rewards screen from LiveData, chosen by case: 0 shows the loyalty info, 1
 * fills the reward and category lists, and any other value toggles the loading state.
 */
package coffee.fore2.fore.screens.loyalty

import android.view.View
import androidx.lifecycle.Observer
import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel

// case 0: loyalty info, case 1: reward list, else: loading state
class LoyaltyFragmentObserver(val fragment: LoyaltyFragment, val case: Int) : Observer<Any> {

    override fun onChanged(value: Any) {
        val self = this.fragment
        when (case) {
            0 -> {
                self.loyaltyInfo.setInfo(value as LoyaltyInfoModel)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Nothing>

                self.stopExtraLoadTrace()
                val point = self.viewModel.vouchersObservable.value.loyaltyPoint
                self.loyaltyAdapter.setProducts(list, point)
                self.categoryAdapter.setAdapterList(list, self.viewModel.rewardItems.value.isNotEmpty())
                // A one-shot listener restores the selected category once the new list has laid
                // out, and one is added for each list emission.
                self.loyaltyRecView.addOnLayoutChangeListener(ScrollRestoreLayoutListener(self, 0))
            }
            else -> {
                val loading = value as Boolean

                // The progress bar and the list are never shown together, and the refresh spinner
                // is stopped only when loading ends.
                self.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
                self.loyaltyRecView.visibility = if (!loading) View.VISIBLE else View.GONE

                if (!loading && self.swipeRefreshLayout.isRefreshing){
                    self.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }
}
