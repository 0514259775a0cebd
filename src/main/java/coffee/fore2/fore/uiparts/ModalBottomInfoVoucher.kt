/*
 * Bottom-sheet modal with a title, a body and a button, always built with cancelable set to false.
 * Its layout is bound in init, where the button gets a listener that only dismisses.
 * setButtonClickListener swaps in other behaviour.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import app.appsflyer.AnalyticsTracker
import databinding.ModalBottomInfoVoucherBinding
import ui.ModalBase

class ModalBottomInfoVoucher(context: Context, val resources: Resources) :
    ModalBase(context, cancelable = false) {
    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.modal_bottom_info_voucher, null, false)
        bindViews(view)
    }

    /**
     * These lateinit views are set in bindViews during init; title and content have no setters
     * here and are reached through these fields.
     */
    lateinit var title: TextView
    lateinit var content: TextView
    lateinit var button: ButtonText

    lateinit var parentLayout: ConstraintLayout

    /**
     * Returns whatever text the views hold at call time.
     */
    override fun getContentText() = content.text.toString()

    override fun getTitleText() = title.text.toString()

    private fun bindViews(view: View) {
        val binding = ModalBottomInfoVoucherBinding.bind(view)
        setContentView(binding.root)
        this.title = binding.modalBottomTitle
        this.content = binding.modalBottomContent
        this.button = binding.modalBottomButton
        this.parentLayout = binding.parentLayout
        setButtonClickListener { dismissModal() }
    }

    /**
     * Overrides the default dismiss listener; analytics for the confirm action is always sent
     * before the given listener runs.
     */
    fun setButtonClickListener(listener: (View) -> Unit) {
        button.setOnClickListener {
            AnalyticsTracker.track(context.getString(R.string.actionSelectConfirm), HashMap())
            listener.invoke(it)
        }
    }

    override fun getScreenName() = "Fore Package Info"
}
