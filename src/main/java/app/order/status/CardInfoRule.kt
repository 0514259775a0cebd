package app.order.status

import android.view.View
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.uiparts.CardInfoV2
import coffee.fore2.fore.utils.OrderHandler

class CardInfoRule : OrderHandler() {
    lateinit var cardInfo : CardInfoV2

    /**
     * Returns true for every order. A fresh OrderModel is used when orderModel is not an OrderModel or
     * the order is null.
     */
    override fun accepts(orderModel: OrderModel?): Boolean {
        val model = orderModel ?: OrderModel()
        model.isDraft
        return true
    }

    override fun reset() {
        cardInfo.setVisibility(View.GONE)
    }
}
