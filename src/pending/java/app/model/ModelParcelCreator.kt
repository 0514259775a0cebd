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

// Parcel creator shared by several models; type selects which model is read
class ModelParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {
    /**
     * Fields are read in the exact order the matching writer put them; reordering, adding or
     * removing a read shifts every later field and corrupts the model. Each type code must match
     * the code the writer's creator was built with.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            0 -> {
                SelectableBundlePoolModel(
                    id = parcel.readInt(),
                    quantity = parcel.readInt(),
                    listName = parcel.readString(),
                    checked = parcel.readInt() != 0,
                    choices = parcel.readModelList(ProductModel.CREATOR)
                )
            }
            1 -> {
                // Enums travel as their name string, so renaming a constant breaks parcels already
                // written; a null name throws here through the non-null assertion.
                SocialMediaVendor.valueOf(parcel.readString()!!)
            }
            2 -> {
                StoreCurrencyModel(
                    countryCodeISO2 = parcel.readString(),
                    countryCodeISO3 = parcel.readString(),
                    code = parcel.readString(),
                    symbol = parcel.readString()
                )
            }
            3 -> {
                // Nested models are read inline through their own creator rather than as a
                // parcelable with a class header, so the writer must have flattened the nested
                // fields at this exact position.
                StoreModel(
                    id = parcel.readInt(),
                    name = parcel.readString(),
                    phone = parcel.readString(),
                    storeStatus = StoreStatus.valueOf(parcel.readString()!!),
                    address = parcel.readString(),
                    notes = parcel.readString(),
                    imagepath = parcel.readString(),
                    latitude = parcel.readDouble(),
                    longitude = parcel.readDouble(),
                    distance = parcel.readFloat(),
                    isOpen = parcel.readInt() != 0,
                    isOpenHoursTag = parcel.createStringArrayList(),
                    openHour = parcel.readString(),
                    closeHour = parcel.readString(),
                    storeCode = parcel.readString(),
                    type = StoreType.valueOf(parcel.readString()!!),
                    isLocationNommed = parcel.readInt() != 0,
                    currency = StoreCurrencyModel.CREATOR.createFromParcel(parcel),
                    crowdLevel = CrowdLevel.valueOf(parcel.readString()!!)
                )
            }
            4 -> {
                SubsCancelSurveyModel(
                    id = parcel.readInt(),
                    name = parcel.readString()
                )
            }
            5 -> {
                SubscriptionCartItemModel(
                    qty = parcel.readInt(),
                    name = parcel.readString(),
                    basePrice = parcel.readDouble()
                )
            }
            // The items field is read as a single nested model, not a list, so exactly one item's
            // fields follow the store id.
            6 -> {
                SubscriptionCartModel(
                    storeId = parcel.readInt(),
                    items = SubscriptionCartItemModel.CREATOR.createFromParcel(parcel)
                )
            }
            // Calendars are read with readSerializable and cast without a null check, so a null
            // written for either date throws a cast exception here.
            7 -> {
                SubscriptionHistoryDetailModel(
                    orderCode = parcel.readString(),
                    planId = parcel.readInt(),
                    planName = parcel.readString(),
                    planTitle = parcel.readString(),
                    basePrice = parcel.readDouble(),
                    subtotal = parcel.readDouble(),
                    duration = parcel.readInt(),
                    planImagePath = parcel.readString(),
                    status = parcel.readString(),
                    paymentMethod = parcel.readString(),
                    startDate = parcel.readSerializable() as Calendar,
                    endDate = parcel.readSerializable() as Calendar
                )
            }
            8 -> {
                SubscriptionHistoryLastUpdateModel(
                    prevIsViewed = parcel.readInt() != 0,
                    prevPaymentMethod = parcel.readString(),
                    prevPaymentMethodImg = parcel.readString(),
                    prevPaymentMethodAltImg = parcel.readString(),
                    status = SubsHistoryStatus.valueOf(parcel.readString()!!),
                    subscriptionId = parcel.readInt(),
                    prevRetryCount = parcel.readInt(),
                    subscriptionLogId = parcel.readInt()
                )
            }
            // The two nested creators consume the detail and last-update fields in place;
            // prevOrderDate is read only after both, as a long.
            9 -> {
                SubscriptionHistoryModel(
                    id = parcel.readInt(),
                    orderDate = parcel.readSerializable() as Calendar,
                    state = SubsHistoryStatus.valueOf(parcel.readString()!!),
                    note = parcel.readString(),
                    totalValue = parcel.readDouble(),
                    orderDetail = SubscriptionHistoryDetailModel.CREATOR.createFromParcel(parcel),
                    orderLastUpdate = SubscriptionHistoryLastUpdateModel.CREATOR.createFromParcel(parcel),
                    prevOrderDate = parcel.readLong(),
                    prevCurrency = parcel.readString(),
                    isResumed = parcel.readInt() != 0,
                    isPaused = parcel.readInt() != 0
                )
            }
            10 -> {
                VoucherApplicableModel(
                    discountValue = parcel.readDouble(),
                    discountType = parcel.readString()
                )
            }
            11 -> {
                VoucherProductModel(
                    productName = parcel.readString(),
                    imagePath = parcel.readString()
                )
            }
            12 -> {
                // This type hands the parcel to the library's own parcel constructor, so the field
                // layout is whatever that class reads.
                PerfSession(parcel)
            }
            13 -> {
                // Reads go into locals first because the constructor takes its arguments in a
                // different order (code first) from the order the fields sit in the parcel.
                val messageId = parcel.readInt()
                val designId = parcel.readInt()
                val code = parcel.readString()
                val message = parcel.readString()
                val designName = parcel.readString()
                val imagePath = parcel.readString()
                GiftCardModel(code, messageId, message, designId, designName, imagePath)
            }
            14 -> {
                GiftCardThemeModel(
                    occasionId = parcel.readInt(),
                    occasionName = parcel.readString(),
                    choices = parcel.readModelList(GiftCardModel.CREATOR)
                )
            }
            // The send model is read inline first, then the claimed and unclaimed lists in that
            // order; both lists share the receive creator.
            15 -> {
                GiftMainModel(
                    sendVoucher = SendGiftModel.CREATOR.createFromParcel(parcel),
                    claimedVouchers = parcel.readModelList(ReceiveGiftModel.CREATOR),
                    unclaimedVouchers = parcel.readModelList(ReceiveGiftModel.CREATOR)
                )
            }
            16 -> {
                GiftOrderHistoryModel(
                    giftId = parcel.readInt(),
                    orderId = parcel.readInt(),
                    voucherName = parcel.readString(),
                    transactionDate = parcel.readSerializable() as Calendar,
                    total = parcel.readDouble(),
                    pointSpent = parcel.readInt(),
                    orderCode = parcel.readString(),
                    paymentMethod = parcel.readString(),
                    status = VoucherStatusLabel.valueOf(parcel.readString()!!)
                )
            }
            17 -> {
                GiftVoucherCartItemModel(
                    productId = parcel.readInt(),
                    variantName = parcel.readString(),
                    basePrice = parcel.readDouble(),
                    totalDiscount = parcel.readDouble(),
                    qty = parcel.readInt(),
                    note = parcel.readString(),
                    isGift = parcel.readInt() != 0,
                    senderName = parcel.readString(),
                    recipientName = parcel.readString(),
                    recipientEmail = parcel.readString(),
                    category = parcel.readString(),
                    imagePath = GiftCardModel.CREATOR.createFromParcel(parcel),
                    uniqueId = parcel.readString()
                )
            }
            18 -> {
                GiftVoucherCartModel(
                    storeId = parcel.readInt(),
                    bookingId = parcel.readInt(),
                    userId = parcel.readInt(),
                    orderMethod = OrderMethod.CREATOR.createFromParcel(parcel),
                    addressId = parcel.readInt(),
                    withLoyaltyPrice = parcel.readInt() != 0,
                    items = GiftVoucherCartItemModel.CREATOR.createFromParcel(parcel)
                )
            }
            19 -> {
                GiftVoucherProductModel(
                    id = parcel.readInt(),
                    name = parcel.readString(),
                    price = parcel.readDouble(),
                    basePrice = parcel.readDouble(),
                    isBestValue = parcel.readInt() != 0
                )
            }
            20 -> {
                ReceiveGiftModel(
                    voucherId = parcel.readInt(),
                    accountId = parcel.readInt(),
                    senderName = parcel.readString(),
                    senderPhone = parcel.readString(),
                    recipientId = parcel.readInt(),
                    recipientName = parcel.readString(),
                    message = parcel.readString(),
                    code = parcel.readString(),
                    nominal = parcel.readDouble(),
                    designName = parcel.readString(),
                    status = GiftStatus.valueOf(parcel.readString()!!),
                    pointSpent = parcel.readInt(),
                    protectedImagePath = parcel.readString(),
                    createdDate = parcel.readSerializable() as Calendar,
                    validityDate = parcel.readSerializable() as Calendar,
                    claimVoucherCode = parcel.readString(),
                    claimedDate = parcel.readSerializable() as Calendar,
                    statusLabel = VoucherStatusLabel.valueOf(parcel.readString()!!)
                )
            }
            21 -> {
                SendGiftModel(
                    title = parcel.readString(),
                    message = parcel.readString(),
                    description = parcel.readString(),
                    vouchers = parcel.readModelList(GiftVoucherProductModel.CREATOR),
                    cards = parcel.readModelList(GiftCardThemeModel.CREATOR)
                )
            }
            22 -> {
                LoyaltyProductModel(
                    id = parcel.readInt(),
                    productName = parcel.readString(),
                    desc = parcel.readString(),
                    imgRef = parcel.readString(),
                    price = parcel.readInt(),
                    refPrice = parcel.readInt(),
                    category = parcel.readString(),
                    sortId = parcel.readInt()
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
                GopayPaymentOptionModel(
                    enable = parcel.readInt() != 0,
                    balance = GopayPaymentAmountModel.CREATOR.createFromParcel(parcel),
                    number = parcel.readString(),
                    referenceId = parcel.readString()
                )
            }
            26 -> {
                OVO3AccountCode.valueOf(parcel.readString()!!)
            }
            27 -> {
                OVO3CartModel(
                    pointsBalance = parcel.readDouble(),
                    rewardPoints = parcel.readInt(),
                    pointsPrice = parcel.readInt(),
                    pointsRewardValue = parcel.readInt(),
                    enoughPoints = parcel.readInt() != 0,
                    enoughRewardPoints = parcel.readInt() != 0,
                    enableRewards = parcel.readInt() != 0,
                    hasPromoOVO3 = parcel.readInt() != 0,
                    showCashOVO3 = parcel.readInt() != 0,
                    disabledOVO3Cash = parcel.readInt() != 0,
                    ovo3Linked = parcel.readInt() != 0
                )
            }
            // The endpoint error is preceded by an int flag: nonzero means the error's fields
            // follow, zero means nothing follows and the field is null.
            28 -> {
                OVO3CurrencyModel(
                    accountName = parcel.readString(),
                    code = OVO3AccountCode.CREATOR.createFromParcel(parcel),
                    value = parcel.readDouble(),
                    currency = parcel.readString(),
                    error = parcel.readInt() != 0,
                    endPointError = if (parcel.readInt() != 0) EndpointError.CREATOR.createFromParcel(parcel) else null
                )
            }
            else -> {
                // Every code not in 0 to 28, including negative ones, falls through to this model,
                // so a bad type code reads the wrong layout instead of failing.
                ShopeeCartModel(
                    shopeeLinked = parcel.readInt() != 0,
                    hasPromoShopee = parcel.readInt() != 0,
                    shopeePointsBalance = parcel.readDouble(),
                    minSpending = parcel.readDouble(),
                    showUseShopeePoints = parcel.readInt() != 0,
                    enoughShopeePoints = parcel.readInt() != 0,
                    maxShopeePoints = parcel.readDouble(),
                    enableUseShopeePoints = parcel.readInt() != 0
                )
            }
        }
    }

    /**
     * Each branch allocates an array of the concrete element type and the result is cast to
     * Array<Any?>; the cast is unchecked because arrays are invariant.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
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
    private fun <T> Parcel.readModelList(creator: Parcelable.Creator<T>): ArrayList<T> {
        // A negative size makes ArrayList construction throw; a zero size skips the loop and
        // returns an empty list.
        val size = readInt()
        val list = ArrayList<T>(size)
        var index = 0
        // Compared with != rather than <, so the loop ends only if the helper's returned index
        // lands exactly on size.
        while (index != size) {
            // Passes 1 as the count so each call appends a single item and returns the advanced
            // index.
            index = ParcelListHelper.readListItem(creator, this, list, index, 1)
        }
        return list
    }
}
