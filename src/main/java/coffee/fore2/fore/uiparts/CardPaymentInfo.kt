/*
 * Shows a payment status card whose layout is switched by a CardPaymentState. setCardState toggles
 * an accent card against a background card and sets colors and the state text for each state.
 * setDelayedView then recolors the background and state text from an EstimationModel. Each branch
 * sets only some properties, so anything a branch leaves alone keeps the value from an earlier
 * call.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.EstimationModel
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.subjects.PublishSubject
import colors.ColorResources
import coffee.fore2.fore.databinding.CardPaymentInfoBinding

class CardPaymentInfo : FrameLayout {

    /**
     * Inflated and attached to this FrameLayout before the constructors run, so the setters can be
     * called right after construction.
     */
    private val binding = CardPaymentInfoBinding.inflate(LayoutInflater.from(context), this, true)

    // The outer card of the layout; order-status binders show or hide it.
    val backgroundCard get() = binding.backgroundCard

    val onButtonClicked: PublishSubject<Any> = PublishSubject.create()
    val onClose: PublishSubject<Any> = PublishSubject.create()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * delayedDelivery only changes the ESTIMATION text. For example, true gives
     * waiting_for_order_process and false gives waiting_driver_payment.
     */
    fun setCardState(state: CardPaymentState, delayedDelivery: Boolean = true) {

        binding.apply {
            // Local aliases for binding views; note that title is titleView and countdownText is
            // countdownDateTimeText.
            val stateText = this.stateText
            val dateTimeText = this.dateTimeText
            val accentCard = this.accentCard
            val title = this.titleView
            val countdownText = this.countdownDateTimeText
            val backgroundCard = this.backgroundCard

            when (state) {
                // COUNTDOWN and SCHEDULED do not set stateText's color, so they keep the
                // hijau_muda from ESTIMATION or the white from setDelayedView, if either ran
                // before.
                CardPaymentState.COUNTDOWN -> {
                    title.setTextColor(ColorResources.getColor(resources, R.color.denim))
                    accentCard.isVisible = false
                    backgroundCard.isVisible = true
                    dateTimeText.isVisible = true
                    stateText.text = context.getString(R.string.waiting_order_response)
                    backgroundCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.oranye))
                    countdownText.setTextColor(ColorResources.getColor(resources, R.color.putih))
                    countdownText.isVisible = true
                }

                CardPaymentState.SCHEDULED -> {
                    countdownText.setTextColor(ColorResources.getColor(resources, R.color.creme))
                    backgroundCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.abu_muda))
                    title.setTextColor(ColorResources.getColor(resources, R.color.denim))
                    stateText.text = context.getString(R.string.payment_scheduled)
                    accentCard.isVisible = false
                    backgroundCard.isVisible = true
                    dateTimeText.isVisible = false
                    countdownText.isVisible = true
                }

                CardPaymentState.ESTIMATION -> {
                    countdownText.setTextColor(ColorResources.getColor(resources, R.color.creme))
                    backgroundCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.abu_muda))
                    title.setTextColor(ColorResources.getColor(resources, R.color.denim))
                    stateText.text =
                        if (delayedDelivery) context.getString(R.string.waiting_for_order_process) else context.getString(
                            R.string.waiting_driver_payment
                        )
                    stateText.setTextColor(ColorResources.getColor(resources, R.color.hijau_muda))
                    accentCard.isVisible = false
                    backgroundCard.isVisible = true
                    countdownText.isVisible = true
                    dateTimeText.isVisible = false
                }

                // EXPIRED shows the accent card in place of the background card. countdownText
                // visibility and the state text are left unchanged.
                CardPaymentState.EXPIRED -> {
                    title.setTextColor(ColorResources.getColor(resources, R.color.creme_orange))
                    accentCard.isVisible = true
                    backgroundCard.isVisible = false
                    dateTimeText.isVisible = false
                }

                // NO_ATTRIBUTE hides both cards and the date/time text. Only the title color
                // changes.
                CardPaymentState.NO_ATTRIBUTE -> {
                    title.setTextColor(ColorResources.getColor(resources, R.color.creme_orange))
                    accentCard.isVisible = false
                    dateTimeText.isVisible = false
                    backgroundCard.isVisible = false
                }
            }
        }
    }

    fun setCountdownDateTime(text: String) {
        binding.countdownDateTimeText.text = text
    }

    fun setDateTimeText(text: String) {
        binding.dateTimeText.text = text
    }

    /**
     * Unlike the CardInfoV2 version, it takes no countdown text. The non-busy branch puts the
     * fixed waiting_for_order_process string into stateText. A later setCardState call replaces
     * the state text and the background color, but in COUNTDOWN and SCHEDULED it leaves the white
     * stateText color in place.
     */
    fun setDelayedView(estimationData: EstimationModel = EstimationModel()) {
        var title = estimationData.title

        if (title.isEmpty()) {
            title = context.getString(R.string.busy_title)
        }

        binding.titleView.text = title

        binding.backgroundCard.setCardBackgroundColor(ColorResources.getColor(resources, R.color.merah_sederhana))

        binding.countdownDateTimeText.setTextColor(ColorResources.getColor(resources, R.color.putih))
        binding.stateText.setTextColor(ColorResources.getColor(resources, R.color.putih))

        if (estimationData.message.isNotEmpty() && estimationData.isBusy) {
            binding.stateText.text = estimationData.message
            binding.countdownDateTimeText.isVisible = false
        } else {
            binding.stateText.text = context.getString(R.string.waiting_for_order_process)
            binding.countdownDateTimeText.isVisible = true
        }
    }

    fun setExpiredDateTime(text: String) {
        binding.expiredDateText.text = text
    }

    fun setTitleText(text: String) {
        binding.titleView.text = text
    }
}
