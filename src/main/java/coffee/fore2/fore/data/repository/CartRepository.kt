/*
 * Keeps one app-wide cart (cartData) and the last checkout order summary (orderData), and
 * exchanges them with the checkout endpoints. Callers change cartData through the setters and then
 * post it. updateCheckoutSummary posts to checkout/update-and-summary, while sendCartRequest and
 * submitCartWithoutSummary post to checkout/cart; each request goes on EndpointManager.apiClient,
 * and its result reaches the caller's callback. updateCartFromResponse rebuilds orderData and
 * cartData's fields, vouchers and item map from a response payload. The init block builds the
 * first cart and then subscribes to the store, address and login subjects.
 */
package coffee.fore2.fore.data.repository

import address.AddressJsonParser
import cartorder.CartOrderParser
import cartorder.updateFromJson
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.model.CartItemFactory
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.data.model.CartOrderModel
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.PaymentResultModel
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.ProductTypeEnum
import coffee.fore2.fore.data.model.SelectedAdditionalFactory
import coffee.fore2.fore.data.model.VoucherDiscountType
import coffee.fore2.fore.data.model.VoucherJsonParser
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.utils.optStringOrEmpty
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import parsers.ProductParser
import app.network.handlers.ResponseListener
import api.ApiResponse
import coffee.fore2.fore.network.EndpointError
import org.json.JSONObject

/**
 * A Kotlin object, so the init block below runs once, on the first access to any member, before
 * that member is used.
 */
object CartRepository {

    /**
     * Null until getOrder creates it or updateCartFromResponse parses a payload into it.
     */
    var orderData: CartOrderModel? = null

    /**
     * Assigned by initCartData from init, so it holds a cart by the time any member can read it.
     * updateCart(cart) and resetCart swap the whole instance, while every other method changes the
     * current instance in place.
     */
    lateinit var cartData: CartModel


    fun currentCart(): CartModel = cartData

    /** The shared cart (cartData). */
    @get:JvmName("cartValue")
    val cart: CartModel get() = cartData

    /** Puts [address] on the cart as where it is delivered; see updateAddress. */
    fun setDeliveryAddress(address: AddressModel, backToCheckout: Boolean, onComplete: (AddressModel) -> Unit) =
        updateAddress(address, backToCheckout, onComplete)

    /** The same as updateAddress, under the names the checkout and address pickers call it by. */
    fun changeAddress(address: AddressModel, backToCheckout: Boolean, onComplete: (AddressModel) -> Unit) =
        updateAddress(address, backToCheckout, onComplete)

    fun updateDeliveryAddress(address: AddressModel, backToCheckout: Boolean, onComplete: (AddressModel) -> Unit) =
        updateAddress(address, backToCheckout, onComplete)

    @JvmStatic
    fun getCart(): CartModel {
        return cartData
    }



    /**
     * An empty item map counts as empty regardless of quantities, so hasItems is true as soon as
     * cartIds holds one entry.
     */
    fun hasItems(): Boolean = !isCartEmpty()

    /**
     * Emptiness is judged on the cartIds map alone; vouchers, address and order method are not
     * looked at.
     */
    fun isCartEmpty(): Boolean {
        return cartData.cartIds.isEmpty()
    }

    /** The prices of the cart's last summary (see getOrder). */
    fun getPriceSummary(): coffee.fore2.fore.data.model.OrderPriceModel = getOrder().priceData

    /**
     * Creates an empty CartOrderModel on the first call so callers always get an object; before
     * any response is parsed, getPriceSummary therefore returns that default model's prices.
     */
    fun getOrder(): CartOrderModel {
        if (orderData == null) {
            orderData = CartOrderModel()
        }
        return orderData!!
    }

    fun getOrderMethod(): OrderMethod {
        return cartData.orderMethod
    }

    /**
     * Only ORDER selects voucherNames; every other VoucherDiscountType value falls through to
     * deliveryVouchers.
     */
    fun getVouchers(type: VoucherDiscountType): List<VoucherModel> {
        return if (type == VoucherDiscountType.ORDER) {
            cartData.voucherNames
        } else {
            cartData.deliveryVouchers
        }
    }

