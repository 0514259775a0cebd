/*
 * Drives a payment and estimation card for an order. accepts stores the order and, when visible is
 * set and the status fits, shows cardInfo and returns false; in every other case it returns true,
 * and reset hides the card. updateStatus fills the card's date, title and state from the order's
 * status, and for in-process and later statuses passes on to updateEstimation, which writes the
 * minute estimate or the estimation message, or hides the card's background. estimationVisible
 * records whether estimation text was written and is exposed as finished. context and cardInfo
 * must be set, and accepts must run once, before updateStatus or updateEstimation, because these
 * fields are lateinit.
 */
package app.order.status

import android.content.Context
import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.EstimationModel
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.uiparts.CardPaymentInfo
import coffee.fore2.fore.uiparts.CardPaymentState
import coffee.fore2.fore.utils.FormatUtils
import coffee.fore2.fore.utils.OrderHandler
import coffee.fore2.fore.viewmodel.CountDownStatus
import java.util.Date

class CountdownHolder: OrderHandler() {
    /**
     * Gate set from outside; while it is false, accepts returns true for every non-draft order
     * without showing the card.
     */
    var visible = false
    lateinit var context: Context
    lateinit var cardInfo: CardPaymentInfo
    lateinit var order: OrderModel
    var estimationVisible = false

    override fun accepts(orderModel: OrderModel?): Boolean {
        // Kept for updateEstimation, which reads the status from this field rather than from its
        // argument.
        order = orderModel ?: OrderModel()
        // Drafts are passed over before any card or flag is touched.
        if (order.isDraft) return true
        // A payment-pending order clears estimationVisible, so finished reads false until
        // updateEstimation sets it again.
        if (order.orderStatus == OrderStatus.WAITING_FOR_PAYMENT)
            estimationVisible = false
        // The first case covers orders that are not complete-in-process and are in
        // WAITING_FOR_PAYMENT, PAID or IN_PROCESS. For example, an IN_PROCESS order with visible
        // true shows the card and returns false, while the same order with visible false returns
        // true. CANCELLED and COMPLETED orders that are not complete-in-process also return true.
        if (!order.isCompleteInProcess && (order.orderStatus == OrderStatus.WAITING_FOR_PAYMENT || order.orderStatus == OrderStatus.PAID || order.orderStatus == OrderStatus.IN_PROCESS) && visible) {
            cardInfo.apply {
                setVisibility(View.VISIBLE)
                updateStatus(order)
            }
        } else if (order.isCompleteInProcess && order.orderStatus != OrderStatus.CANCELLED && visible) {
            cardInfo.apply {
                setVisibility(View.VISIBLE)
                updateStatus(order)
            }
        } else
            return true
        // Reached only when one of the two cases showed the card.
        return false
    }

    override fun reset() {
        cardInfo.setVisibility(View.GONE)
    }

    fun updateEstimation(estimation: EstimationModel) {
        // When this flag is off, the result is either the message branch or a hidden background.
        val isIndriveAvailable = FeatureFlags.isFlagEnabled("estimation_in_process_status")
        // Needs the stored order to be IN_PROCESS or PAID and a positive endMinute; an endMinute
        // of 0 goes to the next branch.
        if (isIndriveAvailable && (order.orderStatus == OrderStatus.IN_PROCESS || order.orderStatus == OrderStatus.PAID) && estimation.endMinute > 0) {
            estimationVisible = true
            val textRawContent = context.getString(R.string.estimation_end_time_warning)
            // The template's "{minute}" placeholder takes the number, so an endMinute of 15 puts
            // "15" in its place.
            val textContent = textRawContent.replace("{minute}",estimation.endMinute.toString())

            cardInfo.apply {
                setCountdownDateTime(textContent)

                // Delayed or busy estimations get the extra delay view on top of the countdown
                // text.
                if (estimation.delayed || estimation.isBusy)
                    setDelayedView(estimation)
            }
        } else if (estimation.message.isNotEmpty()) {
            // Without a minute estimate the estimation's message is the card's value.
            estimationVisible = true
            cardInfo.setCountdownDateTime(estimation.message)
        } else {
            // No text is written here, and estimationVisible keeps whatever value it had.
            cardInfo.backgroundCard.setVisibility(View.GONE)
        }
    }

