package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.data.model.CartOrderModel
import coffee.fore2.fore.data.model.CheckoutPaperbagModel
import coffee.fore2.fore.data.model.DeliveryReachableStatus
import coffee.fore2.fore.data.model.OrderPriceModel
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.repository.CartRepository

/*
 * The names under which the view models of this package read the data models and repositories,
 * each pointing at the model's own member.
 */

// Cart order (answer of the cart summary)
fun CartOrderModel.getFinalPrice(includePaperbag: Boolean): Double = retrieveTotalPayment(includePaperbag)
val CartOrderModel.orderPrice: OrderPriceModel get() = priceData
val CartOrderModel.bonusPoint: Int get() = pointReward
val CartOrderModel.cashbackPoint: Int get() = pointCashback
val CartOrderModel.pointDeduction: Int get() = pointToBeUsed
val CartOrderModel.pointDiscount: Double get() = convertedPoint
val CartOrderModel.isPointAvailable: Boolean get() = isPointDonatable
val CartOrderModel.deliveryReachableStatus: DeliveryReachableStatus get() = reachableStatus
val CartOrderModel.paperbag: CheckoutPaperbagModel? get() = paperBag

// Order price: the subtotal before delivery, the delivery fee before its discount, the voucher
// discount and the voucher package.
val OrderPriceModel.price: Double get() = estimatedSubTotal
val OrderPriceModel.originalDeliveryFee: Double get() = estimatedDeliveryFee
val OrderPriceModel.voucherDiscount: Double get() = discount
fun OrderPriceModel.hasPackage(): Boolean = hasVoucher()
val OrderPriceModel.packageName: String get() = voucherPackageName
val OrderPriceModel.packageDiscount: Double get() = voucherPackageTotal

// Paper bags offered at checkout
val CheckoutPaperbagModel.items: List<CheckoutPaperbagModel.InlinePaperbagModel> get() = paperBagList
val CheckoutPaperbagModel.InlinePaperbagModel.name: String get() = label

val ProductModel.id: Int get() = productId

// Cart
val CartModel.addressId: Int get() = userAddressId
fun CartModel.copyCart(): CartModel = deepCopy()
fun CartModel.getVoucherList() = vouchers

fun CartRepository.getOrderData(): CartOrderModel = getOrder()

fun StoreModel.getDistance(): Float = distance

val coffee.fore2.fore.data.repository.UserRepository.isLoggedIn: Boolean get() = isLoggedIn()

// Cart items and the cart's item maps
fun coffee.fore2.fore.data.model.CartItemModel.copyItem() = copy()
val coffee.fore2.fore.data.model.CartItemModel.uuid: String get() = cartIdentifier
fun CartModel.addItem(item: coffee.fore2.fore.data.model.CartItemModel) = addCartItem(item)
fun CartModel.clearItems() {
    cartMap.clear()
    cartOrderMap.clear()
}
/** The order vouchers of [vouchers] become the cart's; its delivery vouchers stay as they are. */
fun CartModel.applyVouchers(vouchers: List<coffee.fore2.fore.data.model.VoucherModel>) =
    setVouchers(vouchers.filterNot { it.isDeliveryVoucher() })
val CartModel.address: coffee.fore2.fore.data.model.AddressModel get() = temporaryAddress

val coffee.fore2.fore.data.repository.StoreRepository.storeMap: LinkedHashMap<Int, StoreModel> get() = models
fun coffee.fore2.fore.data.repository.AddressRepository.getAddressById(id: Int) = getAddress(id)

val CartOrderModel.usedPoints: Int get() = pointToBeUsed
val OrderPriceModel.amount: Double get() = estimatedSubTotal

// Orders
var coffee.fore2.fore.data.model.OrderModel.status: coffee.fore2.fore.data.model.OrderStatus
    get() = orderStatus
    set(value) { orderStatus = value }
var coffee.fore2.fore.data.model.OrderModel.countDownStatus: CountDownStatus
    get() = countdownStatus
    set(value) { countdownStatus = value }
/** Whether the order's payment method can still be paid (continued) from the receipt. */
var coffee.fore2.fore.data.model.OrderModel.supportedPayment: Boolean
    get() = paymentMethodCanContinue
    set(value) { paymentMethodCanContinue = value }
