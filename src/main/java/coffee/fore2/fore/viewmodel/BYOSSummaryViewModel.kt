/*
 * Loads one BYOS product for the selected store and submits a cart item through CartUtil.
 * loadByosProduct fetches the store's product list, finds the one with the requested id, and
 * publishes it to both byosProductLive and productSelected, or emits an EndpointError on
 * errorSubject. submitCart sends the current cart item with usePoints and note, and keeps loading
 * true while the request runs. canCheckout follows both the loading flag and the loaded product,
 * so either one changing updates it.
 */
package coffee.fore2.fore.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.BYOSProductModel
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.LocalizedText
import coffee.fore2.fore.data.repository.LanguageRepository
import coffee.fore2.fore.data.repository.ProductRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.viewmodel.utils.CartUtil
import io.reactivex.rxjava3.subjects.PublishSubject

class BYOSSummaryViewModel(application: Application) : AndroidViewModel(application) {
    @SuppressLint("StaticFieldLeak")
    private val context = getApplication<Application>().baseContext
    private val cartUtil = CartUtil(context)

    private val loadingData = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingData

    private val byosProduct = MutableLiveData<BYOSProductModel>()
    val byosProductLive: LiveData<BYOSProductModel> = byosProduct

    var note = ""

    var isChecked = false

    var usePoints = false

    private val cartItem = MutableLiveData<CartItemModel>()
    val cartItemLive: LiveData<CartItemModel> = cartItem

    private val quantity = MutableLiveData(0)
    val quantityLive: LiveData<Int> = quantity

    private val totalPrice = MutableLiveData(0.0)
    val totalPriceLive: LiveData<Double> = totalPrice

    /**
     * True only when a product is loaded and no submit is running. Each source reads the other's
     * current value, so whichever changes last decides the result.
     */
    val canCheckout = MediatorLiveData<Boolean>()

    val productSelected: PublishSubject<BYOSProductModel> = PublishSubject.create()

    val errorSubject: PublishSubject<EndpointError> = PublishSubject.create()

    init {
        canCheckout.addSource(loading) {
            canCheckout.value = !it && byosProductLive.value != null
        }

        canCheckout.addSource(byosProductLive) {
            canCheckout.value = it != null && loading.value != true
        }
    }

    fun loadByosProduct(id: Int) {
        ProductRepository.instance.fetchProducts(StoreRepository.selectedStoreId, 0) { success, productList, error ->
            val product = productList.firstOrNull { it.productId == id }
            // A successful fetch without the requested id counts as a failure. If the repository
            // gave no EndpointError, a generic one is built below.
            if (success && product != null) {
                byosProduct.value = product
                productSelected.onNext(product)
            } else {
                if (error != null) {
                    errorSubject.onNext(error)
                } else {
                    val errorMessage = context.getString(R.string.terjadi_masalah)
                    // The same message goes into both languages, so getText returns it whatever
                    // LanguageRepository.currentLanguage is.
                    val localizedText = LocalizedText()
                    localizedText.en = errorMessage
                    localizedText.id = errorMessage
                    errorSubject.onNext(
                        EndpointError("", localizedText, localizedText.getText(LanguageRepository.currentLanguage))
                    )
                }
            }
        }
    }

    fun submitCart(onComplete: (Boolean, EndpointError?) -> Unit) {
        cartItem.value?.let {
            // Setting loading true forces canCheckout to false until the callback clears it, so
            // checkout can't start again while the request is pending.
            loadingData.value = true
            cartUtil.replaceCartItem(it, usePoints, note) { success, error ->
                loadingData.value = false
                onComplete(success, error)
            }
        } ?: onComplete(false, null)
    }
}
