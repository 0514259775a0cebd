/*
 * Rebuilds one of many model types from an Android Parcel, chosen by the integer type fixed when
 * the creator is built. The framework calls createFromParcel and newArray, which hand off to read
 * and arrayOf; both switch on the same type value. Each branch reads primitive fields in one fixed
 * order, which must match the order they were written in. Nested models are read in place through
 * their own creators, and lists go through readModelList, so each nested read consumes its bytes
 * before the outer model continues. Any type outside 0 to 28 falls through to ShopeeCartModel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.callbacks.ParcelListHelper
import coffee.fore2.fore.data.model.CrowdLevel
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.SelectableBundlePoolModel
import coffee.fore2.fore.data.model.SocialMediaVendor
import coffee.fore2.fore.data.model.StoreCurrencyModel
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.model.StoreStatus
import coffee.fore2.fore.data.model.StoreType
import coffee.fore2.fore.data.model.SubsCancelSurveyModel
import coffee.fore2.fore.data.model.SubsHistoryStatus
import coffee.fore2.fore.data.model.SubscriptionCartItemModel
import coffee.fore2.fore.data.model.SubscriptionCartModel
import coffee.fore2.fore.data.model.SubscriptionHistoryDetailModel
import coffee.fore2.fore.data.model.SubscriptionHistoryLastUpdateModel
import coffee.fore2.fore.data.model.SubscriptionHistoryModel
import coffee.fore2.fore.data.model.VoucherApplicableModel
import coffee.fore2.fore.data.model.VoucherProductModel
import coffee.fore2.fore.data.model.giftvoucher.GiftCardModel
import coffee.fore2.fore.data.model.giftvoucher.GiftCardThemeModel
import coffee.fore2.fore.data.model.giftvoucher.GiftMainModel
import coffee.fore2.fore.data.model.giftvoucher.GiftOrderHistoryModel
import coffee.fore2.fore.data.model.giftvoucher.GiftStatus
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherCartItemModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherCartModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherProductModel
import coffee.fore2.fore.data.model.giftvoucher.ReceiveGiftModel
import coffee.fore2.fore.data.model.giftvoucher.SendGiftModel
import coffee.fore2.fore.data.model.giftvoucher.VoucherStatusLabel
import coffee.fore2.fore.data.model.loyalty.LoyaltyProductModel
import coffee.fore2.fore.data.model.payment.GopayLinkModel
import coffee.fore2.fore.data.model.payment.GopayPaymentAmountModel
import coffee.fore2.fore.data.model.payment.GopayPaymentOptionModel
import coffee.fore2.fore.data.model.payment.OVO3AccountCode
import coffee.fore2.fore.data.model.payment.OVO3CartModel
import coffee.fore2.fore.data.model.payment.OVO3CurrencyModel
import coffee.fore2.fore.data.model.payment.ShopeeCartModel
import coffee.fore2.fore.network.EndpointError
import com.google.firebase.perf.session.PerfSession
import java.util.Calendar
import kotlinx.parcelize.parcelableCreator

// Parcel creator shared by several models; type selects which model is read
class ModelParcelCreator<T>(@JvmField val type: Int) : Parcelable.Creator<T> {
    /**
     * T is erased at run time, so this cast checks nothing here; if T does not match the model
     * chosen by type, the ClassCastException appears later where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = read(parcel) as T

    /**
     * Reads are strictly sequential, so adding, removing or reordering one read in a branch shifts
     * every later field and corrupts the result.
     */
    fun read(parcel: Parcel): Any {
        return when (type) {
            0 -> {
                // Booleans are stored as ints, where any nonzero value means true. The product
                // list is stored as a count followed by that many items.
                SelectableBundlePoolModel(
                    poolId = parcel.readInt(),
                    selectionLimit = parcel.readInt(),
                    poolName = parcel.readString(),
                    isSelected = parcel.readInt() != 0,
                    poolList = parcel.readModelList(parcelableCreator<ProductModel>())
                )
            }
            1 -> {
                // Enums are stored by constant name. A null string makes the !! throw, and a name
                // with no matching constant makes valueOf throw IllegalArgumentException.
                SocialMediaVendor.valueOf(parcel.readString()!!)
            }
            2 -> {
                StoreCurrencyModel(
                    countryCodeISO2 = parcel.readString(),
                    countryCodeISO3 = parcel.readString(),
                    countryCurrencyCode = parcel.readString(),
                    countryCurrencyLabel = parcel.readString()
                )
            }
            3 -> {
                // The nested StoreCurrencyModel is read in place between deliExist and crowdLevel,
                // so its four strings are consumed mid-record before the crowd level name.
                StoreModel(
                    id = parcel.readInt(),
                    name = parcel.readString(),
                    desc = parcel.readString(),
                    status = StoreStatus.valueOf(parcel.readString()!!),
                    openHour = parcel.readString(),
                    closeHour = parcel.readString(),
                    address = parcel.readString(),
                    latitude = parcel.readDouble(),
                    longitude = parcel.readDouble(),
                    distance = parcel.readFloat(),
                    isOpen = parcel.readInt() != 0,
                    imagePaths = parcel.createStringArrayList(),
                    concept = parcel.readString(),
                    displayConcept = parcel.readString(),
                    link = parcel.readString(),
                    storeType = StoreType.valueOf(parcel.readString()!!),
                    deliExist = parcel.readInt() != 0,
                    storeCurrency = StoreCurrencyModel.CREATOR.createFromParcel(parcel),
                    crowdLevel = CrowdLevel.valueOf(parcel.readString()!!)
                )
            }
            4 -> {
                SubsCancelSurveyModel(
                    id = parcel.readInt(),
                    text = parcel.readString()
                )
            }
            5 -> {
                SubscriptionCartItemModel(
                    quantity = parcel.readInt(),
                    subsName = parcel.readString(),
                    price = parcel.readDouble()
                )
            }
            // The quantity is read first, then the nested cart item's own int, string and double
            // follow directly.
            6 -> {
                SubscriptionCartModel(
                    quantity = parcel.readInt(),
                    cartItem = SubscriptionCartItemModel.CREATOR.createFromParcel(parcel)
                )
            }
            7 -> {
                // The two dates are Serializable Calendar values. Casting to the non-null Calendar
                // type throws if a null was written.
                SubscriptionHistoryDetailModel(
                    orderCode = parcel.readString(),
                    subsPlanId = parcel.readInt(),
                    title = parcel.readString(),
                    imageSrc = parcel.readString(),
                    subtotal = parcel.readDouble(),
                    discount = parcel.readDouble(),
                    paymentMethodId = parcel.readInt(),
                    paymentMethod = parcel.readString(),
                    paymentMethodImg = parcel.readString(),
                    paymentMethodAltImg = parcel.readString(),
                    paidDate = parcel.readSerializable() as Calendar,
                    cancelledDate = parcel.readSerializable() as Calendar
                )
            }
            8 -> {
                SubscriptionHistoryLastUpdateModel(
                    isViewed = parcel.readInt() != 0,
                    paymentMethod = parcel.readString(),
                    paymentMethodImg = parcel.readString(),
                    paymentMethodAltImg = parcel.readString(),
                    updateStatus = SubsHistoryStatus.valueOf(parcel.readString()!!),
                    subsLogId = parcel.readInt(),
                    paymentMethodId = parcel.readInt(),
                    subsId = parcel.readInt()
                )
            }
            9 -> {
                // The full detail model and the last-update model are read in place, in that
                // order, before paymentTimeout. Their whole field sequences sit inside this
                // record.
                SubscriptionHistoryModel(
                    orderId = parcel.readInt(),
                    orderDate = parcel.readSerializable() as Calendar,
                    status = SubsHistoryStatus.valueOf(parcel.readString()!!),
                    title = parcel.readString(),
                    total = parcel.readDouble(),
                    historyDetail = SubscriptionHistoryDetailModel.CREATOR.createFromParcel(parcel),
                    lastUpdateStatus = SubscriptionHistoryLastUpdateModel.CREATOR.createFromParcel(parcel),
                    paymentTimeout = parcel.readLong(),
                    eReceiptUrl = parcel.readString(),
                    hideContinuePayment = parcel.readInt() != 0,
                    hideCancelPayment = parcel.readInt() != 0
                )
            }
            10 -> {
                VoucherApplicableModel(
                    discountNominal = parcel.readDouble(),
                    additionalMessage = parcel.readString()
                )
            }
            11 -> {
                VoucherProductModel(
                    name = parcel.readString(),
                    imagePath = parcel.readString()
                )
            }
            12 -> {
                // PerfSession reads its own fields through its Parcel constructor, so the layout
                // is whatever that class writes.
                PerfSession(parcel)
            }
            13 -> {
                // Fields are read into locals in parcel order because the constructor takes them
                // in a different order. For example, the parcel holds messageId, designId and then
                // code, while the constructor starts with code.
                val messageId = parcel.readInt()
                val designId = parcel.readInt()
                val code = parcel.readString()
                val message = parcel.readString()
                val designName = parcel.readString()
                val imagePath = parcel.readString()
                GiftCardModel(code, messageId, message, designId, designName, imagePath)
            }
            14 -> {
                // The card list is a count-prefixed sequence of gift cards, each read by
                // GiftCardModel.CREATOR.
                GiftCardThemeModel(
                    giftCardThemeId = parcel.readInt(),
                    giftCardThemeName = parcel.readString(),
                    giftCardList = parcel.readModelList(GiftCardModel.CREATOR)
                )
            }
            15 -> {
                // The send-gift model is read in place first. Then come two separate
                // count-prefixed lists, claimed before unclaimed, each with its own size.
                GiftMainModel(
                    sendGiftModel = parcelableCreator<SendGiftModel>().createFromParcel(parcel),
                    claimedList = parcel.readModelList(parcelableCreator<ReceiveGiftModel>()),
                    unclaimedList = parcel.readModelList(parcelableCreator<ReceiveGiftModel>())
                )
            }
            16 -> {
                // A null recipient becomes an empty string.
                GiftOrderHistoryModel(
                    giftId = parcel.readInt(),
                    orderId = parcel.readInt(),
                    orderStatusLabel = parcel.readString(),
                    createdDate = parcel.readSerializable() as Calendar,
                    orderTotal = parcel.readDouble(),
                    pointTotal = parcel.readInt(),
                    voucherName = parcel.readString(),
                    voucherCode = parcel.readString(),
                    voucherStatus = VoucherStatusLabel.valueOf(parcel.readString()!!),
                    recipient = parcel.readString() ?: "",
                    gift = parcel.readParcelable(ReceiveGiftModel::class.java.classLoader) ?: ReceiveGiftModel()
                )
            }
            17 -> {
                // The gift card is read in place between recipientUsername and message. Its fields
                // therefore lie between those two strings.
                GiftVoucherCartItemModel(
                    productId = parcel.readInt(),
                    productName = parcel.readString(),
                    basePrice = parcel.readDouble(),
                    discount = parcel.readDouble(),
                    quantity = parcel.readInt(),
                    senderName = parcel.readString(),
                    isRecipientRegistered = parcel.readInt() != 0,
                    recipientName = parcel.readString(),
                    recipientEmail = parcel.readString(),
                    recipientPhone = parcel.readString(),
                    recipientUsername = parcel.readString(),
                    giftCard = GiftCardModel.CREATOR.createFromParcel(parcel),
                    message = parcel.readString()
                )
            }
            18 -> {
                // OrderMethod is read in place after userId, and the full cart item model is read
                // last.
                GiftVoucherCartModel(
                    cartId = parcel.readInt(),
                    storeId = parcel.readInt(),
                    userId = parcel.readInt(),
                    orderMethod = OrderMethod.CREATOR.createFromParcel(parcel),
                    paymentMethodId = parcel.readInt(),
                    isUsePoint = parcel.readInt() != 0,
                    productDetail = GiftVoucherCartItemModel.CREATOR.createFromParcel(parcel)
                )
            }
            19 -> {
                GiftVoucherProductModel(
                    productId = parcel.readInt(),
                    productName = parcel.readString(),
                    voucherNominal = parcel.readDouble(),
                    voucherPrice = parcel.readDouble(),
                    isBestValue = parcel.readInt() != 0
                )
            }
            20 -> {
                // This model holds three Calendar values and two enum names. Any null among them
                // throws during the cast or the !!.
                ReceiveGiftModel(
                    giftId = parcel.readInt(),
                    senderId = parcel.readInt(),
                    senderName = parcel.readString(),
                    senderPhone = parcel.readString(),
                    receiverId = parcel.readInt(),
                    receiverName = parcel.readString(),
                    receiverPhone = parcel.readString(),
                    giftName = parcel.readString(),
                    giftNominal = parcel.readDouble(),
                    giftMessage = parcel.readString(),
                    giftStatus = GiftStatus.valueOf(parcel.readString()!!),
                    orderId = parcel.readInt(),
                    giftImage = parcel.readString(),
                    giftSendDate = parcel.readSerializable() as Calendar,
                    giftClaimExpiredDate = parcel.readSerializable() as Calendar,
                    voucherCode = parcel.readString(),
                    voucherUsedDate = parcel.readSerializable() as Calendar,
                    voucherStatusLabel = VoucherStatusLabel.valueOf(parcel.readString()!!)
                )
            }
            21 -> {
                // Both lists are count-prefixed. Voucher products are read through the
                // parcelize-generated creator, and themes through GiftCardThemeModel.CREATOR.
                SendGiftModel(
                    giftSender = parcel.readString(),
                    giftName = parcel.readString(),
                    giftDesc = parcel.readString(),
                    giftVoucherList = parcel.readModelList(parcelableCreator<GiftVoucherProductModel>()),
                    giftThemeList = parcel.readModelList(GiftCardThemeModel.CREATOR)
                )
            }
            22 -> {
                // Both prices are read as ints here, not doubles, so the writer must store them
                // with the same width.
                LoyaltyProductModel(
                    id = parcel.readInt(),
                    title = parcel.readString(),
                    description = parcel.readString(),
                    imagePath = parcel.readString(),
                    price = parcel.readInt(),
                    discountPrice = parcel.readInt(),
                    categoryName = parcel.readString(),
                    sortOrder = parcel.readInt()
                )
            }
            23 -> {
                GopayLinkModel(
                    activationLinkUrl = parcel.readString()
                )
            }
            24 -> {
                GopayPaymentAmountModel(
                    currency = parcel.readString(),
                    value = parcel.readDouble()
                )
            }
            25 -> {
                // The balance model, a currency string and a double, is read in place between the
                // active flag and the name.
                GopayPaymentOptionModel(
                    active = parcel.readInt() != 0,
                    balance = GopayPaymentAmountModel.CREATOR.createFromParcel(parcel),
                    name = parcel.readString(),
                    token = parcel.readString()
                )
            }
            26 -> {
                OVO3AccountCode.valueOf(parcel.readString()!!)
            }
            27 -> {
                // userCash is a double and the next three amounts are ints. Seven boolean flags
                // follow as ints, in the order listed.
                OVO3CartModel(
                    userCash = parcel.readDouble(),
                    userPoints = parcel.readInt(),
                    cashCost = parcel.readInt(),
                    pointsCost = parcel.readInt(),
                    available = parcel.readInt() != 0,
                    userConnected = parcel.readInt() != 0,
                    sufficient = parcel.readInt() != 0,
                    serviceConnected = parcel.readInt() != 0,
                    cashConnected = parcel.readInt() != 0,
                    pointsConnected = parcel.readInt() != 0,
                    paymentTokenValid = parcel.readInt() != 0
                )
            }
            28 -> {
                // The account code enum is read in place through its creator, right after
                // accountType.
                OVO3CurrencyModel(
                    accountType = parcel.readString(),
                    code = OVO3AccountCode.CREATOR.createFromParcel(parcel),
                    amount = parcel.readDouble(),
                    currency = parcel.readString(),
                    isError = parcel.readInt() != 0,
                    errorStatus = if (parcel.readInt() != 0) EndpointError.CREATOR.createFromParcel(parcel) else null
                )
            }
            else -> {
                // Reached by every type value not matched above, including negative ones. Those
                // values also get a ShopeeCartModel array from arrayOf.
                ShopeeCartModel(
                    serviceConnected = parcel.readInt() != 0,
                    userConnected = parcel.readInt() != 0,
                    userBalance = parcel.readDouble(),
                    balanceCost = parcel.readDouble(),
                    isSufficient = parcel.readInt() != 0,
                    available = parcel.readInt() != 0,
                    sPaylaterBalance = parcel.readDouble(),
                    isPaylater = parcel.readInt() != 0
                )
            }
        }
    }

    /**
     * Delegates to arrayOf. The cast is unchecked for the same erasure reason as in
     * createFromParcel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = arrayOf(size) as Array<T?>

    @Suppress("UNCHECKED_CAST")
    fun arrayOf(size: Int): Array<Any?> {
        // Each element type matches the model that read builds for the same type, so this mapping
        // and read must change together. The typed array can be returned as Array<Any?> because
        // JVM arrays are covariant. Storing an element of another type into it would throw
        // ArrayStoreException.
        return when (type) {
            0 -> arrayOfNulls<SelectableBundlePoolModel>(size)
            1 -> arrayOfNulls<SocialMediaVendor>(size)
            2 -> arrayOfNulls<StoreCurrencyModel>(size)
            3 -> arrayOfNulls<StoreModel>(size)
            4 -> arrayOfNulls<SubsCancelSurveyModel>(size)
            5 -> arrayOfNulls<SubscriptionCartItemModel>(size)
            6 -> arrayOfNulls<SubscriptionCartModel>(size)
            7 -> arrayOfNulls<SubscriptionHistoryDetailModel>(size)
            8 -> arrayOfNulls<SubscriptionHistoryLastUpdateModel>(size)
            9 -> arrayOfNulls<SubscriptionHistoryModel>(size)
            10 -> arrayOfNulls<VoucherApplicableModel>(size)
            11 -> arrayOfNulls<VoucherProductModel>(size)
            12 -> arrayOfNulls<PerfSession>(size)
            13 -> arrayOfNulls<GiftCardModel>(size)
            14 -> arrayOfNulls<GiftCardThemeModel>(size)
            15 -> arrayOfNulls<GiftMainModel>(size)
            16 -> arrayOfNulls<GiftOrderHistoryModel>(size)
            17 -> arrayOfNulls<GiftVoucherCartItemModel>(size)
            18 -> arrayOfNulls<GiftVoucherCartModel>(size)
            19 -> arrayOfNulls<GiftVoucherProductModel>(size)
            20 -> arrayOfNulls<ReceiveGiftModel>(size)
            21 -> arrayOfNulls<SendGiftModel>(size)
            22 -> arrayOfNulls<LoyaltyProductModel>(size)
            23 -> arrayOfNulls<GopayLinkModel>(size)
            24 -> arrayOfNulls<GopayPaymentAmountModel>(size)
            25 -> arrayOfNulls<GopayPaymentOptionModel>(size)
            26 -> arrayOfNulls<OVO3AccountCode>(size)
            27 -> arrayOfNulls<OVO3CartModel>(size)
            28 -> arrayOfNulls<OVO3CurrencyModel>(size)
            else -> arrayOfNulls<ShopeeCartModel>(size)
        } as Array<Any?>
    }

    // Reads a size-prefixed list; the helper adds one item per call and returns the next index
    private fun <E> Parcel.readModelList(creator: Parcelable.Creator<E>): ArrayList<E> {
        // The count comes first. Zero gives an empty list without entering the loop, and a
        // negative count makes the ArrayList constructor throw IllegalArgumentException.
        val size = readInt()
        val list = ArrayList<E>(size)
        var index = 0
        // The loop stops only when the returned index equals size exactly. For size 3, the helper
        // is called with index 0, 1 and 2, and the loop ends when it returns 3.
        while (index != size) {
            // The last argument 1 is passed to the helper on every call. The parcel is passed as
            // the receiver of this extension, so the items are read from the same position the
            // count was read from.
            index = ParcelListHelper.readListItem(creator, this, list, index, 1)
        }
        // The list's initial capacity is the stored count, so a full read needs no regrowth.
        return list
    }
}
