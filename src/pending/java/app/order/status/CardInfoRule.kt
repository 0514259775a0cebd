package app.order.status

import android.view.View
import androidx.compose.animation.s_2
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.uiparts.CardInfoV2
import coffee.fore2.fore.utils.OrderHandler

class CardInfoRule : OrderHandler() {
    lateinit var cardInfo : CardInfoV2

    /**
     * Returns true for every order. A fresh OrderModel is used when s_2.B(orderModel) is false or
     * the order is null.
     */
    override fun accepts(orderModel: OrderModel?): Boolean {
        val model = (if (s_2.B(orderModel)) orderModel else null) ?: OrderModel()
        model.isDraft
        return true
    }

    override fun reset() {
        cardInfo.setVisibility(View.GONE)
    }
}
