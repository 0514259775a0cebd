package ui

import android.content.Context
import android.graphics.Color
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Base of the app's bottom modals. A subclass sets its content view and names itself through the
 * getters below (title, subtitle or content, screen name and extras), which say what the modal
 * shows. A cancelable modal also closes on back or a tap outside; isToLookStoreCard opens the sheet
 * fully expanded, so a store or country card is seen whole at once.
 */
open class ModalBase(
    context: Context,
    cancelable: Boolean = true,
    isToLookStoreCard: Boolean = false,
) : BottomSheetDialog(context) {

    init {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        if (isToLookStoreCard) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
    }

    open fun getTitle(): String = ""

    open fun getSubtitle(): String = ""

    /** The title as shown; the same as [getTitle] unless a modal says otherwise. */
    open fun getTitleText(): String = getTitle()

    /** The text under the title; the same as [getSubtitle] unless a modal says otherwise. */
    open fun getContentText(): String = getSubtitle()

    open fun getScreenName(): String = ""

    /** The modal's name; the same as [getScreenName] unless a modal says otherwise. */
    open fun getDisplayName(): String = getScreenName()

    open fun getExtra(): Map<String, String> = emptyMap()

    /**
     * Run once the content view is set: the sheet container is made transparent, so the
     * layout's own rounded background is what shows.
     */
    fun initView() {
        findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)
    }

    /** Closes the modal. */
    fun dismissModal() {
        dismiss()
    }

    /** The same as [dismissModal]. */
    fun closeModal() {
        dismiss()
    }
}
