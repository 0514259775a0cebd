package coffee.fore2.fore.compose.screens

import app.adapter.OrderPagerAdapter
import app.model.HomeOrderModel
import coffee.fore2.fore.uiparts.HomeReviewFloat
import coffee.fore2.fore.uiparts.hometemplates.OngoingOrderTemplateView

/**
 * The update of the home screen's ongoing orders view ([kind] 1): a pager of [orders] (the
 * HomeOrderModel items); a tap on an order passes its id to [onClickOrder].
 */
class MenuItemsBinding(private val kind: Int, private val orders: List<*>, private val onClickOrder: Function1<*, *>?) :
    (OngoingOrderTemplateView) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: OngoingOrderTemplateView) {
        val click = onClickOrder as ((Any?) -> Any?)?
        view.setAdapter(OrderPagerAdapter(view.context).apply {
            this.orders = this@MenuItemsBinding.orders.filterIsInstance<HomeOrderModel>()
            listener = { click?.invoke(it.id) }
        })
    }
}

/**
 * The update of the home screen's review float ([kind] 0): a tap on a star passes the order to
 * rate ([orderId]) and the rating to [onClickStar].
 */
class IndexedRendererBinding(private val onClickStar: ((Any?, Any?) -> Any?)?, private val orderId: Int, private val kind: Int) :
    (HomeReviewFloat) -> Unit {
    override fun invoke(view: HomeReviewFloat) {
        view.onStarClicked = { rating -> onClickStar?.invoke(orderId, rating) }
    }
}
