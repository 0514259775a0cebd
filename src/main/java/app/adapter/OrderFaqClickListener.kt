/*
 * Sends the order fixed at construction to the pager adapter's detail stream when actionIndex is
 * 0, and to its select stream otherwise, on each view click.
 */
package app.adapter

import android.view.View
import coffee.fore2.fore.data.model.OrderModel

class OrderFaqClickListener(
    val pagerAdapter: OrderFaqPagerAdapter,
    val order: OrderModel,
    val actionIndex: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (actionIndex) {
            0 -> pagerAdapter.detailClicks.onNext(order)
            else -> pagerAdapter.selectClicks.onNext(order)
        }
    }
}
