/*
 * Binds the info card for pickup orders that are ready to collect. It sets the text and a
 * reach-out button, shows the estimation card only when the estimation has a message, and returns
 * false. Drafts and all other orders return true and leave the views untouched, and reset hides
 * the card.
 */
package app.order.status

import android.content.Context
import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.uiparts.CardInfoV2
import coffee.fore2.fore.utils.OrderHandler

class ReadyForPickupBinder : OrderHandler() {
    lateinit var context: Context
    lateinit var cardInfo: CardInfoV2

    override fun accepts(model: OrderModel?): Boolean {
        val order = model ?: OrderModel()
        if (order.isDraft) return true

        if (order.isPickup && order.orderStatus == OrderStatus.READY_FOR_PICKUP) {
            cardInfo.visibility = View.VISIBLE

            var text = order.estimation.title
            // An empty estimation title falls back to the pickup message string.
            if (text.isEmpty()) {
                text = context.getString(R.string.est_pickup_message)
            }

            cardInfo.setText(text)
            cardInfo.setButtonText(context.getString(R.string.reachout_to_us_button))

            if (order.estimation.message.isNotEmpty()) {
                cardInfo.card.visibility = View.VISIBLE
                cardInfo.setCountdownText(order.estimation.message)

                // Busy estimations get the delayed view, with the message as its text; otherwise
                // the non-delayed view receives the whole estimation.
                if (order.estimation.isBusy) {
                    cardInfo.setDelayedView(order.estimation, order.estimation.message)
                } else {
                    cardInfo.setNonDelayedView(order.estimation)
                }
            } else {
                cardInfo.card.visibility = View.GONE
            }
            return false
        }
        return true
    }

    override fun reset() {
        cardInfo.visibility = View.GONE
    }
}
