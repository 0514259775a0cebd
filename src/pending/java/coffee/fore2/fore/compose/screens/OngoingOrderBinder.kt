/*
 * Gives an OngoingOrderTemplateView a pager adapter that holds the captured orders and routes each
 * detail-button click, with its integer argument, through OngoingOrderClick to onClickOrderFloat.
 * Each invocation builds a new adapter from the view's own context, assigning the orders before
 * calling refresh.
 */
package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.adapters.HomeOngoingOrderPagerAdapter
import coffee.fore2.fore.data.model.Order
import coffee.fore2.fore.uiparts.hometemplates.OngoingOrderTemplateView

internal class OngoingOrderBinder(
    private val orders: List<Order>,
    private val onClickOrderFloat: (Int) -> Unit,
) : (OngoingOrderTemplateView) -> Unit {
    override fun invoke(instance: OngoingOrderTemplateView) {
        instance.setAdapter(
            HomeOngoingOrderPagerAdapter(instance.context).apply {
                this.orders = this@OngoingOrderBinder.orders
                refresh()
                onDetailButtonClick = OngoingOrderClick(onClickOrderFloat)
            }
        )
    }
}
