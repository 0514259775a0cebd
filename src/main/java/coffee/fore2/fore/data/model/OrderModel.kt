/*
 * Models one order as a mutable object that can be written to and read back from an Android
 * Parcel, so it can travel between screens in an Intent or Bundle. OrderModel keeps every value in
 * an underscore-prefixed constructor property and exposes most of them again through plain-named
 * accessors, plus derived flags such as isFinished, isDraft and isPickup. Nested types describe
 * the parts of an order: products with their additionals and gift details, vouchers used, tracking
 * entries, the courier, the review and a subscription. Each type writes its fields in a fixed
 * order in writeToParcel and reads them back in that same order when it is rebuilt, so the writer
 * and the reader must always change together. Equality and hashing of OrderModel cover all of its
 * constructor properties and none of the properties declared in its body.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.data.model.giftvoucher.GiftCardModel
import coffee.fore2.fore.data.model.giftvoucher.VoucherStatusLabel
import coffee.fore2.fore.viewmodel.CountDownStatus
import java.util.Calendar
import kotlinx.parcelize.parcelableCreator
import app.appsflyer.trackPurchase

/**
 * The constructor properties hold all of the order's state. writeToParcel, the parcel constructor,
 * hashCode, equals and toString each list every one of them in the same order. A new property must
 * be added to each of these and to the no-argument constructor, or it is lost in a parcel round
 * trip or ignored by equality.
 */
