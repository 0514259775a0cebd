/*
 * Holds the state of a product detail screen and turns it into cart items for CartManager.addItem.
 * selectMenuItem picks an entry from _productListLive and subscribes to that entry's subjects, so
 * that updatePrice refreshes priceLive. It also loads preset additionals and logs browse events.
 * toggleSelection records the chosen preset per position. buildCartItem, addWithCrossSelling and
 * addCrossSellingOnly build the CartItemModel that is sent. Set currentSelectedProduct,
 * _productListLive and the quantity before selectMenuItem, updatePrice or a bundle buildCartItem
 * run.
 */
package coffee.fore2.fore.viewmodel

import app.appsflyer.AnalyticsTracker
import app.appsflyer.PurchaseEventLogger
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.format.CartManager
import coffee.fore2.fore.data.model.BundleTypeEnum
import coffee.fore2.fore.data.model.CartItemFactory
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.CrossSellingProductModel
import coffee.fore2.fore.data.model.ProductDetailRelatedBundleModel
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.ProductTypeEnum
import coffee.fore2.fore.data.model.SelectedAdditionalFactory
import coffee.fore2.fore.data.repository.FavoriteRepository
import coffee.fore2.fore.data.repository.ResponseCallbackHandler
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.data.repository.SubscriptionListCallback
import coffee.fore2.fore.network.RequestMethod
import com.appsflyer.AppsFlyerLib
import callbacks.AddressSelectionHandler
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import kotlinx.coroutines.flow.MutableStateFlow
import app.model.ProductDetailModel
import app.model.ProductUpsellingModel
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import api.ApiRequest
import app.network.handlers.ResponseListener

class CartViewModel(application: Application) : AndroidViewModel(application) {

    var isPresetLoading = false
    var isMenuBrowsed   = false
    var cartItem: CartItemModel? = null
    var mainProductModel: ProductModel? = null
    var quantity: Int = 0
    var relatedProduct: ProductDetailRelatedBundleModel? = null
    var selectedQuantity: Int = 0
    var isBundleMode: Boolean = false
    var isCustomized: Boolean = false
    /**
     * Despite its name, this holds the product id of currentSelectedProduct whose presets
     * presetList holds. selectMenuItem compares against it to decide whether to fetch again.
     */
    var lastCategoryID: Int = 0
    var selectedProductSize: Int = 0
    var selectedProductMilk: Int = 0
    /**
     * Set by selectMenuItem. toggleSelection writes the slot of selected at this index.
     */
    var selectedItemPosition = 0
    var isAddQuantity: Boolean = false
    /**
     * The subscription to the shown entry's totalSubject. It is disposed before resubscribing and
     * in onCleared, so only one entry drives the price.
     */
    var mProductTotalPriceListener: LambdaObserver<Any>? = null
    var mProductListenerDeal: LambdaObserver<Any>? = null
    var pendingCartItem: CartItemModel? = null
    /**
     * Read by selectMenuItem on every call, and by the bundle branches of updatePrice,
     * buildCartItem and getActiveProduct. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentSelectedProduct: ProductModel
    /**
     * The starting value of the bundle price sum in updatePrice. buildSelectedEntries sets it to
     * the bundle's savings.
     */
    var subtotal = 0.0

    /**
     * Built with the application context while the view model is constructed. Every add path in
     * this class goes through its addItem.
     */
    val cartRepository: CartManager = CartManager(getAppContext())
    val cartUpdates = cartRepository.completionSubject
    /** Errors of this view model's requests (the preset additionals), shown as a toast by the product detail. */
    val events: io.reactivex.rxjava3.subjects.PublishSubject<coffee.fore2.fore.network.EndpointError> =
        io.reactivex.rxjava3.subjects.PublishSubject.create()

    /**
     * Chooses the branch in updatePrice, buildCartItem, getActiveProduct and selectMenuItem. A
     * value other than MAIN, PARENT or BUNDLE throws in updatePrice, and also in selectMenuItem
     * when presets are refetched.
     */
    var productTypeCategory = ProductTypeEnum.MAIN
    var dealsTypeCategory =  BundleTypeEnum.NOT_BUNDLE

