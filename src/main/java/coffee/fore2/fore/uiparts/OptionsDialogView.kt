/*
 * Builds a bottom sheet with a header, two tappable option rows, a subtitle and a footer, all
 * inflated once in init. Each child is checked with missingViewError and kept in a field, and then
 * each row gets a dismiss action that the click setters can replace. Several setters write the
 * same view: titleView backs setFirstRowTitle, setHeaderText and setFirstText; footerView backs
 * setFooter, setFooterText and setSecondText; subtitleView backs setFirstRowSubtitle and
 * setSubtitle. Only setTitle writes headerView.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import views.ViewFinder
import databinding.DialogOptionsBinding

class OptionsDialogView(context: Context) : BaseBottomSheetDialog(context, false, true) {
    val footerView: TextView
    val headerView: TextView
    val subtitleView: TextView
    val titleView: TextView
    val firstRow: LinearLayout
    val secondRow: LinearLayout
    val iconView: View

    init {
        val rootView: View = LayoutInflater.from(context).inflate(2131558824, null, false)
        // Looked up only so that a missing container fails at construction; bottomView below is
        // likewise only passed to the binding.
        ViewFinder.findChildViewById(2131362451, rootView) as LinearLayout?
            ?: throw missingViewError(rootView, 2131362451)
        val first = ViewFinder.findChildViewById(2131362456, rootView) as LinearLayout?
            ?: throw missingViewError(rootView, 2131362456)
        val second = ViewFinder.findChildViewById(2131362461, rootView) as LinearLayout?
            ?: throw missingViewError(rootView, 2131362461)
        val icon = ViewFinder.findChildViewById(2131363945, rootView)
            ?: throw missingViewError(rootView, 2131363945)
        val subtitle = ViewFinder.findChildViewById(2131365556, rootView) as TextView?
            ?: throw missingViewError(rootView, 2131365556)
        val footer = ViewFinder.findChildViewById(2131365557, rootView) as TextView?
            ?: throw missingViewError(rootView, 2131365557)
        val rowTitle = ViewFinder.findChildViewById(2131365561, rootView) as TextView?
            ?: throw missingViewError(rootView, 2131365561)
        val header = ViewFinder.findChildViewById(2131365562, rootView) as TextView?
            ?: throw missingViewError(rootView, 2131365562)
        val bottomView = ViewFinder.findChildViewById(2131365702, rootView)
            ?: throw missingViewError(rootView, 2131365702)
        // The binding is built and not stored; the fields assigned below are the only references
        // kept.
        DialogOptionsBinding(
            rootView as ConstraintLayout,
            first,
            second,
            icon,
            subtitle,
            footer,
            rowTitle,
            header,
            bottomView,
            5
        )
        setContentView(rootView)

        // The fields are assigned before the default listeners, because setFirstClickListener and
        // setSecondClickListener read firstRow and secondRow, which would still be unset
        // otherwise.
        iconView = icon
        headerView = header
        titleView = rowTitle
        firstRow = first
        subtitleView = subtitle
        secondRow = second
        footerView = footer

        // Default row actions are set right away; the setters below can replace them later.
        // By default either row just closes the dialog.
        setFirstClickListener { dismiss() }
        setSecondClickListener { dismiss() }
    }

    fun setFirstClickListener(clickListener: (Any?) -> Unit) {
        // ViewClickListener kind 3 wraps the lambda; each call replaces the row's previous
        // listener, since a view keeps only one click listener.
        firstRow.setOnClickListener(ViewClickListener(3, clickListener))
    }

    fun setFirstRowSubtitle(subtitle: String) {
        subtitleView.text = subtitle
    }

    fun setSecondClickListener(clickListener: (Any?) -> Unit) {
        // Uses kind 2, distinct from the first row's kind 3; it replaces the earlier listener the
        // same way.
        secondRow.setOnClickListener(ViewClickListener(2, clickListener))
    }

    fun setFooter(footer: String) {
        footerView.text = footer
    }

    fun setFirstRowTitle(title: String) {
        titleView.text = title
    }

    fun setTitle(title: String) {
        headerView.text = title
    }

    /** The first option's label (setTitle writes the sheet's header). */
    fun setHeaderText(header: String?) {
        // Writes titleView, the same view as setFirstRowTitle and setFirstText, so the last of the
        // three calls wins.
        titleView.text = header
    }

    fun setSubtitle(subtitle: String?) {
        subtitleView.text = subtitle
    }

    fun setFooterText(footer: String?) {
        footerView.text = footer
    }

    /** The first option's text and the second option's (footer) text. */
    fun setFirstText(text: String?) {
        titleView.text = text
    }

    /**
     * Delegates to setFooterText, so the second option's text and the footer are one view.
     */
    fun setSecondText(text: String?) = setFooterText(text)

    /** The sheet's background drawable. */
    fun setBackgroundResource(resId: Int) {
        // rootView is the topmost view above headerView; once setContentView has attached the
        // layout, that is the window's root rather than the inflated layout.
        headerView.rootView.setBackgroundResource(resId)
    }

    /** Shows the sheet (it is a dialog, so it needs no fragment manager or tag). */
    fun show(fragmentManager: androidx.fragment.app.FragmentManager?, tag: String?) = show()
}
