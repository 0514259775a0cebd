package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Holds a selected flag and an expanded flag, both starting as false.
 */
class SelectionViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Mutable state of the selected flag.
     */
    private val mutableSelected = MutableLiveData(false)

    /**
     * Selected flag, backed by [mutableSelected].
     */
    val selected: MutableLiveData<Boolean> = mutableSelected

    /** The selected flag, as the payment status screen observes it. */
    val selectionEvent: MutableLiveData<Boolean> get() = mutableSelected

    /**
     * Mutable state of the expanded flag.
     */
    private val mutableExpanded = MutableLiveData(false)

    /**
     * Expanded flag, backed by [mutableExpanded].
     */
    val expanded: MutableLiveData<Boolean> = mutableExpanded

    /** The expanded flag under the names the payment status screen uses: set while it fetches the latest order. */
    val expandedState: MutableLiveData<Boolean> get() = mutableExpanded
    val isLoading: MutableLiveData<Boolean> get() = mutableExpanded
}