    /**
     * One detail entry per menu position. selectMenuItem indexes into it and the bundle price sums
     * over it.
     */
    val _productListLive = MutableLiveData<List<ProductDetailModel>>()

    val productListView = _productListLive

    val presetListLive = MutableLiveData<List<coffee.fore2.fore.data.model.SelectableBundlePoolModel>>()

    val _selectedProductLive = MutableLiveData<ProductDetailModel>()

    val selectedProductView = _selectedProductLive

    val _categoryNameLive = MutableLiveData("")

    val categoryNameView = _categoryNameLive

    val quantityLive = MutableLiveData<Int>()

    val quantityView = quantityLive

    val priceLive = MutableLiveData<Double>()

    val priceView = priceLive

    val isCartVisibleLive = MutableLiveData(false)

    val isCartVisibleView = isCartVisibleLive

    val isEnabledLive = MutableLiveData(true)

    val isEnabledView = isEnabledLive

    val selectedOptionLive = MutableLiveData<List<ProductUpsellingModel>>()

    val selectedOptionView = selectedOptionLive

    val selectedPresetLive = MutableLiveData<ProductUpsellingModel?>()

    val selectedPresetView = selectedPresetLive

    /**
     * Holds the id of selectedPresetLive's preset. toggleSelection keeps the two in step.
     */
    val selectedAdditionalFlow = MutableStateFlow<Int?>(null)
    /** The id of the chosen upselling preset, null for none (see selectedAdditionalFlow). */
    val selectedUpsellingId get() = selectedAdditionalFlow

    val selectedAdditionalView = selectedAdditionalFlow

    val _bundleSelections = LinkedHashMap<Any, Any>()
    /** The bundle's selections by product id, as the cross-selling result handler fills them. */
    val bundleSelections: LinkedHashMap<Any, Any> get() = _bundleSelections
    val _addSelections   = ArrayList<Any>()

    var cartItemId : String = ""

    /**
     * buildCartItem replaces it only while its identifier is empty, so the first single item built
     * stays here. addWithCrossSelling passes its identifier to addItem.
     */
    var lastCartItem: CartItemModel=
        CartItemModel()

    val additionalsLive = MediatorLiveData<Any?>()

    val bundleLive = MediatorLiveData<Any?>()

    /**
     * Re-emits the latest value of whichever source changed: a Boolean or a ProductDetailModel.
     * Observers therefore treat any emission as a trigger, not as typed data.
     */
    val priceSourceLive = MediatorLiveData<Any?>()

    /**
     * One preset list per menu position. For PARENT it is pre-sized with empty lists, one per
     * child, before the requests go out.
     */
    var presetList: java.util.ArrayList<List<ProductUpsellingModel>> = java.util.ArrayList()

    /** one slot per menu item */
    val selected = java.util.ArrayList<ProductUpsellingModel?>()

    init {
        getAppContext()
            .getSharedPreferences("large_cup", Context.MODE_PRIVATE)
    }

    /**
     * Product ids that already sent a Browse Menu event, which limits the event to one per product
     * for this view model.
     */
    val browsedProducts= java.util.ArrayList<Int>()

    init {
        // Quantity starts at 1, so the non-null assertion in updatePrice holds from the start.
        quantityView.value = 1
        priceSourceLive.addSource(isCartVisibleView) { priceSourceLive.value = it }
        priceSourceLive.addSource(isEnabledView) { priceSourceLive.value = it }
        priceSourceLive.addSource(selectedProductView) { priceSourceLive.value = it }
        bundleLive.addSource(selectedProductView) { bundleLive.value = it }
        // Carries the selected entry's additional groups, or null when no entry is selected.
        additionalsLive.addSource(selectedProductView) { additionalsLive.value = it?.additionalGroups }
    }

    /**
     * Any emission of the shown entry's totalSubject recomputes the price.
     */
    val priceObserver = Consumer<Any> { updatePrice() }

    val bundleObserver = Consumer<Any> { bundleLive.value = it }

