package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class MutableStateViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The read-only alias exposes the same instance as the mutable backing field.
     */
    @JvmField val _state = MutableLiveData<String>()
    @JvmField val state: MutableLiveData<String> = _state
}
