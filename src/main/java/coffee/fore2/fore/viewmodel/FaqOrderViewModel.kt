/*
 * Loads the FAQ groups for one order through FaqRepository into groups; on failure the errors are
 * dropped and groups keeps its last value, which stays unset until the first success.
 */
package coffee.fore2.fore.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coffee.fore2.fore.data.repository.FaqRepository
import app.model.FaqGroupModel

class FaqOrderViewModel : ViewModel() {
    private val groups = MutableLiveData<List<FaqGroupModel>>()
    val groupsAlias = groups

    fun fetchFaqOrderGroups(orderId: Int) {
        FaqRepository.fetchOrderGroups(orderId) { isSuccessful, faqGroups, errors ->
            if (isSuccessful) {
                groups.setValue(faqGroups)
            }
        }
    }
}
