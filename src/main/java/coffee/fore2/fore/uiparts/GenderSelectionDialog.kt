package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import coffee.fore2.fore.data.model.Gender
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * One choice of [GenderSelectionDialog]: [id] is the name of a [Gender] constant.
 */
class GenderDialogItem(private val id: String) {
    fun getId(): String = id

    /** The gender's shown name; empty for a constant without one (NONE), which is not listed. */
    fun label(context: Context): String {
        val resId = Gender.values().firstOrNull { it.name == id }?.resId ?: 0
        return if (resId == 0) "" else context.getString(resId)
    }
}

/**
 * The profile form's gender choice: a bottom sheet with a title and one row per item, the selected
 * item in bold. A tap on a row reports its item to the select listener and closes the sheet.
 * Built with [Builder].
 */
class GenderSelectionDialog private constructor(context: Context) : BottomSheetDialog(context) {

    class Builder(private val context: Context?) {
        private var textSizePx = 0
        private var title = ""
        private var selectedId = ""
        private var items: List<GenderDialogItem> = emptyList()
        private var onSelect: (GenderDialogItem) -> Unit = {}

        /** Text size of the rows, in pixels. */
        fun setTextSize(px: Int) = apply { textSizePx = px }
        fun setMainTitle(text: String) = apply { title = text }
        /** The id of the item shown as selected. */
        fun setSelectedItem(id: String) = apply { selectedId = id }
        fun setItems(list: MutableList<GenderDialogItem>) = apply { items = list }
        fun setOnSelectListener(listener: (GenderDialogItem) -> Unit) = apply { onSelect = listener }

        fun build(): GenderSelectionDialog {
            val ctx = context ?: throw IllegalStateException("GenderSelectionDialog needs a context")
            val dialog = GenderSelectionDialog(ctx)
            val padding = (16 * ctx.resources.displayMetrics.density).toInt()
            val column = LinearLayout(ctx)
            column.orientation = LinearLayout.VERTICAL
            column.setPadding(padding, padding, padding, padding)
            val titleView = TextView(ctx)
            titleView.text = title
            titleView.setTypeface(null, Typeface.BOLD)
            titleView.setPadding(0, 0, 0, padding)
            column.addView(titleView)
            for (item in items) {
                val label = item.label(ctx)
                if (label.isEmpty()) continue
                val row = TextView(ctx)
                row.text = label
                if (textSizePx > 0) row.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx.toFloat())
                if (item.getId() == selectedId) row.setTypeface(null, Typeface.BOLD)
                row.setPadding(0, padding / 2, 0, padding / 2)
                row.setOnClickListener {
                    onSelect(item)
                    dialog.dismiss()
                }
                column.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            dialog.setContentView(column)
            return dialog
        }
    }
}