    fun addWithCrossSelling(
        withCurrentProduct: Boolean,
        product: CrossSellingProductModel,
        callback: AddressSelectionHandler
    ) {
        val model: CartItemModel
        // With the current product, a two-product bundle is built by hand. Without it, the plain
        // item from buildCartItem is sent.
        if (withCurrentProduct) {
            // The selected product and the cross-selling product become one bundle item
            val currentProduct = selectedProductView.value!!
            // The stored price adds the discount back, e.g. price 30000 and discount 5000 give
            // 35000. The discount is also passed on its own.
            val totalPrice = product.productPrice + product.productDiscount
            val mainProduct = currentProduct.product
            val items = listOf(
                ProductModel(
                    productId = mainProduct.productId,
                    productName = mainProduct.name,
                    poolId = product.baseProductPoolId
                ),
                ProductModel(
                    productId = product.productId,
                    productName = product.name,
                    poolId = product.poolId
                )
            )
            // Builds one line "• name" per product; trim removes the last newline, e.g. "•
            // Latte\n• Croissant".
            val builder = StringBuilder()
            for (item in items) {
                builder.append("\u2022 " + item.name)
                builder.append("\n")
            }
            val notes = if (builder.length > 0) builder.trim().toString() else ""
            val selectedAdditionals = ArrayList<CartItemModel.SelectedAdditionalModel>()
            // Flattens the chosen additionals of every group of the current product into the main
            // product's entry.
            val additionals = currentProduct.additionalGroups.flatMap { it.selectedList }
            selectedAdditionals.add(
                SelectedAdditionalFactory.createSelectedAdditional(mainProduct, ArrayList(additionals), 1, product.baseProductPoolId)
            )
            val counts = ArrayList<CartItemModel.AdditionalCountModel>()
            val keyBuilder = StringBuilder()
            // Each additional id gets a count of 1, and the ids are joined with '_', e.g. [3, 7]
            // gives "3_7". No ids gives an empty key and an empty count list.
            for (additionalId in product.additionalIds) {
                counts.add(CartItemModel.AdditionalCountModel(additionalId, quantity = 1))
                keyBuilder.append(additionalId)
                keyBuilder.append('_')
            }
            val key = if (keyBuilder.length > 0) keyBuilder.trimEnd('_').toString() else ""
            selectedAdditionals.add(
                CartItemModel.SelectedAdditionalModel(
                    product.productId,
                    combinedAddiCode = key,
                    additionalCountList = counts,
                    index = 2,
                    poolId = product.poolId
                )
            )
            // The identifier is derived from the product id, the product code and both
            // selected-additional entries.
            val identifier = CartItemFactory.buildSelectionKey(product.id, product.productCode, selectedAdditionals)
            model = CartItemModel(
                product.name,
                product.id,
                product.productCode,
                product.image,
                totalPrice,
                product.productDiscount,
                ProductTypeEnum.BUNDLE,
                bundleProduct = items,
                cartIdentifier = identifier,
                selectedAdditionalList = selectedAdditionals,
                quantity = 1,
                combinedBundleTitle = notes
            )
        } else {
            model = buildCartItem()
        }
        // The callback receives the model that was sent along with the outcome, so the caller can
        // use it on success or failure.
        cartRepository.addItem(model, true, lastCartItem.cartIdentifier) { success, error -> callback(success, model, error) }
    }

    /**
     * Adds only the cross-selling product, with the same key and count rules as the bundle path.
     * It uses no main product, price or image, and passes false and an empty identifier to
     * addItem.
     */
    fun addCrossSellingOnly(product: CrossSellingProductModel, callback: AddressSelectionHandler) {
        val selectedAdditionals = ArrayList<CartItemModel.SelectedAdditionalModel>()
        val counts = ArrayList<CartItemModel.AdditionalCountModel>()
        val keyBuilder = StringBuilder()
        for (additionalId in product.additionalIds) {
            counts.add(CartItemModel.AdditionalCountModel(additionalId, quantity = 1))
            keyBuilder.append(additionalId)
            keyBuilder.append('_')
        }
        val key = if (keyBuilder.length > 0) keyBuilder.trimEnd('_').toString() else ""
        selectedAdditionals.add(
            CartItemModel.SelectedAdditionalModel(
                product.productId,
                combinedAddiCode = key,
                additionalCountList = counts,
                index = 2,
                poolId = product.poolId
            )
        )
        val identifier = CartItemFactory.buildSelectionKey(product.id, product.productCode, selectedAdditionals)
        val model = CartItemModel(
            product.name,
            product.id,
            product.productCode,
            cartIdentifier = identifier,
            selectedAdditionalList = selectedAdditionals,
            quantity = 1
        )
        cartRepository.addItem(model, false, "") { success, error -> callback(success, model, error) }
    }

