package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class MutableStateViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The read-only alias exposes the same instance as the mutable backing field.
     */
    @JvmField val _state = MutableLiveData<String>()
    @JvmField val state: MutableLiveData<String> = _state

    /** Whether the app holds the location permission; the settings switch follows it. */
    val permissionState = MutableLiveData<Boolean>()
    val publicState: LiveData<Boolean> get() = permissionState
}
