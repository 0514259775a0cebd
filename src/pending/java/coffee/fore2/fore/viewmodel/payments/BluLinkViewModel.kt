package coffee.fore2.fore.viewmodel.payments

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.data.repository.payments.BluHandler
import coffee.fore2.fore.network.EndpointError
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Links or updates a Blu number; the update path is taken when a phone number already exists.
 */
class BluLinkViewModel(application: Application): AndroidViewModel(application) {

    val context = this.getApplication<Application>().baseContext

    private val bluNumber = MutableLiveData("")
    val bluNumberLive: LiveData<String> = bluNumber

    private val loading = MutableLiveData(false)
    val loadingLive: LiveData<Boolean> = loading

    val numberSet = PublishSubject.create<Unit>()

    val setError = PublishSubject.create<EndpointError>()

    val numberUpdated = PublishSubject.create<Unit>()

    val updateError = PublishSubject.create<EndpointError>()

    val resultSubject = PublishSubject.create<Any>()

    fun submitBluNumber(newBLuNumber: String) {
        // Ignores a second submit while a request is in flight, so only one callback resets
        // loading.
        if (loading.value == true) return
        if (BluHandler.hasPhoneNumber()) {
            loading.value = true
            BluHandler.updateBluNumber(newBLuNumber) { s, e ->
                if (s) {
                    bluNumber.value = newBLuNumber
                    numberUpdated.onNext(Unit)
                } else
                    if (e != null) updateError.onNext(e)
                loading.value = false
            }
        } else {
            loading.value = true
            BluHandler.saveBluNumber(newBLuNumber) { s, e ->
                if (s) {
                    bluNumber.value = newBLuNumber
                    numberSet.onNext(Unit)
                } else
                    if (e != null) setError.onNext(e)
                loading.value = false
            }
        }
    }

    fun fetchBluNumber() {
        if(BluHandler.hasPhoneNumber()) {
            // A cached number is used without a network call; otherwise the stored value changes
            // only on a successful fetch.
            bluNumber.value = BluHandler.getPhoneNumber() ?: ""
        } else {
            BluHandler.fetchBluNumber { s, n, _ ->
                if (s) bluNumber.value = n
            }
        }
    }


}