    /**
     * For MAIN and PARENT, the unit price is the selected entry's totalPrice, or 0 with no entry.
     * For BUNDLE, it is subtotal plus each entry's price, where pooled entries of a non-fixed
     * bundle use totalPrice and the rest use total. E.g. subtotal 5000, a fixed item at 20000 and
     * a pooled item at 18000 give 43000; quantity 2 gives 86000.
     */
    fun updatePrice() {
        val qty = quantityLive.value!!
        val unitPrice = when (productTypeCategory) {
            ProductTypeEnum.MAIN, ProductTypeEnum.PARENT ->
                _selectedProductLive.value?.totalPrice ?: 0.0

            ProductTypeEnum.BUNDLE ->
                _productListLive.value?.fold(subtotal) { acc, item ->
                    val price = if (item.poolId > 0 && !currentSelectedProduct.isFixedBundle)
                        item.totalPrice else item.total
                    acc + price
                } ?: subtotal

            else -> throw NoWhenBranchMatchedException()
        }
        priceLive.value = unitPrice * qty
    }

    /**
     * MAIN gives one entry and PARENT gives one per active child. BUNDLE gives the fixed products
     * first, then one entry per pool. A pool uses the product the saved cart item holds for it,
     * else the pool default. Only the BUNDLE branch changes subtotal.
     */
    fun buildSelectedEntries(
        product: ProductModel,
        saved: CartItemModel?
    ): ArrayList<ProductDetailModel> = when (product.productKind) {
        ProductTypeEnum.MAIN -> arrayListOf(ProductDetailModel(product))
        ProductTypeEnum.PARENT -> product.childProduct
            .filter { !it.isInactive }
            .mapTo(ArrayList(), ::ProductDetailModel)
        ProductTypeEnum.BUNDLE -> {
            val entries = ArrayList<ProductDetailModel>()
            product.bundleProduct.forEach { entries.add(ProductDetailModel(it, isBundle = true)) }
            product.poolProduct.forEach { pool ->
                val prefId = saved?.bundleProduct
                    ?.firstOrNull { it.poolId == pool.poolId }?.productId
                    ?: pool.defaultProductId

                // Look up the product within this pool; fails if it is missing
                val defaultItem = pool.poolList.first { it.productId == prefId }

                val poolItem = ProductDetailModel(
                    defaultItem,
                    pool.poolId,
                    pool.poolName,
                    true
                ).apply { isPooled = true }

                entries.add(poolItem)
            }

            subtotal = product.savings
            entries
        }
    }

