/*
 * Shows one past order as a row of text views plus a separate select label, for a list where the
 * user picks an order. The constructor inflates the layout once and caches its views. bindOrder
 * then fills the status, store name, address, date and time from an OrderModel, and it can run
 * again when the row is reused. The click and visibility setters only forward to the cached views.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.utils.FormatUtils
import androidx.core.content.ContextCompat
import databinding.OrderFaqItemBinding

class OrderFaqItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val statusText: TextView
    val orderNumberText: TextView
    val addressText: TextView
    val dateText: TextView
    val timeText: TextView
    val detailButton: TextView
    val detailIcon: ImageView
    val selectText: TextView

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so it becomes
        // this LinearLayout's only child. Every cached view except selectText comes from the
        // nested orderItem binding.
        val root: View =
            LayoutInflater.from(context).inflate(R.layout.order_faq_item, this, false)
        addView(root)
        val binding = OrderFaqItemBinding.bind(root)
        statusText = binding.orderItem.statusText
        orderNumberText = binding.orderItem.orderNumberText
        addressText = binding.orderItem.addressText
        dateText = binding.orderItem.dateText
        timeText = binding.orderItem.timeText
        detailButton = binding.orderItem.detailButton
        detailIcon = binding.orderItem.detailIcon
        selectText = binding.selectText
        // The status color is set only here, and bindOrder changes just the text, so every bound
        // order shows its status in this color.
        statusText.setTextColor(ContextCompat.getColor(context, R.color.bkgSuccess01))
    }

    fun bindOrder(order: OrderModel) {
        val ctx = context
        val statusString = FormatUtils.orderStatusText(ctx, order)
        statusText.text = statusString
        orderNumberText.text = order.store.name

        // The address line is the localized prefix, one space, then the detail location.
        val address = "${ctx.getString(R.string.home_location_select_at)} ${order.address.detailLocation}"
        addressText.text = address

        // The date and the time are both formatted from the same orderCalendar instant, so they
        // always describe one moment.
        dateText.text = FormatUtils.formatLongDate(order.orderCalendar.time)
        timeText.text = FormatUtils.formatTime(order.orderCalendar.time)
    }

    fun setAddressTextVisibility(visibility: Int) {
        addressText.visibility = visibility
    }

    /**
     * One callback serves both the detail text and its icon and receives whichever view was
     * tapped. Its return value is ignored, and each call replaces the listeners set before.
     */
    fun setDetailClickListener(l: (View) -> Any?) {
        detailButton.setOnClickListener { l(it) }
        detailIcon.setOnClickListener { l(it) }
    }

    fun setSelectTextClickListener(l: (View) -> Any?) {
        selectText.setOnClickListener { l(it) }
    }

    fun setSelectTextVisibility(visibility: Int) {
        selectText.visibility = visibility
    }

}
