/*
 * Keeps payment terms and procedure lists in Compose state, filled when each fetch method passes a
 * callback to PaymentRepository.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import coffee.fore2.fore.data.repository.PaymentRepository

class QRPaymentViewModel(application: Application) : AndroidViewModel(application) {
    val termsAndConditions = mutableStateOf(listOf<Any>())
    val procedures = mutableStateOf(listOf<Any>())

    fun fetchProcedure() {
        PaymentRepository.getProcedures {
            // Replaces the whole list, so repeated fetches keep only the latest result.
            procedures.value = it
        }
    }

    fun fetchTnc() {
        PaymentRepository.getTermsAndConditions {
            termsAndConditions.value = it
        }
    }
}