val coffee.fore2.fore.data.model.OrderModel.orderID: Int get() = id
/** When the payment of the order times out, in epoch seconds. */
val coffee.fore2.fore.data.model.OrderModel.expiry: Long get() = paymentTimeout
val coffee.fore2.fore.data.model.OrderModel.isDelivery: Boolean
    get() = orderMethod == coffee.fore2.fore.data.model.OrderMethod.DELIVERY
val coffee.fore2.fore.data.model.OrderModel.isAwaitingPayment: Boolean
    get() = orderStatus == coffee.fore2.fore.data.model.OrderStatus.WAITING_FOR_PAYMENT

// Products as the product detail screen reads them
val ProductModel.variants: List<ProductModel> get() = childProduct
val ProductModel.bundleItems: List<ProductModel> get() = bundleProduct
val ProductModel.selectableBundlePools: List<coffee.fore2.fore.data.model.SelectableBundlePoolModel> get() = poolProduct
val ProductModel.bundleType: coffee.fore2.fore.data.model.BundleTypeEnum get() = bundleKind
val ProductModel.isFixedPrice: Boolean get() = isFixedBundle
val ProductModel.relatedBundles: List<coffee.fore2.fore.data.model.ProductRelatedBundleModel> get() = relatedBundle

val coffee.fore2.fore.data.model.SelectableBundlePoolModel.id: Int get() = poolId
val coffee.fore2.fore.data.model.SelectableBundlePoolModel.name: String get() = poolName
val coffee.fore2.fore.data.model.SelectableBundlePoolModel.products: List<ProductModel> get() = poolList

val coffee.fore2.fore.data.model.CartItemModel.parentProductId: Int get() = parentId
val coffee.fore2.fore.data.model.CartItemModel.selectedAdditionals get() = selectedAdditionalList
val coffee.fore2.fore.data.model.CartItemModel.bundleProducts: List<ProductModel> get() = bundleProduct

// One product (or bundle part) on the product detail screen, with its chosen additionals
/** The price with the chosen additionals. */
val app.model.ProductDetailModel.finalPrice: Double get() = totalPrice
/** The price without additionals. */
val app.model.ProductDetailModel.basePrice: Double get() = product.savings
/** Whether the item is a choice out of a bundle pool. */
var app.model.ProductDetailModel.isSelectable: Boolean
    get() = isPooled
    set(value) { isPooled = value }
fun app.model.ProductDetailModel.applyAdditionals(additionals: List<coffee.fore2.fore.data.model.ProductAdditionalModel>) =
    retainAdditionals(additionals)
/** Emits when the item's price changes with its additionals. */
val app.model.ProductDetailModel.onPriceChanged get() = totalSubject
/** Emits when the item's chosen additionals change. */
val app.model.ProductDetailModel.onSelectedAdditionalChanged get() = listSubject

/** Emits when the cart changed through this helper. */
val coffee.fore2.fore.viewmodel.utils.CartUtil.onCartChanged get() = cartUpdates

// A related bundle opened from a product, with the additionals chosen per product id
val coffee.fore2.fore.data.model.ProductDetailRelatedBundleModel.bundle get() = relatedBundleModel
val coffee.fore2.fore.data.model.ProductDetailRelatedBundleModel.selectedAdditionals get() = additionalMap
val coffee.fore2.fore.data.model.ProductRelatedBundleModel.id: Int get() = productId
/** The option (product and additional) that makes the bundle. */
val coffee.fore2.fore.data.model.ProductRelatedBundleModel.additional get() = productBundleAdd

// The additional groups of a product detail item: each group holds sections (one per additional
// category), each section its additionals.
val app.model.ProductDetailAdditionalGroupModel.sections get() = additionalModels
val app.model.ProductDetailAdditionalModel.additionals get() = allItems
val coffee.fore2.fore.data.model.ProductAdditionalModel.id: Int get() = additionalId

fun CartRepository.getCurrentCart(): CartModel = getCart()

fun coffee.fore2.fore.data.repository.AddressRepository.getAddressWithID(id: Int) = getAddress(id)
val coffee.fore2.fore.uiparts.StoreCatalogState.storeId: Int get() = id

// Order states as the countdown and receipt code call them
fun coffee.fore2.fore.data.model.OrderModel.isFinished(): Boolean = isFinished
fun coffee.fore2.fore.data.model.OrderModel.isDraft(): Boolean = isDraft
fun coffee.fore2.fore.data.model.OrderModel.hasGift(): Boolean = hasGift
fun coffee.fore2.fore.data.model.OrderModel.isPickup(): Boolean = isPickup

