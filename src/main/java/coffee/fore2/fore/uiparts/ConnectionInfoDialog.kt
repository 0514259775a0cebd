/*
 * A bottom sheet whose variant field is fixed by the constructor used, and which label
 * getAuthToken returns. The mask constructor builds variant 0 with no content set. The
 * MainActivity constructor builds variant 1: it inflates the connection layout, requires three
 * views, makes the sheet non-cancelable and keeps the disconnect button in container.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import coffee.fore2.fore.MainActivity
import coffee.fore2.fore.R
import app.databinding.SettingsBinding
import views.ViewFinder

// variant 0 is the package info sheet, variant 1 the no connection sheet
class ConnectionInfoDialog : BaseBottomSheetDialog {
    val variant: Int
    /**
     * Stays null in variant 0; in variant 1 it holds the disconnect button.
     */
    var container: FrameLayout? = null;

    // defaults is a bit mask: 2 uses the default cancelable flag, 4 the default hideable flag
    constructor(context: Context, cancelable: Boolean, hideable: Boolean, defaults: Int) : super(
        context,
        if ((defaults and 2) != 0) true else cancelable,
        if ((defaults and 4) != 0) true else hideable
    ) {
        // No content view is set on this path.
        variant = 0
    }

    /**
     * Passes cancelable as false to the base, and setCancelable(false) below applies the same
     * again once the content is in place.
     */
    constructor(activity: MainActivity) : super(activity, false, true) {
        variant = 1
        val view = LayoutInflater.from(activity).inflate(R.layout.connection_info_dialog, null, false)
        val p0 = ViewFinder.findChildViewById(R.id.infoText, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.infoText))
        val p1 = ViewFinder.findChildViewById(R.id.btnDisconnect, view) as ButtonText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnDisconnect))
        val p2 = ViewFinder.findChildViewById(R.id.languageTextView, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.languageTextView))
        SettingsBinding(view as LinearLayout, p0, p1, p2, 8)
        setContentView(view)
        setCancelable(false)
        container = p1
    }

    override fun getAuthToken(): String {
        return when (variant) {
            0 -> "Brewly Package Info"
            else -> "No Connection"
        }
    }
}
