/*
 * Bottom modal with one button that shows benefit info and cannot be dismissed by cancelling. Its
 * button closes it by default, and every click on that button is logged as a confirm action before
 * the handler runs.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import coffee.fore2.fore.R
import app.appsflyer.AnalyticsTracker
import databinding.ModalBottomBenefitInfoBinding
import ui.ModalBase

class ModalBottomBenefitInfo(
    context: Context
): ModalBase(context, cancelable = false) {

    private val binding = ModalBottomBenefitInfoBinding.inflate(LayoutInflater.from(context))
    private val title = binding.modalBottomTitle
    private val button = binding.modalBottomButton
    private val currencyText = binding.currencyText

    init {
        setContentView(binding.root)
        // Installed in init as the only way out of the modal. A caller that replaces it must close
        // the modal itself.
        setButtonClickListener { closeModal() }
    }

    override fun getTitleText(): String {
        // Reads the title from the view, so it returns whatever text the layout or a caller last
        // set.
        return title.text.toString()
    }

    fun setButtonClickListener(clickListener: (View) -> Unit) {
        // Wraps the handler so the analytics event is sent first, with an empty parameter map, on
        // every click.
        val fullClickListener: (View) -> Unit = {
            AnalyticsTracker.trackAction(context.getString(R.string.actionSelectConfirm), HashMap())
            clickListener(it)
        }
        button.setOnClickListener(fullClickListener)
    }

    override fun getDisplayName(): String {
        return "Brew Package Benefit"
    }
}