    fun getCourierCode(): String {
        return cartData.courierCode
    }

    fun getStoreId(): Int {
        return cartData.storeId
    }

    /**
     * A value of 0 is later replaced by the payment repository's selection in sendCartRequest and
     * submitCartWithoutSummary.
     */
    fun setPaymentMethodId(paymentMethodId: Int) {
        cartData.paymentMethodId = paymentMethodId
    }

    /** setPaymentMethodId under the name the cart retry uses. */
    fun setPaymentMethod(paymentMethodId: Int) = setPaymentMethodId(paymentMethodId)

    fun setOrderMethod(orderMethod: OrderMethod) {
        cartData.orderMethod = orderMethod
    }

    fun setAddressId(addressId: Int) {
        cartData.userAddressId = addressId
    }

    fun setCourierCode(courierCode: String) {
        cartData.courierCode = courierCode
    }

    fun setStoreId(storeId: Int) {
        cartData.storeId = storeId
    }

    /**
     * initCartData runs first, so cartData is assigned before any of the three observers is
     * registered.
     */
    init {
        initCartData()

        StoreRepository.storeIdSubject.subscribe(
            RepositoryLoginObserver.cartCountUpdater,
            RepositoryLoginObserver.cartErrorReporter
        )

        AddressRepository.addressSubject.subscribe(
            RepositoryLoginObserver.cartTotalUpdater,
            RepositoryLoginObserver.cartFailureReporter
        )

        UserRepository.loginStatusSubject.subscribe(
            RepositoryLoginObserver.statusRepoUpdater,
            RepositoryLoginObserver.cartRecoveryReporter
        )
    }


    /**
     * Builds a new CartModel instead of clearing the old one, so every field returns to
     * CartModel's defaults except the store and payment method copied from their repositories.
     */
    fun initCartData() {
        val newCart = CartModel()
        newCart.apply {
            storeId = StoreRepository.getSelectedStoreId()
            paymentMethodId = PaymentRepository.getSelectedPaymentId()
        }
        cartData = newCart
    }

    /**
     * Returns the key of the first item whose productId matches, or "" when the cart is empty or
     * nothing matches. mutableMapOf keeps insertion order, so "first" follows cartIds' iteration
     * order; for example, entries k1 (product 5) and k2 (product 5) give "k1". Unlike
     * getTotalQuantity, parentId is not considered.
     */
    fun findItemKey(productId: Int): String {
        if (isCartEmpty()) {
            return ""
        }

        val filteredMap = mutableMapOf<String, CartItemModel>()
        for ((key, item) in cartData.cartIds) {
            if (item.productId == productId) {
                filteredMap[key] = item
            }
        }


        val filteredKeys = filteredMap.keys
        if (filteredKeys.isNotEmpty()) {
            val firstKey = filteredKeys.first().toString()
            return firstKey
        } else {
            return ""
        }
    }


    /**
     * Sums quantities for a product, counting a child item (parentId > 0) under its parent rather
     * than under its own id. For example, items {productId 5, parentId 0, qty 2} and {productId 9,
     * parentId 5, qty 1} give getTotalQuantity(5) = 3, while getTotalQuantity(9) = 0.
     */
    fun getTotalQuantity(productId: Int): Int {
        val currentCart = cartData.cartIds

        // Create a list to hold the matching CartItemModel objects
        val matchingItems = mutableListOf<CartItemModel>()

// Iterate over all entries in the currentCart map
        for ((_, cartItem) in currentCart) {
            val isMatch = if (cartItem.parentId > 0) {
                // Check if the parent ID matches if parentId is greater than 0
                cartItem.parentId == productId
            } else {
                // Check if the product ID matches
                cartItem.productId == productId
            }

            if (isMatch) {
                matchingItems.add(cartItem)
            }
        }

// Sum up the quantities of all matching items
        val total = matchingItems.sumOf { it.quantity }

// Return the total quantity of the matching items
        return total
    }



