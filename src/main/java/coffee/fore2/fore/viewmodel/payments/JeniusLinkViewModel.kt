package coffee.fore2.fore.viewmodel.payments

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.data.repository.payments.JeniusHandler
import coffee.fore2.fore.network.EndpointError
import io.reactivex.rxjava3.subjects.PublishSubject

class JeniusLinkViewModel(application: Application) : AndroidViewModel(application) {

    private val _cashTag = MutableLiveData("")
    val cashTag: MutableLiveData<String> = _cashTag // Exposed cash tag

    private val _isSaving = MutableLiveData(false)
    val saving: MutableLiveData<Boolean> = _isSaving

    // Subject to emit success and error events for save (when no tag exists)
    val cashTagSavedSubject = PublishSubject.create<Unit>()
    val cashTagErrorSubject = PublishSubject.create<EndpointError>()

    // Subject to emit success and error events for update (when a tag already exists)
    val cashTagUpdatedSubject = PublishSubject.create<Unit>()
    val cashTagUpdateErrorSubject = PublishSubject.create<EndpointError>()

    fun saveCashTag(
        newCashTag: String) {
        // A save or update already in flight makes this call a no-op, so repeated taps send one
        // request until the saving flag clears.
        if (_isSaving.value == true) return

        val jeniusHandler = JeniusHandler
        // An existing tag routes to the update request and its own subjects; no tag routes to the
        // save request, so listeners must watch the pair matching the current state.
        if (jeniusHandler.hasCashTag()) {
            // Perform the update request if a cash tag already exists
            _isSaving.setValue(true)
            jeniusHandler.updateCashTag(newCashTag) { success, error ->
                if (success) {
                    // The stored tag changes only on success, before the success event is emitted,
                    // so subscribers reading cashTag see the new value.
                    _cashTag.setValue(newCashTag)
                    cashTagUpdatedSubject.onNext(Unit)
                } else if (error != null) {
                    cashTagUpdateErrorSubject.onNext(error)
                }
                _isSaving.setValue(false)
            }
        } else {
            // Perform the save request if no cash tag exists
            _isSaving.setValue(true)
            jeniusHandler.saveCashTag(newCashTag) { success, error ->
                if (success) {
                    _cashTag.setValue(newCashTag)
                    cashTagSavedSubject.onNext(Unit)
                } else if (error != null) {
                    cashTagErrorSubject.onNext(error)
                }
                _isSaving.setValue(false)
            }
        }
    }

    fun fetchCashTag() {
        val jeniusHandler = JeniusHandler
        if (jeniusHandler.hasCashTag()) {
            // Cash tag exists, update LiveData directly
            _cashTag.setValue(JeniusHandler.cashTag ?: "")
        } else {
            // No cash tag, fetch it
            jeniusHandler.requestCashTag { success, cashTag, error ->
                if (success) {
                    _cashTag.setValue(cashTag)
                }
            }
        }
    }
}
