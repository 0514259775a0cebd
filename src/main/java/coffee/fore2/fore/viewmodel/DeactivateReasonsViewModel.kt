package coffee.fore2.fore.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coffee.fore2.fore.data.repository.DeactivateRepository
import coffee.fore2.fore.network.EndpointError
import io.reactivex.rxjava3.subjects.PublishSubject
import app.model.DeactivateReason
import sorting.ReasonComparator

class DeactivateReasonsViewModel : ViewModel() {
    private val reasons = MutableLiveData(listOf<DeactivateReason>())
    val reasonsAlias = reasons

    val errorSubject = PublishSubject.create<EndpointError>()

    /**
     * Failures are ignored, so the list keeps its last value, initially empty, and errorSubject
     * never gets this error.
     */
    fun getReasons() {
        DeactivateRepository.fetchDeactivationReasons({ reasons ->
            this.reasons.setValue(reasons.sortedWith(ReasonComparator()))
        }, {})
    }
}
