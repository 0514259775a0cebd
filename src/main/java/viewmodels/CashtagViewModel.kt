package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coffee.fore2.fore.network.EndpointError
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * State of the Jenius link screen: the cashtag being shown, whether a save is in flight, and the
 * outcome events of saving (no cashtag yet) or updating (a cashtag exists) it.
 */
class CashtagViewModel : ViewModel() {
    /** The cashtag to show, from the cache, the fetch or the last successful save. */
    val cashtag: MutableLiveData<String> = MutableLiveData("")

    /** Same value as [cashtag]; the fetch result handler fills it under this name. */
    val accountData: MutableLiveData<String> get() = cashtag

    /** Same value as [cashtag]; the cashtag result handler sets it under this name. */
    val cashtagSubject: MutableLiveData<String> get() = cashtag

    /** True while a save or update request is pending. */
    val isSaving: MutableLiveData<Boolean> = MutableLiveData(false)

    /** The cashtag that is now known for the account (fetched or saved). */
    val cashtagSuccess: LiveData<String> get() = cashtag

    /** The last error of a save or update; null when the last request succeeded. */
    val cashtagError: MutableLiveData<EndpointError?> = MutableLiveData(null)

    val jeniusSaveSuccess: PublishSubject<String> = PublishSubject.create()
    val jeniusSaveFail: PublishSubject<EndpointError> = PublishSubject.create()
    val jeniusUpdateSuccess: PublishSubject<String> = PublishSubject.create()
    val jeniusUpdateFail: PublishSubject<EndpointError> = PublishSubject.create()
}
