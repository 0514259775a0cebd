/*
 * Confirmation modal with a title, content text and two buttons. Init sets both buttons to close
 * the modal. Each click-listener setter wraps the caller's handler so an analytics action is
 * logged before the handler runs, and replaces any earlier handler, including the default close.
 * The isBottomButtonConfirm flag only decides which button is logged as confirm and which as
 * cancel.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import coffee.fore2.fore.R
import app.appsflyer.AnalyticsTracker
import databinding.ModalBottomConfirmBinding
import ui.ModalBase

class ModalBottomConfirm(
    context: Context,
    cancelable: Boolean = true,
    private val isBottomButtonConfirm: Boolean = true
): ModalBase(context, cancelable = cancelable) {

    private val binding = ModalBottomConfirmBinding.inflate(LayoutInflater.from(context))
    private val title = binding.modalBottomTitle
    private val content = binding.modalBottomContent
    private val firstButton = binding.modalBottomButton1
    private val secondButton = binding.modalBottomButton2

    init {
        setContentView(binding.root)
        setButtonUpperClickListener { closeModal() }
        setButtonBottomClickListener { closeModal() }
    }

    override fun getContentText(): String {
        // Returns the content as it currently reads in the view, not a cached copy.
        return content.text.toString()
    }

    override fun getTitleText(): String {
        return title.text.toString()
    }

    fun setTitleTextSize(s: Float) {
        // The TextView property setter takes this value in sp units.
        title.textSize = s
    }
    fun disableFirstButtonAllCaps() {
        firstButton.setButtonTextAllCaps(false)
    }

    fun setSecondButtonAllCaps() {
        secondButton.setButtonTextAllCaps(true)
    }

    fun setContentText(text: String) {
        content.text = text
    }

    fun setTitleText(text: String) {
        title.text = text
    }

    fun setButtonUpperClickListener(clickListener: (View) -> Unit) {
        val fullClickListener: (View) -> Unit = {
            val actionName = if (isBottomButtonConfirm) {
                context.getString(R.string.actionSelectCancel)
            } else {
                context.getString(R.string.actionSelectConfirm)
            }
            AnalyticsTracker.trackAction(actionName, HashMap())
            clickListener(it)
        }
        // Replaces the close-on-click handler installed in init, so the caller's handler must
        // close the modal if that is wanted.
        firstButton.setOnClickListener(fullClickListener)
    }

    /** The second (bottom) button's click, as the receipt's reorder confirmation names it. */
    fun setSecondaryClickListener(clickListener: (View) -> Unit) = setButtonBottomClickListener(clickListener)

    fun setButtonBottomClickListener(clickListener: (View) -> Unit) {
        val fullClickListener: (View) -> Unit = {
            val actionName = if (isBottomButtonConfirm) {
                context.getString(R.string.actionSelectConfirm)
            } else {
                context.getString(R.string.actionSelectCancel)
            }
            AnalyticsTracker.trackAction(actionName, HashMap())
            clickListener(it)
        }
        secondButton.setOnClickListener(fullClickListener)
    }

    fun setButtonsEnabled(isEnabled: Boolean) {
        // Both buttons take the same state, and no method here sets just one of them.
        firstButton.setButtonEnabled(isEnabled)
        secondButton.setButtonEnabled(isEnabled)
    }

    fun setSecondButtonText(text: String) {
        secondButton.setButtonText(text)
    }

    fun setFirstButtonText(text: String) {
        firstButton.setButtonText(text)
    }

    override fun getDisplayName(): String {
        return "Confirm"
    }
}