/** Sends the shared cart as it is to the server (checkout/cart); [callback] gets success and the error. */
fun CartRepository.submitCurrentCart(callback: (Boolean, coffee.fore2.fore.network.EndpointError?) -> Unit) =
    refreshCart(callback)

/** The shared cart (never null). */
fun CartRepository.getSafeCart(): CartModel = getCart()

val ProductModel.isBundleProduct: Boolean get() = isBundle
val ProductModel.code: String get() = productCode
/** The product a bundle pool starts with (its products carry the pool's default product id). */
val coffee.fore2.fore.data.model.SelectableBundlePoolModel.defaultProductId: Int
    get() = poolList.firstOrNull()?.poolDefaultPdId ?: 0

// The product detail state of CartViewModel under the names the result callbacks use
fun CartViewModel.getCurrentProduct(): ProductModel = currentSelectedProduct
val CartViewModel.productListLive get() = _productListLive
var CartViewModel.productType: coffee.fore2.fore.data.model.ProductTypeEnum
    get() = productTypeCategory
    set(value) { productTypeCategory = value }
var CartViewModel.bundleType: coffee.fore2.fore.data.model.BundleTypeEnum
    get() = dealsTypeCategory
    set(value) { dealsTypeCategory = value }

// FAQ and favourite list loading flags under the names their callbacks use
val FaqViewModel.isLoading get() = loading
var FaqViewModel.query: String
    get() = searchText
    set(value) { searchText = value }
val ProductFavouriteListViewModel.loadingLive get() = loadingState

// Stores as the store list filters them
val StoreModel.type: coffee.fore2.fore.data.model.StoreType get() = storeType
/** Open now and taking pickup orders. */
val StoreModel.isOpenPickup: Boolean get() = isOpen && pickupAvailable
/** Open now and taking delivery orders. */
val StoreModel.isOpenDelivery: Boolean get() = isOpen && deliveryAvailable
val CartViewModel.categoryNameLive get() = _categoryNameLive
/** The preset add-on sets, one list per menu item. */
val CartViewModel.presetLists get() = presetList

// Courier tracking: the courier and the tracking steps come with the order itself (GET order/{id})
val coffee.fore2.fore.data.model.OrderModel.tracks get() = trackList
fun coffee.fore2.fore.data.repository.OrderRepository.fetchCourier(
    orderId: Int,
    callback: (Boolean, coffee.fore2.fore.data.model.OrderModel?, coffee.fore2.fore.network.EndpointError?) -> Unit
) = fetchOrder(orderId) { success, data, error ->
    callback(success as Boolean, data as coffee.fore2.fore.data.model.OrderModel?, error as coffee.fore2.fore.network.EndpointError?)
}
val ProductModel.productCategoryId: Int get() = categoryId
val ProductFavouriteListViewModel.searchQueryLive get() = searchQuery

// Checkout: the estimation, the cart's flags, the store distance and the wallets
/** The longest wait of the estimate, in minutes. */
val coffee.fore2.fore.data.model.EstimationModel.minutesMax: Int get() = max
/** The order earns double points (the point gain is multiplied). */
val CartOrderModel.isFreeCoffeeEligible: Boolean get() = isDoublePoint
/** The cart pays part of the order with points (point_use). */
var CartModel.isDonation: Boolean
    get() = isUsePoint
    set(value) { isUsePoint = value }
/** A paper bag is added to the order; its price is then part of the total. */
val CartModel.isCartEditable: Boolean get() = paperBag
/** No distance has been measured for the store (no location yet). */
fun StoreModel.isDistanceUnknown(): Boolean = distance.isNaN() || distance <= 0f
/** The method is offered in the app. */
val coffee.fore2.fore.data.model.PaymentMethodModel.isEnabled: Boolean get() = uiExposure
/** The OVO cash balance, and whether the OVO 3 flow is in use. */
val coffee.fore2.fore.data.repository.payments.OVO3Handler.currencyModel get() = cashBalance
val coffee.fore2.fore.data.model.payment.OVO3CurrencyModel.balance: Double get() = amount
val coffee.fore2.fore.data.repository.payments.OVO3Handler.isActive: Boolean get() = useOvo3

