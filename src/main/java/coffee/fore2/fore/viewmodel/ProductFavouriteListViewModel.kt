/*
 * Keeps the logged-in user's favourite products and the list the favourites screen shows.
 * addProduct and removeProduct change the local list at once, then send the change to
 * FavoriteRepository with a FavoriteToggleHandler. loadProducts either fetches favourites again,
 * with a FetchResultHandler, or copies FavoriteRepository's current products into the list and the
 * screen state. The mediator joins the list and the select-all flag into a sorted list, trimmed to
 * one page. requestAddToCart turns a product into a cart item, and the result goes out through
 * updateSubject or errorSubject.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.compose.ProductItemState
import coffee.fore2.fore.compose.screens.FavoriteCatalogState
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.repository.FavoriteRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.utils.FormatUtils
import kotlinx.coroutines.flow.MutableStateFlow
import io.reactivex.rxjava3.subjects.PublishSubject

class ProductFavouriteListViewModel(app: Application) : AndroidViewModel(app){

    val context: Context = getApplication<Application>().baseContext
    /**
     * Page size sent with every favourite request; it also caps the shown list when select-all is
     * off.
     */
    private val pageSize = 10
    /**
     * The backing list: _cartListState is always set to this same instance, so changes made here
     * show in its value.
     */
    val cartItems = ArrayList<ProductModel>()
    /**
     * Reused buffer: cleared and refilled on each update, and that same instance is posted to the
     * mediator.
     */
    private val visibleItems = ArrayList<ProductModel>()
    private val _cartListState = MutableLiveData<ArrayList<ProductModel>>()
    val cartListState = _cartListState

    private val _screenState = MutableStateFlow(FavoriteCatalogState())
    private val _searchQuery = MutableLiveData<String>("")
    val searchQuery = _searchQuery
    private val _selectAllState = MutableLiveData(false)
    private val _mediator = MediatorLiveData<ArrayList<ProductModel>>()
    private val _loading = MutableLiveData(false)
    val loadingState = _loading
    val updateSubject = PublishSubject.create<Any>()
    val errorSubject = PublishSubject.create<EndpointError>()

    /** The shown list and the screen state under the names the favourite handlers set them by. */
    val visibleItemsLive: MutableLiveData<ArrayList<ProductModel>> get() = _cartListState
    val cartLiveData: MutableLiveData<ArrayList<ProductModel>> get() = _cartListState
    val screenState: MutableStateFlow<FavoriteCatalogState> get() = _screenState

    /**
     * An empty list is set before the sources are added, so cartListState has a value from the
     * start.
     */
    init {
        _cartListState.setValue(ArrayList())

        _mediator.addSource(
            cartListState
        ) { list ->
            updateVisibleItems(list!!, _selectAllState.value!!)
        }

        // A select-all change reuses the current list, or an empty one if there is no list.
        _mediator.addSource(
            _selectAllState
        ) { selectAll ->
            updateVisibleItems(cartListState.value ?: emptyList(), selectAll!!)
        }
    }

    /**
     * Nothing happens when logged out. The product is appended before the request, so it shows at
     * once. Adding the same product twice appends it twice.
     */
    fun addProduct(product: ProductModel) {
        if (UserRepository.isLoggedIn()) {
            val list = cartItems
            list.add(product)
            _cartListState.setValue(list)
            _loading.setValue(true)
            FavoriteRepository.addFavorite(
                pageSize,
                StoreRepository.selectedStoreId,
                product.productId,
                FavoriteToggleHandler(this, product, 0)
            )
        }

    }

    /**
     * ArrayList.remove drops only the first equal element; kind 1 marks the handler as a removal,
     * where addProduct uses 0.
     */
    fun removeProduct(product: ProductModel) {
        if (UserRepository.isLoggedIn()) {
            Log.d("cekRemove", "masuk method")
            val list = cartItems
            list.remove(product)

            _cartListState.setValue(list)
            _loading.setValue(true)
            FavoriteRepository.removeFavorite(
                pageSize,
                StoreRepository.selectedStoreId,
                product.productId,
                FavoriteToggleHandler(this, product, 1)
            )
        }
    }

    fun hasSelected(): Boolean {
        // True if any listed product is favourited. An empty list gives false, and a null value
        // gives true.
        val had =
            _cartListState.value?.any { it.isFavourited } ?:
                true
        return had
    }

    fun loadProducts(userChange: Boolean = false) {

        // A user change refetches when logged in; when logged out it clears the list and the
        // screen state, with no request.
        if (userChange) {
            if (UserRepository.isLoggedIn()) {
                _loading.setValue(true)

                FavoriteRepository.fetchFavorites(
                    pageSize,
                    StoreRepository.selectedStoreId,
                    FetchResultHandler(this, 1)
                )
            } else {
                cartItems.clear()
                _cartListState.setValue(cartItems)
                _screenState.value = FavoriteCatalogState(
                    "",
                    emptyList()
                )
            }
            return
        }

        // Without a user change, the list is rebuilt from FavoriteRepository's current products,
        // with no request.
        cartItems.clear()
        cartItems.addAll(FavoriteRepository.getFavoriteProducts())

        _cartListState.setValue(cartItems)

        // Each product becomes a ProductItemState: the shown price is savings and the struck price
        // is realPrice, both formatted as rupiah.
        _screenState.value = FavoriteCatalogState.copyWithStates(_screenState.value, FavoriteRepository.getFavoriteProducts().mapTo(ArrayList<Any>()) {
            ProductItemState(
                name = it.productName,
                description = it.productDesc,
                price = FormatUtils.formatIdr(it.savings),
                originalPrice = FormatUtils.formatIdr(it.realPrice),
                image = FormatUtils.toStaticUrl(it.productImagePath),
                data = it
            )
        })
    }

    private fun updateVisibleItems(list: List<ProductModel>, selectAll: Boolean) {
        // Always sorted first. With select-all off, 15 items show the first 10 and 4 items show
        // all 4.
        var sortedList = list.sortedWith(SortComparator(8))
        if(selectAll) {
            visibleItems.clear()
            visibleItems.addAll(sortedList)

            _mediator.postValue(visibleItems)
        } else {

            // Without "select all" only the first page of items is shown
            val size = sortedList.size
            val minSize = if (size > pageSize) pageSize else size
            sortedList = sortedList.subList(0, minSize)

            visibleItems.clear()
            visibleItems.addAll(sortedList)

            _mediator.postValue(visibleItems)
        }
    }


    /**
     * Adds one of [product] to the cart: the added line goes to updateSubject, a failure to
     * errorSubject. [isFromFavourite] is true for an add made from the favourites list, which
     * keeps that list's loading state up while the cart call runs.
     */
    fun requestAddToCart(product: ProductModel, isFromFavourite: Boolean) {
        // The cart item is built from a ProductDetailModel that wraps the product.
        val item = coffee.fore2.fore.data.model.CartItemFactory.createCartItemFromDetail(
            app.model.ProductDetailModel(product), 1, 0, 0
        )
        if (isFromFavourite) _loading.setValue(true)
        // A failure with a null error emits nothing; loading is cleared only when this call set
        // it.
        app.format.CartManager(context).addItem(item) { success, error ->
            if (isFromFavourite) _loading.setValue(false)
            if (success) updateSubject.onNext(item) else if (error != null) errorSubject.onNext(error)
        }
    }
}
