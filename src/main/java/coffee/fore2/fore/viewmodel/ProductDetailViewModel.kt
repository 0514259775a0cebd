/*
 * Backs a product detail screen. It loads one product in one of four ways: from a related bundle,
 * by product id, from the cart line being edited, or from an initial id. It then turns that
 * product into a list of menu items and exposes LiveData for the selected item, quantity, price,
 * preset additionals, category image and add-to-cart availability. initSelectedProduct or
 * showProduct must finish first, because they set currentSelectedProduct, productType and the menu
 * list that selectMenuItem, updateSubtotal and buildCartItem read. selectMenuItem subscribes to
 * the chosen item's price and additional streams and fills a preset cache indexed by menu
 * position. Cart writes go through CartUtil with isLoadingData raised for the duration, and many
 * later properties are only other names for the same LiveData objects.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.BundleTypeEnum
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.data.model.ProductAdditionalModel
import coffee.fore2.fore.data.model.ProductDetailRelatedBundleModel
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.ProductRelatedBundleModel
import coffee.fore2.fore.data.model.ProductTypeEnum
import coffee.fore2.fore.data.model.SelectableBundlePoolModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.data.repository.ProductRepository
import coffee.fore2.fore.data.repository.id
import coffee.fore2.fore.data.repository.image
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.viewmodel.utils.CartUtil

import com.appsflyer.AppsFlyerLib

import app.appsflyer.PurchaseEventLogger
import app.appsflyer.AnalyticsTracker
import app.appsflyer.trackAddToCart


import consumers.PriceChangedConsumer
import consumers.SelectedAdditionalConsumer

import io.reactivex.rxjava3.disposables.Disposable

import app.model.ProductUpsellingModel
import app.model.ProductDetailModel

/**
 * As an AndroidViewModel it outlives configuration changes, so onCleared is the one place where
 * the Rx subscriptions made in selectMenuItem get disposed.
 */
class ProductDetailViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The application's base context, used to build CartUtil, to read string resources and as the
     * analytics context.
     */
    private val context = application.baseContext
    private val cartUtil = CartUtil(context)
    /**
     * Emits whenever CartUtil changes the cart; productEvents returns this same subject.
     */
    val cartChangeSubject = cartUtil.onCartChanged

    var isSelectionPending: Boolean = false
    /**
     * Edit mode changes several paths: related bundles are hidden, updateCartData replaces the
     * line instead of adding one, removeCartData actually removes, and initSelectedProduct loads
     * from cartItemToEdit.
     */
    var isEditingCartItem: Boolean = false
    var cartItemToEdit: CartItemModel? = null

    lateinit var product: ProductModel
    /**
     * Read only by the last branch of initSelectedProduct, where 0 makes loading fail with
     * "initial product not found".
     */
    var initialProductId: Int = 0
    /**
     * When set, this takes priority over every other way of loading in initSelectedProduct.
     */
    var relatedBundle: ProductDetailRelatedBundleModel? = null
    /**
     * Second in priority after relatedBundle; a non-zero value makes initSelectedProduct fetch
     * this id from the current or nearest store.
     */
    var selectedProductId: Int = 0
    /**
     * The cart line being edited once it has loaded; its cartIdentifier tells CartUtil which line
     * to replace or remove, and "" is passed when it is null.
     */
    var selectedCartItem: CartItemModel? = null
    /**
     * Set by initSelectedProduct or showProduct; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentSelectedProduct: ProductModel
    /**
     * Chooses the subtotal formula in updateSubtotal and the cart factory in buildCartItem; it is
     * copied from the loaded product's productKind.
     */
    var productType: ProductTypeEnum = ProductTypeEnum.MAIN
    var bundleType: BundleTypeEnum = BundleTypeEnum.NOT_BUNDLE
    var isCategoryLoaded: Boolean = false
    var isBundleLoaded: Boolean = false
    /**
     * Written by buildMenuItems for bundles only; it is the starting amount updateSubtotal adds
     * each bundle part to.
     */
    var bundleBasePrice: Double = 0.0
    /**
     * Passed unchanged into the CartItemModel factories.
     */
    var cartTypeFlag: Int = 0
    /**
     * When 0, an edited cart line's additionals are applied back onto the menu items; any other
     * value leaves the items at their defaults.
     */
    var additionalRestoreFlag: Int = 0

    /**
     * One entry per main product, per shown variant, or per bundle part plus one per selectable
     * pool, in the order buildMenuItems adds them.
     */
    val menuItemsData = MutableLiveData<List<ProductDetailModel>>()
    /**
     * The same object under a second name, so a write through either one reaches observers of
     * both.
     */
    val menuItemsLiveData = menuItemsData

    val selectableBundlePoolsLiveData = MutableLiveData<List<SelectableBundlePoolModel>>()
    val selectedItemData = MutableLiveData<ProductDetailModel>()
    val selectedItemLiveData = selectedItemData
    /**
     * Starts as "" so observers have a value before the category is found.
     */
    val categoryImageData = MutableLiveData<String>("")
    val categoryImageLiveData = categoryImageData
    val quantityData = MutableLiveData<Int>()
    val quantityLiveData = quantityData
    val priceData = MutableLiveData<Double>()
    val priceLiveData = priceData
    /**
     * True while a cart write is in flight; it also feeds availabilityMediator.
     */
    val isLoadingData = MutableLiveData(false)
    val isLoadingLiveData = isLoadingData
    /**
     * Defaults to open, so availability does not block until the store state is known.
     */
    val isStoreOpenData = MutableLiveData(true)
    val isStoreOpenLiveData = isStoreOpenData

    /**
     * The preset list for the menu item currently selected, taken from presetAdditionalCache.
     */
    val presetAdditionalsData = MutableLiveData<List<ProductUpsellingModel>>()
    val presetAdditionalsLiveData = presetAdditionalsData
    val selectedPresetData = MutableLiveData<ProductUpsellingModel?>()
    val selectedPresetLiveData = selectedPresetData

    val categoryImageMediator = MediatorLiveData<String?>()
    val relatedBundlesMediator = MediatorLiveData<List<ProductRelatedBundleModel>?>()
    /**
     * Holds the map built by buildActiveStatus, or the fixed "isActive" false / "hasItemInactive"
     * true pair when nothing is selected.
     */
    val availabilityMediator = MediatorLiveData<Map<String, Boolean>?>()

    /**
     * Indexed by menu position; it belongs to the product whose id is in presetProductId and is
     * rebuilt when that id changes.
     */
    private var presetAdditionalCache = arrayListOf<List<ProductUpsellingModel>>()
    /**
     * The last index passed to selectMenuItem; it is also the slot selectPresetAdditional writes
     * in selectedPresetCache.
     */
    private var selectedIndex: Int = 0
    /**
     * The product id the preset cache was filled for; when the current product's id differs,
     * selectMenuItem empties the cache and fetches again.
     */
    private var presetProductId: Int = 0
    /**
     * The preset chosen for each menu position; selectPresetAdditional pads it with nulls up to
     * the current index.
     */
    private var selectedPresetCache = arrayListOf<ProductUpsellingModel?>()

    /**
     * Both subscriptions are replaced on each selectMenuItem, so only the chosen item drives price
     * and additional updates.
     */
    private var priceSubscription: Disposable? = null
    private var additionalSubscription: Disposable? = null
    /**
     * Product ids already logged as "Browse Menu", so each menu product is logged at most once for
     * the life of this view model.
     */
    private val shownMenuIds = arrayListOf<Int>()

    init {
        // Quantity starts at 1 so updateSubtotal and buildCartItem, which read it with !!, have a
        // value before any product loads.
        quantityLiveData.value = 1

        // recompute the availability state whenever loading, store state or selected item changes
        availabilityMediator.addSource(isLoadingLiveData) { isLoading ->
            val selectedItem = selectedItemLiveData.value
            // Each of the three sources rebuilds the whole status from the latest value of all the
            // others, so the order in which they fire does not matter.
            availabilityMediator.value = if (selectedItem != null) {
                selectedItem.buildActiveStatus(
                    isLoading,
                    isStoreOpenLiveData.value ?: true,
                    menuItemsLiveData.value?.map { it.product.isActive } ?: emptyList(),
                    bundleType == BundleTypeEnum.SELECTABLE_BUNDLE
                )
            } else {
                // Before any item is selected, adding to the cart is shown as unavailable.
                mapOf("isActive" to false, "hasItemInactive" to true)
            }
        }
        availabilityMediator.addSource(isStoreOpenLiveData) { isStoreOpen ->
            val selectedItem = selectedItemLiveData.value
            availabilityMediator.value = if (selectedItem != null) {
                selectedItem.buildActiveStatus(
                    isLoadingLiveData.value ?: false,
                    isStoreOpen,
                    menuItemsLiveData.value?.map { it.product.isActive } ?: emptyList(),
                    bundleType == BundleTypeEnum.SELECTABLE_BUNDLE
                )
            } else {
                mapOf("isActive" to false, "hasItemInactive" to true)
            }
        }
        // This source gets the selected item directly; selectMenuItem only ever sets it to an
        // element of the menu list.
        availabilityMediator.addSource(selectedItemLiveData) { selectedItem ->
            availabilityMediator.value = selectedItem.buildActiveStatus(
                isLoadingLiveData.value ?: false,
                isStoreOpenLiveData.value ?: true,
                menuItemsLiveData.value?.map { it.product.isActive } ?: emptyList(),
                bundleType == BundleTypeEnum.SELECTABLE_BUNDLE
            )
        }

        // While a cart line is being edited, no related bundles are offered.
        relatedBundlesMediator.addSource(selectedItemLiveData) { selectedItem ->
            if (isEditingCartItem) {
                relatedBundlesMediator.value = emptyList()
            } else {
                relatedBundlesMediator.value = selectedItem.product.relatedBundles
            }
        }

        // Follows the selected item's own category image; categoryImageData, filled by
        // initCategoryImage, is a separate stream.
        categoryImageMediator.addSource(selectedItemLiveData) { selectedItem ->
            categoryImageMediator.value = selectedItem.product.categoryImage
        }
    }

    /**
     * Both consumers are handed this view model and are subscribed in selectMenuItem; property
     * initializers and init blocks run in declaration order, so the init block above does not
     * reach them.
     */
    private val priceChangedConsumer = PriceChangedConsumer(this)
    private val selectedAdditionalConsumer = SelectedAdditionalConsumer(this)

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops the last selected item's streams from calling back into a cleared
        // view model.
        priceSubscription?.dispose()
        additionalSubscription?.dispose()
    }

    /// getter

    /** The product shown (the selected product, or the bundle), as the screen's handlers read it. */
    val currentProduct: ProductModel
        get() = currentSelectedProduct

    fun getCurrentProductId(): Int {
        return currentSelectedProduct.id
    }

    /**
     * For MAIN and PARENT this is the item picked in the list (a variant for PARENT); for BUNDLE
     * it is the whole bundle; any other kind gives null.
     */
    fun getActiveProduct(): ProductModel? {
        val selectedProduct = when (productType) {
            ProductTypeEnum.MAIN, ProductTypeEnum.PARENT -> selectedItemLiveData.value?.product
            ProductTypeEnum.BUNDLE -> currentSelectedProduct
            else -> null
        }
        return selectedProduct
    }

    fun getSelectableBundlePools(selectedProduct: ProductModel): List<SelectableBundlePoolModel> {
        // Only selectable bundles have pools to show; every other type gives an empty list.
        return if (selectedProduct.bundleType == BundleTypeEnum.SELECTABLE_BUNDLE) {
            selectedProduct.selectableBundlePools
        } else {
            emptyList()
        }
    }

    /**
     * Example for MAIN: finalPrice 25000 and quantity 2 give 50000. For MAIN and PARENT a menu
     * item must already be selected, or the !! throws.
     */
    fun updateSubtotal() {
        val newQuantity = quantityData.value!!

        val newSubtotal = when (productType) {
            ProductTypeEnum.MAIN, ProductTypeEnum.PARENT -> {
                selectedItemData.value?.finalPrice!! * newQuantity
            }
            ProductTypeEnum.BUNDLE -> {
                // Bundle example: base 40000, a fixed part with basePrice 5000 and a pool item
                // with finalPrice 8000 give 53000 per bundle, or 106000 for quantity 2.
                var bundleNewPrice = bundleBasePrice

                menuItemsData.value?.forEach { item ->
                    if (item.poolId > 0 && !currentSelectedProduct.isFixedPrice) {
                        bundleNewPrice += item.finalPrice
                    } else {
                        bundleNewPrice += item.basePrice
                    }
                }
                newQuantity * bundleNewPrice
            }
            else -> 0.0
        }

        priceData.value = newSubtotal
    }

    /**
     * MAIN gives one item, PARENT one per variant that is not hidden, and BUNDLE its fixed parts
     * followed by one item per selectable pool; other kinds give an empty list. For bundles it
     * also sets bundleBasePrice as a side effect.
     */
    fun buildMenuItems(
        selectedProduct: ProductModel,
        selectedCartItem: CartItemModel?
    ): List<ProductDetailModel> {
        val menuItems = arrayListOf<ProductDetailModel>()

        when (selectedProduct.productKind) {
            ProductTypeEnum.MAIN -> {
                menuItems.add(ProductDetailModel(selectedProduct, 0, ""))
            }
            ProductTypeEnum.PARENT -> {
                val variants = selectedProduct.variants
                variants.forEach { variant ->
                    if (!variant.isHidden) {
                        menuItems.add(
                            ProductDetailModel(
                                variant,
                                0,
                                ""
                            )
                        )
                    }
                }
            }
            ProductTypeEnum.BUNDLE -> {
                selectedProduct.bundleItems.forEach { product ->
                    menuItems.add(ProductDetailModel(product))
                }

                for (pool in selectedProduct.selectableBundlePools) {
                    // A pool starts on its default product, but when editing a cart line the
                    // product that line chose for the same pool id is used instead.
                    var selectedOption = pool.defaultProductId

                    if (selectedCartItem != null) {
                        val selectedBundle =
                            selectedCartItem.bundleProducts.find { it.poolId == pool.id }

                        if (selectedBundle != null) {
                            selectedOption = selectedBundle.id
                        }
                    }

                    // first throws NoSuchElementException if no product in the pool has the chosen
                    // id.
                    val option = pool.products.first { option ->
                        option.id == selectedOption
                    }

                    menuItems.add(
                        ProductDetailModel(
                            option,
                            pool.id,
                            pool.name
                        ).also { it.isSelectable = true }
                    )
                }

                bundleBasePrice = selectedProduct.bundlePrice
            }
            else -> {}
        }

        return menuItems
    }

    /**
     * Always queries the currently selected store; any answer other than success == true reaches
     * onComplete as null.
     */
    private fun fetchSelectedProduct(productId: Int, onComplete: ((ProductModel?) -> Unit)?) {
        ProductRepository.fetchProduct(StoreRepository.storeId, productId) { success, product, _ ->
            if (success == true) {
                onComplete?.let { it(product as ProductModel?) }
            } else {
                onComplete?.let { it(null) }
            }
        }
    }

    /**
     * Sources are tried in a fixed order: relatedBundle, then selectedProductId, then edit mode,
     * then initialProductId. Only the related-bundle branch finishes synchronously; the others
     * call onSuccess or onFail from the repository callback.
     */
    fun initSelectedProduct(onSuccess: () -> Unit, onFail: (String) -> Unit) {
        val selectedRelatedBundle = relatedBundle

        if (selectedRelatedBundle != null) {
            // Looks only in the categories already loaded, matching either the product itself or a
            // parent that has a variant with the bundle's id.
            val mealId = selectedRelatedBundle.bundle.id
            var foundProduct: ProductModel? = null

            for (category in ProductRepository.categories) {
                foundProduct = category.products.find { product ->
                    product.id == mealId || (product.productKind == ProductTypeEnum.PARENT &&
                        product.variants.any { variant -> variant.id == mealId })
                }
                if (foundProduct != null) {
                    break
                }
            }

            if (foundProduct != null) {
                currentSelectedProduct = foundProduct

                // The product found may be a parent, so productType can be PARENT even though a
                // variant id matched.
                productType = currentSelectedProduct.productKind
                bundleType = currentSelectedProduct.bundleType

                val product = currentSelectedProduct
                val currentRelatedBundle = relatedBundle!!
                val mealOption = currentRelatedBundle.bundle
                val relatedSelectedPools = currentRelatedBundle.selectedAdditionals

                // Menu items are built fresh and then given the additionals the related bundle
                // recorded, looked up by each item's product id.
                val productMenus = buildMenuItems(product, null)
                for (menuItem in productMenus) {
                    val relatedBundle = relatedSelectedPools[menuItem.product.id]
                    if (relatedBundle != null) {
                        menuItem.applyAdditionals(relatedBundle)
                    }
                }

                // The bundle option names one product and one additional; that additional is found
                // among all sections of all groups of the matching menu item and applied to it.
                val selectedBundleOption = mealOption.additional
                val bundleQtyMenu = productMenus.find { it.product.id == selectedBundleOption.productId }

                if (bundleQtyMenu != null) {
                    val quantityOptions = arrayListOf<ProductAdditionalModel>()

                    for (category in bundleQtyMenu.additionalGroups) {
                        val adapterVariantOptions = arrayListOf<ProductAdditionalModel>()

                        for (section in category.sections) {
                            adapterVariantOptions.addAll(section.additionals)
                        }

                        quantityOptions.addAll(adapterVariantOptions)
                    }

                    val quantitySelectedOption =
                        quantityOptions.find { it.id == selectedBundleOption.additionalId }

                    if (quantitySelectedOption != null) {
                        bundleQtyMenu.applyAdditionals(listOf(quantitySelectedOption))
                    }
                }

                // Published only after all additionals are applied, so observers see the finished
                // items.
                menuItemsData.value = productMenus
                selectableBundlePoolsLiveData.value =
                    getSelectableBundlePools(currentSelectedProduct)
                initCategoryImage(currentSelectedProduct.categoryId)
                quantityData.value = 1

                onSuccess()
            } else {
                onFail("Bundle not found")
            }
        } else if (selectedProductId != 0) {
            if (selectedProductId != 0) {
                // A storeId of 0 means no store is chosen yet, so the nearest store to the current
                // map location is found and selected first.
                if (StoreRepository.storeId != 0) {
                    fetchSelectedProduct(selectedProductId) { product ->
                        if (product != null) {
                            currentSelectedProduct = product

                            productType = currentSelectedProduct.productKind
                            bundleType = currentSelectedProduct.bundleType
                            menuItemsData.value =
                                buildMenuItems(currentSelectedProduct, null)
                            initCategoryImage(currentSelectedProduct.categoryId)
                            selectableBundlePoolsLiveData.value =
                                getSelectableBundlePools(currentSelectedProduct)
                            quantityData.value = 1

                            onSuccess()
                        } else {
                            onFail("failed to find product Id:$selectedProductId")
                        }
                    }
                } else {
                    val currentLocation = MapRepository.currentLocation
                    StoreRepository.fetchNearestStores(null, currentLocation) {
                        // Only the first store returned is used; an empty result fails with
                        // "Nearest store not found".
                        val store = it.firstOrNull()

                        if (store != null) {
                            StoreRepository.selectStore(store)

                            fetchSelectedProduct(selectedProductId) { product ->
                                if (product != null) {
                                    currentSelectedProduct = product

                                    productType = currentSelectedProduct.productKind
                                    bundleType = currentSelectedProduct.bundleType
                                    menuItemsData.value =
                                        buildMenuItems(currentSelectedProduct, null)
                                    initCategoryImage(currentSelectedProduct.categoryId)
                                    selectableBundlePoolsLiveData.value =
                                        getSelectableBundlePools(currentSelectedProduct)
                                    quantityData.value = 1

                                    onSuccess()
                                } else {
                                    onFail("failed to find product Id:$selectedProductId")
                                }
                            }
                        } else {
                            onFail("Nearest store not found")
                        }
                    }
                }
            } else {
                onFail("Product Id cannot be 0")
            }
        } else if (isEditingCartItem) {
            val cartItem = cartItemToEdit

            if (cartItem != null) {
                // A variant line is loaded through its parent, so the screen can show all of the
                // parent's variants.
                val productId = if (cartItem.parentProductId != 0) cartItem.parentProductId else cartItem.productId

                fetchSelectedProduct(productId) { product ->
                    if (product != null) {
                        val cartItem = cartItemToEdit!!

                        currentSelectedProduct = product

                        productType = currentSelectedProduct.productKind
                        bundleType = currentSelectedProduct.bundleType

                        val currentProduct = currentSelectedProduct
                        val menuItems = buildMenuItems(currentProduct, cartItem)
                        val cartSelectedAdditionals =
                            arrayListOf<CartItemModel.SelectedAdditionalModel>()

                        // Working on a copy lets each cart entry be used once: two menu items with
                        // the same product id take successive matching entries instead of the same
                        // one.
                        cartSelectedAdditionals.addAll(cartItem.selectedAdditionals)

                        for (menuItem in menuItems) {
                            val cartSelectedAdditional = cartSelectedAdditionals.find {
                                it.productId == menuItem.product.id
                            }

                            if (cartSelectedAdditional != null) {
                                // Matched entries are removed even when the flag skips restoring,
                                // so the consumption order stays the same.
                                if (additionalRestoreFlag == 0) {
                                    menuItem.applyAdditionals(cartSelectedAdditional.additionalList)
                                }

                                cartSelectedAdditionals.remove(cartSelectedAdditional)
                            }
                        }

                        menuItemsData.value = menuItems
                        selectableBundlePoolsLiveData.value =
                            getSelectableBundlePools(currentSelectedProduct)
                        initCategoryImage(currentSelectedProduct.categoryId)
                        // An edited line keeps its cart quantity instead of resetting to 1.
                        quantityData.value = cartItem.quantity
                        selectedCartItem = cartItem

                        onSuccess()
                    } else {
                        onFail("cart item not found in catalog")
                    }
                }
            } else {
                onFail("Cart item not found")
            }
        } else {
            val productId = initialProductId
            if (productId != 0) {
                fetchSelectedProduct(productId) { productToSelect ->
                    if (productToSelect != null) {
                        currentSelectedProduct = productToSelect

                        productType = currentSelectedProduct.productKind
                        bundleType = currentSelectedProduct.bundleType
                        menuItemsData.value = buildMenuItems(currentSelectedProduct, null)
                        selectableBundlePoolsLiveData.value =
                            getSelectableBundlePools(currentSelectedProduct)
                        initCategoryImage(currentSelectedProduct.categoryId)
                        quantityData.value = 1
                        onSuccess()
                    } else {
                        onFail("failed to find product Id:$productId")
                    }
                }
            } else {
                onFail("initial product not found")
            }
        }
    }

    /**
     * Builds the line before raising the loading flag; CartUtil gets the edit flag and the old
     * identifier ("" when none). Analytics events are logged only on success, and loading is
     * cleared before onComplete runs.
     */
    fun updateCartData(onComplete: (Boolean, EndpointError?) -> Unit) {
        val cartItem = buildCartItem()

        isLoadingData.value = true

        cartUtil.updateCartItem(cartItem, isEditingCartItem, selectedCartItem?.cartIdentifier ?: "") { success, error ->
            isLoadingData.value = false

            if (success) {
                AnalyticsTracker.trackAddToCart(cartItem)

                val af_inner_prop_map = hashMapOf<String, Any>(
                    "af_content" to "User add to cart"
                )
                AppsFlyerLib.getInstance().logEvent(PurchaseEventLogger.context, "af_add_to_cart", af_inner_prop_map)
            }

            onComplete(success, error)
        }
    }

    /**
     * Turns every menu item into its own cart line with quantity 1, whatever quantityData holds,
     * and writes the whole cart back in one saveCart call.
     */
    fun breakBundleItemAndUpdateCartData(onComplete: (Boolean, EndpointError?) -> Unit) {
        val cartItem = arrayListOf<CartItemModel>()

        menuItemsData.value.orEmpty().let { menuItems ->
            menuItems.forEach { item ->
                val splitItem = CartItemModel.fromSelectedProduct(item, 1, 0, 0)
                cartItem.add(splitItem)
            }
        }

        isLoadingData.value = true

        val afterUpdate: ((Boolean, EndpointError?) -> Unit) = { success, error ->
            isLoadingData.value = false

            if (success) {
                // Only the first split line is reported to analytics.
                AnalyticsTracker.trackAddToCart(cartItem[0])

                val af_inner_prop_map = hashMapOf<String, Any>(
                    "af_content" to "User add to cart"
                )
                AppsFlyerLib.getInstance().logEvent(
                    PurchaseEventLogger.context,
                    "af_add_to_cart",
                    af_inner_prop_map
                )
            }

            onComplete(success, error)
        }

        // get current cart
        var cartData: CartModel = if (UserRepository.isLoggedIn()) {
            // Logged-in users work on getCart().duplicate(), guests on the object getCart returns.
            CartRepository.getCart().duplicate()
        } else {
            CartRepository.getCart()
        }

        if (isEditingCartItem) {
            // The edited line is removed before the split lines are merged, so they replace it.
            cartData.removeItem(selectedCartItem?.cartIdentifier ?: "")
        }

        for (newItem in cartItem) {
            // A split line whose identifier is already in the cart raises that line's quantity
            // instead of adding a new one; for example, adding 1 to an existing 2 gives 3.
            if (cartData.items.containsKey(newItem.cartIdentifier)) {
                val existingItem = cartData.getItem(newItem.cartIdentifier)
                if (existingItem != null) {
                    existingItem.quantity += newItem.quantity
                }
            } else {
                cartData.addItem(newItem)
            }
        }

        // save the updated cart
        cartUtil.saveCart(cartData, afterUpdate)
    }

    /**
     * A bundle becomes one line built from every menu item; other types use only the selected
     * item. A preset id of 0 means none, and both branches need the menu data loaded.
     */
    fun buildCartItem(): CartItemModel = if (productType == ProductTypeEnum.BUNDLE) {
        val selectedProduct = currentSelectedProduct

        CartItemModel.fromBundle(
            selectedProduct,
            menuItemsData.value!!,
            quantityLiveData.value!!,
            selectedPresetData.value?.id ?: 0,
            cartTypeFlag
        )
    } else {
        val selectedMenu = selectedItemData.value!!

        CartItemModel.fromSelectedProduct(
            selectedMenu,
            quantityData.value!!,
            selectedPresetData.value?.id ?: 0,
            cartTypeFlag
        )
    }

    fun removeCartData(onComplete: (Boolean, EndpointError?) -> Unit) {
        // Outside edit mode, or with no line loaded, nothing is removed and onComplete gets
        // success with no error straight away.
        if (isEditingCartItem) {
            val cartItem = selectedCartItem

            if (cartItem != null) {
                val af_inner_prop_map = hashMapOf(
                    context.getString(R.string.propProductCode) to cartItem.productCode
                )
                AnalyticsTracker.logResourceEvent(
                    context,
                    R.string.actionDeleteProduct,
                    "context.getString(R.string.actionDeleteProduct)",
                    AnalyticsTracker,
                    af_inner_prop_map
                )

                isLoadingData.value = true
                // The loading flag brackets the remove call and is cleared before onComplete.
                cartUtil.removeCartItem(cartItem.cartIdentifier) { success, error ->
                    isLoadingData.value = false

                    onComplete(success, error)
                }
            } else {
                onComplete(true, null)
            }
        } else {
            onComplete(true, null)
        }
    }

    /**
     * The cached category map answers synchronously; otherwise the image is cleared to "" and
     * filled in only if the fetched categories contain the id.
     */
    fun initCategoryImage(categoryId: Int) {
        val productCategory = ProductRepository.categoryMap.get(categoryId)

        if (productCategory != null) {
            categoryImageData.value = productCategory.image
        } else {
            categoryImageData.value = ""

            ProductRepository.fetchCategories { categories ->
                val productCategory = categories.find { category ->
                    category.id == categoryId
                }

                if (productCategory != null) {
                    categoryImageData.value = productCategory.image
                }
            }
        }
    }

    fun selectMenuItem(selectedIndex: Int) {
        val selectedProduct = menuItemsData.value!![selectedIndex]

        // Old subscriptions are disposed before new ones are made, so an item that was deselected
        // no longer changes the price.
        priceSubscription?.dispose()
        additionalSubscription?.dispose()

        priceSubscription = selectedProduct.onPriceChanged.subscribe(priceChangedConsumer)
        additionalSubscription = selectedProduct.onSelectedAdditionalChanged.subscribe(selectedAdditionalConsumer)

        // Setting the item first fires the mediators, then updateSubtotal prices the new item.
        selectedItemData.value = selectedProduct
        updateSubtotal()

        val af_inner_prop_map = hashMapOf<String, Any>(
            "af_content" to "User open menu"
        )
        AppsFlyerLib.getInstance()
            .logEvent(PurchaseEventLogger.context, "af_content_list", af_inner_prop_map)

        // Recorded before the cache lookup, because selectPresetAdditional uses it as the slot
        // index.
        this.selectedIndex = selectedIndex
        // The cache is reused only when it is non-empty and was filled for the current product's
        // id.
        val presets = presetAdditionalCache.isNotEmpty() && presetProductId == getCurrentProductId()

        if (presets) {
            presetAdditionalsData.value = presetAdditionalCache[selectedIndex]
        } else {
            presetProductId = getCurrentProductId()
            presetAdditionalCache.clear()

            // The lambda captures the selectedIndex parameter, so each completion publishes the
            // slot for the position chosen in this call.
            val afterUpdate: ((Boolean) -> Unit) = { success ->
                if (success) {
                    presetAdditionalsData.value = presetAdditionalCache[selectedIndex]
                }
            }

            when (productType) {
                ProductTypeEnum.MAIN -> {
                    val productId = getCurrentProductId()

                    ProductRepository.fetchPresetAdditional(
                        StoreRepository.storeId,
                        productId
                    ) { success, list, _ ->
                        if (success) {
                            // A main product has one menu item, so its presets go into slot 0.
                            presetAdditionalCache.add(0, list)
                        }

                        afterUpdate(success)
                    }
                }
                ProductTypeEnum.PARENT -> {
                    val variants = currentSelectedProduct.variants.filter { !it.isHidden }
                    // The cache is filled with empty lists, one per shown variant, so the index matches
                    // the menu position while the per-variant fetches complete in any order.
                    val placeholders = ArrayList<List<ProductUpsellingModel>>(variants.size)
                    for (index in 0 until variants.size) {
                        placeholders.add(emptyList())
                    }
                    presetAdditionalCache = placeholders

                    // Each variant's fetch fills its own slot, and every completion republishes
                    // the chosen slot.
                    variants.forEachIndexed { index, variant ->
                        ProductRepository.fetchPresetAdditional(
                            StoreRepository.storeId,
                            variant.id
                        ) { success, list, _ ->
                            if (success) {
                                presetAdditionalCache[index] = list
                            }

                            afterUpdate(success)
                        }
                    }
                }
                else -> {}
            }
        }

        val product = currentSelectedProduct

        // Browse events are logged only for products that are not bundles, outside edit mode, and
        // only for ids not yet in shownMenuIds.
        if (!product.isBundleProduct) {
            if (!isEditingCartItem && !shownMenuIds.contains(
                    selectedProduct.product.id
                )
            ) {
                val menuProduct = selectedProduct.product
                AnalyticsTracker.logEvent(
                    "Browse Menu",
                    AnalyticsTracker.buildProductParams(
                        menuProduct.code,
                        menuProduct.name,
                        AnalyticsTracker.describeProduct(menuProduct),
                        if (product.isBundleProduct) product.code else "0",
                        presetAdditionalsData.value.orEmpty()
                            .map { it.name }.joinToString()
                    )
                )

                shownMenuIds.add(selectedProduct.product.id)
            }
        }
    }

    fun selectPresetAdditional(data: ProductUpsellingModel, callback: (Boolean) -> Unit) {
        val oldData = selectedPresetData.value

        // Selecting the preset that is already selected clears it, and the callback receives
        // false. Choosing a preset passes true. The cache index is the menu item last chosen in
        // selectMenuItem, and gets its slot on the first choice.
        while (selectedPresetCache.size <= selectedIndex) selectedPresetCache.add(null)
        if (oldData == null) {
            selectedPresetData.value = data
            selectedPresetCache[selectedIndex] = data
            callback(true)
        } else if (oldData.id == data.id) {
            selectedPresetData.value = null
            selectedPresetCache[selectedIndex] = null
            callback(false)
        } else {
            selectedPresetData.value = data
            selectedPresetCache[selectedIndex] = data
            callback(true)
        }
        // A chosen preset's additionals become the item's choice in each section that offers them.
        val item = selectedItemData.value
        if (selectedPresetData.value != null && item != null) {
            // select gets every additional, across all sections of the item, whose additionalId
            // appears in the preset's list.
            item.select(item.allAdditionals.flatMap { it.allItems }.filter { data.additionalIdList.contains(it.additionalId) })
        }
    }

    /**
     * Searches only the preset list of the item on screen; an unknown id does nothing, and the id
     * already selected clears it.
     */
    fun setSelectedPresetAdditionalById(id: Int) {
        val selectedMenuTemplate =
            presetAdditionalsData.value?.find { menuTemplate -> menuTemplate.id == id }

        if (selectedMenuTemplate != null) {
            selectPresetAdditional(selectedMenuTemplate) { }
        }
    }

    /// The names under which ProductDetailFragment and its handlers read this state

    /** Opened from the checkout screen (from_checkout). */
    var fromCheckout: Boolean = false

    /** Opened to edit an item of the cart (edit_mode). */
    var fromLaunchOnce: Boolean
        get() = isEditingCartItem
        set(value) {
            // fromLaunchOnce is another name for isEditingCartItem; setting either one sets both.
            isEditingCartItem = value
        }

    /** The cart item being edited (cart_item). */
    var cartItem: CartItemModel?
        get() = cartItemToEdit
        set(value) {
            // cartItem reads and writes cartItemToEdit, which initSelectedProduct loads in edit
            // mode.
            cartItemToEdit = value
        }

    /** The cart line the screen edits once the product has loaded. */
    val currentCartItem: CartItemModel?
        get() = selectedCartItem

    /** The product passed in (product_data); its code names the shared photo transition. */
    var productData: ProductModel? = null

    /** The product id to fetch when the screen is opened by id (product_id). */
    var initialProductPlu: Int = 0

    /** Opened from a navigation deep link. */
    var isDeepLink: Boolean = false

    /** The option ids preselected from the cart item being edited, 0 for none. */
    var initialOptionId: Int = 0
    /**
     * The sub-option counterpart of initialOptionId, with 0 again meaning none.
     */
    var initialSubOptionId: Int = 0

    /** The note typed for the item. */
    var notes: String = ""

    /** The cart item being put together on the screen. */
    var draftCartItem: CartItemModel? = null

    /** Opened by tapping a suggestion (click_from_suggestion). */
    var fromSuggestion: Boolean = false

    /** The preset chosen for each menu item, cleared for a new product. */
    val presetSelections: ArrayList<ProductUpsellingModel?>
        get() = selectedPresetCache

    /** The preset lists fetched per menu item, cleared when the view goes. */
    val cacheData: ArrayList<List<ProductUpsellingModel>>
        get() = presetAdditionalCache

    /** The menu product ids already logged as browsed. */
    val browsedIds: ArrayList<Int>
        get() = shownMenuIds

    /**
     * Each getter here returns one of the LiveData objects above under another name, so observing
     * or setting any alias acts on the same field.
     */
    val selectedAdditional get() = selectedPresetData
    /** The id of the preset chosen for the item on screen (null for none), for the preset chips. */
    val selectedPresetId: androidx.lifecycle.LiveData<Int?> = selectedPresetData.map { it?.id }
    val selectedPresetLive get() = selectedPresetData
    val selectedPresetView get() = selectedPresetData
    val presetList get() = presetAdditionalsData
    val additionalsLive get() = presetAdditionalsData
    val loading get() = isLoadingData
    val isLoading get() = isLoadingData
    val quantity get() = quantityData
    val quantityView get() = quantityData
    val priceView get() = priceData
    val additionalSelections get() = menuItemsData
    val productListView get() = menuItemsData
    val productListLive get() = menuItemsData
    val presetListLive get() = selectableBundlePoolsLiveData
    val selectedProduct get() = selectedItemData
    val selectedProductLive get() = selectedItemData
    val selectedProductView get() = selectedItemData
    val isEnabledLive get() = isStoreOpenData
    val isEnabledView get() = isStoreOpenData
    val bundleLive get() = relatedBundlesMediator
    val categoryNameView get() = categoryImageMediator
    val selectedOptionView get() = selectedItemData
    val dataLive get() = isLoadingData

    /** The footer with the price and the add button shows once a product is on screen. */
    val isCartVisibleView = MutableLiveData(false)

    /** Re-emits the add-to-cart state whenever loading, the store state or the selected item changes. */
    val priceSourceLive get() = availabilityMediator

    /** Emits when the cart changed through this view model. */
    val productEvents get() = cartChangeSubject

    /** A message for the screen to show as a toast; null once shown. */
    val toastMessage = MutableLiveData<String?>()
    val messageLive get() = toastMessage

    val appContext get() = context

    /** The preset chosen on each menu item, by the item's position (null where none is chosen). */
    val selectionSlots: List<ProductUpsellingModel?>
        get() = List(menuItemsData.value?.size ?: 0) { selectedPresetCache.getOrNull(it) }

    /** The preset shown as chosen for the menu item on screen. */
    val selectedSlot get() = selectedPresetData

    /** The id of the preset chosen for the menu item on screen, for the Compose preset list. */
    val selectedAdditionalFlow = kotlinx.coroutines.flow.MutableStateFlow<Int?>(null)

    /** Sends carts edited on the screen. */
    val cartSynchronizer: CartUtil get() = cartUtil

    /** A bundle is shown (its parts are listed instead of one product). */
    val isBundleMode: Boolean
        get() = productType == ProductTypeEnum.BUNDLE

    /** Every required section of every menu item has something selected. */
    val isInputSelectedListValid: Boolean
        get() = menuItemsData.value.orEmpty().all { item ->
            item.allAdditionals.all { section -> !section.isRequired || section.selectedList.isNotEmpty() }
        }

    /** Some additional is chosen on the item(s) going to the cart. */
    val hasAddons: Boolean
        get() = menuItemsData.value.orEmpty().any { item ->
            item.allAdditionals.any { section -> section.selectedList.isNotEmpty() }
        }

    /** The browse event of the product shown has been logged already. */
    val isMenuBrowsed: Boolean
        get() = shownMenuIds.contains(currentSelectedProduct.id)

    /**
     * Throws the same way as reading currentSelectedProduct before a product is loaded.
     */
    fun requireProduct(): ProductModel = currentSelectedProduct

    /**
     * Shows a fetched product: its menu items, pools, category image and quantity. With
     * [cartItem] (editing) the items' additionals and the quantity come from the cart line, each
     * cart entry used once, as in initSelectedProduct.
     */
    fun showProduct(product: ProductModel, cartItem: CartItemModel?) {
        // A synchronous counterpart of the fetch branches of initSelectedProduct, for a product
        // already in hand; unlike them, it also shows the cart footer.
        currentSelectedProduct = product
        productType = product.productKind
        bundleType = product.bundleType

        val menuItems = buildMenuItems(product, cartItem)
        // With a non-zero restore flag the whole restore loop is skipped and the items keep their
        // defaults.
        if (cartItem != null && additionalRestoreFlag == 0) {
            val cartSelectedAdditionals = arrayListOf<CartItemModel.SelectedAdditionalModel>()
            cartSelectedAdditionals.addAll(cartItem.selectedAdditionals)
            for (menuItem in menuItems) {
                val cartSelectedAdditional = cartSelectedAdditionals.find {
                    it.productId == menuItem.product.id
                } ?: continue
                menuItem.applyAdditionals(cartSelectedAdditional.additionalList)
                cartSelectedAdditionals.remove(cartSelectedAdditional)
            }
        }
        menuItemsData.value = menuItems
        selectableBundlePoolsLiveData.value = getSelectableBundlePools(product)
        initCategoryImage(product.categoryId)
        // Quantity comes from the cart line when editing and is 1 otherwise.
        quantityData.value = cartItem?.quantity ?: 1
        if (cartItem != null) {
            // The edited line is kept only when one is given, so a null call leaves any earlier
            // line in place.
            selectedCartItem = cartItem
        }
        isCartVisibleView.value = true
    }

    fun buildSelections(selectedProduct: ProductModel, selectedCartItem: CartItemModel?) =
        buildMenuItems(selectedProduct, selectedCartItem)

    fun updatePrice() = updateSubtotal()

    /** Adds the product as chosen to the cart, or updates the edited cart line. */
    fun addToCart(onComplete: (Boolean, EndpointError?) -> Unit) = updateCartData(onComplete)

    /** Removes the edited line from the cart. */
    fun clearAddons(onComplete: (Boolean, EndpointError?) -> Unit) = removeCartData(onComplete)

    /** The preset lists fetched per menu item (as cacheData), cleared for a new product. */
    val optionSelections: ArrayList<List<ProductUpsellingModel>>
        get() = presetAdditionalCache

    /** The products of a selectable bundle on screen; empty for every other product type. */
    val bundleItems = MutableLiveData<List<ProductModel>>(emptyList())

    /** Chooses the bundle's items again, leaving out [excluded] (matched by id). */
    fun reSelectBundleItemsWithExclusion(excluded: List<ProductModel>) {
        // A set of ids makes each membership test constant time; matching is by id, not by object.
        val excludedIds = excluded.map { it.id }.toSet()
        bundleItems.value = bundleItems.value.orEmpty().filterNot { it.id in excludedIds }
    }

    /** Whether the favourites shown with the product are stale (RefreshViewModel.shouldRefresh). */
    var favouritesStale: Boolean = false

    fun setShouldRefresh(shouldRefresh: Boolean) {
        // Only stores the flag; reading it back is up to the caller.
        favouritesStale = shouldRefresh
    }

    /**
     * Adds a cross-selling product chosen in the cart item dialog to the cart as its own line, with
     * its default additionals; [onComplete] gets success, the lines added and the error.
     */
    fun addCrossSellingProduct(
        product: coffee.fore2.fore.data.model.CrossSellingProductModel,
        onComplete: (Any?, Any?, Any?) -> Any?
    ) {
        // Each default additional of the suggested product is counted once.
        val counts = ArrayList<CartItemModel.AdditionalCountModel>()
        for (additionalId in product.additionalIds) {
            counts.add(CartItemModel.AdditionalCountModel(additionalId, quantity = 1))
        }
        val selectedAdditionals = arrayListOf(
            CartItemModel.SelectedAdditionalModel(
                product.productId,
                combinedAddiCode = product.additionalIds.joinToString("_"),
                additionalCountList = counts,
                index = 2,
                poolId = product.poolId
            )
        )
        // The line's identifier is built from the product and its selection, so adding the same
        // product with the same additionals targets the same cart line.
        val identifier = coffee.fore2.fore.data.model.CartItemFactory.buildSelectionKey(product.id, product.productCode, selectedAdditionals)
        val model = CartItemModel(
            product.name,
            product.id,
            product.productCode,
            cartIdentifier = identifier,
            selectedAdditionalList = selectedAdditionals,
            quantity = 1
        )
        isLoadingData.value = true
        // Passed as not editing with an empty identifier, so CartUtil treats it as a new line.
        cartUtil.updateCartItem(model, false, "") { success, error ->
            isLoadingData.value = false
            onComplete(success, listOf(model), error)
        }
    }

    /**
     * Adds [additional], a suggested chip of the cart item sheet, to the line just added (a
     * single-choice section gives up its old pick) and replaces that cart line; [onComplete] gets
     * success, the item's selected additionals, the new line and the error.
     */
    fun addSuggestedAdditional(additional: ProductAdditionalModel, onComplete: callbacks.ItemState) {
        // With no item selected it returns at once and onComplete is never called.
        val item = selectedItemData.value ?: return
        // Taken before the selection changes, so the update names the line as it is stored now.
        val oldIdentifier = buildCartItem().cartIdentifier
        // Only the first section offering the additional is changed; the inner first cannot fail
        // because any has already matched.
        item.allAdditionals.firstOrNull { section -> section.allItems.any { it.additionalId == additional.additionalId } }?.let { section ->
            if (!section.isMultiSelect) section.selectedList.clear()
            section.selectedList.add(section.allItems.first { it.additionalId == additional.additionalId })
            section.recalculateTotal()
        }
        // Item totals are refreshed before the subtotal and before the new line is built, so both
        // carry the added chip's price.
        item.updateTotal()
        updateSubtotal()
        val cartItem = buildCartItem()
        isLoadingData.value = true
        // Edit mode with the old identifier makes CartUtil replace the line that was just added
        // rather than add another.
        cartUtil.updateCartItem(cartItem, true, oldIdentifier) { success, error ->
            isLoadingData.value = false
            onComplete.onResult(success, item.selectedItems(), cartItem, error)
        }
    }
}