    fun updateStatus(model: OrderModel) {
        // paymentTimeout is treated as seconds and scaled to the milliseconds Date expects, so 60
        // becomes 60000.
        val expiredTime = Date(model.paymentTimeout * 1000)
        val dateText = FormatUtils.formatDateWithPattern(expiredTime, "EEEE, dd MMM, HH:mm")
        // The date line is set for every status before the title and state are chosen.
        cardInfo.setDateTimeText(dateText)

        when (model.orderStatus) {
            OrderStatus.WAITING_FOR_PAYMENT -> {
                // An order with isConfirmedByFE shows the completed title with no countdown,
                // whatever its timeout.
                if (model.isConfirmedByFE) {
                    cardInfo.setTitleText(context.getString(R.string.green_button_completed))
                    cardInfo.setCardState(CardPaymentState.NO_ATTRIBUTE)
                } else {
                    // A payment that is still open and not timed out shows the countdown, or the
                    // manual-order text without a countdown when the payment method cannot
                    // continue.
                    if (!model.isCompleteInProcess && model.countdownStatus != CountDownStatus.TIME_OUT) {
                        if (model.isCompleteInProcess && (model.orderStatus != OrderStatus.WAITING_FOR_PAYMENT && model.orderStatus != OrderStatus.PAID && model.orderStatus != OrderStatus.IN_PROCESS)) return

                        cardInfo.setTitleText(context.getString(if (model.paymentMethodCanContinue) R.string.payment_will_be_complete_in else R.string.manual_order_no_countdown))
                        cardInfo.setCardState(if (model.paymentMethodCanContinue) CardPaymentState.COUNTDOWN else CardPaymentState.NO_ATTRIBUTE)
                    } else {
                        // Timed-out or complete-in-process orders get the expired title. EXPIRED
                        // state is used for every complete-in-process order, and otherwise only
                        // when the payment method can continue.
                        cardInfo.setTitleText(context.getString(R.string.order_expired_text))
                        if (model.isCompleteInProcess)
                            cardInfo.setCardState(CardPaymentState.EXPIRED)
                        else
                            cardInfo.setCardState(if (model.paymentMethodCanContinue) CardPaymentState.EXPIRED else CardPaymentState.NO_ATTRIBUTE)
                         // The expiry time uses a shorter pattern without the weekday.
                         cardInfo.setExpiredDateTime(FormatUtils.formatDateWithPattern(expiredTime, "dd MMM, HH:mm"))
                    }
                }
            }
            OrderStatus.IN_PROCESS -> {
                // The estimation's own title is used unless it is empty.
                var title = model.estimation.title
                if (title.isEmpty())
                    title = context.getString(R.string.estimation_status2_generic)
                cardInfo.setTitleText(title)
                // The second argument is true for pickup, dine-in and take-away, and false for
                // delivery or any other method.
                cardInfo.setCardState(CardPaymentState.ESTIMATION,
                    model.orderMethod == OrderMethod.PICKUP
                            || model.orderMethod == OrderMethod.DINE_IN
                            || model.orderMethod == OrderMethod.TAKE_AWAY
                )
                updateEstimation(model.estimation)
            }
            else -> {
                // Covers PAID, COMPLETED and every other status. An empty title falls back by
                // method: DELIVERY gets status2 and every other method gets status3.
                var title = model.estimation. title
                if (title.isEmpty()) {
                    title =
                        if (model.orderMethod == OrderMethod.DELIVERY)
                            context.getString(R.string.estimation_status2_generic)
                        else
                            context.getString(R.string.estimation_status3_generic)
                }
                cardInfo.setTitleText(title)
                cardInfo.setCardState(CardPaymentState.ESTIMATION,
                    model.orderMethod == OrderMethod.PICKUP
                            || model.orderMethod == OrderMethod.DINE_IN
                            || model.orderMethod == OrderMethod.TAKE_AWAY
                )
                updateEstimation(model.estimation)
            }
        }
    }

    /** The card shows the delivery estimation instead of the countdown, so timer ticks leave its text alone. */
    val finished: Boolean get() = estimationVisible
}
