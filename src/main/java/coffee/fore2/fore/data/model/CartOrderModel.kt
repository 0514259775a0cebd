/*
 * Holds a cart order's checkout summary as the server returns it (prices, add-ons, payment,
 * points, paper bag, delivery reach and subscription offers) and passes it between Android
 * components as a Parcelable. The no-argument constructor builds a default-filled instance.
 * setOrderData then overwrites its fields from a JSON object and hands price, payment, paper bag
 * and offers parsing to helper parsers. retrieveTotalPayment and its two aliases combine the
 * parsed prices with points and the paper bag to give the amount payable. writeToParcel emits
 * fields in a fixed order, which any reader must consume in the same order.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelCreator
import app.parcel.util.TypefaceCompatBase
import org.json.JSONException
import org.json.JSONObject
import utils.CartOrderPaymentParser

/**
 * Most fields are var so that setOrderData can refill one instance. addonList is a val, so it is
 * cleared and refilled in place instead of being replaced.
 */
data class CartOrderModel(
    var userID: Int,
    var discountType: DiscountType,
    var discountLabel: String,
    var promoType: String,
    var priceData: OrderPriceModel,
    val addonList: ArrayList<OrderAddonModel>,
    var paymentData: CartOrderPaymentModel,
    var pointBalance: Int,
    var pointToBeUsed: Int,
    var pointReward: Int,
    var pointCashback: Int,
    var paperBag: CheckoutPaperbagModel?,
    var isDoublePoint: Boolean,
    var isPointDonatable: Boolean,
    var reachableStatus: DeliveryReachableStatus,
    var convertedPoint: Double,
    var potentialLoyaltyAmount: Double,
    var vcDeliveryDiscountCurr: Double,
    var vcDeliveryDiscountNext: Double,
    var vcDeliveryDiscountMinPrice: Double,
    var offers: RecommendationSubscriptionModel,
    var vcDeliveryCurrTotalCart: Double,
    var binFilterringDokuBank: String
) : Parcelable {

    /**
     * The starting state before any JSON arrives: zeros, empty strings and lists, no paper bag, a
     * reachable address and freshly built nested models.
     */
    constructor() : this(
        userID = 0,
        discountType = DiscountType.UNRECOGNIZED,
        discountLabel = "",
        promoType = "",
        priceData = OrderPriceModel(),
        addonList = ArrayList(),
        paymentData = CartOrderPaymentModel(),
        pointBalance = 0,
        pointToBeUsed = 0,
        pointReward = 0,
        pointCashback = 0,
        paperBag = null,
        isDoublePoint = false,
        isPointDonatable = false,
        reachableStatus = DeliveryReachableStatus.ADDRESS_REACHABLE,
        convertedPoint = 0.0,
        potentialLoyaltyAmount = 0.0,
        vcDeliveryDiscountCurr = 0.0,
        vcDeliveryDiscountNext = 0.0,
        vcDeliveryDiscountMinPrice = 0.0,
        offers = RecommendationSubscriptionModel(),
        vcDeliveryCurrTotalCart = 0.0,
        binFilterringDokuBank = ""
    )

    /** The same as [retrieveTotalPayment]. */
    fun calculateTotalPrice(includePaperbag: Boolean): Double = retrieveTotalPayment(includePaperbag)

    /** The same as [retrieveTotalPayment]. */
    fun getFinalPrice(includePaperbag: Boolean): Double = retrieveTotalPayment(includePaperbag)

    /** The same as [priceData]. */
    val orderPrice: OrderPriceModel get() = priceData

    /** The points this order uses (the same as [pointToBeUsed]). */
    val usedPoints: Int get() = pointToBeUsed

    /** The same as [paymentData]. */
    val payment: CartOrderPaymentModel get() = paymentData

    /**
     * Adds the estimated subtotal, the estimated delivery fee and the subscription price. It then
     * subtracts the discount, the positive delivery-fee gap, the converted points and the voucher
     * package total, and adds the paper bag amount when asked. Example: subtotal 50000, estimated
     * fee 10000, actual fee 8000, discount 5000, paper bag 3000, converted points 1000 gives
     * 50000+10000-5000-2000+3000-1000 = 55000.
     */
    fun retrieveTotalPayment(includePaperbag: Boolean): Double {
        val subTotal = priceData.estimatedSubTotal
        // The maxOf clamps the fee gap at zero, so a delivery fee above the estimate never raises
        // the total.
        return subTotal + priceData.estimatedDeliveryFee + priceData.subscriptionPrice -
            priceData.discount - maxOf(priceData.estimatedDeliveryFee - priceData.deliveryFee, 0.0) +
            (if (includePaperbag) paperBag?.totalDiscount ?: 0.0 else 0.0) - convertedPoint -
            priceData.voucherPackageTotal
    }

    /**
     * Missing keys fall back to org.json defaults (0, empty string, or the explicit default given)
     * instead of failing, so a sparse response still yields a usable model.
     */
    @Throws(JSONException::class)
    fun setOrderData(data: JSONObject) {
        // Read first but assigned last. When the key is absent, the current offers are kept rather
        // than reset.
        val offersJson = data.optJSONObject("offers")
        userID = data.optInt("user_id")
        discountType = DiscountType.fromValue(data.optString("disc_type", ""))
        discountLabel = data.optString("disc_label")
        promoType = data.optString("promo_type")
        priceData = TypefaceCompatBase.parseOrderPrice(data)
        val addonArray = data.optJSONArray("uor_add_on")
        // Clearing first makes a repeated call replace the add-ons instead of appending to them.
        addonList.clear()
        addonArray?.let { array ->
            for (i in 0 until array.length()) {
                // Each entry of uor_add_on must be a JSON object. Any other entry makes the !!
                // throw a NullPointerException.
                val addonJson = array.optJSONObject(i)!!
                val orderAddon = OrderAddonModel(
                    addOnName = addonJson.optString("add_on_name"),
                    addonOrderName = addonJson.optString("add_on_order_name"),
                    addOnPrice = addonJson.optDouble("add_on_price", 0.0)
                )
                addonList.add(orderAddon)
            }
        }
        val paperbagJson = data.optJSONObject("paper_bag")
        // Left null when paper_bag is absent or is not an object, which in turn makes
        // retrieveTotalPayment add 0 for it.
        paperBag = if (paperbagJson != null) {
            CheckoutPaperbagParser.parseCheckoutPaperbag(paperbagJson)
        } else {
            null
        }
        paymentData = CartOrderPaymentParser.parseCartOrderPayment(data)
        pointBalance = data.optInt("upt_balance")
        pointToBeUsed = data.optInt("uor_point_total")
        pointReward = data.optInt("calculate_bonus_point")
        pointCashback = data.optInt("cashback_point")
        // Only the number 1 counts as true. Any other value, or a missing key, gives false.
        isDoublePoint = data.optInt("is_double_point", 0) == 1
        isPointDonatable = data.optInt("is_donate_point", 0) == 1
        convertedPoint = data.optDouble("uor_point_total_conv", 0.0)
        potentialLoyaltyAmount = data.optDouble("potential_loyalty_amount", 0.0)
        vcDeliveryDiscountCurr = data.optDouble("vc_delivery_discount_curr", 0.0)
        vcDeliveryDiscountNext = data.optDouble("vc_delivery_discount_next", 0.0)
        vcDeliveryDiscountMinPrice = data.optDouble("vc_delivery_discount_min_price", 0.0)
        vcDeliveryCurrTotalCart = data.optDouble("vc_delivery_curr_total_cart", 0.0)
        binFilterringDokuBank = data.optString("bc_doku_addi_name", "")
        // An unknown or missing status becomes ADDRESS_NOT_SET, which differs from the constructor
        // default ADDRESS_REACHABLE.
        val reachable = DeliveryReachableStatus.valueString[data.optString("reachable_status")]
            ?: DeliveryReachableStatus.ADDRESS_NOT_SET
        reachableStatus = reachable
        offers = offersJson?.let { RecommendationSubscriptionParser.parseSubscription(it) }
            ?: offers
    }

    /**
     * The write order here is the wire format. Reordering, adding or removing a write breaks
     * reading unless the reader changes the same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userID)
        dest.writeString(discountType.name)
        dest.writeString(discountLabel)
        dest.writeString(promoType)
        priceData.writeToParcel(dest, flags)
        // The count comes first so that a reader knows how many add-on bodies follow.
        dest.writeInt(addonList.size)
        addonList.forEach { it.writeToParcel(dest, flags) }
        paymentData.writeToParcel(dest, flags)
        dest.writeInt(pointBalance)
        dest.writeInt(pointToBeUsed)
        dest.writeInt(pointReward)
        dest.writeInt(pointCashback)
        // A 0/1 presence flag precedes the optional paper bag. Its body is written only after a 1.
        if (paperBag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paperBag?.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isDoublePoint) 1 else 0)
        dest.writeInt(if (isPointDonatable) 1 else 0)
        dest.writeString(reachableStatus.name)
        dest.writeDouble(convertedPoint)
        dest.writeDouble(potentialLoyaltyAmount)
        dest.writeDouble(vcDeliveryDiscountCurr)
        dest.writeDouble(vcDeliveryDiscountNext)
        dest.writeDouble(vcDeliveryDiscountMinPrice)
        // Offers sit between the minimum-price double and the current cart total, so a reader must
        // take them in that position.
        offers.writeToParcel(dest, flags)
        dest.writeDouble(vcDeliveryCurrTotalCart)
        dest.writeString(binFilterringDokuBank)
    }

    override fun describeContents(): Int = 0

    companion object {
        // Shared creator; the index selects which model it builds.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<CartOrderModel> = ModelCreator(1)
    }
}
