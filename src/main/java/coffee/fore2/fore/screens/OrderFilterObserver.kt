/*
 * Keeps the order history filter lists in step with a LiveData selection, with the branch picking
 * which list: 0 takes a selected order method tag, any other value a selected day range as an Int.
 * Each branch updates isChecked on the fragment's items and then redraws the matching adapter.
 */
package coffee.fore2.fore.screens

import androidx.lifecycle.Observer

class OrderFilterObserver(
    private val fragment: OrderHistoryFilterFragment,
    private val branch: Int
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (branch) {
            0 -> {
                val selectedOrderMethod = value as String

                // Child tags of a checked parent are carried forward, so items after it are
                // checked too: a checked "delivery" with childList ["a","b"] checks later items
                // tagged "a" or "b". Children placed before their parent are not checked.
                var selectedChild: List<String> = listOf()
                fragment.orderMethodItemsData.forEach { item ->
                    item.isChecked = selectedOrderMethod == item.tag ||
                        selectedChild.contains(item.tag)
                    if (item.isChecked && item.childList.isNotEmpty()) {
                        selectedChild = item.childList
                    }
                }

                fragment.orderMethodRecyclerAdapter.notifyDataSetChanged()
            }
            else -> {
                val selectedDateRange = value as Int
                fragment.dayRangeItemsData.forEach { item ->
                    item.isChecked = item.tag == selectedDateRange.toString()
                }

                // A range of 7 checks only the item tagged "7"; all others are cleared.
                fragment.dayRangeFilterAdapter.items = fragment.dayRangeItemsData
                fragment.dayRangeFilterAdapter.notifyDataSetChanged()
            }
        }
    }
}
