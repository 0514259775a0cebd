/*
 * Observes LiveData values of any type and handles each by the kind number fixed at construction.
 * The CheckoutFragment constructor ignores its argument and always uses kind 1.
 */
package coffee.fore2.fore.screens

import androidx.lifecycle.Observer
import coffee.fore2.fore.data.model.purchasable.PurchasableModel

@Suppress("UNCHECKED_CAST")
class CheckoutObserver(
    private val kind: Int
) : Observer<Any?> {

    constructor(fragment: CheckoutFragment) : this(1)

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val data = value as Int
            }
            1 -> {
                val data = value as List<*>
                ArrayList<Any?>()
                val iterator = data.iterator()
                if (iterator.hasNext()) {
                    // Any non-empty list ends in the exception AppUtils builds from the iterator.
                    // An empty list returns without effect.
                    throw AppUtils.iteratorClassCastException(iterator)
                }
            }
            2 -> {
                val data = value as List<PurchasableModel>
                if (data.isNotEmpty()) {
                    // The minimum is the first price after sorting with comparator 0. The maximum
                    // is the last basePrice times discount after sorting with comparator 1.
                    val minPrice = data.map { it.price }.sortedWith(SortComparator(0)).first()
                    val maxPrice = data.map { it.basePrice * it.discount }.sortedWith(SortComparator(1)).last()
                }
            }
            else -> {
                val data = value as Boolean
            }
        }
    }
}
