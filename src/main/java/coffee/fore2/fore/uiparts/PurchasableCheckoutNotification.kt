/*
 * Shows a single checkout notice by inflating its bound layout into this view and then letting the
 * caller pick one of three looks. setContent chooses a price notice or a date notice and puts the
 * caller's text into the matching placeholder. setContentUsedDaily shows a fixed message with no
 * substitution. Each call sets the background, icon and text again, so the last call decides what
 * is shown.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.PurchasableCheckoutNotificationBinding
import html.parseHtml

class PurchasableCheckoutNotification @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val message: TextView
    private val icon: ImageView
    private val container: ConstraintLayout

    init {
        // attachToParent is true, so the inflated views become children of this layout, and the
        // fields below point at them.
        val myView = PurchasableCheckoutNotificationBinding.inflate(LayoutInflater.from(context), this, true)
        message = myView.textMessage
        container = myView.containerNotification
        icon = myView.icon
    }

    fun setContent(showPrice: Boolean, addiText: String) {
        val messageView = message
        val iconView = icon

        // true gives the information icon and fills "{price}". false gives the calendar icon and
        // fills "{date}". The background color is the same in both cases.
        when (showPrice) {
            true -> {
                container.setBackgroundColor(resources.getColor(R.color.Type_Mustard_5, null))
                iconView.setImageDrawable(resources.getDrawable(R.drawable.ic_information, null))
                // The replacement runs before parseHtml, so addiText goes through the same
                // conversion as the template. A template without "{price}" is shown unchanged.
                messageView.text = resources.getString(2132019260).replace("{price}", addiText)
                    .parseHtml()
            }
            false -> {
                container.setBackgroundColor(resources.getColor(R.color.Type_Mustard_5, null))
                iconView.setImageDrawable(resources.getDrawable(R.drawable.ic_calendar, null))
                messageView.text = resources.getString(2132019258).replace("{date}", addiText)
                    .parseHtml()
            }
        }

    }

    fun setContentUsedDaily() {
        val containerView = container
        val iconView = icon
        val messageView = message

        containerView.setBackgroundColor(resources.getColor(R.color.Type_Mustard_5, null))
        iconView.setImageDrawable(resources.getDrawable(R.drawable.ic_information, null))
        messageView.text = resources.getString(2132017746)
    }

}
