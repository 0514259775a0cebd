package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The ShopeePay link pages: which page shows, and the phone number entered on the link page. */
class ShopeePageViewModel : ViewModel() {
    /** The phone field's state: the number entered and whether it is marked wrong. */
    class PhoneRequest(val value: String, val isError: Boolean)

    private val requestPhone = MutableLiveData<PhoneRequest>()
    val requestPhoneLiveData: LiveData<PhoneRequest> get() = requestPhone

    /** The page of the ShopeePay flow that shows (35 is the link page). */
    var pageType = 0

    fun updatePageType(type: Int) {
        pageType = type
    }

    fun getNumber(): String = requestPhone.value?.value.orEmpty()

    fun setNumber(number: String) = requestPhone.setValue(PhoneRequest(number, false))

    fun onPhoneChanged(number: String) = setNumber(number)

    /** Leaving the field marks a number that is not 8 to 15 digits long as wrong. */
    fun onPhoneQuit() {
        val number = getNumber()
        val digits = number.count { it.isDigit() }
        requestPhone.setValue(PhoneRequest(number, number.isNotEmpty() && digits !in 8..15))
    }
}