class OrderModel(
    var _id: Int,
    var _code: String,
    var _hashCode: String,
    var _queueNumber: Int,
    var _orderMethod: OrderMethod,
    var _orderStatus: OrderStatus,
    var _estimation: EstimationModel,
    var _orderStatusLabel: String,
    var _orderCalendar: Calendar,
    var _store: StoreModel,
    var _address: AddressModel,
    var _price: OrderPriceModel,
    var _addonList: List<OrderAddonModel>,
    var _voucherUsageList: List<VoucherUsage>,
    var _paymentMethod: PaymentMethodModel,
    var _productList: List<Product>,
    var _trackList: List<Track>,
    var _courier: Courier,
    var _remark: String,
    var _userId: Int,
    var _discountType: DiscountType,
    var _pointUsed: Int,
    var _pointReward: Int,
    var _pointCashback: Int,
    var _isDonatePoint: Boolean,
    var _isCompleteInProcess: Boolean,
    var _isReview: Boolean,
    var _isReviewExpired: Boolean,
    var _reviewResult: ReviewResult,
    var _cancelStatus: OrderCancelStatus,
    var _productStrings: List<String>,
    var _productCount: Int,
    var _storeCurrency: StoreCurrencyModel,
    var _convertedPointUsed: Double,
    var _paymentTimeout: Long,
    var _countdownStatus: CountDownStatus,
    var _paymentMethodCanContinue: Boolean,
    var _orderType: OrderType,
    var _eReceiptUrl: String,
    var _eReceiptUrlDownload: String,
    var _confirmedByFE: Boolean,
    var _isScheduleOrder: Boolean,
    var _scheduledDate: Calendar,
    var _scheduleTimeStart: String,
    var _scheduleTimeEnd: String,
    var _subscription: Subscription
) : Parcelable {
    var isCompleteInProcess: Boolean
        get() = _cancelStatus == OrderCancelStatus.PROCESS
        set(value) { _isCompleteInProcess = value }

    /** Whether the order's completion is being processed, as the receipt names it. */
    val isCompletionPending: Boolean get() = isCompleteInProcess

    /** The points the order would earn (calculate_bonus_point), shown while it is in progress. */
    var calculateBonusPoint: Int = 0

    // Both final states count as finished. Any other status, including the NONE that the
    // no-argument constructor sets, gives false.
    val isFinished: Boolean
        get() = _orderStatus == OrderStatus.COMPLETED || _orderStatus == OrderStatus.CANCELLED

    // Both conditions must hold, which is exactly the state the no-argument constructor leaves. An
    // order with an id but no code, or with a code but id 0, is not a draft.
    val isDraft: Boolean
        get() = _id == 0 && _code.isEmpty()

    // True once a single top-level product is a gift. An empty product list gives false, and gift
    // flags on childProductList entries are not checked.
    val hasGift: Boolean
        get() = _productList.any { it.isGift }

    // Public names of the fields above, as the screens and repositories read and set them.
    var id: Int get() = _id; set(value) { _id = value }
    var code: String get() = _code; set(value) { _code = value }
    var queueNumber: Int get() = _queueNumber; set(value) { _queueNumber = value }
    var orderMethod: OrderMethod get() = _orderMethod; set(value) { _orderMethod = value }
    var orderStatus: OrderStatus get() = _orderStatus; set(value) { _orderStatus = value }
    var estimation: EstimationModel get() = _estimation; set(value) { _estimation = value }
    var orderStatusLabel: String get() = _orderStatusLabel; set(value) { _orderStatusLabel = value }
    var orderCalendar: Calendar get() = _orderCalendar; set(value) { _orderCalendar = value }
    var store: StoreModel get() = _store; set(value) { _store = value }
    var address: AddressModel get() = _address; set(value) { _address = value }
    var price: OrderPriceModel get() = _price; set(value) { _price = value }
    var addonList: List<OrderAddonModel> get() = _addonList; set(value) { _addonList = value }
    var voucherUsageList: List<VoucherUsage> get() = _voucherUsageList; set(value) { _voucherUsageList = value }
    var paymentMethod: PaymentMethodModel get() = _paymentMethod; set(value) { _paymentMethod = value }
    var productList: List<Product> get() = _productList; set(value) { _productList = value }
    var trackList: List<Track> get() = _trackList; set(value) { _trackList = value }
    var courier: Courier get() = _courier; set(value) { _courier = value }
    var remark: String get() = _remark; set(value) { _remark = value }
    var userId: Int get() = _userId; set(value) { _userId = value }
    var discountType: DiscountType get() = _discountType; set(value) { _discountType = value }
    var pointUsed: Int get() = _pointUsed; set(value) { _pointUsed = value }
    // Reads and writes _pointReward under another name. The parcel, equals and hashCode code all
    // refer to _pointReward.
    var pointEarned: Int get() = _pointReward; set(value) { _pointReward = value }
    var pointCashback: Int get() = _pointCashback; set(value) { _pointCashback = value }
    var isDonatePoint: Boolean get() = _isDonatePoint; set(value) { _isDonatePoint = value }
    var isReview: Boolean get() = _isReview; set(value) { _isReview = value }
    var isReviewExpired: Boolean get() = _isReviewExpired; set(value) { _isReviewExpired = value }
    var reviewResult: ReviewResult get() = _reviewResult; set(value) { _reviewResult = value }
    var cancelStatus: OrderCancelStatus get() = _cancelStatus; set(value) { _cancelStatus = value }
    var productStrings: List<String> get() = _productStrings; set(value) { _productStrings = value }
    var productCount: Int get() = _productCount; set(value) { _productCount = value }
    var storeCurrency: StoreCurrencyModel get() = _storeCurrency; set(value) { _storeCurrency = value }
    var convertedPointUsed: Double get() = _convertedPointUsed; set(value) { _convertedPointUsed = value }
    var paymentTimeout: Long get() = _paymentTimeout; set(value) { _paymentTimeout = value }
    var countdownStatus: CountDownStatus get() = _countdownStatus; set(value) { _countdownStatus = value }
    var paymentMethodCanContinue: Boolean get() = _paymentMethodCanContinue; set(value) { _paymentMethodCanContinue = value }
    var orderType: OrderType get() = _orderType; set(value) { _orderType = value }
    var eReceiptUrl: String get() = _eReceiptUrl; set(value) { _eReceiptUrl = value }
    var eReceiptUrlDownload: String get() = _eReceiptUrlDownload; set(value) { _eReceiptUrlDownload = value }
    var isScheduleOrder: Boolean get() = _isScheduleOrder; set(value) { _isScheduleOrder = value }
    var scheduledDate: Calendar get() = _scheduledDate; set(value) { _scheduledDate = value }
    var scheduleTimeStart: String get() = _scheduleTimeStart; set(value) { _scheduleTimeStart = value }
    var scheduleTimeEnd: String get() = _scheduleTimeEnd; set(value) { _scheduleTimeEnd = value }
    // Backed by _confirmedByFE; the accessor adds an "is" prefix that the field lacks.
    var isConfirmedByFE: Boolean get() = _confirmedByFE; set(value) { _confirmedByFE = value }
    var subscription: Subscription get() = _subscription; set(value) { _subscription = value }

    /** The order's products (the same list as [productList]). */
    val products: List<Product> get() = productList

    /** The order's products (the same list as [productList]). */
    val items: List<Product> get() = productList

    /** Logs this paid order as a purchase ("Charged") with the order's own figures. */
    fun trackPurchase() = app.appsflyer.AnalyticsTracker.trackPurchase(
        id,
        storeCurrency.currencyCode,
        store.id,
        price.total,
        voucherUsageList.joinToString(separator = ",") { it.voucher.code },
        orderMethod.valueString,
        paymentMethod.paymentId,
        store.name,
        price.total
    )

    // Builds an empty order: zero ids, counts and points, empty strings and lists, enum defaults
    // such as NONE, UNRECOGNIZED, NO_COUNTDOWN and ONLINE, and default-constructed nested models.
    // Both calendars come from Calendar.getInstance() at the moment of construction, so two empty
    // orders built at different instants are unequal, because equals compares the calendars. With
    // _id 0 and _code "", isDraft is true, isFinished is false, and isPickup is true because the
    // method is NONE rather than DELIVERY. The default review rates STAR_ONE with an empty label,
    // note and product list.
    constructor() : this(
        0, // _id
        "", // _code
        "", // _hashCode
        0, // _queueNumber
        OrderMethod.NONE, // _orderMethod
        OrderStatus.NONE, // _orderStatus
        EstimationModel(), // _estimation
        "", // _orderStatusLabel
        Calendar.getInstance(), // _orderCalendar
        StoreModel(), // _store
        AddressModel(), // _address
        OrderPriceModel(), // _price
        listOf(), // _addonList
        listOf(), // voucher usage list
        PaymentMethodModel(), // _paymentMethod
        listOf(), // _productList
        listOf(), // _trackList
        Courier(), // _courier
        "", // _remark
        0, // _userId
        DiscountType.UNRECOGNIZED, // _discountType
        0, // _pointUsed
        0, // _pointReward
        0, // _pointCashback
        false, // _isDonatePoint
        false, // _isCompleteInProcess
        false, // _isReview
        false, // _isReviewExpired
        ReviewResult(
            rate = OrderRate.STAR_ONE,
            label = "",
            note = "",
            products = listOf()
        ), // _reviewResult
        OrderCancelStatus.NONE, // _cancelStatus
        listOf(), // _productStrings
        0, // _productCount
        StoreCurrencyModel(), // _storeCurrency
        0.0, // _convertedPointUsed
        0L, // _paymentTimeout
        CountDownStatus.NO_COUNTDOWN, // _countdownStatus
        false, // _paymentMethodCanContinue
        OrderType.ONLINE, // _orderType
        "", // _eReceiptUrl
        "", // _eReceiptUrlDownload
        false, // _confirmedByFE
        false, // _isScheduleOrder
        Calendar.getInstance(), // _scheduledDate
        "", // _scheduleTimeStart
        "", // _scheduleTimeEnd
        Subscription("", 0.0, 0) // _subscription
    )

    // Rebuilds an order by reading values in exactly the order writeToParcel writes them. Changing
    // the order or type on one side shifts every later read. Strings that come back null become
    // "". Enum names go through valueOf, which throws IllegalArgumentException for a name that is
    // not a constant, including "". Each list is read as a count followed by that many items. Both
    // calendars are cast from readSerializable, and that cast fails if the read returns null.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        OrderMethod.CREATOR.createFromParcel(parcel),
        OrderStatus.valueOf(parcel.readString().orEmpty()),
        EstimationModel.CREATOR.createFromParcel(parcel),
        parcel.readString().orEmpty(),
        parcel.readSerializable() as Calendar,
        StoreModel.CREATOR.createFromParcel(parcel),
        parcelableCreator<AddressModel>().createFromParcel(parcel),
        OrderPriceModel.CREATOR.createFromParcel(parcel),
        List(parcel.readInt()) { OrderAddonModel.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { VoucherUsage.CREATOR.createFromParcel(parcel) },
        PaymentMethodModel.CREATOR.createFromParcel(parcel),
        List(parcel.readInt()) { Product.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { Track.CREATOR.createFromParcel(parcel) },
        Courier.CREATOR.createFromParcel(parcel),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        DiscountType.valueOf(parcel.readString().orEmpty()),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        ReviewResult.CREATOR.createFromParcel(parcel),
        OrderCancelStatus.valueOf(parcel.readString().orEmpty()),
        parcel.createStringArrayList().orEmpty(),
        parcel.readInt(),
        StoreCurrencyModel.CREATOR.createFromParcel(parcel),
        parcel.readDouble(),
        parcel.readLong(),
        CountDownStatus.valueOf(parcel.readString().orEmpty()),
        parcel.readInt() == 1,
        OrderType.CREATOR.createFromParcel(parcel),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readSerializable() as Calendar,
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        Subscription.CREATOR.createFromParcel(parcel)
    )

    // Pairs a voucher with how many times it was applied to the order. As a data class, its
    // equality and hashing use voucher and qty; quantity is only another name for qty.
    data class VoucherUsage(
        val voucher: VoucherModel,
        val qty: Int
    ) : Parcelable {
        /** How many times the voucher was used. */
        val quantity: Int get() = qty

        // Reads the voucher first and the count second, the same order writeToParcel uses. The
        // voucher consumes its own fields from the parcel before qty is read.
        constructor(parcel: Parcel) : this(
            voucher = VoucherModel.CREATOR.createFromParcel(parcel),
            qty = parcel.readInt()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            voucher.writeToParcel(dest, flags)
            dest.writeInt(qty)
        }

        override fun describeContents(): Int {
            return 0
        }

        // Android looks up a Parcelable's static CREATOR field by name, and @JvmField exposes this
        // Kotlin property as a plain static field so that lookup succeeds. OrderModel's parcel
        // constructor also calls it directly once for each voucher usage.
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VoucherUsage> {
                override fun createFromParcel(parcel: Parcel): VoucherUsage {
                    return VoucherUsage(parcel)
                }

                // Returns an array of the requested size with every slot null. The platform fills
                // it when it reads an array of these objects.
                override fun newArray(size: Int): Array<VoucherUsage?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // A subscription attached to the order. As a plain class rather than a data class, it has
    // hand-written equals, hashCode and toString over orderId, total and title. The no-argument
    // OrderModel gives it title "", total 0.0 and orderId 0, so count is 0 for a fresh order.
    class Subscription(
        val title: String,
        val total: Double,
        val orderId: Int
    ) : Parcelable {
        /** How many subscription orders come with the order: 1 when one is attached (its id is set), else 0. */
        val count: Int get() = if (orderId > 0) 1 else 0

        /**
         * Reads orderId, then total, then title. The named arguments let this order differ from
         * the constructor's parameter order while still matching writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            orderId = parcel.readInt(),
            total = parcel.readDouble(),
            title = parcel.readString().orEmpty()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(orderId)
            dest.writeDouble(total)
            dest.writeString(title)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Combines the three fields by multiplying by 31 at each step, over the same fields equals
         * compares, so equal subscriptions hash alike.
         */
        override fun hashCode(): Int {
            var result = orderId
            result = 31 * result + total.hashCode()
            result = 31 * result + title.hashCode()
            return result
        }

        /**
         * Uses the same fields hashCode combines, which keeps the two consistent for HashSet
         * members and HashMap keys.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Subscription) return false

            if (orderId != other.orderId) return false
            if (total.compareTo(other.total) != 0) return false
            if (title != other.title) return false

            return true
        }

        override fun toString(): String {
            return "Subscription(orderId=$orderId, total=$total, title=$title)"
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Subscription> {
                override fun createFromParcel(parcel: Parcel): Subscription {
                    return Subscription(parcel)
                }

                override fun newArray(size: Int): Array<Subscription?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // One ordered line: the item, its price and discount, the chosen additionals, bundled child
    // products and optional gift data. The constructor properties drive data-class equality,
    // hashCode and copy. hasBundle, discountAmount and productKey are declared in the body, so
    // they are left out of equality and computed once when the object is built. Changing quantity
    // or realPrice afterwards leaves discountAmount as it was first computed.
    data class Product(
        val id: Int,
        val productId: Int,
        val productBundleId: Int,
        val productCode: String,
        val productTypeId: Int,
        val productType: String,
        val categoryId: Int,
        val categoryName: String,
        val imagePath: String,
        val name: String,
        var quantity: Int,
        var realPrice: Double,
        val discount: Double,
        val additionalList: List<Additional>,
        val childProductList: List<Product>,
        val isGift: Boolean,
        val giftDetail: GiftDetail,
        val giftClaimExpiredDate: Calendar,
        val giftEndDate: Calendar,
        val currency: StoreCurrencyModel,
        val poolId: Int,
        val poolName: String,
        val isFixedBundle: Boolean
    ) : Parcelable {
        /**
         * Any nonzero productBundleId, including a negative one, marks the product as bundled. The
         * no-argument constructor leaves the id at 0, so this is false.
         */
        val hasBundle = productBundleId != 0

        /**
         * For a fixed bundle, this is the parent's (realPrice - discount) times quantity, plus the
         * totals of every child's additionals. Otherwise it is realPrice minus discount times
         * quantity. Example: realPrice 30000, discount 5000, quantity 2, and one child whose
         * additionals total 3000. A fixed bundle gives 25000 × 2 + 3000 = 53000; a product that is
         * not a fixed bundle gives 30000 - 10000 = 20000. As a body initializer, it runs once per
         * instance, and copy() computes it afresh for the new instance.
         */
        var discountAmount = if (isFixedBundle) {
            // Calculate total discount
            val parentProductDiscountTotal = (realPrice - discount) * quantity
            // Only one level is summed: the children's own additionals count, but neither the
            // children's prices nor their childProductList entries are visited.
            val childProductsDiscountTotal = childProductList.sumOf { bundle ->
                bundle.additionalList.sumOf { it.total }
            }

            parentProductDiscountTotal + childProductsDiscountTotal
        } else {
            realPrice - (discount * quantity)
        }

        /**
         * With these defaults, quantity is 1 and both prices are 0.0, so discountAmount is 0.0 and
         * productKey is "p_0__", since the additional and child parts are both empty. The inline
         * GiftDetail holds the same values as GiftDetail's no-argument constructor, and both gift
         * calendars take the time of construction.
         */
        constructor() : this(
            0, // id
            0, // productId
            0, // productBundleId
            "", // productCode
            0, // productTypeId
            "", // productType
            0, // categoryId
            "", // categoryName
            "", // imagePath
            "", // name
            1, // quantity
            0.0, // realPrice
            0.0, // discount
            listOf(), // additionalList
            listOf(), // childProductList
            false, // isGift
            GiftDetail(
                senderName = "",
                giftCardModel = GiftCardModel(),
                recipientName = "",
                recipientPhone = "",
                recipientEmail = "",
                statusOrderLabel = VoucherStatusLabel.UNKNOWN,
                message = "",
                isRegistered = false,
                recipientUsername = ""
            ), // giftDetail
            Calendar.getInstance(), // giftClaimExpiredDate
            Calendar.getInstance(), // giftEndDate
            StoreCurrencyModel(), //currency
            0, //poolId
            "", //poolName
            false, // isFixedBundle
        )

        /**
         * Reads fields in the order writeToParcel writes them, with each list preceded by its
         * size. Child products are read through this class's own CREATOR, so nested bundles are
         * rebuilt to whatever depth was written.
         */
        constructor(parcel: Parcel) : this(
            id = parcel.readInt(),
            productId = parcel.readInt(),
            productBundleId = parcel.readInt(),
            productCode = parcel.readString().orEmpty(),
            productTypeId = parcel.readInt(),
            productType = parcel.readString().orEmpty(),
            categoryId = parcel.readInt(),
            categoryName = parcel.readString().orEmpty(),
            imagePath = parcel.readString().orEmpty(),
            name = parcel.readString().orEmpty(),
            quantity = parcel.readInt(),
            realPrice = parcel.readDouble(),
            discount = parcel.readDouble(),
            additionalList = List(parcel.readInt()) { Additional.CREATOR.createFromParcel(parcel) },
            childProductList = List(parcel.readInt()) { CREATOR.createFromParcel(parcel) },
            isGift = parcel.readInt() == 1,
            giftDetail = GiftDetail.CREATOR.createFromParcel(parcel),
            giftClaimExpiredDate = parcel.readSerializable() as Calendar,
            giftEndDate = parcel.readSerializable() as Calendar,
            currency = StoreCurrencyModel.CREATOR.createFromParcel(parcel),
            poolId = parcel.readInt(),
            poolName = parcel.readString().orEmpty(),
            isFixedBundle = parcel.readInt() == 1,
        )

        /**
         * Built from productId, the additionals and the child products. Additionals are sorted by
         * id as text, so "10" comes before "3". A "_" separates one additional's free count from
         * the next id. The child part is joined after a "_", so an empty child list
         * leaves a trailing "_". Example: productId 12, additional 3 (qty 1, free 0) and 10 (qty
         * 2, free 1), no children, gives "p_12_10_qty2_free1_3_qty1_free0_".
         */
        val productKey: String =
            "${"p_"}${productId}${"_"}${
                StringBuilder().apply {
                    additionalList.sortedBy { adt -> "${adt.id}" }
                        .forEach { adtItm ->
                            append(adtItm.id)
                            append('_')
                            append("${"qty"}${adtItm.quantity}")
                            append('_')
                            append("${"free"}${adtItm.freeQuantity}")
                            append('_')
                        }
                }.toString().trimEnd('_')
            }${"_"}${
                StringBuilder().apply {
                    childProductList.sortedBy { adt -> "${adt.productKey}" }
                        .forEach { adtItm ->
                            append(adtItm.productKey)
                            append('_')
                        }
                }.toString().trimEnd('_')
            }"

        /**
         * Joins the additional names with the default ", " separator. Names "A" and "B" give "A,
         * B", and no additionals give "".
         */
        val additionalNames: String
            get() = additionalList.joinToString { it.name }

        /**
         * Writes each list as its size followed by its items, and each boolean as 1 or 0, matching
         * what the parcel constructor expects. Child products write themselves recursively through
         * this same method. hasBundle, discountAmount and productKey are not written; the reader
         * recomputes them from the restored fields.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeInt(productId)
            dest.writeInt(productBundleId)
            dest.writeString(productCode)
            dest.writeInt(productTypeId)
            dest.writeString(productType)
            dest.writeInt(categoryId)
            dest.writeString(categoryName)
            dest.writeString(imagePath)
            dest.writeString(name)
            dest.writeInt(quantity)
            dest.writeDouble(realPrice)
            dest.writeDouble(discount)
            dest.writeInt(additionalList.size)
            additionalList.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(childProductList.size)
            childProductList.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(if (isGift) 1 else 0)
            giftDetail.writeToParcel(dest, flags)
            dest.writeSerializable(giftClaimExpiredDate)
            dest.writeSerializable(giftEndDate)
            currency.writeToParcel(dest, flags)
            dest.writeInt(poolId)
            dest.writeString(poolName)
            dest.writeInt(if (isFixedBundle) 1 else 0)
        }

        /**
         * Returning 0 declares that the parcel holds no file descriptors. Every describeContents
         * in these types does the same.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * One option chosen on a product. Its id, quantity and freeQuantity feed the owning
         * product's productKey. Its total feeds a fixed bundle's discountAmount when it belongs to
         * a child product. As a data class, all eleven fields decide equality.
         */
        data class Additional(
            val id: Int,
            val name: String,
            val code: String,
            val mainId: Int,
            val productId: Int,
            val categoryId: Int,
            val undiscountedPrice: Double,
            val discount: Double,
            val total: Double,
            val quantity: Int,
            val freeQuantity: Int
        ) : Parcelable {
            /**
             * Mirrors writeToParcel field by field: one int, two strings, three ints, three
             * doubles, then two ints. A mismatch in count or type misreads every field after it.
             */
            constructor(parcel: Parcel) : this(
                id = parcel.readInt(),
                name = parcel.readString().orEmpty(),
                code = parcel.readString().orEmpty(),
                mainId = parcel.readInt(),
                productId = parcel.readInt(),
                categoryId = parcel.readInt(),
                undiscountedPrice = parcel.readDouble(),
                discount = parcel.readDouble(),
                total = parcel.readDouble(),
                quantity = parcel.readInt(),
                freeQuantity = parcel.readInt()
            )

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(id)
                dest.writeString(name)
                dest.writeString(code)
                dest.writeInt(mainId)
                dest.writeInt(productId)
                dest.writeInt(categoryId)
                dest.writeDouble(undiscountedPrice)
                dest.writeDouble(discount)
                dest.writeDouble(total)
                dest.writeInt(quantity)
                dest.writeInt(freeQuantity)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Additional> {
                    override fun createFromParcel(parcel: Parcel): Additional {
                        return Additional(parcel)
                    }

                    override fun newArray(size: Int): Array<Additional?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Who a gift product is from and for, with its card and message. isRegistered is parcelled
         * as 1 or 0, and statusOrderLabel by its enum name.
         */
        data class GiftDetail(
            val senderName: String,
            val giftCardModel: GiftCardModel,
            val recipientName: String,
            val recipientPhone: String,
            val recipientEmail: String,
            val statusOrderLabel: VoucherStatusLabel,
            val message: String,
            val isRegistered: Boolean,
            val recipientUsername: String
        ) : Parcelable {

            /**
             * Holds the same empty values that Product's no-argument constructor spells out inline
             * for its giftDetail.
             */
            constructor() : this(
                senderName = "",
                giftCardModel = GiftCardModel(),
                recipientName = "",
                recipientPhone = "",
                recipientEmail = "",
                statusOrderLabel = VoucherStatusLabel.UNKNOWN,
                message = "",
                isRegistered = false,
                recipientUsername = ""
            )

            /**
             * statusOrderLabel is restored with valueOf, so the parcel must carry a name that
             * writeToParcel wrote. An empty or unknown name throws IllegalArgumentException
             * instead of falling back to UNKNOWN.
             */
            constructor(parcel: Parcel) : this(
                senderName = parcel.readString().orEmpty(),
                giftCardModel = GiftCardModel.CREATOR.createFromParcel(parcel),
                recipientName = parcel.readString().orEmpty(),
                recipientPhone = parcel.readString().orEmpty(),
                recipientEmail = parcel.readString().orEmpty(),
                statusOrderLabel = VoucherStatusLabel.valueOf(parcel.readString().orEmpty()),
                message = parcel.readString().orEmpty(),
                isRegistered = parcel.readInt() == 1,
                recipientUsername = parcel.readString().orEmpty(),
            )

            /**
             * The gift card writes itself between senderName and recipientName, and the reader
             * must consume it at that same point.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(senderName)
                giftCardModel.writeToParcel(dest, flags)
                dest.writeString(recipientName)
                dest.writeString(recipientPhone)
                dest.writeString(recipientEmail)
                dest.writeString(statusOrderLabel.name)
                dest.writeString(message)
                dest.writeInt(if (isRegistered) 1 else 0)
                dest.writeString(recipientUsername)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<GiftDetail> {
                    override fun createFromParcel(parcel: Parcel): GiftDetail {
                        return GiftDetail(parcel)
                    }

                    override fun newArray(size: Int): Array<GiftDetail?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Used here for top-level parcelling, by Product's parcel constructor for child products,
         * and by OrderModel's parcel constructor for the order's product list.
         */
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Product> {
                override fun createFromParcel(parcel: Parcel): Product {
                    return Product(parcel)
                }

                override fun newArray(size: Int): Array<Product?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // One dated entry in the order's tracking list. Its Calendar is written through Java
    // serialization.
    data class Track(
        val id: Int,
        val text: String,
        val calendar: Calendar
    ) : Parcelable {
        /**
         * Positional arguments in writeToParcel's order: id, text, then calendar. If the calendar
         * reads back as null, the cast fails.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString().orEmpty(),
            parcel.readSerializable() as Calendar
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(text)
            dest.writeSerializable(calendar)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Track> {
                override fun createFromParcel(parcel: Parcel): Track {
                    return Track(parcel)
                }

                override fun newArray(size: Int): Array<Track?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Delivery courier details. The no-argument constructor sets every field to 0 or "", and
    // OrderModel's no-argument constructor uses it.
    data class Courier(
        val id: Int,
        val vendor: String,
        val driverName: String,
        val driverPhone: String,
        val url: String
    ) : Parcelable {
        constructor() : this(0, "", "", "", "")

        /** The courier service's name, as the receipt's courier bar shows it. */
        val name: String get() = vendor

        /**
         * The four strings are read in a row: vendor, driverName, driverPhone, then url. Swapping
         * two of them on either side would not fail, but it would put values into the wrong
         * fields.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(vendor)
            dest.writeString(driverName)
            dest.writeString(driverPhone)
            dest.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Courier> {
                override fun createFromParcel(parcel: Parcel): Courier {
                    return Courier(parcel)
                }

                override fun newArray(size: Int): Array<Courier?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // The customer's rating of the order, with a label, a note and a rating per product. It has no
    // parcel constructor. Its CREATOR builds it with named arguments, reading rate, label, note
    // and the product list in the order writeToParcel writes them.
    data class ReviewResult(
        val rate: OrderRate,
        val label: String,
        val note: String,
        val products: List<Product>
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(rate.name)
            dest.writeString(label)
            dest.writeString(note)
            dest.writeInt(products.size)
            products.forEach { it.writeToParcel(dest, flags) }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Inside ReviewResult, this nested Product hides OrderModel.Product. Here, products and
         * Product.CREATOR refer to this three-field type, not to the order's line items.
         */
        data class Product(
            val name: String,
            val imagePath: String,
            val rate: ProductRate
        ) : Parcelable {
            /**
             * rate is written by name, and the CREATOR restores it with ProductRate.valueOf, which
             * throws for an unknown name.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
                dest.writeString(imagePath)
                dest.writeString(rate.name)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Product> {
                    override fun createFromParcel(parcel: Parcel): Product {
                        return Product(
                            name = parcel.readString().orEmpty(),
                            imagePath = parcel.readString().orEmpty(),
                            rate = ProductRate.valueOf(parcel.readString().orEmpty())
                        )
                    }

                    override fun newArray(size: Int): Array<Product?> {
                        return arrayOfNulls(size)
                    }
                }
            }

        }

        /**
         * The product count is read before the items, so List builds exactly that many entries. A
         * count of 0 gives an empty list.
         */
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ReviewResult> {
                override fun createFromParcel(parcel: Parcel): ReviewResult {
                    return ReviewResult(
                        rate = OrderRate.valueOf(parcel.readString().orEmpty()),
                        label = parcel.readString().orEmpty(),
                        note = parcel.readString().orEmpty(),
                        products = List(parcel.readInt()) { Product.CREATOR.createFromParcel(parcel) }
                    )
                }

                override fun newArray(size: Int): Array<ReviewResult?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Writes every constructor property in the order the parcel constructor reads them, with
    // nested models writing themselves in place. _orderStatus, _discountType, _cancelStatus and
    // _countdownStatus are written as names, while _orderMethod and _orderType use their own
    // writeToParcel. Booleans become 1 or 0, and lists are written as a size followed by their
    // items. calculateBonusPoint is not written, so an order read back starts with it at 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(_id)
        dest.writeString(_code)
        dest.writeString(_hashCode)
        dest.writeInt(_queueNumber)
        _orderMethod.writeToParcel(dest, flags)
        dest.writeString(_orderStatus.name)
        _estimation.writeToParcel(dest, flags)
        dest.writeString(_orderStatusLabel)
        dest.writeSerializable(_orderCalendar)
        _store.writeToParcel(dest, flags)
        _address.writeToParcel(dest, flags)
        _price.writeToParcel(dest, flags)
        dest.writeInt(_addonList.size)
        _addonList.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(_voucherUsageList.size)
        _voucherUsageList.forEach { it.writeToParcel(dest, flags) }
        _paymentMethod.writeToParcel(dest, flags)
        dest.writeInt(_productList.size)
        _productList.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(_trackList.size)
        _trackList.forEach { it.writeToParcel(dest, flags) }
        _courier.writeToParcel(dest, flags)
        dest.writeString(_remark)
        dest.writeInt(_userId)
        dest.writeString(_discountType.name)
        dest.writeInt(_pointUsed)
        dest.writeInt(_pointReward)
        dest.writeInt(_pointCashback)
        dest.writeInt(if (_isDonatePoint) 1 else 0)
        dest.writeInt(if (_isCompleteInProcess) 1 else 0)
        dest.writeInt(if (_isReview) 1 else 0)
        dest.writeInt(if (_isReviewExpired) 1 else 0)
        _reviewResult.writeToParcel(dest, flags)
        dest.writeString(_cancelStatus.name)
        // Paired with createStringArrayList on the reading side, which needs no separate count. A
        // list that reads back as null becomes empty.
        dest.writeStringList(_productStrings)
        dest.writeInt(_productCount)
        _storeCurrency.writeToParcel(dest, flags)
        dest.writeDouble(_convertedPointUsed)
        dest.writeLong(_paymentTimeout)
        dest.writeString(_countdownStatus.name)
        dest.writeInt(if (_paymentMethodCanContinue) 1 else 0)
        _orderType.writeToParcel(dest, flags)
        dest.writeString(_eReceiptUrl)
        dest.writeString(_eReceiptUrlDownload)
        dest.writeInt(if (_confirmedByFE) 1 else 0)
        dest.writeInt(if (_isScheduleOrder) 1 else 0)
        dest.writeSerializable(_scheduledDate)
        dest.writeString(_scheduleTimeStart)
        dest.writeString(_scheduleTimeEnd)
        _subscription.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    // The CREATOR through which Android rebuilds an OrderModel from an Intent or Bundle. It
    // delegates to the parcel constructor.
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderModel> {
            override fun createFromParcel(parcel: Parcel): OrderModel {
                return OrderModel(parcel)
            }

            override fun newArray(size: Int): Array<OrderModel?> {
                return arrayOfNulls(size)
            }

        }
    }

    // Folds every constructor property in by multiplying by 31 at each step, over the same fields
    // equals compares, so equal orders hash alike. Because the properties are var, any later
    // change alters the hash. An order changed while it is a HashMap key or a HashSet element can
    // no longer be found there. calculateBonusPoint is not included.
    override fun hashCode(): Int {
        var result = _id
        result = 31 * result + _code.hashCode()
        result = 31 * result + _hashCode.hashCode()
        result = 31 * result + _queueNumber
        result = 31 * result + _orderMethod.hashCode()
        result = 31 * result + _orderStatus.hashCode()
        result = 31 * result + _estimation.hashCode()
        result = 31 * result + _orderStatusLabel.hashCode()
        result = 31 * result + _orderCalendar.hashCode()
        result = 31 * result + _store.hashCode()
        result = 31 * result + _address.hashCode()
        result = 31 * result + _price.hashCode()
        result = 31 * result + _addonList.hashCode()
        result = 31 * result + _voucherUsageList.hashCode()
        result = 31 * result + _paymentMethod.hashCode()
        result = 31 * result + _productList.hashCode()
        result = 31 * result + _trackList.hashCode()
        result = 31 * result + _courier.hashCode()
        result = 31 * result + _remark.hashCode()
        result = 31 * result + _userId
        result = 31 * result + _discountType.hashCode()
        result = 31 * result + _pointUsed
        result = 31 * result + _pointReward
        result = 31 * result + _pointCashback
        result = 31 * result + _isDonatePoint.hashCode()
        result = 31 * result + _isCompleteInProcess.hashCode()
        result = 31 * result + _isReview.hashCode()
        result = 31 * result + _isReviewExpired.hashCode()
        result = 31 * result + _reviewResult.hashCode()
        result = 31 * result + _cancelStatus.hashCode()
        result = 31 * result + _productStrings.hashCode()
        result = 31 * result + _productCount
        result = 31 * result + _storeCurrency.hashCode()
        result = 31 * result + _convertedPointUsed.hashCode()
        result = 31 * result + _paymentTimeout.hashCode()
        result = 31 * result + _countdownStatus.hashCode()
        result = 31 * result + _paymentMethodCanContinue.hashCode()
        result = 31 * result + _orderType.hashCode()
        result = 31 * result + _eReceiptUrl.hashCode()
        result = 31 * result + _eReceiptUrlDownload.hashCode()
        result = 31 * result + _confirmedByFE.hashCode()
        result = 31 * result + _isScheduleOrder.hashCode()
        result = 31 * result + _scheduledDate.hashCode()
        result = 31 * result + _scheduleTimeStart.hashCode()
        result = 31 * result + _scheduleTimeEnd.hashCode()
        result = 31 * result + _subscription.hashCode()
        return result
    }

    // Compares the same properties hashCode uses and stops at the first difference. Nested models,
    // lists and calendars are compared through their own equals, so two orders that differ only in
    // calculateBonusPoint are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderModel) return false

        if (_id != other._id) return false
        if (_code != other._code) return false
        if (_hashCode != other._hashCode) return false
        if (_queueNumber != other._queueNumber) return false
        if (_orderMethod != other._orderMethod) return false
        if (_orderStatus != other._orderStatus) return false
        if (_estimation != other._estimation) return false
        if (_orderStatusLabel != other._orderStatusLabel) return false
        if (_orderCalendar != other._orderCalendar) return false
        if (_store != other._store) return false
        if (_address != other._address) return false
        if (_price != other._price) return false
        if (_addonList != other._addonList) return false
        if (_voucherUsageList != other._voucherUsageList) return false
        if (_paymentMethod != other._paymentMethod) return false
        if (_productList != other._productList) return false
        if (_trackList != other._trackList) return false
        if (_courier != other._courier) return false
        if (_remark != other._remark) return false
        if (_userId != other._userId) return false
        if (_discountType != other._discountType) return false
        if (_pointUsed != other._pointUsed) return false
        if (_pointReward != other._pointReward) return false
        if (_pointCashback != other._pointCashback) return false
        if (_isDonatePoint != other._isDonatePoint) return false
        if (_isCompleteInProcess != other._isCompleteInProcess) return false
        if (_isReview != other._isReview) return false
        if (_isReviewExpired != other._isReviewExpired) return false
        if (_reviewResult != other._reviewResult) return false
        if (_cancelStatus != other._cancelStatus) return false
        if (_productStrings != other._productStrings) return false
        if (_productCount != other._productCount) return false
        if (_storeCurrency != other._storeCurrency) return false
        if (_convertedPointUsed.compareTo(other._convertedPointUsed) != 0) return false
        if (_paymentTimeout != other._paymentTimeout) return false
        if (_countdownStatus != other._countdownStatus) return false
        if (_paymentMethodCanContinue != other._paymentMethodCanContinue) return false
        if (_orderType != other._orderType) return false
        if (_eReceiptUrl != other._eReceiptUrl) return false
        if (_eReceiptUrlDownload != other._eReceiptUrlDownload) return false
        if (_confirmedByFE != other._confirmedByFE) return false
        if (_isScheduleOrder != other._isScheduleOrder) return false
        if (_scheduledDate != other._scheduledDate) return false
        if (_scheduleTimeStart != other._scheduleTimeStart) return false
        if (_scheduleTimeEnd != other._scheduleTimeEnd) return false
        if (_subscription != other._subscription) return false

        return true
    }

    // Prints every constructor property under its underscore name, with nested values shown
    // through their own toString.
    override fun toString(): String {
        return "OrderModel(_id=$_id, _code=$_code, _hashCode=$_hashCode, _queueNumber=$_queueNumber, _orderMethod=$_orderMethod, _orderStatus=$_orderStatus, _estimation=$_estimation, _orderStatusLabel=$_orderStatusLabel, _orderCalendar=$_orderCalendar, _store=$_store, _address=$_address, _price=$_price, _addonList=$_addonList, _voucherUsageList=$_voucherUsageList, _paymentMethod=$_paymentMethod, _productList=$_productList, _trackList=$_trackList, _courier=$_courier, _remark=$_remark, _userId=$_userId, _discountType=$_discountType, _pointUsed=$_pointUsed, _pointReward=$_pointReward, _pointCashback=$_pointCashback, _isDonatePoint=$_isDonatePoint, _isCompleteInProcess=$_isCompleteInProcess, _isReview=$_isReview, _isReviewExpired=$_isReviewExpired, _reviewResult=$_reviewResult, _cancelStatus=$_cancelStatus, _productStrings=$_productStrings, _productCount=$_productCount, _storeCurrency=$_storeCurrency, _convertedPointUsed=$_convertedPointUsed, _paymentTimeout=$_paymentTimeout, _countdownStatus=$_countdownStatus, _paymentMethodCanContinue=$_paymentMethodCanContinue, _orderType=$_orderType, _eReceiptUrl=$_eReceiptUrl, _eReceiptUrlDownload=$_eReceiptUrlDownload, _confirmedByFE=$_confirmedByFE, _isScheduleOrder=$_isScheduleOrder, _scheduledDate=$_scheduledDate, _scheduleTimeStart=$_scheduleTimeStart, _scheduleTimeEnd=$_scheduleTimeEnd, _subscription=$_subscription)"
    }

    // Any method other than DELIVERY counts as pickup, including NONE. An order whose method was
    // never set therefore reports true.
    val isPickup: Boolean
        get() = _orderMethod != OrderMethod.DELIVERY

}