    /**
     * Sets two flags on the given cart, or on the shared one when cart is null, then posts it for
     * an updated summary. When apiClient is null nothing is sent and callback is never called.
     */
    fun updateCheckoutSummary(cart: CartModel?, cartSelected: Boolean? = false,clearVoucherDelivery: Boolean = false, callback: (success: Boolean, error: EndpointError?) -> Unit) {

        val cartModel = cart ?: cartData
        val endpoint = "checkout/update-and-summary"

        // Only an explicit true confirms the price; both null and false leave priceNotConfirmed
        // true.
        val isPrice = cartSelected == true
        cartModel.priceNotConfirmed = !isPrice
        // Auto-apply is turned off only when all three hold. For example, clearVoucherDelivery =
        // true with one delivery voucher on a DELIVERY order gives false, but the same with PICKUP
        // gives true. updateCartFromResponse sets it back to true after each parsed response.
        cartModel.autoApplyDeliveryVoucher = !(
            clearVoucherDelivery &&
                    cartModel.deliveryVouchers.isNotEmpty() &&
                    cartModel.orderMethod == OrderMethod.DELIVERY
            )

        val requestCallback = ApiResponseCallback2(1, callback)
        val jsonRequest = ApiRequestFactory.post(endpoint, cartModel.toJson())
        jsonRequest.addListener(ResponseListener(requestCallback))
        EndpointManager.apiClient?.enqueue(jsonRequest)
    }

    /** Keeps [cart] as the shared cart without telling the server (a guest's cart). */
    fun updateCart(cart: CartModel) {
        // Replaces the instance outright, so later reads and setters act on the passed cart, not
        // on the previous one.
        cartData = cart
    }

    /** Sends [cart] for a new price summary; see updateCheckoutSummary. */
    fun updateCart(
        cart: CartModel?,
        cartSelected: Boolean?,
        clearVoucherDelivery: Boolean,
        callback: (success: Boolean, error: EndpointError?) -> Unit
    ) = updateCheckoutSummary(cart, cartSelected, clearVoucherDelivery, callback)

    fun refreshCart(callback: (success: Boolean, error: EndpointError?) -> Unit) {
        sendCartRequest(cartData ,callback)
    }

    /** Sends the cart with its chosen order method, store and address for a new summary (see refreshCart). */
    fun finishOrder(callback: (success: Boolean, error: EndpointError?) -> Unit) = refreshCart(callback)

    /** The same as setAddressId, under the name the checkout's order-method step calls it by. */
    fun changeAddressId(addressId: Int) = setAddressId(addressId)

    /**
     * Posts the cart (the shared one when model is null) to checkout/cart. This is the path
     * refreshCart and finishOrder use, and it does not touch priceNotConfirmed or
     * autoApplyDeliveryVoucher.
     */
    fun sendCartRequest(model: CartModel?, callback: (success: Boolean, error: EndpointError?) -> Any?) {
        val cartModel = model ?: cartData
        val endpoint = "checkout/cart"


        // A payment id of 0 is filled from PaymentRepository's current selection before sending,
        // which changes the model itself, not just the request.
        if (cartModel.paymentMethodId == 0) {
            cartModel.paymentMethodId = PaymentRepository.getSelectedPaymentId()
        }


        val requestCallback = ApiResponseCallback2(2, callback)
        val jsonRequest = ApiRequestFactory.post(endpoint, cartModel.toJson())
        jsonRequest.addListener(ResponseListener(requestCallback))
        EndpointManager.apiClient?.enqueue(jsonRequest)
    }


