/*
 * Holds one gift voucher line in the cart: the product and its price, the quantity, and the gift
 * form the user fills in along with the chosen card. The short constructor starts a line from a
 * product alone, and the var fields are then set as the form is filled. equals, hashCode and
 * toString are written out by hand and replace the ones the data class would generate.
 * writeToParcel flattens these values into a Parcel, and toJson builds the server's JSON from most
 * of them.
 */
package coffee.fore2.fore.data.model.giftvoucher

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelParcelCreator
import org.json.JSONObject

data class GiftVoucherCartItemModel(
    val productId: Int,
    val productName: String,
    val basePrice: Double,
    val discount: Double,
    val quantity: Int,
    var senderName: String,
    var isRecipientRegistered: Boolean,
    var recipientName: String,
    var recipientEmail: String,
    var recipientPhone: String,
    val recipientUsername: String,
    var giftCard: GiftCardModel,
    var message: String
) : Parcelable {
    /**
     * Starts a line with quantity 1, an unregistered recipient, empty form fields and a
     * GiftCardModel with all default values; called with no arguments, it gives an empty line with
     * product id 0 and prices of 0.0.
     */
    constructor(
        productId: Int = 0,
        productName: String = "",
        basePrice: Double = 0.0,
        discount: Double = 0.0
    ) : this(
        productId,
        productName,
        basePrice,
        discount,
        1,
        "",
        false,
        "",
        "",
        "",
        "",
        GiftCardModel(),
        ""
    )

    /**
     * Compares all thirteen values, with the doubles compared by compareTo so that NaN matches
     * itself and 0.0 does not match -0.0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftVoucherCartItemModel) return false

        if (productId != other.productId) return false
        if (productName != other.productName) return false
        if (basePrice.compareTo(other.basePrice) != 0) return false
        if (discount.compareTo(other.discount) != 0) return false
        if (quantity != other.quantity) return false
        if (senderName != other.senderName) return false
        if (isRecipientRegistered != other.isRecipientRegistered) return false
        if (recipientName != other.recipientName) return false
        if (recipientEmail != other.recipientEmail) return false
        if (recipientPhone != other.recipientPhone) return false
        if (recipientUsername != other.recipientUsername) return false
        if (giftCard != other.giftCard) return false
        if (message != other.message) return false

        return true
    }

    /**
     * senderName, isRecipientRegistered, the recipient name, email and phone, giftCard and message
     * are var, so changing any of them changes this hash; an item must not be changed while it is
     * held in a hash-based set or used as a map key.
     */
    override fun hashCode(): Int {
        var result = productId
        result = 31 * result + productName.hashCode()
        // Each double is folded to an int the same way as in GiftOrderHistoryModel, with the high
        // 32 bits xored into the low 32.
        val basePriceBits = java.lang.Double.doubleToLongBits(basePrice)
        result = 31 * result + (basePriceBits xor (basePriceBits ushr 32)).toInt()
        val discountBits = java.lang.Double.doubleToLongBits(discount)
        result = 31 * result + (discountBits xor (discountBits ushr 32)).toInt()
        result = 31 * result + quantity
        result = 31 * result + senderName.hashCode()
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = 31 * result + isRecipientRegistered.hashCode()
        result = 31 * result + recipientName.hashCode()
        result = 31 * result + recipientEmail.hashCode()
        result = 31 * result + recipientPhone.hashCode()
        result = 31 * result + recipientUsername.hashCode()
        result = 31 * result + giftCard.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "GiftVoucherCartItemModel(productId=$productId, productName=$productName, basePrice=$basePrice, discount=$discount, quantity=$quantity, senderName=$senderName, isRecipientRegistered=$isRecipientRegistered, recipientName=$recipientName, recipientEmail=$recipientEmail, recipientPhone=$recipientPhone, recipientUsername=$recipientUsername, giftCard=$giftCard, message=$message)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(productId)
        dest.writeString(productName)
        dest.writeDouble(basePrice)
        dest.writeDouble(discount)
        dest.writeInt(quantity)
        dest.writeString(senderName)
        // The boolean is stored as 1 or 0.
        dest.writeInt(if (isRecipientRegistered) 1 else 0)
        dest.writeString(recipientName)
        dest.writeString(recipientEmail)
        dest.writeString(recipientPhone)
        dest.writeString(recipientUsername)
        // The card's six values go inline here, between recipientUsername and message, with no
        // class name or length marker, so reader and writer must also agree on the card's own
        // layout.
        giftCard.writeToParcel(dest, flags)
        dest.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The cart line sent to the server: the product and quantity, with the gift form under
     * "gift_detail" in the keys the cart answer is read back with.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        // Only the product id and the quantity describe the product; the name, base price and
        // discount are not sent.
        put("pd_id", productId)
        put("cartpd_qty", quantity)
        put("gift_detail", JSONObject().apply {
            put("sender_name", senderName)
            // Sent as a JSON boolean, not as the 1/0 used in the parcel.
            put("is_registered", isRecipientRegistered)
            put("recipient_name", recipientName)
            put("recipient_email", recipientEmail)
            put("recipient_phone", recipientPhone)
            put("recipient_user_name", recipientUsername)
            put("message", message)
            // The card is flattened field by field into its own object, and the card's startDate
            // and expiryDate are not included.
            put("gc_detail", JSONObject().apply {
                put("gc_id", giftCard.giftCardId)
                put("gt_id", giftCard.giftCardThemeId)
                put("gg_message", giftCard.giftMessage)
                put("gt_name", giftCard.giftThemeName)
                put("gc_name", giftCard.giftCardName)
                put("gc_image", giftCard.giftCardImage)
            })
        })
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftVoucherCartItemModel> = ModelParcelCreator(17)
    }
}
