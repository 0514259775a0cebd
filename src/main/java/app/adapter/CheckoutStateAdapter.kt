/*
 * Drives two single-choice lists from one adapter: adapterType 0 shows cancel-survey reasons with
 * radio buttons, and any other type shows time-slot rows with a check mark. Items are held untyped
 * in items and cast per type when bound, and selectedPosition marks the choice, compared with a
 * reason's id in the survey list but with a row position in the time list. A tap reaches
 * onItemSelected, which the property pairs onReasonClicked and onItemClick wrap under the names
 * their screens use. items and onItemSelected must be set, by the secondary constructor or the
 * setters, before the list is measured or bound.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlaceholderBinding
import coffee.fore2.fore.databinding.TimeSlotItemBinding
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import coffee.fore2.fore.data.model.SubsCancelSurveyModel
import com.stripe.android.model.ShippingMethod

class CheckoutStateAdapter(val adapterType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at 0, so a survey reason with id 0, or the first time row, shows as chosen before any
     * tap.
     */
    var selectedPosition: Int = 0
    lateinit var items: List<Any?>

    lateinit var onItemSelected: (Any?) -> Unit

    /** The cancel survey list (type 0) with its reasons; onItemSelected gets the tapped reason's id. */
    constructor(reasons: List<SubsCancelSurveyModel>, onItemSelected: (Any?) -> Unit) : this(0) {
        this.items = reasons
        this.onItemSelected = onItemSelected
    }

    /** The survey dialog's names: a tapped reason's id goes to onReasonClicked; selectedIndex is the checked id. */
    var onReasonClicked: (Int) -> Unit
        get() = { onItemSelected(it) }
        set(value) {
            // Wraps the given listener; a value that is not an Int reaching onItemSelected throws
            // ClassCastException at the cast.
            onItemSelected = { id -> value(id as Int) }
        }
    var selectedIndex: Int
        get() = selectedPosition
        set(value) {
            selectedPosition = value
        }

    /** The schedule sheet's names (type 2): its time rows, and the listener a tapped row's index goes to. */
    @Suppress("UNCHECKED_CAST")
    var states: List<ScheduleTimesState>
        get() = items as List<ScheduleTimesState>
        set(value) {
            items = value
        }
    var onItemClick: (Any?) -> Any?
        get() = onItemSelected
        set(value) {
            // The wrapper drops the listener's return value so it fits onItemSelected's Unit type.
            onItemSelected = { value(it) }
        }

    /**
     * Does nothing when the position is already chosen, so repeat taps neither redraw rows nor
     * call the listener again.
     */
    fun selectPosition(selectedPosition: Int) {
        if (this.selectedPosition != selectedPosition) {
            // Both rows are only marked for rebinding here; RecyclerView binds them on a later
            // layout pass, when selectedPosition already holds the new value.
            notifyItemChanged(this.selectedPosition)
            notifyItemChanged(selectedPosition)
            this.selectedPosition = selectedPosition
            this.onItemSelected.invoke(items[selectedPosition])
        }
    }

    override fun getItemId(position: Int): Long {
        when (this.adapterType) {
            // Only type 1 derives ids, from each ShippingMethod's hashCode; other types return the
            // base class's NO_ID.
            1 -> return (items.get(position) as ShippingMethod).hashCode()
                .toLong()

            else -> return super.getItemId(position)
        }
    }

    override fun getItemCount(): Int {
        when (this.adapterType) {
            0 -> return this.items.size
            1 -> return this.items.size
            else -> return this.items.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.adapterType) {
            0 -> {
                // Binds the survey item layout by looking up its child views
                val view = LayoutInflater.from(parent.context).inflate(2131558851, parent, false)
                // missingId tracks the lookup in progress, so the exception names the first absent
                // view, e.g. the text view's id when the radio exists but the text does not.
                var missingId = 2131364154
                val radio = ViewBindings.findChildViewById<RadioButton>(view, 2131364154)
                if (radio != null) {
                    missingId = 2131364155
                    val itemText = ViewBindings.findChildViewById<TextView>(view, 2131364155)
                    if (itemText != null) {
                        val layout = view as ConstraintLayout
                        val binding = PlaceholderBinding(layout, radio, itemText, layout, 5)
                        return SurveyItemViewHolder(binding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                // Every type other than 0, including 1, gets a time-slot holder.
                val inflater = LayoutInflater.from(parent.context)
                val binding = TimeSlotItemBinding.inflate(inflater, parent, false)
                return TimeSlotViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.adapterType) {
            0 -> {
                val surveyItemViewHolder = holder as SurveyItemViewHolder
                val item = this.items[position] as SubsCancelSurveyModel
                val selectedItemId = this.selectedPosition
                val listener = this.onItemSelected

                // A reason with id 0 takes its label from a string resource instead of its own
                // text.
                val isOtherReason = item.id == 0

                val reasonText = if (isOtherReason) {
                    surveyItemViewHolder.itemView.resources
                        .getString(2132018663)
                } else {
                    item.text
                }

                surveyItemViewHolder.itemText.text = reasonText

                // Compares the reason's id, not its position, with selectedPosition, so setting
                // selectedIndex to 4 checks whichever reason has id 4.
                surveyItemViewHolder.radio.isChecked = (item.id == selectedItemId)

                surveyItemViewHolder.root.setOnClickListener(
                    ClickDispatcher2(2, listener, item)
                )
            }

            else -> {
                val timeSlotViewHolder = holder as TimeSlotViewHolder
                // getOrNull gives null for an out-of-range position, which skips the text and
                // click setup but still applies the selection styling below.
                val schedule = this.items.getOrNull(position) as ScheduleTimesState?

                if (schedule != null) {
                    timeSlotViewHolder.titleText.text = schedule.time

                    if (schedule.available) {
                        timeSlotViewHolder.titleText.setTextColor(
                            ContextCompat.getColor(timeSlotViewHolder.titleText.context, 2131099805)
                        )
                        timeSlotViewHolder.unavailableView.visibility = View.GONE
                    } else {
                        timeSlotViewHolder.titleText.setTextColor(
                            ContextCompat.getColor(timeSlotViewHolder.titleText.context, 2131099734)
                        )
                        timeSlotViewHolder.unavailableView.visibility = View.VISIBLE
                    }

                    // Stores availability on the holder so the unselected branch below can pick
                    // the matching text color.
                    timeSlotViewHolder.selected = schedule.available
                    timeSlotViewHolder.root.setOnClickListener(
                        ClickDispatcher(
                            VoidAction(schedule, this, position), 4
                        )
                    )
                }

                // Runs after the availability styling and overrides its color: a selected
                // unavailable row, for example, shows the check mark in the selected color while
                // unavailableView stays visible.
                if (this.selectedPosition == position) {
                    timeSlotViewHolder.checkImage.visibility = View.VISIBLE
                    timeSlotViewHolder.titleText.setTextColor(
                        ContextCompat.getColor(timeSlotViewHolder.titleText.context, 2131099763)
                    )
                } else {
                    timeSlotViewHolder.checkImage.visibility = View.GONE
                    timeSlotViewHolder.titleText.setTextColor(
                        ContextCompat.getColor(
                            timeSlotViewHolder.titleText.context,
                            if (timeSlotViewHolder.selected) 2131099805 else 2131099734
                        )
                    )
                }
            }
        }
    }
}