    /**
     * Sends a GET to product/preset-additionals with the store id and the product id. The reply
     * goes to a SubscriptionListCallback built from this view model, the position and the
     * callback. If apiClient is null, nothing is enqueued and the callback never runs.
     */
    fun fetchPresetAdditionals(
        productId: Int,
        position: Int,
        callback: (Boolean) -> Unit
    ) {
        val storeId = StoreRepository.storeId
        val responseHandler = ResponseCallbackHandler(SubscriptionListCallback(this, position, callback), 2)
        val params = LinkedHashMap<String, String>()
        params["st_id"] = storeId.toString()
        params["pd_id"] = productId.toString()
        val request = com.bumptech.glide.ApiRequestFactory.get("product/preset-additionals", params)
        request.setListener(ResponseListener(responseHandler))
        coffee.fore2.fore.network.EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * The bundle path returns before lastCartItem and cartItemId are touched. A missing quantity
     * becomes 0, and no preset becomes id 0.
     */
    fun buildCartItem(): CartItemModel {
        if (productTypeCategory == ProductTypeEnum.BUNDLE) {
            // bundle multi-product
            val detailList = _productListLive.value ?: emptyList()
            val qty        = quantityView.value ?: 0
            val preset     = selectedPresetLive.value
            return CartItemModel.fromBundle(
                currentSelectedProduct,
                detailList,
                qty,
                preset?.id ?: 0,
                0
            )
        }

        // single-product flow
        val detail = _selectedProductLive.value
            ?: ProductDetailModel(ProductModel())
        val qty = quantityLive.value ?: 0
        val preset = selectedPresetLive.value

        val cm = CartItemModel.fromSelectedProduct(
            detail,
            qty,
            preset?.id ?: 0,
            0
        )

        if (lastCartItem.cartIdentifier.isEmpty()) {
            lastCartItem = cm
        }
        cartItemId = cm.cartIdentifier
        return cm
    }

    /**
     * Called from a property initializer during construction. This works because the
     * AndroidViewModel constructor has already stored the application.
     */
    fun getAppContext(): Context {
        return getApplication<Application>().baseContext
    }

    fun getActiveProduct(): ProductModel? = when (productTypeCategory) {
        ProductTypeEnum.MAIN, ProductTypeEnum.PARENT -> selectedProductView.value?.product
        ProductTypeEnum.BUNDLE -> currentSelectedProduct
        else -> null
    }

    /**
     * On a cache hit, the category's image value is published at once. On a miss, the value is
     * cleared, categories are requested, and the cache is read again when the reply is handled,
     * falling back to "".
     */
    fun loadCategory(categoryId: Int) {
        val productCategory = FavoriteRepository.unusedProductMap[categoryId]
        if (productCategory != null) {
            _categoryNameLive.value = productCategory.categoryImage
            return
        }
        _categoryNameLive.value = ""
        // Categories are requested when the cache has no entry for this id
        val responseHandler = ResponseCallbackHandler({
            _categoryNameLive.value = FavoriteRepository.unusedProductMap[categoryId]?.categoryImage ?: ""
        }, 1)
        val request = ApiRequest(RequestMethod.GET, "product/category")
        request.setListener(ResponseListener(responseHandler))
        coffee.fore2.fore.network.EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Throws if _productListLive is unset or the position is out of range.
     */
    fun selectMenuItem(productPosition: Int) {
        var productModel:  ProductDetailModel
        var onUpdate : () -> Unit

        productModel = _productListLive.value!![productPosition]
        // Old subscriptions are disposed first, so a previously shown entry can no longer
        // overwrite price or bundle state.
        if (mProductTotalPriceListener != null) {
            DisposableHelper.dispose(mProductTotalPriceListener)
        }
        if (mProductListenerDeal != null) {
            DisposableHelper.dispose(mProductListenerDeal)
        }

        val product = productModel

        mProductTotalPriceListener =
            product.totalSubject.subscribe(priceObserver, Functions.ERROR_CONSUMER) as LambdaObserver<Any>
        mProductListenerDeal =
            product.listSubject.subscribe(bundleObserver, Functions.ERROR_CONSUMER) as LambdaObserver<Any>

        _selectedProductLive.value = productModel
        updatePrice()

        //AppsFlyer
        val contentValues = hashMapOf<String, Any>("af_content" to "User open menu")
        AppsFlyerLib.getInstance().logEvent(PurchaseEventLogger.context, "af_content_list", contentValues)

        selectedItemPosition = productPosition

        // Presets are fetched again only when none are loaded or the product changed. Otherwise
        // the cached list for the position is published, which throws if the position is past its
        // end.
        if (presetList.isEmpty() || lastCategoryID != currentSelectedProduct.productId) {
            lastCategoryID = currentSelectedProduct.productId
            presetList.clear()
            // Captures productPosition, so every reply, one per child for PARENT, republishes the
            // list of the shown position. getOrNull yields null while that slot is missing.
            onUpdate = {
                selectedOptionLive.value = presetList.getOrNull(productPosition)
            }
            when(productTypeCategory){

                ProductTypeEnum.MAIN -> {
                    // A MAIN product has a single preset list, stored at position 0.
                    fetchPresetAdditionals(
                        currentSelectedProduct.productId,
                        0
                    ) { onUpdate() }

                }

                ProductTypeEnum.PARENT -> {
                    val productList = currentSelectedProduct.childProduct
                    val localPresets = ArrayList<List<ProductUpsellingModel>>(productList.size)
                    // Pre-filling one empty list per child lets the replies fill slots by index in
                    // any order.
                    localPresets.addAll(List(productList.size){emptyList()})
                    presetList = localPresets

                    for (idx in productList.indices) {
                        val child = productList[idx]
                        fetchPresetAdditionals(child.productId, idx) { onUpdate() }
                    }
                }

                ProductTypeEnum.BUNDLE -> Unit
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            selectedOptionLive.value = presetList[productPosition]
        }
        // Only for non-bundle products, while isMenuBrowsed is false, and once per product id.
        if (!currentSelectedProduct.isBundle && !isMenuBrowsed) {
            val selectedModel = product.product

            val savedProductId = selectedModel.productId
            if (savedProductId !in browsedProducts) {
                val pr = currentSelectedProduct
                val selectedItems: List<ProductUpsellingModel> =
                    selectedOptionLive.value ?: emptyList()
                // In this branch pr.isBundle is false, so the id is "0".
                val selectedID = if (pr.isBundle) pr.productCode else "0"

                val productPath = AnalyticsTracker.getProductPath(
                    product.product
                )
                // Preset names are joined with ", ", giving an empty string when none are chosen.
                val itemNames = selectedItems.map { it.name }.joinToString(", ")
                val eventValues = AnalyticsTracker.buildEventValues(
                    selectedModel.productCode,
                    selectedModel.categoryName,
                    productPath,
                    selectedID,
                    itemNames
                )
                val eventName = "Browse Menu"
                AnalyticsTracker.trackEvent(
                    eventName,
                    eventValues
                )
                browsedProducts.add(savedProductId)
            }
        }

    }

    /** called whenever the user (de)selects a preset */
    fun toggleSelection(
        data: ProductUpsellingModel,
        callback: (Boolean) -> Unit
    ) {
        // No current preset selects data. The same id again clears the selection and reports
        // false. A different id replaces the selection. All three cases update selectedPresetLive,
        // selectedAdditionalFlow and the slot at selectedItemPosition, which must already exist in
        // selected or an IndexOutOfBoundsException follows.
        val cur = selectedPresetLive.value
        when {
            cur == null -> {
                // no one was selected → select this one
                selectedPresetLive.value = data
                selectedAdditionalFlow.value = data.id
                selected[selectedItemPosition] = data
                callback(true)
            }
            cur.id == data.id -> {
                // User deselect preset
                selectedPresetLive.value = null
                selectedAdditionalFlow.value = null
                selected[selectedItemPosition] = null
                callback(false)
            }
            else -> {
                selectedPresetLive.value = data
                selectedAdditionalFlow.value = data.id
                selected[selectedItemPosition] = data
                callback(true)
            }
        }
    }

    /**
     * Disposes both entry subscriptions so that the subjects stop calling into this view model.
     */
    override fun onCleared() {
        if (mProductTotalPriceListener != null) {
            DisposableHelper.dispose(mProductTotalPriceListener)
        }
        if (mProductListenerDeal != null) {
            DisposableHelper.dispose(mProductListenerDeal)
        }
    }

    /// State the cart item dialog's callbacks (ResultCallback, CartItemUpdateCallback) set

    /** True while a cart update of the dialog runs. */
    val isLoading = MutableLiveData(false)

    /** The cart line the dialog edits, as the cart holds it after the last update. */
    var selectedItem: CartItemModel = CartItemModel()

    /** The identifier of the item added to the cart last. */
    var lastAddedIdentifier: String = ""

    /** The add-ons chosen on the dialog whose cart update has not come back yet. */
    val pendingSelections = ArrayList<coffee.fore2.fore.data.model.ProductAdditionalModel>()
}
