/*
 * A bottom-sheet dialog showing a card with header, body and footer text, inflated from
 * PackageInfoCardBinding; the setters fill in the texts, and the card view carries the click
 * listener. setBodyText makes the body scrollable. When the text is shorter than the
 * height_price_list_root dimension, it also switches the container and body to wrap their content.
 * The overridden getters report the header text, the body text and a title that falls back to a
 * fixed label.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import app.adapter.ClickDispatcher3
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.ViewActionFunction
import coffee.fore2.fore.databinding.PackageInfoCardBinding
import io.sentry.android.core.SentryLogcatAdapter
class PackageInfoCard(
        context: Context,
        private val resources: Resources) :
        BaseBottomSheetDialog(context, false, false, 2) {

    private val containerLayout: ConstraintLayout
    private val headerView: TextView
    private val bodyView: TextView
    private val footerView: TextView
    var title = ""
    private val cardView: CardView

    init {
        PackageInfoCardBinding.inflate(
                LayoutInflater.from(context)
        ).apply {
            containerLayout = cardContainer
            headerView = headerText
            bodyView = contentText
            // The qualifier makes sure the class's field is assigned, not the binding's own
            // cardView, which the apply receiver would otherwise resolve to.
            this@PackageInfoCard.cardView = cardView
            footerView = footerText
            setContentView(root)
            setOnCardClickListener(ViewActionFunction(this@PackageInfoCard, 2))
        }
    }

    override fun getBaseUrl(): String = headerView.text.toString()
    override fun getLocale(): String = bodyView.text.toString()

    /**
     * An empty title, which is the default, falls back to the fixed label.
     */
    override fun getAuthToken(): String =
        if (title.isNotEmpty()) title else "Acme Package Info"

    fun setOnCardClickListener(clickListener: (View) -> Unit) =
        cardView.setOnClickListener(ClickDispatcher3(22, this, clickListener))

    fun setFooterText(text: String) { footerView.text = text}
    fun setHeaderText(text: String) { headerView.text = text }
    /** Shows [text] like the Spannable form; HTML from fromHtml arrives as a Spanned. */
    fun setBodyText(text: android.text.Spanned) = setBodyText(android.text.SpannableString(text))
    fun setBodyText(text: Spannable) {
        with(bodyView) {
            setText(text)
            movementMethod = ScrollingMovementMethod()

            try {
                // measure(0, 0) uses an unspecified measure spec, so measuredHeight is the text's
                // natural height in pixels, compared against the dimension, which is also in
                // pixels.
                measure(0, 0)
                // Short content wraps instead of keeping the fixed scrolling height
                if(measuredHeight < this@PackageInfoCard.resources.getDimension(R.dimen.height_price_list_root)) {
                    // The params are edited and then assigned back, because setting layoutParams
                    // is what makes the view request a new layout.
                    containerLayout.layoutParams.apply{
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }.run {
                        containerLayout.layoutParams = this
                    }
                    layoutParams.apply {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }.run {
                        bodyView.layoutParams = this
                    }
                }
            } catch (exception: Exception) {
                SentryLogcatAdapter.e("Content Text Error", exception.toString())
            }
        }
    }

    /** The card's own click (its close): the card closes (clicking it again here only called itself). */
    fun handleClick() {
        dismiss()
    }
}