    /**
     * Applies a checkout response to the shared state. getJSONObject throws a JSONException when
     * "payload" is absent, before anything is changed. An existing orderData is updated in place,
     * so holders of that object see the new values.
     */
    fun updateCartFromResponse(responseJson: ApiResponse) {
        val payloadObj = responseJson.getJson().getJSONObject("payload")

        // Update Order Data
        val currentOrder = orderData
        if (currentOrder == null) {
            orderData = CartOrderParser.parse(payloadObj)
        } else {
            currentOrder.updateFromJson(payloadObj)
        }


        // Create JSONObject for cart_data
        val cartObj = payloadObj.optJSONObject("cart_data")
        // When cart_data is absent every cart field keeps its old value, but the item map below is
        // still cleared and rebuilt.
        cartObj?.apply {
            // Picks orderMethod further down: "delivery" gives DELIVERY; "take_away", "dine_in"
            // and "pickup" give PICKUP; anything else, including a missing key (optString returns
            // ""), gives NONE.
            val delivery = cartObj.optString("delivery")
            val vcDetail = cartObj.optJSONArray("vc_detail")
            val subscription = cartObj.optJSONObject("subscription")

            cartData.apply {
                // optInt returns 0 for a missing or non-numeric key, so absent ids become 0 rather
                // than keeping their old values.
                storeId = cartObj.optInt("st_id")
                userAddressId = cartObj.optInt("uadd_id")
                userId = cartObj.optInt("user_id")
                paymentMethodId = cartObj.optInt("pymtd_id", 0);
                notes = cartObj.optString("notes")

                // Each of these flags is true only for the value 1; 0, other numbers or a missing
                // key give false.
                straw = cartObj.optInt("straw") == 1
                tissue = cartObj.optInt("tissue") == 1
                reusableBag = cartObj.optInt("reusable_bag") == 1
                paperBag = cartObj.optInt("paper_bag") == 1
                deliveryInternal = cartObj.optInt("delivery_internal") == 1

                voucherVisible = cartObj.optString("vc_visible")
                paymentCode = cartObj.optString("pymtd_code")
                isFlashSaleAvailable = cartObj.optBoolean("is_flashsale_avaiable")
                courierCode = cartObj.optString("courier_code","")
                cartId = cartObj.optInt("cart_id")
                scheduleDate = cartObj.optString("schedule_date")
                scheduleTime = cartObj.optString("schedule_time_slot")
                // The subscription is replaced only when the object is present; without it the
                // cart keeps its previous subscription. The inner delivery shadows the outer
                // delivery string only inside this let.
                subscription?.let { sub ->
                    val plan = sub.optInt("subscr_plan_id")

                    val order = sub.optInt("order_prm_id", 0)
                    val delivery = sub.optInt("delivery_prm_id", 0)

                    this.subscription = CartModel.Subscription(plan, order, delivery)
                }

                // Both voucher lists are emptied first, so a response without vc_detail leaves the
                // cart with no vouchers. Each parsed voucher goes to the order list when its type
                // is ORDER and to the delivery list otherwise.
                val voucherList = voucherNames
                voucherList.clear()
                val deliveryVoucherList = voucherDeliveryNameList
                deliveryVoucherList.clear()
                vcDetail?.let { details ->
                    for (i in 0 until details.length()) {
                        val record = details.optJSONObject(i)
                        val voucher = VoucherJsonParser.parseVoucher(record)
                        if (voucher.prmDiscountType == VoucherDiscountType.ORDER) {
                            voucherList.add(voucher)
                        } else {
                            deliveryVoucherList.add(voucher)
                        }
                    }
                }
                // Set order method
                this.orderMethod = when (delivery) {
                    "delivery" -> OrderMethod.DELIVERY
                    "take_away", "dine_in", "pickup" -> OrderMethod.PICKUP
                    else -> OrderMethod.NONE
                }
                // Both point flags default to false when the key is missing.
                this.isUsePoint = cartObj.optInt("point", 0) == 1
                this.isDonatePoint = cartObj.optInt("point_donate", 0) == 1

                // A missing uadd_temporary is parsed as an empty object together with the address
                // id read above, so temporaryAddress is always reassigned.
                val tempAddrObj = cartObj.optJSONObject("uadd_temporary")
                this.temporaryAddress = AddressJsonParser.parseAddress(
                    tempAddrObj ?: JSONObject(),
                    this.userAddressId
                )
                this.scheduleDate = cartObj.optString("schedule_date","")
                this.scheduleTime = cartObj.optString("schedule_time_slot","")
            }
        }


        // Parse cart items into the cart map
        val cartMapObj = cartData.cartIds
        // Cleared before parsing, so a payload without "products" leaves the cart with no items.
        cartMapObj.clear()

        val productsArray = payloadObj.optJSONArray("products")
        if (productsArray != null) {
            for (i in 0 until productsArray.length()) {
                // Determine if it's a bundle or a single item
                val itemObj = productsArray.getJSONObject(i)
                // A nonzero pd_bundle_id marks a build-your-own item. It is built straight from
                // the row as a MAIN item with a single selection parsed with isByos = true, and
                // its prices come from cartpd_final_price and cartpd_basic_discount.
                val item =if (itemObj.optInt("pd_bundle_id") != 0) {
                    val bundleSelection = listOf(SelectedAdditionalFactory.parseSelectedAdditional(itemObj, 0, isByos = true))
                    CartItemModel(
                        productName = itemObj.optString("pd_name"),
                        productId = itemObj.optInt("pd_id"),
                        productCode = itemObj.optString("pd_code"),
                        productImagePath = itemObj.optStringOrEmpty("pd_img"),
                        productRealPrice = itemObj.optDouble("cartpd_final_price", 0.0),
                        productDiscountPrice = itemObj.optDouble("cartpd_basic_discount", 0.0),
                        productTypeEnum = ProductTypeEnum.MAIN,
                        categoryId = itemObj.optInt("cat_id"),
                        categoryOrder = itemObj.optInt("cat_order"),
                        categoryName = itemObj.optString("cat_name"),
                        bundleProduct = listOf(),
                        selectedAdditionalList = bundleSelection,
                        cartIdentifier = CartItemFactory.buildSelectionKey(
                            itemObj.optInt("pd_id"),
                            itemObj.optString("pd_code"),
                            bundleSelection
                        ),
                        isByos = true,
                        productBundleId = itemObj.optInt("pd_bundle_id"),
                        quantity = itemObj.optInt("cartpd_qty")
                    )
                } else {
                    // Other rows go through ProductParser, and the product kind decides where the
                    // selections come from.
                    val product = ProductParser.parseProduct(itemObj)
                    val bundleId = itemObj.optInt("pd_bundle_id")
                    val quantity = itemObj.optInt("cartpd_qty")
                    // Fill selected additionals according to the product kind
                    val selectedAdditionals = mutableListOf<CartItemModel.SelectedAdditionalModel>()
                    // BUNDLE reads one selection per pd_bundle entry, using its index j. MAIN and
                    // PARENT parse one selection from the row itself.
                    when (product.productKind) {
                        ProductTypeEnum.BUNDLE ->
                            itemObj.optJSONArray("pd_bundle")?.let { bundleArray ->
                                for (j in 0 until bundleArray.length()) {
                                    selectedAdditionals.add(SelectedAdditionalFactory.parseSelectedAdditional(bundleArray.getJSONObject(j), j, isByos = false))
                                }
                            }
                        ProductTypeEnum.MAIN, ProductTypeEnum.PARENT ->{
                            selectedAdditionals.add(SelectedAdditionalFactory.parseSelectedAdditional(itemObj, 0, isByos = false))
                        }
                    }

                    // The key combines product id, code and selections, so the same product with
                    // different choices becomes a separate cart entry.
                    val cartIdentifier = CartItemFactory.buildSelectionKey(product.productId, product.productCode, selectedAdditionals)
                    // Build descriptive string for bundle items
                    val bundleProducts = StringBuilder()
                    // Writes one bullet line per bundled product plus its add-on names. For
                    // example, Latte with "Less sugar" and a Croissant gives "• Latte\nLess
                    // sugar\n• Croissant". selectedAdditionals needs an entry for each bundled
                    // product's index, or the lookup throws IndexOutOfBoundsException.
                    product.bundleProduct.forEachIndexed { index, bundledProduct ->
                        bundleProducts.append("• ${bundledProduct.productName}")
                        val selectedAdditional = selectedAdditionals[index]
                        if (selectedAdditional.combinedAddiNames.isNotEmpty()) {
                            bundleProducts.append("\n${selectedAdditional.combinedAddiNames}")
                        }
                        if (index != product.bundleProduct.lastIndex) {
                            bundleProducts.append("\n")
                        }
                    }
                    val finalProductsInfo = if (bundleProducts.isNotEmpty()) bundleProducts.toString() else ""

                    val presetId = itemObj.optInt("preset_id")
                    val isCarousel = itemObj.optInt("is_carousel")
                    // Defaults to 0, which getTotalQuantity treats as "no parent".
                    val parentId = itemObj.optInt("pd_parent_id",0)
                    val isFixBundle = itemObj.optBoolean("is_fix_bundle",false)
                    val isSuggestion = itemObj.optInt("is_suggestion") == 1

                    CartItemModel(
                        productName = product.productName,
                        productId = product.productId,
                        productCode = product.productCode,
                        productImagePath = product.productImagePath,
                        productRealPrice = product.realPrice,
                        productDiscountPrice = product.discount,
                        productTypeEnum = product.productKind,
                        categoryId = product.categoryId,
                        categoryOrder = product.categoryOrder,
                        categoryName = product.categoryName,
                        bundleProduct = product.bundleProduct,
                        selectedAdditionalList = selectedAdditionals,
                        cartIdentifier = cartIdentifier,
                        isByos = false,
                        productBundleId = bundleId,
                        quantity = quantity,
                        combinedBundleTitle = finalProductsInfo,
                        presetId = presetId,
                        isCarousel = isCarousel,
                        parentId = parentId,
                        isFixedBundle = isFixBundle,
                        isSuggested = isSuggestion

                    )
                }

                // Add the item into the cart map
                val key = item.cartIdentifier
                // Rows with the same identifier merge into one entry. For example, two rows of
                // quantity 1 become one item of quantity 2, and the first row's cartOrder is kept.
                val existingCartItem = cartMapObj[item.cartIdentifier]
                if (existingCartItem != null) {
                    existingCartItem.quantity += item.quantity
                } else {
                    // The position is looked up in cartOrderMap by the same key, falling back to 0
                    // when the key is unknown.
                    item.cartOrder = cartData.cartOrderMap[key] ?: 0
                    cartMapObj[key] = item
                }
            }
        }


        // courier_info overrides the courier fields, and each default is the current value, so a
        // missing key leaves that field unchanged.
        val courierObj = payloadObj.optJSONObject("courier_info")
        courierObj?.apply {
            cartData.apply {
                courierCode = optString("courier_code", courierCode)
                courierVendor = optString("courier_vendor", courierVendor)
            }
        }
        // Reset after every parsed response, so turning off auto-apply in updateCheckoutSummary
        // affects only that one request.
        cartData.autoApplyDeliveryVoucher = true
    }

