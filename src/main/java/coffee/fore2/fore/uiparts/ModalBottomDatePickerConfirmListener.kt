/*
 * Click handler for BirthDatePickerDialog that builds a Calendar from the day, month and year
 * wheels, emits it on selectionSubject, dismisses the dialog and tracks the chosen date.
 */
package coffee.fore2.fore.uiparts

import android.view.View
import app.callbacks.DateUtils
import coffee.fore2.fore.R
import app.appsflyer.AnalyticsTracker
import java.util.Calendar

class ModalBottomDatePickerConfirmListener(private val picker: BirthDatePickerDialog) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val calendar = Calendar.getInstance()
        DateUtils.clearCalendar(calendar)
        calendar[Calendar.DATE] = picker.dayPicker.currentDay
        calendar[Calendar.MONTH] = picker.monthPicker.currentItemPosition
        // The year wheel lists years upward from minYear, so with minYear 1950 and position 40 the
        // year becomes 1990.
        calendar[Calendar.YEAR] =
            picker.minYear + picker.yearPicker.currentItemPosition
        // Subscribers receive the date before the dialog is dismissed.
        picker.selectionSubject.onNext(calendar)

        picker.dismiss()

        val properties = HashMap<String, Any>()
        properties[picker.context.getString(R.string.propDate)] = calendar.time
        AnalyticsTracker.track(picker.context.getString(R.string.actionSelectDate), properties)
    }

}