/** The products of a catalogue category (the category answer stores them untyped). */
val app.model.ProductCategoryModel.products: List<ProductModel>
    get() = productList.filterIsInstance<ProductModel>()

// Referral mission: the referred users fill the mission's slots
val referral.ReferralSummary.missions: List<referral.ReferredUser> get() = referredUsers
val referral.ReferralSummary.requiredCount: Int get() = totalMission
val referral.ReferralSummary.completedCount: Int get() = totalReferredUsers

// The cart as the cart helper (utils/CartUtil) reads it
val CartModel.itemMap: MutableMap<String, coffee.fore2.fore.data.model.CartItemModel> get() = cartMap
val coffee.fore2.fore.data.model.CartItemModel.identifier: String get() = cartIdentifier
fun coffee.fore2.fore.data.model.LocalizedText.localize(language: String?): String = resolve(language)

// The product detail screen's cart items, status and category
/**
 * A cart item for one product detail item: [quantity] units with the preset [presetId]; [isCarousel]
 * marks an item added from a carousel. (CartItemFactory's parameters fill the item in this order.)
 */
fun coffee.fore2.fore.data.model.CartItemModel.Companion.fromSelectedProduct(
    detail: app.model.ProductDetailModel,
    quantity: Int,
    presetId: Int,
    isCarousel: Int
) = coffee.fore2.fore.data.model.CartItemFactory.createCartItemFromDetail(detail, quantity, presetId, isCarousel)

/** A cart item for a bundle and its parts, as [fromSelectedProduct]. */
fun coffee.fore2.fore.data.model.CartItemModel.Companion.fromBundle(
    product: ProductModel,
    items: List<app.model.ProductDetailModel>,
    quantity: Int,
    presetId: Int,
    isCarousel: Int
) = coffee.fore2.fore.data.model.CartItemFactory.createCartItemFromProducts(product, items, quantity, presetId, isCarousel)

/**
 * Whether the item can be added: not while loading, only while the store is open; for a
 * selectable bundle every part must be active (see ProductDetailModel.buildStatusMap).
 */
fun app.model.ProductDetailModel.buildActiveStatus(
    isLoading: Boolean,
    isStoreOpen: Boolean,
    itemsActive: List<Boolean>,
    checkItems: Boolean
) = buildStatusMap(isLoading, isStoreOpen, itemsActive, checkItems)

/** buildStatusMap under the argument names the product detail observers (CheckoutStateUpdater) pass. */
fun app.model.ProductDetailModel.buildStatusMap(
    isCartVisible: Boolean,
    isInStock: Boolean,
    subBundleItem: List<Boolean>,
    hasBundleItem: Boolean
) = buildStatusMap(isCartVisible, isInStock, subBundleItem, hasBundleItem)

/** The image of the product's category, from the categories already loaded; empty when unknown. */
val ProductModel.categoryImage: String
    get() = coffee.fore2.fore.data.repository.FavoriteRepository.unusedProductMap[categoryId]?.categoryImage ?: ""
/** A variant the store does not sell is not shown. */
val ProductModel.isHidden: Boolean get() = isInactive
/** The bundle's own amount, which the parts' prices are added to. */
val ProductModel.bundlePrice: Double get() = savings

// The store's distance as the catalogue header shows it
val StoreModel.distanceText: String get() = getDistanceText()
/** A distance in kilometres, as "2.5 km" (see FormatUtils.formatDistanceKm). */
fun coffee.fore2.fore.utils.FormatUtils.formatDistance(distance: Float): String = formatDistanceKm(distance)

/** The additionals chosen on a cart line (restored on the product detail screen when editing). */
val coffee.fore2.fore.data.model.CartItemModel.SelectedAdditionalModel.additionals: List<coffee.fore2.fore.data.model.ProductAdditionalModel>
    get() = additionalList

// The reorder (utils/ReorderUtil): an order's product lines become cart items again
/** The ordered product lines. */
val coffee.fore2.fore.data.model.OrderModel.products: List<coffee.fore2.fore.data.model.OrderModel.Product>
    get() = productList
/** The parts of a bundle line. */
val coffee.fore2.fore.data.model.OrderModel.Product.children: List<coffee.fore2.fore.data.model.OrderModel.Product>
    get() = childProductList
