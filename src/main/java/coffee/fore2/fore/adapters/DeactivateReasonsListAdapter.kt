/*
 * Shows deactivation reasons as radio items, plus an optional free-text row after them. A radio
 * tap toggles a single selection held in selectedPosition. A reason whose detail is empty turns on
 * manualTextVisible, which makes getCount add one row that getView renders as a text input.
 * Selection and text changes go out through onSelectionChanged and onTextChanged. Each radio tap
 * calls notifyDataSetChanged, so every row is rebuilt with a fresh checked state.
 */
package coffee.fore2.fore.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import coffee.fore2.fore.uiparts.DeactivateInputText
import coffee.fore2.fore.uiparts.RadioFloatingItem
import app.model.DeactivateReason

class DeactivateReasonsListAdapter(val context: Context, var components: List<Component> = emptyList()) : BaseAdapter() {

    /**
     * -1 means no reason is chosen; otherwise it is the index in components of the checked row.
     */
    private var selectedPosition : Int = -1
    private var manualTextVisible : Boolean = false

    var onSelectionChanged : ((Boolean, Int) -> Unit)? = null
    var onTextChanged : ((String) -> Unit)? = null

    override fun getCount(): Int {
        // The text row comes after the last component: with 3 components and the row shown, the
        // count is 4 and position 3 is the input.
        return if(manualTextVisible){
            components.size + 1
        }
        else {
            components.size
        }
    }

    override fun getItemId(position: Int): Long {
        return components[position].id.toLong()
    }

    override fun getItem(position: Int): Any {
        return components[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = if(position < components.size) {
            val itemView = RadioFloatingItem(context)
            components.getOrNull(position)?.info?.let {
                when (it) {
                    is DeactivateReason -> {
                        itemView.setText(it.deactRsnLabel)
                        itemView.setOnClickRadio {
                            if(position == selectedPosition){
                                selectedPosition = -1
                                onSelectionChanged?.invoke(false, position)
                                manualTextVisible = false
                            }
                            else{
                                selectedPosition = position
                                onSelectionChanged?.invoke(true, position)
                                manualTextVisible = it.deactRsnDetail.isEmpty()
                            }
                            // When the text row is shown, a second callback reports false, so the
                            // choice counts as incomplete until enough text is typed.
                            if(manualTextVisible){
                                onSelectionChanged?.invoke(false, position)
                            }
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            itemView.setChecked(position == selectedPosition)
            itemView
        }
        else {
            val itemView = DeactivateInputText(context)
            itemView.setOnTextChanged {
                // Text counts as valid once it has 3 or more characters, and it is reported
                // against the current selection.
                onSelectionChanged?.invoke(it.length >= 3, selectedPosition)
                onTextChanged?.invoke(it)
            }
            itemView
        }
        return view
    }

    data class Component(
        val id : Int,
        val type : ViewType,
        val info : Any?
    )

    enum class ViewType{
        OPTION,
        MANUAL_TEXT
    }
}
