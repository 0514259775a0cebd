/*
 * Binds the order info card for delivery orders that are in process or on delivery and not yet
 * finished. accepts stores the order and returns true without touching the views for drafts and
 * for any order outside that case. Otherwise it fills the card text and a track-order button, and,
 * when a feature flag allows, an estimation countdown, then returns false. reset hides the whole
 * card. context and cardInfo are lateinit and must be set before accepts.
 */
package app.order.status

import android.content.Context
import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.uiparts.CardInfoV2
import coffee.fore2.fore.utils.OrderHandler

class InProcessBinder : OrderHandler() {
    lateinit var cardInfo: CardInfoV2
    lateinit var context: Context
    lateinit var order: OrderModel

    override fun accepts(model: OrderModel?): Boolean {
        order = model ?: OrderModel()

        if (order.isDraft) return true

        if ((order.orderStatus == OrderStatus.IN_PROCESS ||
                order.orderStatus == OrderStatus.ON_DELIVERY) && !order.isPickup && !order.isFinished) {

            cardInfo.visibility = View.VISIBLE
            // The track button is shown only when the order has track entries to open.
            cardInfo.setButtonVisibility(if (order.trackList.isEmpty()) View.GONE else View.VISIBLE)
            val orderStatus = order.orderStatus

            var text = order.estimation.title
            // An empty estimation title falls back to a status-specific string: the cannot-cancel
            // label while in process, and the delivery estimate title on delivery.
            if (text.isEmpty()) {
                text = context.getString(if (orderStatus == OrderStatus.IN_PROCESS) R.string.label_cant_cancel_order else R.string.est_delivery_title)
            }

            cardInfo.setText(text)
            cardInfo.setButtonText(context.getString(R.string.track_order))
            cardInfo.setButtonEnabled(!order.isCompleteInProcess)

            val estimation = order.estimation
            if (FeatureFlags.isFlagEnabled("estimation_in_delivery_status")) {
                if ((orderStatus == OrderStatus.PAID ||
                        orderStatus == OrderStatus.ON_DELIVERY ||
                        orderStatus == OrderStatus.IN_PROCESS) && estimation.endMinute > 0) {
                    var estimationText = context.getString(R.string.order_estimation_format)
                    // The placeholder is replaced literally: with endMinute 15, the text 15
                    // appears wherever {minute} stands in the format string.
                    estimationText = estimationText.replace("{minute}", estimation.endMinute.toString())
                    cardInfo.setCountdownDateTime(estimationText)

                    val currentOrderStatus = order.orderStatus

                    val countdownText = when (currentOrderStatus) {
                        OrderStatus.ON_DELIVERY, OrderStatus.IN_PROCESS -> context.getString(R.string.delivery_status_desc)
                        else -> ""
                    }

                    cardInfo.setCountdownText(countdownText)

                    if (estimation.isDelayed || estimation.isBusy) {
                        cardInfo.setDelayedView(estimation, countdownText)
                    } else {
                        cardInfo.setNonDelayedView()
                    }

                    cardInfo.card.visibility = View.VISIBLE
                } else {
                    // Without the flag or a positive endMinute, only the countdown card is hidden;
                    // the info card itself stays visible.
                    cardInfo.card.visibility = View.GONE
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