    /** A fresh cart for the store and payment now selected (used after a country switch). */
    fun resetCart() = initCartData()

    /**
     * Removes items only; vouchers, address, store and order method stay on the cart.
     */
    fun clearCart() {
        cartData.cartIds.clear()
    }

    /**
     * Sets address as the cart's temporaryAddress. When backToCheckout is false, it gets the
     * person and phone of the previous temporary address, with the guest user's values filling in
     * only where both the old and the new value are empty. When backToCheckout is true, it keeps
     * its own person and phone. onComplete receives the address as stored on the cart.
     */
    fun updateAddress(address: AddressModel, backToCheckout: Boolean = false, onComplete: (AddressModel) -> Unit) {
        val tempAddress = cartData.temporaryAddress
        var tempPerson = tempAddress.person
        var tempPhone = tempAddress.phone

        if (tempPerson.isEmpty() && address.person.isEmpty()) {
            tempPerson = UserRepository.guestUser.name
        }
        if (tempPhone.isEmpty() && address.phone.isEmpty()) {
            tempPhone = UserRepository.guestUser.phone
        }
        cartData.temporaryAddress = address

        if (!backToCheckout) {
            cartData.temporaryAddress.person = tempPerson
            cartData.temporaryAddress.phone = tempPhone
        }
        onComplete(cartData.temporaryAddress)
    }

