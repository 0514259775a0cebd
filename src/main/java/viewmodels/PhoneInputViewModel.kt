package viewmodels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The phone number entered on a wallet link screen, and the format its field uses. */
class PhoneInputViewModel : ViewModel() {
    val numberLiveData = MutableLiveData("")

    /** The phone field's format (2 on the OVO link screen). */
    @set:JvmName("assignPhoneFormat")
    var phoneFormat = 0

    fun setPhoneFormat(format: Int) {
        phoneFormat = format
    }

    fun getNumber(): String = numberLiveData.value.orEmpty()

    fun currentNumber(): String = getNumber()

    /** The entered number as Compose state, so the phone field recomposes when it changes. */
    val numberState = mutableStateOf("")

    fun setNumber(number: String) {
        numberLiveData.value = number
        numberState.value = number
    }

    /** Replaces the entered number (with its normalised form before linking). */
    fun updateNumber(number: String) = setNumber(number)
}
