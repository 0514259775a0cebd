/*
 * Holds a customer's order cart and turns it into the request body for the order calls. Items live
 * in cartMap under their cart identifier, and cartOrderMap gives each identifier a lasting
 * position. Adding and removing items keeps those two maps in step. The voucher setters also
 * update VoucherRepository.vouchersSelected. toJson builds the cart_data object, calls
 * toProductsJson for the item array, and adds the subscription's own JSON. deepCopy and its
 * aliases give screens a copy to edit before it replaces the shared cart.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.VoucherRepository
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Parcelize writes only the primary-constructor properties, so the flags declared in the body
 * return to their initial values after the cart is restored from a parcel. cartMap and
 * cartOrderMap use the same keys: each item's cartIdentifier.
 */
@Parcelize
data class CartModel(
    var cartId: Int,
    var orderMethod: OrderMethod,
    val hasSelectOrderMethod: Boolean = false,
    var storeId: Int,
    var userId: Int,
    var userAddressId: Int,
    var paymentMethodId: Int = 0,
    var notes: String,
    var straw: Boolean,
    var tissue: Boolean,
    var paperBag: Boolean,
    var deliveryInternal: Boolean,
    var reusableBag: Boolean,
    var voucherVisible: String,
    var paymentCode: String,
    var isFlashSaleAvailable: Boolean,
    var isUsePoint: Boolean,
    var optDonatePoint: Boolean,
    var courierCode: String,
    var courierVendor: String,
    val voucherNameList: MutableList<VoucherModel>,
    val cartMap: MutableMap<String, CartItemModel>,
    var isAddressOptional: Boolean,
    val voucherDeliveryNameList: MutableList<VoucherModel>,
    val potentialLoyaltyAmount: Double,
    var scheduleDate: String,
    var scheduleTime: String,
    var subscription: Subscription,
    var temporaryAddress: AddressModel,
    val cartOrderMap: LinkedHashMap<String, Int>
) : Parcelable {

    // MUTABLE FLAGS
    @IgnoredOnParcel
    var skipAutoApplyVoucher: Boolean = false
    @JvmField
    var autoApplyDeliveryVoucher: Boolean = true
    /** The vouchers were checked against the cart on checkout and none of them applied. */
    @IgnoredOnParcel
    var voucherChecked: Boolean = false
    /** The user picked another courier for this cart (the courier sheet) since it was loaded. */
    @IgnoredOnParcel
    var courierChanged: Boolean = false

    /** Drops what the delivery carries: its vouchers and its subscription promo. */
    fun resetDelivery() {
        // Once deliveryId is reset to 0, Subscription.toJson leaves out delivery_prm_id, so the
        // request carries no delivery promo.
        clearDeliveryVouchers()
        clearDeliverySubscriptionId()
    }

    /** The name of the cart's store, when the store is loaded (else empty). */
    val storeName: String
        get() = coffee.fore2.fore.data.repository.StoreRepository.storeModels[storeId]?.name ?: ""

    // Secondary constructor to set defaults and initialize fields with empty collections
    constructor() : this(
        cartId = 0, // use 0 as default value for ID.
        paymentMethodId = 0, // provide a default payment method ID.
        orderMethod = OrderMethod.PICKUP, // Default order method
        storeId = 0, // Default store ID
        userId = 0, // Default user ID
        userAddressId = 0, // Default address ID.
        notes = "", // Default empty notes.
        straw = false,
        tissue = false,
        paperBag = false,
        deliveryInternal = false,
        reusableBag = false,
        voucherVisible = "",
        paymentCode = "",
        isFlashSaleAvailable = false,
        isUsePoint = false,
        optDonatePoint = false,
        courierCode = "",
        courierVendor = "",
        voucherNameList = mutableListOf(), // Initialize empty voucher list
        cartMap = mutableMapOf(), // Initialize empty cart map
        isAddressOptional = true, // Default address optional to true
        voucherDeliveryNameList = mutableListOf(), // Initialize empty voucher delivery list
        potentialLoyaltyAmount = 0.0, // Default value for loyalty amount
        scheduleDate = "", // Default empty schedule date
        scheduleTime = "", // Default empty schedule time

        subscription = Subscription(), // Default subscription model
        temporaryAddress = AddressModel(), // Default temporary address
        cartOrderMap = linkedMapOf()// Initialize empty cart order map
    )

    /**
     * Returns null when no item has this identifier.
     */
    fun getCartItem(identifier: String): CartItemModel? {
        return cartMap[identifier]
    }

    /**
     * map builds a new list, so callers cannot change the cart's list through it, but the
     * VoucherModel objects inside are the same ones the cart holds.
     */
    @IgnoredOnParcel
    val deliveryVouchers: List<VoucherModel>
        get() = voucherDeliveryNameList.map { it }

    /**
     * Same rule as deliveryVouchers: the list is new, but its VoucherModel objects are shared with
     * the cart.
     */
    @IgnoredOnParcel
    val vouchers: List<VoucherModel>
        get() = voucherNameList.map { it }

    /** The vouchers applied to the cart (a copy, like [vouchers]). */
    fun appliedVouchers(): List<VoucherModel> = vouchers

    /**
     * Returns 0 for an empty map, so the first item gets order 1. With orders {a=1, b=3} it
     * returns 3, and the next new item gets 4. Numbers freed by a removal are never reused or
     * closed up.
     */
    val maxOrderIndex:Int get() = cartOrderMap.values.maxOrNull() ?: 0

    /**
     * Adding an identifier that is already in the cart replaces the stored item but keeps its
     * earlier position, so editing an item does not move it to the end.
     */
    fun addCartItem(cartItemModel: CartItemModel) {

        val id = cartItemModel.cartIdentifier

        // if cartOrderMap already has the item then
        // don't increment order index.
        when {
            cartOrderMap[id] != null -> {
                // Writes the kept index onto the incoming item so that toProductsJson sends it as
                // "order".
                cartItemModel.cartOrder = cartOrderMap[id]!!
            }

            else -> {
                // maxOrderIndex is read twice here, and both reads happen before the map changes,
                // so the item and the map get the same number. For example, with a maximum of 2,
                // both get 3.
                cartItemModel.cartOrder = maxOrderIndex + 1
                cartOrderMap[id] = maxOrderIndex + 1
            }
        }
        cartMap[id] = cartItemModel
    }

    /**
     * Replaces instead of appending, so the cart holds at most one delivery voucher after this
     * call.
     */
    fun setDeliveryVoucher(voucher: VoucherModel) {
        voucherDeliveryNameList.clear()
        voucherDeliveryNameList.add(voucher)
    }

    /**
     * Choosing vouchers also turns off point donation, so the request then sends point_donate as
     * 0.
     */
    fun setVouchers(value: List<VoucherModel>) {
        VoucherRepository.vouchersSelected = true
        optDonatePoint = false
        voucherNameList.clear()
        voucherNameList.addAll(value)
    }

    fun clearDeliveryVouchers() {
        voucherDeliveryNameList.clear()
    }

    /**
     * Empties the list and sets the repository's vouchersSelected flag back to false. Adding the
     * empty list changes nothing.
     */
    fun clearVouchers() {
        val emptyList = emptyList<VoucherModel>()
        voucherNameList.clear()
        voucherNameList.addAll(emptyList)
        VoucherRepository.vouchersSelected = false
    }

    /**
     * Adds up the quantity of every item. The result is 0 for an empty cart.
     */
    fun totalQuantity(): Int {
        var total = 0
        for ((_, cartItemModel) in cartMap) {
            total += cartItemModel.quantity
        }
        return total
    }

    /**
     * Adds up each item's own calculateTotalPrice. The result is 0.0 for an empty cart.
     */
    fun totalPrice(): Double {
        var total = 0.0
        for ((_, cartItemModel) in cartMap) {
            total += cartItemModel.calculateTotalPrice()
        }
        return total
    }

    /**
     * Subscription is immutable, so a changed copy replaces it. With orderId at 0, toJson leaves
     * out order_prm_id.
     */
    fun clearOrderSubscriptionId() {
        subscription = subscription.copy(orderId = 0)
    }

    fun clearDeliverySubscriptionId() {
        subscription = subscription.copy(deliveryId = 0)
    }

    /**
     * Removes the identifier from both maps, and an unknown identifier changes nothing. The
     * positions of the other items are not renumbered.
     */
    fun removeCartItem(itemIdentifier: String) {
        if (cartMap[itemIdentifier] != null)
            cartMap.remove(itemIdentifier)
        if (cartOrderMap[itemIdentifier] != null)
            cartOrderMap.remove(itemIdentifier)
    }

    /**
     * Puts most fields under cart_data and the item array under products. is_address_optional goes
     * at the top level. Booleans are sent as 1 or 0.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        val cartDataJson = JSONObject()
        val productsJsonArray = toProductsJson()

        val voucherArray = JSONArray()
        val voucherNames = vouchers.map { it.code }
        for (name in voucherNames) {
            voucherArray.put(name)
        }

        // Any method other than DELIVERY is sent by the reusable-bag flag: true gives "take_away"
        // and false gives "dine_in".
        val deliveryString = when (orderMethod) {
            OrderMethod.DELIVERY -> "delivery"
            else -> if (reusableBag) "take_away" else "dine_in"
        }

        cartDataJson.put("delivery", deliveryString)

        // courier_code is sent only for delivery orders.
        if (orderMethod == OrderMethod.DELIVERY) {
            cartDataJson.put("courier_code", courierCode)
        }

        // st_id and pymtd_id are left out while their ids are 0, so the default cart sends
        // neither.
        if (storeId > 0) {
            cartDataJson.put("st_id", storeId)
        }

        cartDataJson.put("uadd_temporary", temporaryAddress.toJson())
        cartDataJson.put("uadd_id", userAddressId)
        cartDataJson.put("vc_codes", voucherArray)

        if (paymentMethodId > 0) {
            cartDataJson.put("pymtd_id", paymentMethodId)
        }

        cartDataJson.put("straw", if (straw) 1 else 0)
        cartDataJson.put("tissue", if (tissue) 1 else 0)
        cartDataJson.put("reusable_bag", if (reusableBag) 1 else 0)
        cartDataJson.put("paper_bag", if (paperBag) 1 else 0)
        cartDataJson.put("delivery_internal", if (deliveryInternal) 1 else 0)
        cartDataJson.put("notes", notes)
        cartDataJson.put("point", if (isUsePoint) 1 else 0)
        cartDataJson.put("point_donate", if (optDonatePoint) 1 else 0)
        // Sends 1 only in Singapore and only when skipAutoApplyVoucher is false. Everywhere else
        // it sends 0.
        cartDataJson.put("auto_apply_vc", if (CountryRepository.isSingapore().not() || skipAutoApplyVoucher) 0 else 1)
        // Sends 1 only when a courier is chosen and autoApplyDeliveryVoucher is true; with no
        // courier code this is always 0.
        cartDataJson.put("auto_apply_delivery_vc", if(courierCode.isNotEmpty() && autoApplyDeliveryVoucher) 1 else 0)
        cartDataJson.put("schedule_date", scheduleDate)
        cartDataJson.put("schedule_time_slot", scheduleTime)
        val deliveryVcCodes = JSONArray()
        // These are the codes of the delivery vouchers, sent in a separate array from vc_codes.
        val deliveryVoucherIds = deliveryVouchers.map { it.code }
        deliveryVoucherIds.forEach { deliveryVcCodes.put(it) }
        cartDataJson.put("delivery_vc_codes", deliveryVcCodes)
        cartDataJson.put("subscription", subscription.toJson())

        json.put("cart_data", cartDataJson)
        json.put("products", productsJsonArray)
        json.put("is_address_optional", if (isAddressOptional) 1 else 0)

        return json
    }

    /**
     * Builds one object per cart item, taken in cartMap's iteration order, with its position sent
     * as "order". Each item's additionals are built in one of three shapes.
     */
    @Throws(JSONException::class)
    fun toProductsJson(): JSONArray {
        val ja = JSONArray()
        for (item in cartMap.values) {
            val jo = JSONObject()
            jo.put("pd_id", item.productId)
            jo.put("cartpd_qty", item.quantity)
            jo.put("preset_id", item.presetId)
            jo.put("is_carousel", item.isCarousel)
            jo.put("order", item.cartOrder)
            jo.put("is_suggestion", if (item.isSuggested) 1 else 0)

            val isByos = item.isByos
            val selectedAdditionalList = item.selectedAdditionalList

            // BYOS items and ordinary non-bundle items both get one flat pd_additionals array made
            // from every count in every selected pool. Only bundles nest the additionals by pool.
            if (isByos) {
                val additionalJsonArray = JSONArray()
                // The array is attached before it is filled. JSONObject keeps the reference, so
                // the counts added below still appear in the output.
                jo.put("pd_additionals", additionalJsonArray)
                for (poolModel in selectedAdditionalList) {
                    for (countModel in poolModel.additionalCountList) {
                        // Each count is serialized with the item's quantity, so the additionals
                        // follow the same multiple as the product.
                        additionalJsonArray.put(countModel.toJson(item.quantity))
                    }
                }
            } else {
                when (item.productTypeEnum) {
                    ProductTypeEnum.BUNDLE -> {
                        val bundlesJsonArray = JSONArray()
                        jo.put("pd_bundle", bundlesJsonArray)
                        for (bundle in selectedAdditionalList) {
                            val bundleJsonObject = JSONObject()
                            val additionalJsonArray = JSONArray()
                            bundlesJsonArray.put(bundleJsonObject)

                            // Each selected pool of a bundle becomes its own entry, with its pool
                            // id and product id. Every entry carries the parent item's quantity.
                            bundleJsonObject.put("pdpool_id", bundle.poolId)
                            bundleJsonObject.put("pd_id", bundle.productId)
                            bundleJsonObject.put("cartpd_qty", item.quantity)
                            bundleJsonObject.put("pd_additionals", additionalJsonArray)

                            for (countModel in bundle.additionalCountList) {
                                additionalJsonArray.put(countModel.toJson(item.quantity))
                            }
                        }
                    }

                    else -> {
                        val additionalJsonArray = JSONArray()
                        jo.put("pd_additionals", additionalJsonArray)
                        for (poolModel in selectedAdditionalList) {
                            for (countModel in poolModel.additionalCountList) {
                                additionalJsonArray.put(countModel.toJson(item.quantity))
                            }
                        }
                    }
                }
            }

            ja.put(jo)
        }

        return ja
    }

    /** The codes of the vouchers on the cart, in order. */
    fun getVoucherNames(): List<String> = vouchers.map { it.code }

    /// The names the product detail screen and its view model use for the cart's items

    /** The cart's items by their cart identifier. */
    val items: Map<String, CartItemModel> get() = cartMap

    /**
     * getItem and findItem are other names for getCartItem and behave the same way.
     */
    fun getItem(identifier: String): CartItemModel? = getCartItem(identifier)

    fun findItem(identifier: String): CartItemModel? = getCartItem(identifier)

    /**
     * addItem and removeItem pass straight through, so the order-index rules of addCartItem and
     * removeCartItem still apply.
     */
    fun addItem(item: CartItemModel) = addCartItem(item)

    fun removeItem(identifier: String) = removeCartItem(identifier)

    /** A copy to edit before it is saved, leaving the shared cart as it is. */
    fun snapshot(): CartModel = deepCopy()

    /**
     * duplicate and cartModel return the same copy as deepCopy.
     */
    fun duplicate(): CartModel = deepCopy()

    fun cartModel(): CartModel = deepCopy()

    /**
     * Copies each voucher and each item with copy() into new collections, so editing them does not
     * touch this cart. The copy still shares cartOrderMap, subscription and temporaryAddress with
     * this cart.
     */
    fun deepCopy(): CartModel {
        val list = voucherNameList.map { item ->  item.copy() }.toMutableList()
        val deliveryVoucherList = voucherDeliveryNameList.map { item -> item.copy() }.toMutableList()
        val map = cartMap.map { Pair(it.key, it.value.copy()) }.toMap().toMutableMap()

        return copy(
            voucherNameList = list,
            cartMap = map,
            voucherDeliveryNameList = deliveryVoucherList
        ).also {
            // copy() only takes constructor properties, so flags declared in the body start at
            // their initial values. These two are set again by hand, while voucherChecked and
            // courierChanged start as false.
            it.skipAutoApplyVoucher = skipAutoApplyVoucher
            it.autoApplyDeliveryVoucher = autoApplyDeliveryVoucher
        }
    }

    /**
     * Holds the subscription plan id and two optional promo ids, one for the order and one for
     * delivery. A value of 0 means the promo is not set.
     */
    @Parcelize
    data class Subscription(
        val id: Int = 0,
        val orderId: Int = 0,
        val deliveryId: Int = 0
    ) : Parcelable {

        /**
         * Always sends subscr_plan_id, even when it is 0. The promo ids are sent only when they
         * are greater than 0.
         */
        @Throws(JSONException::class)
        fun toJson(): JSONObject {
            val json = JSONObject()
            json.put("subscr_plan_id", id)
            if (deliveryId > 0) {
                json.put("delivery_prm_id", deliveryId)
            }
            if (orderId > 0) {
                json.put("order_prm_id", orderId)
            }
            return json
        }
    }
}