    fun getOrderVouchers(): List<VoucherModel> = getVouchers(VoucherDiscountType.ORDER)

    /**
     * Sends [cart] (the shared cart when null) to the server without asking for the price summary;
     * the answer replaces the shared cart, then [callback] gets success and the error.
     */
    fun submitCartWithoutSummary(cart: CartModel?, callback: (Boolean, EndpointError?) -> Unit) {
        val cartModel = cart ?: cartData
        if (cartModel.paymentMethodId == 0) {
            cartModel.paymentMethodId = PaymentRepository.getSelectedPaymentId()
        }
        // The untyped result is adapted: success counts only when it is exactly true, and a
        // non-null error that is not an EndpointError would throw ClassCastException at the cast.
        val requestCallback = ApiResponseCallback2(2) { success: Any?, error: Any? ->
            callback(success == true, error as EndpointError?)
        }
        val jsonRequest = ApiRequestFactory.post("checkout/cart", cartModel.toJson())
        jsonRequest.addListener(ResponseListener(requestCallback))
        EndpointManager.apiClient?.enqueue(jsonRequest)
    }

    /**
     * Builds a new list with order vouchers first, then delivery vouchers; changing it does not
     * touch the cart.
     */
    fun getAllVouchers(): List<VoucherModel> {
        return cartData.voucherNames + cartData.deliveryVouchers
    }

