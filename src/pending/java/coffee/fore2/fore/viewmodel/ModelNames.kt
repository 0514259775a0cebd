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
var CartModel.isDonatePoint: Boolean
    get() = optDonatePoint
    set(value) { optDonatePoint = value }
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
fun CartModel.applyVouchers(vouchers: List<coffee.fore2.fore.data.model.VoucherModel>) = setVouchers(vouchers)
val CartModel.address: coffee.fore2.fore.data.model.AddressModel get() = temporaryAddress
fun CartRepository.getCartItems(): List<coffee.fore2.fore.data.model.CartItemModel> =
    cartData.cartMap.values.sortedBy { it.cartOrder }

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

val coffee.fore2.fore.data.model.CountryModel.countryId: Int get() = id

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
val CartViewModel2.loadingLive get() = loadingState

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
val CartViewModel2.searchQueryLive get() = searchQuery
