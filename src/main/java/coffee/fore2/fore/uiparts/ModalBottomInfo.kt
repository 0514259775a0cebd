/*
 * Bottom-sheet modal showing a title, a body text and one button. The layout is inflated and bound
 * in init, and by default the button only dismisses the modal. Callers fill the texts through
 * setTitle, setContent and setButtonText.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import coffee.fore2.fore.R
import app.appsflyer.AnalyticsTracker
import databinding.ModalBottomInfoBinding
import ui.ModalBase

class ModalBottomInfo(context: Context, cancelable: Boolean) : ModalBase(context, cancelable = cancelable) {
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.modal_bottom_info, null, false)
        bindViews(view)
    }

    lateinit var title: TextView
    lateinit var content: TextView
    lateinit var button: ButtonText

    /**
     * Both overrides read the text currently in the views, so they reflect the latest setContent
     * or setTitle call.
     */
    override fun getContentText() = content.text.toString()

    override fun getTitleText() = title.text.toString()

    private fun bindViews(view: View) {
        val binding = ModalBottomInfoBinding.bind(view)
        setContentView(binding.root)
        this.title = binding.modalBottomTitle
        this.content = binding.modalBottomContent
        this.button = binding.modalBottomButton
        setButtonClickListener { dismissModal() }
    }

    /**
     * Replaces the earlier click listener, including the default dismiss, so a custom listener
     * must close the modal itself if needed. The confirm event is tracked before the listener
     * runs.
     */
    fun setButtonClickListener(listener: (View) -> Unit) {
        button.setOnClickListener {
            AnalyticsTracker.track(context.getString(R.string.actionSelectConfirm), HashMap())
            listener.invoke(it)
        }
    }

    override fun getScreenName() = "Info"

    fun setButtonText(text: String) {
        button.setButtonText(text)
    }

    fun setContent(text: String) {
        content.text = text
    }

    fun setTitle(text: String) {
        title.text = text
    }
}
