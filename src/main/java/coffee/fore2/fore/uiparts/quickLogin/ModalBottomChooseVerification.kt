/*
 * A bottom sheet body that offers WhatsApp or SMS verification, plus a close button. The init
 * block inflates the layout as a child. It gives each of the three tappable views a
 * ChooseVerificationClickListener bound to this sheet with its own number. The three nullable
 * callbacks are only stored here, and stay null until a caller assigns them.
 */
package coffee.fore2.fore.uiparts.quickLogin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.ConstraintModalBottomChooseVerificationBinding
class ModalBottomChooseVerification @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onClickBackButton: (() -> Unit)? = null
    var onClickSmsButton: (() -> Unit)? = null
    var onClickWaButton: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.constraint_modal_bottom_choose_verification, this, false).also { layout ->
            addView(layout)
            ConstraintModalBottomChooseVerificationBinding.bind(layout).apply {
                close.setOnClickListener(ChooseVerificationClickListener(this@ModalBottomChooseVerification, 0))
                verificationWaLayout.setOnClickListener(ChooseVerificationClickListener(this@ModalBottomChooseVerification, 1))
                verificationSmsLayout.setOnClickListener(ChooseVerificationClickListener(this@ModalBottomChooseVerification, 2))
            }
        }
    }

    /**
     * Without the JvmName, this would have the same JVM signature as the setter generated for the
     * var of the same name.
     */
    @JvmName("setOnClickBackButtonListener") fun setOnClickBackButton(listener: () -> Unit) { onClickBackButton = listener }

    @JvmName("setOnClickWaButtonListener") fun setOnClickWaButton(listener: () -> Unit) { onClickWaButton = listener }

    @JvmName("setOnClickSmsButtonListener") fun setOnClickSmsButton(listener: () -> Unit) { onClickSmsButton = listener }
}
