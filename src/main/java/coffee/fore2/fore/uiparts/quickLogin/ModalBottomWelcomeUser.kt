/*
 * Shows a welcome screen that greets the user by name in a title and a subtitle. It can also show
 * a voucher block made of two cards and a detail message, and its button only forwards to
 * onClickConfirmButton.
 */
package coffee.fore2.fore.uiparts.quickLogin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import coffee.fore2.fore.R
import databinding.WelcomeScreenBinding

import com.google.android.material.card.MaterialCardView

class ModalBottomWelcomeUser @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The binding must stay declared above the fields below, because their initializers read from
     * it in declaration order.
     */
    private val binding = WelcomeScreenBinding.inflate(LayoutInflater.from(context), this, true)

    var onClickConfirmButton: (() -> Unit)? = null

    private val welcomeText: TextView = binding.welcomeText
    private val subtitleText: TextView = binding.subtitleText
    private val detailText: TextView = binding.detailText
    private val firstCard: MaterialCardView = binding.firstLetterCard
    private val secondCard: MaterialCardView = binding.secondLetterCard

    init {
        binding.button.setOnClickListener {
            onClickConfirmButton?.invoke()
        }
    }

    fun setTextUser(user: String) {

        // Every "{user}" in the template is replaced by the name; a template without the
        // placeholder is shown unchanged.
        val newTextWelcome =
            context.getString(R.string.app_quickLogin_welcome)
                .replace("{user}", user)
        welcomeText.text = newTextWelcome

        val newTextSubtitle = context.getString(R.string.app_quickLogin_message_welcomeUser)
            .replace("{user}", user)
        subtitleText.text = newTextSubtitle
    }

    @JvmName("setOnClickConfirmButtonListener") fun setOnClickConfirmButton(listener: () -> Unit) { onClickConfirmButton = listener }

    /** The welcome voucher's message, shown in the detail line. */
    fun setMessage(message: String) {
        detailText.text = message
    }

    /** Shows the voucher part of the welcome: the two cards and the detail line. */
    fun showWelcomeVoucher() {
        // This method only shows the block and nothing here hides it again, so its starting
        // visibility comes from the layout.
        firstCard.visibility = VISIBLE
        secondCard.visibility = VISIBLE
        detailText.visibility = VISIBLE
    }
}
