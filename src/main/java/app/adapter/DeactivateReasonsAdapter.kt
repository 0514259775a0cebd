package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import coffee.fore2.fore.uiparts.DeactivateInputText
import coffee.fore2.fore.uiparts.RadioFloatingItem
import app.callbacks.CallbackDispatcher
import app.model.DeactivateReason
import app.fore.callbacks.EndpointResultHandler
import coffee.fore2.fore.compose.screens.UiActionHandler

/**
 * Lists deactivation reasons as radio rows, optionally followed by one free-text input row.
 */
class DeactivateReasonsAdapter(val context: Context) : BaseAdapter() {

    var components = listOf<ReasonListItem>()
    @JvmField var showExtraItem = false
    @JvmField var selectedIndex = -1

    @JvmField var radioListener: ((DeactivateReason) -> Unit)? = null
    var deactivateInputListener: ((String) -> Unit)? = null

    /**
     * With showExtraItem the count is one past components, and that last position maps to the
     * input view.
     */
    override fun getCount(): Int = components.size.let{
        return if(showExtraItem) it+1
        else it
    }

    /**
     * Only positions below components.size are valid here; the extra input position would throw.
     */
    override fun getItem(position: Int): Any = components[position]

    override fun getItemId(position: Int): Long {
        return components.getOrNull(position)?.itemId?.toLong() ?: position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // A new view is built on every call and convertView is ignored, so no state carries
        // between rows.
        if(position < components.size) {
            val radioView = RadioFloatingItem(context)
            val item = components.getOrNull(position)
            item?.let {
                val cell = item.info
                radioView.setText(cell.deactRsnLabel)
                radioView.setOnClickRadio(ReasonClickAction(this, position, cell, 0))
            }

            // Exactly the row at selectedIndex is checked; -1 leaves all rows unchecked.
            radioView.setChecked(position == selectedIndex)
            return radioView
        } else {
            val deactivateView = DeactivateInputText(context)
            deactivateView.setOnTextChanged { CallbackDispatcher(this, 7).invoke(it) }

            return deactivateView
        }

    }
}

/**
 * A tap on the radio of the reason at position (VoidAction kind 0's rule): a tap on the checked row
 * unchecks it; otherwise that row becomes the checked one, a reason without detail shows the
 * free-text row and reaches the listener only once the text is valid (CallbackDispatcher kind 7),
 * and any other reason reaches the listener at once.
 */
class ReasonClickAction(
    val adapter: DeactivateReasonsAdapter,
    val position: Int,
    val reason: DeactivateReason,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        val unpick = position == adapter.selectedIndex
        adapter.selectedIndex = if (unpick) -1 else position
        adapter.showExtraItem = !unpick && reason.deactRsnDetail.isEmpty()
        adapter.notifyDataSetChanged()
        if (!unpick && !adapter.showExtraItem) adapter.radioListener?.invoke(reason)
    }
}
