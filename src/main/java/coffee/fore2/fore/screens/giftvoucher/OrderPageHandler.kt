/*
 * Drives the pager of the gift-voucher order screen. Case 0 handles a back press: it steps the
 * view model's selected index back by one, or leaves the screen when the index is already 0. Any
 * other index receives a page index, logs an analytics step event carrying that index, and shows
 * that page.
 */
package coffee.fore2.fore.screens.giftvoucher

import app.appsflyer.AnalyticsTracker
import androidx.activity.OnBackPressedCallback
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.navigateUp

/**
 * Back-press and page callbacks of [GiftVoucherOrderFragment].
 * [caseIndex] selects which callback [invoke] runs.
 */
class OrderPageHandler(
    val fragment: GiftVoucherOrderFragment,
    val caseIndex: Int,
) : (Any?) -> Any {
    override operator fun invoke(p1: Any?): Any {
        val fragment = fragment
        return when (caseIndex) {
            0 -> {
                val p1 = p1 as OnBackPressedCallback
                // The selected index is cast to Int, so it must be set. For example, index 2 goes
                // to 1, and index 0 navigates up instead.
                if ((fragment.viewModel.selectedIndexLiveData.value as Int) > 0) {
                    fragment.viewModel.selectIndex((fragment.viewModel.selectedIndexLiveData.value as Int) - 1)
                } else {
                    fragment.navigateUp()
                }
                Unit
            }
            else -> {
                val index = p1 as Int
                AnalyticsTracker.logEvent(fragment.getString(R.string.ga_event_order_step), hashMapOf(fragment.getString(R.string.ga_event_param_step_num) to index))
                // Passing false jumps to the page without a smooth-scroll animation.
                fragment.viewpager!!.setCurrentItem(index, false)
                Unit
            }
        }
    }
}
