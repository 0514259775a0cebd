/*
 * Builds a fixed notice card: the constructor inflates the info card layout into this view, checks
 * that its three child views exist, and fills the description text with a styled notice of several
 * lines. Nothing can be changed from outside after construction, because all of the text is
 * hard-coded here.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.PagerBinding
import coffee.fore2.fore.R
import views.ViewFinder

class PointInfoPreLoyalty @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        val layoutInflater = LayoutInflater.from(context)
        val rootView = layoutInflater.inflate(R.layout.uipart_infocard, this@PointInfoPreLoyalty, false)
        addView(rootView)
        // Each lookup throws with the resource name when the view is absent, so a layout without
        // these IDs fails while the view is being built rather than later. Only the description
        // view is kept for use below.
        val descText = ViewFinder.findChildView(2131364690, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131364690))
        ViewFinder.findChildView(2131364691, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131364691))
        ViewFinder.findChildView(2131364692, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131364692))
        PagerBinding(rootView as ConstraintLayout, descText, 9)

        val builder = SpannableStringBuilder().append("Mulai tanggal ")
        val boldSpan = StyleSpan(Typeface.BOLD)
        // start is read after the first segment has been appended, so the span from start to
        // builder.length covers only the next segment. SPAN_INCLUSIVE_EXCLUSIVE leaves the text
        // appended after it unbolded.
        val start = builder.length
        builder.append("1 Agustus 2023")
        builder.setSpan(boldSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val toMerah = builder
            .append(" kamu tidak akan mendapatkan Brewhaus Poin dari transaksimu.")
            .appendLine()
            .append("Karena, akan ada yang lebih menarik dari Brewhaus Poin.")
            .appendLine()
            .appendLine()
            .append("Tunggu info selanjutnya ya di media sosial Brewhaus!")
        descText.text = toMerah as Spannable
    }
}
