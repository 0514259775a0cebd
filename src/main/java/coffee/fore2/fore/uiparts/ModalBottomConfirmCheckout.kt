/*
 * Checkout confirmation modal with a title, a subtitle and left and right buttons whose labels are
 * separate text views. Both buttons close the modal by default from init. The caller's handlers
 * replace that default, and no analytics is logged on click. The class is open so subclasses can
 * extend it.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import databinding.ModalBottomConfirmationCheckoutBinding
import ui.ModalBase

open class ModalBottomConfirmCheckout(
    context: Context,
    cancelable: Boolean
): ModalBase(context, cancelable = cancelable) {

    private val binding = ModalBottomConfirmationCheckoutBinding.inflate(LayoutInflater.from(context))
    private val line = binding.line
    private val confirmationTitle = binding.textConfirmationTitle
    private val confirmationSubtitle = binding.textConfirmationSubtitle

    private val leftButton = binding.btnLeftConfirmation
    private val leftButtonText = binding.textBtnLeft
    private val rightButton = binding.btnRightConfirmation
    private val rightButtonText = binding.textBtnRight

    init {
        setContentView(binding.root)
        // These close-on-click defaults stay in place until a caller sets its own handlers.
        setLeftButtonClickListener { closeModal() }
        setRightButtonClickListener { closeModal() }
    }

    fun setLeftButtonEnabled(isEnabled: Boolean) {
        // The label is a separate view, so it is toggled too. Otherwise the text would keep its
        // enabled look on a disabled button.
        leftButton.isEnabled = isEnabled
        leftButtonText.isEnabled = isEnabled
    }

    fun setRightButtonEnabled(isEnabled: Boolean) {
        rightButton.isEnabled = isEnabled
        rightButtonText.isEnabled = isEnabled
    }

    fun setLeftButtonClickListener(clickListener: (View) -> Unit) {
        // Replaces any earlier listener, including the default close, so the caller's handler must
        // close the modal if needed.
        leftButton.setOnClickListener { clickListener(it) }
    }

    fun setLeftButtonText(text: String) {
        leftButtonText.text = text
    }

    fun setRightButtonClickListener(clickListener: (View) -> Unit) {
        rightButton.setOnClickListener { clickListener(it) }
    }

    fun setRightButtonText(text: String) {
        rightButtonText.text = text
    }

    fun setSubtitleText(text: String) {
        confirmationSubtitle.text = text
    }

    fun setTitleText(text: String) {
        confirmationTitle.text = text
    }

    /*
    * STATIC VALUES
    * */

    companion object {
        private const val defaultValue = 0
    }
}
