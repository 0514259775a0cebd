package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.K_2

class MutableStateViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The read-only alias exposes the same instance as the mutable backing field.
     */
    @JvmField val _state = K_2<String>()
    @JvmField val state: K_2<String> = _state
}
