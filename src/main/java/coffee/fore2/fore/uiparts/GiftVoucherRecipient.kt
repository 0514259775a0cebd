/*
 * Shows one gift-voucher recipient as a card. setData fills in the name, phone, email and a
 * username-visibility line, and switches a tick icon and a text colour between two looks on the
 * same flag. setLabel sets the title text and colour on its own. The icons and colours are looked
 * up once when the view is built and reused on every setData call.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.GiftVoucherRecipientBinding
import androidx.core.content.ContextCompat

class GiftVoucherRecipient @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated without attaching, so the init block adds the root exactly once as this layout's
     * only child.
     */
    private val binding = GiftVoucherRecipientBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    private val selectedIcon = ContextCompat.getDrawable(context, R.drawable.img_check_bg_primary)
    private val unselectedIcon = ContextCompat.getDrawable(context, R.drawable.img_square_grey)

    private val selectedColor = ContextCompat.getColor(context, R.color.colorPrimaryLight)
    private val unselectedColor = ContextCompat.getColor(context, R.color.textSecondary)

    fun setData(
        name: String,
        phone: String,
        email: String,
        showMessage: Boolean,
        registeredUsername: String,
    ) = binding.run {
        tVName.text = name
        tVPhoneNumber.text = phone
        tVEmail.text = email
        // When true, the "{username}" token in the shown text is replaced with registeredUsername;
        // the hidden text takes no name.
        tVMessage.text = when (showMessage) {
            true -> context.getString(R.string.show_username)
                .replace("{username}", registeredUsername)

            false -> context.getString(R.string.hide_username)
        }
        // isBlank also hides the label for an email made only of whitespace; the email text itself
        // is still set.
        tVEmailLabel.visibility = if (email.isBlank()) GONE else VISIBLE
        iVIcon.setImageDrawable(when (showMessage) {
            true -> selectedIcon
            false -> unselectedIcon
        })
        tVMessage.setTextColor(when (showMessage) {
            true -> selectedColor
            false -> unselectedColor
        })
    }


    fun setLabel(labelText: String, textColor: Int) = binding.run {
        tVTitle.text = labelText
        tVTitle.setTextColor(textColor)
    }
}