val coffee.fore2.fore.data.model.OrderModel.Product.additionals: List<coffee.fore2.fore.data.model.OrderModel.Product.Additional>
    get() = additionalList
/** A package line (a bundle id with its contents as add-ons), put in the cart as one BYOS selection. */
val coffee.fore2.fore.data.model.OrderModel.Product.isPackage: Boolean get() = hasBundle

/** Adds [item] to the shared cart (merging by its identifier's order slot, see CartModel.addCartItem). */
fun CartRepository.addItem(item: coffee.fore2.fore.data.model.CartItemModel) = cartData.addCartItem(item)

/** A selection of [additionals] on [product] at [position] of the item, in bundle pool [poolId] (0 for none). */
fun coffee.fore2.fore.data.model.CartItemModel.SelectedAdditionalModel.Companion.create(
    product: ProductModel,
    additionals: List<coffee.fore2.fore.data.model.ProductAdditionalModel>,
    position: Int,
    poolId: Int = 0
) = coffee.fore2.fore.data.model.SelectedAdditionalFactory.createSelectedAdditional(product, ArrayList(additionals), position, poolId)

/**
 * A cart item of [quantity] units of [item] with one selection per part ([selectedAdditional]); the
 * identifier is built from them as CartItemFactory does.
 */
fun CartItemModel(
    item: ProductModel,
    selectedAdditional: List<coffee.fore2.fore.data.model.CartItemModel.SelectedAdditionalModel>,
    quantity: Int
) = coffee.fore2.fore.data.model.CartItemModel(
    productName = item.productName,
    productId = item.productId,
    productCode = item.productCode,
    productImagePath = item.productImagePath,
    productRealPrice = item.realPrice,
    productDiscountPrice = item.discount,
    productTypeEnum = item.productKind,
    categoryId = item.categoryId,
    categoryOrder = item.categoryOrder,
    categoryName = item.categoryName,
    bundleProduct = item.bundleProduct,
    cartIdentifier = coffee.fore2.fore.data.model.CartItemFactory.buildSelectionKey(item.productId, item.productCode, selectedAdditional),
    productBundleId = item.productBundleId,
    selectedAdditionalList = selectedAdditional,
    quantity = quantity,
    poolProduct = item.poolProduct,
    parentId = item.productParentId,
    isFixedBundle = item.isFixedBundle,
    isSuggested = item.isSuggested
)

// A cross-selling product (offered with the product on the detail screen)
val coffee.fore2.fore.data.model.CrossSellingProductModel.id: Int get() = productId
val coffee.fore2.fore.data.model.CrossSellingProductModel.name: String get() = productName
val coffee.fore2.fore.data.model.CrossSellingProductModel.image: String get() = productImageSrc
/** The additionals the product comes with. */
val coffee.fore2.fore.data.model.CrossSellingProductModel.additionalIds: List<Int> get() = defaultAdditionalId

/** The product as the browse event's "Product Path" names it: its category, then its name. */
fun app.appsflyer.AnalyticsTracker.getProductPath(product: ProductModel): String =
    listOf(product.categoryName, product.productName).filter { it.isNotEmpty() }.joinToString(" > ")
fun app.appsflyer.AnalyticsTracker.describeProduct(product: ProductModel): String = getProductPath(product)

// The cart's vouchers as the voucher list screen (VoucherListViewModel) changes them
/** The user chose the cart's vouchers: the server is then asked to add none by itself (auto_apply_vc 0). */
var CartModel.voucherUpdated: Boolean
    get() = skipAutoApplyVoucher
    set(value) { skipAutoApplyVoucher = value }
fun CartModel.clearOrderVouchers() = clearVouchers()
fun CartModel.setOrderVouchers(vouchers: List<coffee.fore2.fore.data.model.VoucherModel>) = setVouchers(vouchers)
fun CartModel.clearDeliveryVoucher() = clearDeliveryVouchers()
/** Drops the subscription promo of the order (order_prm_id), or of the delivery. */
fun CartModel.resetOrderSubscription() = clearOrderSubscriptionId()
fun CartModel.resetDeliverySubscription() = clearDeliverySubscriptionId()
/** A voucher of the user's subscription package. */
val coffee.fore2.fore.data.model.VoucherModel.isSubscription: Boolean get() = isSubs
fun coffee.fore2.fore.data.model.VoucherModel.isDelivery(): Boolean = isDeliveryVoucher()

