/*
 * Builds a bottom sheet with a title, a subtitle and two buttons, and lets callers set their texts
 * and click handlers. Construction inflates the layout, requires each of the four views, stores
 * them in fields and then installs default listeners. Each setter later replaces the listener on
 * its button, because a view keeps only one click listener. Every click passes through
 * ConfirmClickListener, which logs an event named by the reversed flag before it runs the handler.
 * Several methods are plain aliases under the names other screens use.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import coffee.fore2.fore.screens.DialogClickListener2
import layouts.LayoutBinding
import views.ViewFinder

class ConfirmDialog(
    context: Context,
    reversedClicks: Boolean,
    val reversed: Boolean
) : BaseBottomSheetDialog(context, false, reversedClicks, 2) {

    val titleView: TextView
    val subtitleView: TextView
    val primaryButton: ButtonText
    val secondaryButton: ButtonText

    /**
     * Decodes a bit mask: bit 2 gives reversedClicks and bit 4 gives reversed. For example, 6 sets
     * both, 2 sets only reversedClicks and 0 sets neither; any other bits are ignored.
     */
    constructor(context: Context, i: Int) : this(context, (i and 2) != 0, (i and 4) != 0)

    /** Both flags at their defaults, as the mask 6 gives them. */
    constructor(context: Context) : this(context, 6)

    init {
        val view = LayoutInflater.from(context).inflate(2131558819, null, false)
        // If the layout lacks a required view, the lookup throws a NullPointerException that names
        // its resource, so the sheet is never built half-bound.
        val firstButton = ViewFinder.findChildViewById(2131364128, view) as ButtonText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364128))
        val secondButton = ViewFinder.findChildViewById(2131364129, view) as ButtonText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364129))
        val subtitleText = ViewFinder.findChildViewById(2131364130, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364130))
        val titleText = ViewFinder.findChildViewById(2131364135, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364135))
        val root = view as LinearLayout
        LayoutBinding(root, firstButton, secondButton, subtitleText, titleText, 25)
        setContentView(root)
        // The fields are assigned before the listeners below because both listener setters
        // dereference the buttons.
        this.titleView = titleText
        this.subtitleView = subtitleText
        this.primaryButton = firstButton
        this.secondaryButton = secondButton
        setPrimaryClickListener(DialogClickListener2(this, 5))
        setSecondaryClickListener(DialogClickListener2(this, 6))
    }

    /**
     * Reports the fixed name "Confirm" to the base class, whatever the texts are.
     */
    override fun getAuthToken(): String {
        return "Confirm"
    }

    /**
     * Returns the title's current text, so the value follows the last setTitleText call and is not
     * fixed at construction.
     */
    override fun getBaseUrl(): String {
        return titleView.getText().toString()
    }

    fun setSecondaryClickListener(clickListener: (View) -> Any?) {
        // Mode 0 marks this as the secondary button for the event-name choice in
        // ConfirmClickListener; the primary setter passes 1.
        val listener = ConfirmClickListener(this, clickListener, 0)
        this.secondaryButton.setOnClickListener(listener)
    }

    /** The text of the second button, the one under the main action. */
    fun setFooterText(footerText: String) = setSecondaryText(footerText)

    fun setSecondaryText(secondaryText: String) {
        this.secondaryButton.setButtonText(secondaryText)
    }

    /**
     * Enables or disables both buttons together, whereas disableAllCaps changes only the primary
     * one.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        this.primaryButton.setButtonEnabled(enabled)
        this.secondaryButton.setButtonEnabled(enabled)
    }

    fun disableAllCaps() {
        this.primaryButton.setButtonTextAllCaps(false)
    }

    fun setPrimaryClickListener(clickListener: (View) -> Any?) {
        val listener = ConfirmClickListener(this, clickListener, 1)
        this.primaryButton.setOnClickListener(listener)
    }

    fun setPrimaryText(primaryText: String) {
        this.primaryButton.setButtonText(primaryText)
    }

    fun setSubtitleText(subtitleText: String) {
        this.subtitleView.text = subtitleText
    }

    /** Removes the sheet's illustration above the title. */
    fun hideImage() {
        titleView.rootView.findViewById<android.view.View>(coffee.fore2.fore.R.id.confirm_image)?.visibility = android.view.View.GONE
    }

    fun setTitleText(titleText: String) {
        this.titleView.text = titleText
    }

    /** Cancel is the secondary button and confirm the primary one, as the contact screen names them. */
    fun setOnCancelClickListener(clickListener: (View) -> Any?) = setSecondaryClickListener(clickListener)
    fun setOnConfirmClickListener(clickListener: (View) -> Any?) = setPrimaryClickListener(clickListener)
    fun setMessageText(messageText: String) = setSubtitleText(messageText)
    fun setConfirmText(confirmText: String) = setPrimaryText(confirmText)
    fun setCancelText(cancelText: String) = setSecondaryText(cancelText)

    /**
     * Like getBaseUrl, this reads the subtitle's live text on every call.
     */
    override fun getLocale(): String {
        return subtitleView.getText().toString()
    }

    companion object {
        /** The flags of the default dialog (both bits set), as the one-argument constructor uses. */
        const val DEFAULT = 6
    }
}
