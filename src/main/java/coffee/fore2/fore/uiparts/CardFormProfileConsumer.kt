/*
 * Handles values for the profile form, with mode choosing the case. In mode 0 the value is a
 * picked Calendar: a date on or after the start of today shows a warning toast, and any earlier
 * date is stored and displayed. In every other mode the value is an Editable, and only the submit
 * button is refreshed.
 */
package coffee.fore2.fore.uiparts

import android.text.Editable
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.resetTimeOfDay
import io.reactivex.rxjava3.functions.Consumer
import coffee.fore2.fore.uiparts.ForeToast
import java.util.Calendar

class CardFormProfileConsumer(val fragment: CardFormProfileFragment, val mode: Int) : Consumer<Any> {

    override fun accept(obj: Any) {
        when(mode) {
            0 -> {
                obj as Calendar

                val instance = Calendar.getInstance()
                resetTimeOfDay(instance)
                // compareTo >= 0 rejects today itself as well as future dates.
                if (obj.compareTo(instance) >= 0) {
                    val toast = ForeToast.createWarningToast(fragment.requireContext())
                    toast.show(fragment.getString(R.string.error_birth_date));
                    return
                }
                fragment.selectedBirthDate = obj
                fragment.displayBirthDate(obj)
            }
            else -> {
                obj as Editable

                fragment.updateSubmitButton();
            }
        }
    }

}
