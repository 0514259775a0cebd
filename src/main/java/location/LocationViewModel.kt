package location

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.data.repository.MapRepository
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The device location for the home screen, over [MapRepository]: [location] holds the latest fix
 * while the view model is listening.
 */
class LocationViewModel(application: Application) : AndroidViewModel(application) {

    val location = MutableLiveData<Location?>(MapRepository.lastLocation)

    /** Whether the home screen's location coachmark is showing. */
    val showCoachmark = MutableLiveData<Boolean>(false)

    private var subscription: Disposable? = null

    /** Starts listening to the repository's location fixes (once). */
    fun init(context: Context) {
        if (subscription == null) {
            subscription = MapRepository.locationSubject.subscribe({ location.postValue(it) }, {})
        }
    }

    /** Asks the repository for a fresh fix. */
    fun refreshLocation() {
        MapRepository.refreshLocation(true)
    }

    /** Drops the held fix, so the next one comes from the refresh. */
    fun disposeLocation() {
        location.value = null
    }

    override fun onCleared() {
        subscription?.dispose()
        super.onCleared()
    }
}
