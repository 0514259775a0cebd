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
     * On failure the list keeps its last value, initially empty, and the error is sent to
     * errorSubject.
     */
    fun getReasons() {
        DeactivateRepository.fetchDeactivationReasons({ reasons ->
            this.reasons.setValue(reasons.sortedWith(ReasonComparator()))
        }, { error ->
            error?.let { errorSubject.onNext(it) }
        })
    }
}
