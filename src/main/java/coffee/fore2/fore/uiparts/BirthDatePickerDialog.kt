/*
 * A bottom-sheet date picker built from three wheels for day, month and year. The init block
 * inflates the layout, requires each wheel, the divider and the confirm button to exist, fills the
 * month wheel with twelve abbreviated month names in the selected language, and fills the year
 * wheel with minYear through maxYear. Month and year selection listeners keep the day wheel's list
 * in step with the chosen month and year. showForDate shows the sheet first and then moves the
 * wheels to a given date. Callers subscribe to selectionSubject to receive picked dates.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.CoachMarkInfoBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.screens.payments.PaymentActionHandler
import coffee.fore2.fore.utils.resetToMinDate
import com.aigestudio.wheelpicker.WheelPicker
import com.aigestudio.wheelpicker.widgets.WheelDayPicker
import io.reactivex.rxjava3.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import colors.ColorResources
import views.ViewFinder
import androidx.core.content.res.ResourcesCompat

/**
 * Year wheel position i stands for year minYear + i, so every conversion between a position and a
 * year adds or subtracts minYear.
 */
class BirthDatePickerDialog(context: Context, val minYear: Int = 1900, val maxYear: Int = 3000, hideable: Boolean = true) : BaseBottomSheetDialog(context, true, hideable) {
    val confirmButton: ButtonText
    val dayPicker: WheelDayPicker
    val monthPicker: WheelPicker
    val yearPicker: WheelPicker
    /**
     * Subscribers such as CardFormProfileAction attach here, and nothing in this class emits on it
     * directly.
     */
    val selectionSubject: PublishSubject<Calendar> = PublishSubject.create();

    /**
     * Replaces the base class's empty string with this sheet's label.
     */
    override fun getAuthToken(): String {
        return "Birth Date"
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.birth_date_picker_dialog, null, false)
        // Each lookup throws with the resource name when its id is absent, so a layout missing any
        // of these views fails at construction.
        val p0 = ViewFinder.findChildViewById(R.id.btnConfirm, view) as ButtonText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnConfirm))
        val p1 = ViewFinder.findChildViewById(R.id.day_picker, view) as WheelDayPicker?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.day_picker))
        val p2 = ViewFinder.findChildViewById(R.id.month_picker, view) as WheelPicker?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.month_picker))
        // The divider is looked up only to require that it exists, and the result is not kept.
        ViewFinder.findChildViewById(R.id.picker_divider, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.picker_divider))
        val p4 = ViewFinder.findChildViewById(R.id.year_picker, view) as WheelPicker?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.year_picker))
        CoachMarkInfoBinding(view as LinearLayout, p0, p1, p2, p4, 27)
        setContentView(view)
        // Runs after setContentView, because it looks up the sheet container that setContentView
        // puts in place.
        setHideable(false)
        dayPicker = p1
        monthPicker = p2
        yearPicker = p4
        confirmButton = p0
        styleWheel(dayPicker, context)
        styleWheel(monthPicker, context)
        val calendar = Calendar.getInstance()
        // Only MONTH is changed below, so the base date fixes every other field used in
        // formatting.
        calendar.resetToMinDate()
        ArrayList<String>().apply {
            for (i in 0..11) {
                // Calendar.MONTH is zero based, giving twelve entries in picker order.
                calendar.set(Calendar.MONTH, i)
                // "MMM" gives the abbreviated month name in the locale of
                // LanguageHelper.selectedLanguage.
                val sdf = SimpleDateFormat("MMM", Locale.forLanguageTag(LanguageHelper.selectedLanguage))
                add(sdf.format(calendar.time))
            }
            monthPicker.setData(this)
        }
        // The day wheel takes a 1-based month, so position 0 becomes month 1. The year comes from
        // the year wheel, so with minYear 1925 and year position 75, the days are laid out for
        // 2000.
        monthPicker.setOnItemSelectedListener { _, _, position -> dayPicker.setYearAndMonth(yearPicker.currentItemPosition + minYear, position + 1) }
        ArrayList<Int>().apply {
            // The range is inclusive, giving maxYear - minYear + 1 entries; the defaults give
            // 1101.
            for (i in minYear..maxYear) {
                add(i)
            }
            yearPicker.setData(this)
        }
        styleWheel(yearPicker, context)
        yearPicker.setOnItemSelectedListener { _, _, position -> dayPicker.setYearAndMonth(position + minYear, monthPicker.currentItemPosition + 1) }
        confirmButton.setOnClickListener(PaymentActionHandler(this, 19))
    }

    /**
     * A null date shows the sheet with the wheels wherever they last were.
     */
    fun showForDate(calendar: Calendar?) {
        show()
        if (calendar == null) {
            return
        }
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val month = calendar.get(Calendar.MONTH)
        monthPicker.setSelectedItemPosition(month, false)
        val year = calendar.get(Calendar.YEAR)
        // Out-of-range years are clamped. With minYear 1925 and maxYear 2015, a year of 2020
        // becomes 2015, which is position 90.
        val clampedYear = year.coerceIn(minYear, maxYear)
        yearPicker.setSelectedItemPosition(clampedYear - minYear, false)
        // The day list must match the clamped year and month before setSelectedDay runs, so a day
        // like the 29th of February is only there in a leap year.
        dayPicker.setYearAndMonth(clampedYear, month + 1)
        dayPicker.setSelectedDay(day)
    }

    /** Opens the picker on [calendar] (see showForDate), under the name the profile form uses. */
    fun setupDialog(calendar: Calendar?) = showForDate(calendar)

    /** Emits each date confirmed in the picker (the same subject as [selectionSubject]). */
    val onDatePicked: PublishSubject<Calendar> get() = selectionSubject

    companion object {
        @JvmStatic
        fun styleWheel(wheelPicker: WheelPicker, context: Context) {
            val color = ColorResources.getColor(context.resources, R.color.colorPrimary);
            wheelPicker.setItemTextColor(color);
            wheelPicker.setSelectedItemTextColor(color);
            wheelPicker.setItemTextSize(48);
            wheelPicker.setTypeface(ResourcesCompat.getFont(context, R.font.product_sans_regular));
            wheelPicker.setCurved(true);
            wheelPicker.setCyclic(true);
        }
    }
}