    /**
     * Sends [cart] (the shared cart when null) for a new price summary. A submission the app makes
     * on its own ([isInternalSubmission]) leaves the price unconfirmed; one the user makes confirms
     * it. See updateCheckoutSummary.
     */
    fun submitCart(cart: CartModel?, isInternalSubmission: Boolean, callback: (Boolean, EndpointError?) -> Unit) =
        updateCheckoutSummary(cart, !isInternalSubmission, false, callback)

    /** Sends the shared cart without a price summary (see submitCartWithoutSummary). */
    fun submitCurrentCart(callback: (Boolean, EndpointError?) -> Unit) = submitCartWithoutSummary(null, callback)

    /**
     * Pays the cart the server holds (POST checkout/cart/pay): [callback] gets the order's payment
     * result, or null and the error.
     */
    fun pay(callback: (PaymentResultModel?, EndpointError?) -> Unit) {
        // The body is an empty object, so what gets paid is whatever cart was last sent to the
        // server, not the local cartData.
        val request = ApiRequestFactory.post("checkout/cart/pay", JSONObject())
        request.addListener(ResponseListener { response: ApiResponse ->
            if (response.isSuccessful()) {
                callback(PaymentResultParser.parse(response), null)
            } else {
                callback(null, EndpointError.fromResponse(response))
            }
        })
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * The products the store of the shared cart recommends with it (POST
     * store/{storeId}/promo/get-recommendation with the cart): [callback] gets success, the
     * products (empty on failure) and the error.
     */
    fun getRecommendationCarousel(callback: (Boolean, List<ProductModel>, EndpointError?) -> Unit) {
        // The store id in the path and the posted body both come from cartData when the call is
        // made.
        val request = ApiRequestFactory.post("store/" + cartData.storeId + "/promo/get-recommendation", cartData.toJson())
        request.addListener(ResponseListener { response: ApiResponse ->
            if (response.isSuccessful()) {
                val products = ArrayList<ProductModel>()
                // A missing payload still reports success with an empty list, and array entries
                // that are not objects are skipped.
                response.json().optJSONArray("payload")?.let { array ->
                    for (i in 0 until array.length()) {
                        array.optJSONObject(i)?.let { products.add(ProductParser.parseProduct(it)) }
                    }
                }
                callback(true, products, null)
            } else {
                callback(false, emptyList(), EndpointError.fromResponse(response))
            }
        })
        EndpointManager.apiClient?.enqueue(request)
    }

}
