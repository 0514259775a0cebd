/*
 * A titled weekly-hours table of seven StoreInfoScheduleItem rows. The layout comes from the
 * overridable getLayout, and one binding class finds the title and day rows in it. setSchedule
 * writes each entry into the row at the same index and clears the rows left over. A title can come
 * from XML or from setTitle.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import coffee.fore2.fore.R
import coffee.fore2.fore.ThemeAttrIds
import coffee.fore2.fore.databinding.LayoutStoreInfoScheduleBinding
import app.model.Schedule

/**
 * Weekly schedule of seven rows, Sunday first; subclasses choose the layout through
 * getLayout.
 */
open class StoreInfoSchedule @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val titleView: TextView
    private val itemViews: List<StoreInfoScheduleItem>
    init {

        // getLayout is called from init, during construction, so an override must return a fixed
        // resource and must not depend on subclass fields.
        val rootView = LayoutInflater.from(context).inflate(getLayout(), this, false)
        addView(rootView)

        val binding = LayoutStoreInfoScheduleBinding.bind(rootView)
        titleView = binding.titleView
        itemViews = listOf(
            binding.scheduleItemSunday,
            binding.scheduleItemMonday,
            binding.scheduleItemTuesday,
            binding.scheduleItemWednesday,
            binding.scheduleItemThursday,
            binding.scheduleItemFriday,
            binding.scheduleItemSaturday
        )
        // Attribute index 0 gives the title; when it is absent, the layout's title text stays.
        if (attrs != null) {
            val styledAttributes = context.obtainStyledAttributes(attrs, ThemeAttrIds.StoreInfoSchedule, 0, 0)
            val titleAttribute = styledAttributes.getString(0)
            styledAttributes.recycle()
            titleAttribute?.also(this::setTitle)
        }
    }

    fun setTitle(value: String) {
        titleView.text = value
    }

    @LayoutRes
    open fun getLayout(): Int {
        return R.layout.layout_store_info_schedule
    }

    /**
     * Entries map to rows by position, not by dayName, so the caller's order decides which row
     * shows which day. More than seven entries would index past itemViews.
     */
    fun setSchedule(schedules: List<Schedule>) {
        schedules.indices.forEach {
            itemViews[it].setTextStartValue(schedules[it].dayName)
            with(schedules[it]) {
                // A row counts as open only when both hours are non-empty, and shows "open-close".
                // If either is empty, the row is inactive and shows the foolday string.
                if(openHour.isNotEmpty() &&  closeHour.isNotEmpty()){
                    (itemViews[it].setScheduleActive(true))
                    itemViews[it].setTextEndValue("$openHour-$closeHour")
                }else{
                    (itemViews[it].setScheduleActive(false))
                    itemViews[it].setTextEndValue(context.getString(R.string.foolday))
                }
            }
        }
        // Rows without a schedule entry are cleared
        (schedules.size.until(itemViews.size)).forEach {
            // For example, five entries clear rows 5 and 6. Their texts are blanked, but their
            // active state keeps its previous value.
            itemViews[it].setTextStartValue("")
            itemViews[it].setTextEndValue("")
        }
    }

}
