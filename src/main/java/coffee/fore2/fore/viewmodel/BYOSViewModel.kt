/*
 * Holds a build-your-own product screen's state: the product, the active selection, the list of
 * selections and a running total. Adding or removing an add-on changes the active selection in
 * place and emits it on updateSubject. recalculateTotal then adds the selections' extra costs to
 * the product price. Several properties are second names for the same LiveData, disposables and
 * cart item, so a write under either name is seen under both.
 */
package coffee.fore2.fore.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coffee.fore2.fore.data.model.BYOSAdditionalModel
import coffee.fore2.fore.data.model.BYOSProductModel
import coffee.fore2.fore.data.model.BYOSSelectionModel
import coffee.fore2.fore.data.model.CartItemModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
class BYOSViewModel : ViewModel() {
    var selectedItem: CartItemModel? = null

    var isLoading = false
    var isSelecting = false
    var searchText = ""

    val updateSubject: PublishSubject<BYOSSelectionModel> = PublishSubject.create()

    private val productLiveData = MutableLiveData<BYOSProductModel>()
    val product: LiveData<BYOSProductModel> get() = productLiveData

    val selectionLiveData = MutableLiveData<BYOSSelectionModel>()
    val selection: LiveData<BYOSSelectionModel> get() = selectionLiveData
    /**
     * Only these selections count toward the total. The active selection adds to it only if it is
     * also in this list.
     */
    val selections = arrayListOf<BYOSSelectionModel>()
    private val totalLiveData = MutableLiveData<Double>()
    val total: LiveData<Double> get() = totalLiveData
    val disposables = CompositeDisposable()

    /** The product, the edit state and the selections, under the names the add-on screen uses. */
    val productData: MutableLiveData<BYOSProductModel> get() = productLiveData
    val activeSelection: MutableLiveData<BYOSSelectionModel> get() = selectionLiveData
    val selectionDisposables: CompositeDisposable get() = disposables
    var editCartItem: CartItemModel?
        get() = selectedItem
        set(value) { selectedItem = value }
    var isEditMode = false
    var cartIdentifier = ""
    var isFromCheckout = false

    /**
     * Adds [additional] to the active selection and publishes the change; false when no selection
     * is active.
     */
    fun selectAdditional(additional: BYOSAdditionalModel): Boolean {
        val selection = selectionLiveData.value ?: return false
        selection.addAdditional(additional)
        updateSubject.onNext(selection)
        return true
    }

    /** Recomputes the running total from the product and the selections. */
    fun refresh() = recalculateTotal()

    fun recalculateTotal() {
        val base = productLiveData.value?.finalPrice ?: 0.0
        // For example, a final price of 30000 with selections costing 5000 and 3000 extra gives
        // 38000, and a missing product counts as 0.0. postValue lets this run off the main thread,
        // and observers see the value afterwards.
        val extra = selections.fold(0.0) { acc, sel -> acc + sel.extraCost }
        totalLiveData.postValue(base.plus(extra))
    }
    fun removeAdditional(additional: BYOSAdditionalModel): Boolean {
        selectionLiveData.value?.let { selection ->
            val index = selection.addedAdditionals
                .indexOfLast { it.additionalId == additional.additionalId }
            if (index >= 0) {
                selection.addedAdditionals.removeAt(index)
                selection.updatePrice()
            }
            updateSubject.onNext(selection)
        } ?: return false

        return true
    }
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
