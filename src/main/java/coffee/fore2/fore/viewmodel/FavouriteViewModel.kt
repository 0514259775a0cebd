/*
 * Keeps the user's favourite products for a screen and publishes them as LiveData. Load, add and
 * remove all edit the private favouriteProducts list, then publish that same list again through
 * favouriteListLiveData. Add and remove change the list at once, then take the server's list on
 * success or undo the change when the repository callback reports a failure. A MediatorLiveData
 * works out the visible slice again whenever the list or the checked flag changes, and errors go
 * out through errorSubject.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.LocalizedText
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.repository.LanguageRepository
import coffee.fore2.fore.data.repository.ProductRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError

import io.reactivex.rxjava3.subjects.PublishSubject

import kotlin.math.min

class FavouriteViewModel(application: Application) : AndroidViewModel(application) {
    private val context: Context = getApplication<Application>().baseContext
    /**
     * Working copy that every load, add and remove edits. It is always published as this same
     * instance, so observers of favouriteList hold a reference to this mutable list.
     */
    private val favouriteProducts = arrayListOf<ProductModel>()
    /**
     * Reused buffer for the visible slice, cleared and refilled on each update.
     */
    private val visibleProducts = arrayListOf<ProductModel>()
    private val favouriteListLiveData = MutableLiveData<ArrayList<ProductModel>>().apply { value = arrayListOf() }
    private val labelLiveData = MutableLiveData<String?>("")
    private val isFavouriteLiveData = MutableLiveData(false)
    private val visibleProductsLiveData: MediatorLiveData<List<ProductModel>> = MediatorLiveData()
    private val loadingLiveData = MutableLiveData<Boolean?>(false)

    /**
     * Sends repository errors and the fallback error built locally. A PublishSubject only passes
     * on errors sent after a subscriber joins.
     */
    val errorSubject: PublishSubject<EndpointError> = PublishSubject.create()

    val favouriteList: LiveData<ArrayList<ProductModel>>
        get() = favouriteListLiveData

    val label: LiveData<String?> get() = labelLiveData

    val isFavourite: LiveData<Boolean> get() = isFavouriteLiveData

    val getVisibleProducts: LiveData<List<ProductModel>> get() = visibleProductsLiveData

    val isLoading: LiveData<Boolean?> get() = loadingLiveData

    init {
        // A change in either source rebuilds the slice. Each handler reads the other input's
        // current value, so the result reflects both. Sources only deliver while the mediator has
        // an active observer.
        visibleProductsLiveData.addSource(favouriteListLiveData) {
            updateVisibleProducts(this, it, isFavouriteChecked)
        }
        visibleProductsLiveData.addSource(isFavouriteLiveData) {
            updateVisibleProducts(this, favouriteListLiveData.value.orEmpty(), it)
        }
    }

    val isFavouriteChecked: Boolean
        get() = isFavouriteLiveData.value!!

    val hasFavourites: Boolean
        get() = favouriteListLiveData.value?.isNotEmpty() ?: false

    /**
     * The argument picks the path. If it is true and UserRepository also reports a login, the list
     * is fetched for the selected store. If it is true without a repository login, the list is
     * cleared. If it is false, the list is filled from the repository's favourite cache.
     */
    fun loadFavourite(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            if (UserRepository.isLoggedIn) {
                loadingLiveData.value = true
                ProductRepository.fetchFavourites(pageSize, StoreRepository.selectedStoreId) { isSuccess, label, favouriteList, error ->
                    loadingLiveData.value = false
                    // On failure the previous list stays and is published again below. An error is
                    // only emitted when the callback passes one.
                    if (isSuccess) {
                        labelLiveData.value = label
                        favouriteProducts.clear()
                        favouriteProducts.addAll(favouriteList)
                    } else if (error != null) {
                        errorSubject.onNext(error)
                    }
                    favouriteListLiveData.value = favouriteProducts
                }
            } else {
                favouriteProducts.clear()
                favouriteListLiveData.value = favouriteProducts
            }
        } else {
            favouriteProducts.clear()
            favouriteProducts.addAll(ProductRepository.favouriteCache.map { it.product }.toList())
            favouriteListLiveData.value = favouriteProducts
        }
    }

    /**
     * The product appears at once, and on success the server's list replaces the local one.
     * Nothing happens when not logged in.
     */
    fun addToFavourite(product: ProductModel) {
        if (UserRepository.isLoggedIn) {
            favouriteProducts.add(product)
            favouriteListLiveData.value = favouriteProducts
            loadingLiveData.value = true
            ProductRepository.addFavourite(pageSize, StoreRepository.selectedStoreId, product.productId) { isSuccess, label, favouriteList, error ->
                loadingLiveData.value = false
                if (isSuccess) {
                    labelLiveData.value = label
                    favouriteProducts.clear()
                    favouriteProducts.addAll(favouriteList)
                } else {
                    if (error != null) {
                        // With code ufav018 the added product is kept even though the error is
                        // still emitted. Any other code undoes the add.
                        if (error.code != "ufav018") {
                            favouriteProducts.remove(product)
                        }
                        errorSubject.onNext(error)
                    } else {
                        favouriteProducts.remove(product)
                        // With no error object, the add is undone and a generic message from a
                        // string resource is emitted, with an empty code and the same text for
                        // both languages.
                        val message = context.getString(R.string.terjadi_kesalahan_coba_lagi)
                        val text = LocalizedText()
                        text.id = message
                        text.en = message
                        errorSubject.onNext(EndpointError("", text, text.getText(LanguageRepository.languageCode)))
                    }
                }
                favouriteListLiveData.value = favouriteProducts
            }
        }
    }

    /**
     * Works like addToFavourite in reverse: the product is removed at once, then the list is
     * synced with the server or the product is restored.
     */
    fun removeFromFavourite(product: ProductModel) {
        if (UserRepository.isLoggedIn) {
            Log.d("cekRemove", "masuk method")
            favouriteProducts.remove(product)
            favouriteListLiveData.value = favouriteProducts
            loadingLiveData.value = true
            ProductRepository.removeFavourite(pageSize, StoreRepository.selectedStoreId, product.productId) { isSuccess: Boolean, label: String, favouriteList: List<ProductModel>, error: EndpointError? ->
                loadingLiveData.value = false
                if (isSuccess) {
                    labelLiveData.value = label
                    favouriteProducts.clear()
                    favouriteProducts.addAll(favouriteList)
                } else {
                    if (error != null) {
                        // Codes ufav001 and ufav005 leave the product removed and emit nothing.
                        // Other codes add it back at the end of the list, not at its old position,
                        // and emit the error.
                        if (error.code != "ufav001" && error.code != "ufav005") {
                            favouriteProducts.add(product)
                            errorSubject.onNext(error)
                        }
                    } else {
                        favouriteProducts.add(product)
                        val message = context.getString(R.string.terjadi_kesalahan_coba_lagi)
                        val text = LocalizedText()
                        text.id = message
                        text.en = message
                        errorSubject.onNext(EndpointError("", text, text.getText(LanguageRepository.languageCode)))
                    }
                }
                favouriteListLiveData.value = favouriteProducts
            }
        }
    }

    fun containsProduct(product: ProductModel): Boolean {
        // Matches by productId rather than object equality, and only counts entries whose
        // isFavourite is true.
        return favouriteProducts.any { it.productId == product.productId && it.isFavourite == true }
    }

    companion object {
        /**
         * Page size passed to every repository call.
         */
        private val pageSize = 10

        // Shows the whole list when checked, otherwise at most the first 10 products
        private fun updateVisibleProducts(viewModel: FavouriteViewModel, products: List<ProductModel>, isFavouriteChecked: Boolean) {
            if (isFavouriteChecked) {
                viewModel.visibleProducts.clear()
                viewModel.visibleProducts.addAll(products)
                // postValue delivers on the main thread later, so the mediator's value is not
                // updated right away.
                viewModel.visibleProductsLiveData.postValue(viewModel.visibleProducts)
            } else {
                // Unchecked, the slice is capped at 10: with 25 products subList(0, 10) keeps the
                // first 10, and with 4 it keeps all 4.
                val maxVisibleProducts = min(products.size, 10)
                viewModel.visibleProducts.clear()
                viewModel.visibleProducts.addAll(products.subList(0, maxVisibleProducts))
                viewModel.visibleProductsLiveData.postValue(viewModel.visibleProducts)
            }
        }
    }
}
