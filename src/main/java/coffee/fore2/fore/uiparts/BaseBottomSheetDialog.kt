package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.View
import coffee.fore2.fore.utils.PaymentEvents
import coffee.fore2.fore.utils.SessionInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Base for app sheets; show() is final so every sheet reports itself to PaymentEvents.
 */
abstract class BaseBottomSheetDialog(context: Context, cancelable: Boolean = true, val hideable: Boolean = true) : BottomSheetDialog(context), SessionInfo {
    var sheetView: View? = null

    init {
        // The cancelable flag is consumed only by the show listener; it is not passed to
        // BottomSheetDialog.
        setOnShowListener(BottomSheetShowListener(this, cancelable))
    }

    /**
     * The call with a default-argument mask, as the compiled subclasses make it: bit 1 leaves
     * cancelable and bit 2 leaves hideable at its default (true).
     */
    constructor(context: Context, cancelable: Boolean, hideable: Boolean, mask: Int) :
        this(context, if (mask and 2 != 0) true else cancelable, if (mask and 4 != 0) true else hideable)

    /**
     * A sheet capped at half the screen's height when [showMaxHalf] is true; with false it may grow
     * to its content's full height.
     */
    constructor(context: Context, cancelable: Boolean = true, hideable: Boolean = true, showMaxHalf: Boolean) :
        this(context, cancelable, hideable) {
        if (showMaxHalf) behavior.maxHeight = context.resources.displayMetrics.heightPixels / 2
    }

    /** A sheet that does (or does not) close on a touch outside it. */
    constructor(context: Context, dismissOnTouchOutside: Boolean) : this(context) {
        setCanceledOnTouchOutside(dismissOnTouchOutside)
    }

    fun setDraggable2(draggable: Boolean) {
        this.getBehavior().setDraggable(draggable);
    }

    final override fun show() {
        super.show()
        // Runs after super.show() so the event is sent only once the sheet is on screen.
        PaymentEvents.events.onNext(this)
    }

    /**
     * Hideable sheets are hidden and can be shown again with their state intact; others are
     * dismissed.
     */
    fun dismissSheet() {
        if (this.hideable) {
            hide()
        } else {
            dismiss()
        }
    }

    /** The same as [dismissSheet], under the name the sheet's callers use. */
    fun close() = dismissSheet()

    /** The same again, under the name the merged click handlers use. */
    fun closeDialog() = dismissSheet()

    /** Whether back, a touch outside and dragging may close the sheet. */
    fun setDismissible(dismissible: Boolean) {
        setCancelable(dismissible)
        setCanceledOnTouchOutside(dismissible)
    }

    fun setHideable(hideable: Boolean) {
        // The sheet view exists only after content is set; before that the call silently does
        // nothing.
        val view: View? = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (view != null) {
            BottomSheetBehavior.from(view).setHideable(hideable)
        }
    }

    /**
     * Empty defaults; subclasses override getAuthToken with a screen label.
     */
    public override fun getBaseUrl(): String { return "" }
    public override fun getLocale(): String { return "" }
    public override fun getAuthToken(): String { return "" }

    public override fun getHeaders(): Map<String, Any?> { return emptyMap(); }
}