/** Sends [cart] to the server for checking (checkout/cart); [onComplete] gets success and the error text. */
fun CartRepository.validateCart(cart: CartModel, onComplete: (Boolean, String?) -> Unit) =
    submitCartWithoutSummary(cart) { success, error -> onComplete(success, error?.text) }

/**
 * Looks up the voucher with [code] (GET user/voucher/{code}); [onFound] gets it in a list, empty when
 * there is none, after [onMessages] got the server's reason why not (none when it was found).
 */
fun coffee.fore2.fore.data.repository.VoucherRepository.search(
    code: String,
    onMessages: (List<String>) -> Unit = {},
    onFound: (List<coffee.fore2.fore.data.model.VoucherModel>) -> Unit
) = fetchVoucherByCode(code, false, CartRepository.getCart(), object : callbacks.AddressSelectionHandler {
    override fun onResult(p1: Any?, p2: Any?, p3: Any?): Any? {
        onMessages(listOfNotNull((p3 as? coffee.fore2.fore.network.EndpointError)?.text))
        return onFound(listOfNotNull(p2 as? coffee.fore2.fore.data.model.VoucherModel))
    }
})

/**
 * Checks voucher [code] against the cart (POST user/voucher/{code} with the cart); [onComplete]
 * gets whether it can be used and the error text.
 */
fun coffee.fore2.fore.data.repository.VoucherRepository.redeem(code: String, onComplete: (Boolean, String?) -> Unit) =
    fetchVoucherByCode(code, true, CartRepository.getCart(), object : callbacks.AddressSelectionHandler {
        override fun onResult(p1: Any?, p2: Any?, p3: Any?): Any? =
            onComplete(p1 == true && p2 != null, (p3 as? coffee.fore2.fore.network.EndpointError)?.text)
    })

// The map picker (MapSelectViewModel): places by the device's geocoder
/** The address at the coordinates, or null when the geocoder knows none (or is not available). */
suspend fun coffee.fore2.fore.data.repository.AddressRepository.getAddress(
    context: android.content.Context,
    latitude: Double,
    longitude: Double
): coffee.fore2.fore.data.model.AddressModel? = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
    runCatching { android.location.Geocoder(context).getFromLocation(latitude, longitude, 1)?.firstOrNull() }.getOrNull()
}?.let { found ->
    coffee.fore2.fore.data.model.AddressModel(
        title = found.featureName.orEmpty(),
        street = found.getAddressLine(0).orEmpty(),
        latitude = latitude,
        longitude = longitude,
        type = coffee.fore2.fore.data.model.AddressType.MAP
    )
}

/** The places matching [keyword] (at most ten), as rows of the map picker's result list. */
suspend fun coffee.fore2.fore.data.repository.AddressRepository.searchAddress(
    context: android.content.Context,
    keyword: String
): List<coffee.fore2.fore.uiparts.AddressItemState> = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
    runCatching { android.location.Geocoder(context).getFromLocationName(keyword, 10) }.getOrNull().orEmpty()
}.map { found ->
    coffee.fore2.fore.uiparts.AddressItemState(
        title = found.featureName.orEmpty(),
        address = found.getAddressLine(0).orEmpty(),
        type = coffee.fore2.fore.data.model.AddressType.MAP
    )
}

// The checkout's reload from the cart (CheckoutFlowHandler) and the subscription offer
// (VoucherStateUpdater)
val CartModel.orderType: coffee.fore2.fore.data.model.OrderMethod get() = orderMethod
/** The schedule of the cart: its date ("yyyy-MM-dd") and time slot ("HH:mm"); empty for an order now. */
val CartModel.slotDate: String get() = scheduleDate
val CartModel.timeslot: String get() = scheduleTime
val CartModel.activeSubscription: CartModel.Subscription get() = subscription
/** The promo ids of the subscription's delivery voucher and order voucher (0 for none). */
val CartModel.Subscription.deliveryPromoId: Int get() = deliveryId
val CartModel.Subscription.promoId: Int get() = orderId
val CartOrderModel.recommendationSubscription: coffee.fore2.fore.data.model.RecommendationSubscriptionModel get() = offers
/** The discount the voucher gives on this cart. */
val coffee.fore2.fore.data.model.VoucherApplicableModel.amount: Double get() = discountNominal
