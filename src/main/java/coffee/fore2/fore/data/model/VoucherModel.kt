/*
 * Holds one promotion voucher's data and moves it between Android components by flattening it into
 * a Parcel. writeToParcel writes the fields in a fixed sequence, and CREATOR.createFromParcel
 * reads them back in that same sequence into an instance built with the short constructor, so the
 * two methods must always change together. Nested product entries go through VoucherProductModel's
 * own parcel methods, and applicableData goes through VoucherApplicableModel's. copy() builds an
 * instance whose maps, lists and calendars can be changed without touching the source, while
 * equals and hashCode compare every field by value.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

/**
 * Every field is a var, so any holder can rewrite it. The four product maps each key either a list
 * of strings or a list of VoucherProductModel entries. The three Calendar fields are mutable
 * objects, which is why copy() clones them rather than sharing them.
 */
class VoucherModel(
    var voucherId: Int,
    var promoName: String,
    var code: String,
    var imagePath: String,
    var status: String,
    var startCalendar: Calendar,
    var endCalendar: Calendar,
    var discountType: DiscountType,
    var minOrder: Double,
    var overview: String,
    var howToUse: String,
    var tnc: String,
    var productMap: MutableMap<String, MutableList<String>>,
    var storeNames: MutableList<String>,
    var createdDate: Calendar,
    var giftVoucherId: Int,
    var availability: VoucherAvailability,
    var productImgMap: MutableMap<String, MutableList<VoucherProductModel>>,
    var campaignType: String,
    var shortDesc: String,
    var isApplicable: Boolean,
    var applicableData: VoucherApplicableModel,
    var isSubs: Boolean,
    var info: String,
    var prmDiscountType: VoucherDiscountType,
    var pdId: Int,
    var freeProductMap: MutableMap<String, MutableList<String>>,
    var freeProductImgMap: MutableMap<String, MutableList<VoucherProductModel>>,
    var distanceValid: Boolean,
    var subscriptionName: String,
    var subscriptionImg: String,
    var isRecommended: Boolean,
    var isClaimed: Boolean,
    var isSubsSimulation: Boolean,
    var prmId: Int,
    var totalDiscountNominal: Double,
    var isClaimableVoucher: Boolean
) : Parcelable {
    /** The voucher's discount type (order or delivery), as the checkout callbacks name it. */
    val discountTypeId: VoucherDiscountType get() = prmDiscountType

    /** The promo name, shown as the voucher's description. */
    val description: String get() = promoName

    /** The voucher's id and name, as the receipt's voucher-usage list reads them. */
    val id: Long get() = voucherId.toLong()
    val name: String get() = promoName

    /**
     * Fills every field not passed in with an empty or neutral value. isApplicable, distanceValid
     * and isClaimed start true, while the other flags start false, and each Calendar holds the
     * current time at construction. createFromParcel starts from this instance and then overwrites
     * every field.
     */
    constructor(voucherId: Int = 0, promoName: String = "", code: String = "") : this(
        voucherId = voucherId,
        promoName = promoName,
        code = code,
        imagePath = "",
        status = "",
        startCalendar = Calendar.getInstance(),
        endCalendar = Calendar.getInstance(),
        discountType = DiscountType.UNRECOGNIZED,
        minOrder = 0.0,
        overview = "",
        howToUse = "",
        tnc = "",
        productMap = mutableMapOf(),
        storeNames = mutableListOf(),
        createdDate = Calendar.getInstance(),
        giftVoucherId = 0,
        availability = VoucherAvailability.AVAILABLE,
        productImgMap = mutableMapOf(),
        campaignType = "",
        shortDesc = "",
        isApplicable = true,
        applicableData = VoucherApplicableModel(),
        isSubs = false,
        info = "",
        prmDiscountType = VoucherDiscountType.ORDER,
        pdId = 0,
        freeProductMap = mutableMapOf(),
        freeProductImgMap = mutableMapOf(),
        distanceValid = true,
        subscriptionName = "",
        subscriptionImg = "",
        isRecommended = false,
        isClaimed = true,
        isSubsSimulation = false,
        prmId = 0,
        totalDiscountNominal = 0.0,
        isClaimableVoucher = false
    )

    companion object CREATOR : Parcelable.Creator<VoucherModel> {
        // Reads must follow the order writeToParcel used, slot for slot. Adding, removing or
        // reordering a field on only one side shifts every later read and corrupts the result.
        // Null strings come back as "" through orEmpty.
        override fun createFromParcel(parcel: Parcel): VoucherModel {
            val data = VoucherModel()
            parcel.run {
                data.voucherId = readInt()
                data.promoName = readString().orEmpty()
                data.code = readString().orEmpty()
                data.imagePath = readString().orEmpty()
                data.status = readString().orEmpty()
                // The cast holds because writeToParcel always writes a non-null Calendar into this
                // slot.
                data.startCalendar = readSerializable() as Calendar
                data.endCalendar = readSerializable() as Calendar
                // The enum is restored from its constant name, so the string read here must match
                // a DiscountType constant name exactly. valueOf throws IllegalArgumentException
                // otherwise, and that includes "".
                data.discountType = DiscountType.valueOf(readString().orEmpty())
                data.minOrder = readDouble()
                data.overview = readString().orEmpty()
                data.howToUse = readString().orEmpty()
                data.tnc = readString().orEmpty()
                // Each map is laid out as an entry count, then a key string and its string list
                // for each entry. For example, {"A": ["x", "y"]} is read as 1, then "A", then
                // ["x", "y"].
                val mapItemSize = readInt()
                val tmpMap = mutableMapOf<String, MutableList<String>>()
                repeat(mapItemSize) {
                    // readStringList fills the fresh list passed to it, and run returns that list,
                    // so the list becomes the map value.
                    tmpMap[readString().orEmpty()] = mutableListOf<String>().run {
                        readStringList(this); this
                    }
                }
                data.productMap = tmpMap
                val tmpStoreNames = mutableListOf<String>()
                // Unlike the maps, storeNames travels as a bare string list with no entry count
                // before it.
                tmpStoreNames.run {
                    readStringList(this)
                    data.storeNames = this
                }
                data.createdDate = readSerializable() as Calendar
                data.giftVoucherId = readInt()
                // Restored from the constant name (AVAILABLE or UNAVAILABLE), not from the
                // availability strings held in valueStrings.
                data.availability = VoucherAvailability.valueOf(readString().orEmpty())
                val mapProductImgItemSize = readInt()
                val tmpProductImgMap = mutableMapOf<String, MutableList<VoucherProductModel>>()
                repeat(mapProductImgItemSize) {
                    tmpProductImgMap[readString().orEmpty()] = mutableListOf<VoucherProductModel>().run {
                        // Each product list is preceded by its size. This inner repeat reads that
                        // many VoucherProductModel records, and each record consumes two strings.
                        repeat(readInt()) { add(VoucherProductModel.CREATOR.createFromParcel(parcel)) }
                        this
                    }
                }
                data.productImgMap = tmpProductImgMap
                data.campaignType = readString().orEmpty()
                data.shortDesc = readString().orEmpty()
                // Booleans travel as ints. Only 1 reads back as true; any other value reads as
                // false.
                data.isApplicable = readInt() == 1
                // VoucherApplicableModel's reader consumes its whole section here, so it must stay
                // between the isApplicable and isSubs reads.
                data.applicableData = VoucherApplicableModel.CREATOR.createFromParcel(parcel)
                data.isSubs = readInt() == 1
                data.info = readString().orEmpty()
                data.prmDiscountType = VoucherDiscountType.valueOf(readString().orEmpty())
                data.pdId = readInt()
                // freeProductMap and freeProductImgMap use the same layouts as productMap and
                // productImgMap.
                val freeMapItemSize = readInt()
                val tmpFreeProductMap = mutableMapOf<String, MutableList<String>>()
                repeat(freeMapItemSize) {
                    tmpFreeProductMap[readString().orEmpty()] = mutableListOf<String>().run {
                        readStringList(this); this
                    }
                }
                data.freeProductMap = tmpFreeProductMap
                val mapFreeProductImgItemSize = readInt()
                val freeProductImgMap = mutableMapOf<String, MutableList<VoucherProductModel>>()
                repeat(mapFreeProductImgItemSize) {
                    freeProductImgMap[readString().orEmpty()] = mutableListOf<VoucherProductModel>().run {
                        repeat(readInt()) { add(VoucherProductModel.CREATOR.createFromParcel(parcel)) }
                        this
                    }
                }
                data.freeProductImgMap = freeProductImgMap
                data.distanceValid = readInt() == 1
                data.subscriptionName = readString().orEmpty()
                data.subscriptionImg = readString().orEmpty()
                data.isRecommended = readInt() == 1
                data.isClaimed = readInt() == 1
                data.isSubsSimulation = readInt() == 1
                data.prmId = readInt()
                data.totalDiscountNominal = readDouble()
                data.isClaimableVoucher = readInt() == 1
            }
            return data
        }

        override fun newArray(size: Int): Array<VoucherModel?> = arrayOfNulls(size)
    }

    /**
     * Each constant carries a raw string. valueStrings uses these strings to turn "fully_used"
     * into UNAVAILABLE; a lookup with any other unknown string gets null from the map.
     */
    enum class VoucherAvailability(val availability: String) {
        AVAILABLE("available"),
        UNAVAILABLE("fully_used");

        companion object {
            /**
             * associateBy keys each constant by its availability string: "available" maps to
             * AVAILABLE and "fully_used" maps to UNAVAILABLE.
             */
            val valueStrings = values().associateBy { it.availability }
        }
    }

    /**
     * The maps are rebuilt and each list is copied with toMutableList. Adding or removing keys or
     * list items on the copy therefore leaves the original intact. The VoucherProductModel
     * elements and applicableData are the same objects in both instances. Strings and enums need
     * no copying because they are immutable.
     */
    fun copy(): VoucherModel {
        val clonedProductMap = mutableMapOf<String, MutableList<String>>()
        val clonedProductImgMap = mutableMapOf<String, MutableList<VoucherProductModel>>()
        val clonedFreeProductMap = mutableMapOf<String, MutableList<String>>()
        val clonedFreeProductImgMap = mutableMapOf<String, MutableList<VoucherProductModel>>()
        productMap.forEach { (key, value) ->
            clonedProductMap[key] = value.toMutableList()
        }
        productImgMap.forEach { (key, value) ->
            clonedProductImgMap[key] = value.toMutableList()
        }
        freeProductMap.forEach {(key, value) ->
            clonedFreeProductMap[key] = value.toMutableList()
        }
        freeProductImgMap.forEach {(key, value) ->
            clonedFreeProductImgMap[key] = value.toMutableList()
        }

        return VoucherModel(
            voucherId = voucherId,
            promoName = promoName,
            code = code,
            imagePath = imagePath,
            status = status,
            startCalendar = startCalendar.clone() as Calendar,
            endCalendar = endCalendar.clone() as Calendar,
            discountType = discountType,
            minOrder = minOrder,
            overview = overview,
            howToUse = howToUse,
            tnc = tnc,
            productMap = clonedProductMap,
            storeNames = storeNames.toMutableList(),
            createdDate = createdDate.clone() as Calendar,
            giftVoucherId = giftVoucherId,
            availability = availability,
            productImgMap = clonedProductImgMap,
            campaignType = campaignType,
            shortDesc = shortDesc,
            isApplicable = isApplicable,
            applicableData = applicableData,
            isSubs = isSubs,
            info = info,
            prmDiscountType = prmDiscountType,
            pdId = pdId,
            freeProductMap = clonedFreeProductMap,
            freeProductImgMap = clonedFreeProductImgMap,
            distanceValid = distanceValid,
            subscriptionName = subscriptionName,
            subscriptionImg = subscriptionImg,
            isRecommended = isRecommended,
            isClaimed = isClaimed,
            isSubsSimulation = isSubsSimulation,
            prmId = prmId,
            totalDiscountNominal = totalDiscountNominal,
            isClaimableVoucher = isClaimableVoucher
        )
    }

    /**
     * The answer depends only on prmDiscountType (a VoucherDiscountType), not on the separate
     * discountType field.
     */
    fun isDeliveryVoucher(): Boolean = prmDiscountType == VoucherDiscountType.DELIVERY

    /**
     * The layout is fixed and positional, and createFromParcel mirrors it. mutableMapOf creates a
     * LinkedHashMap, so map entries are written in insertion order and rebuilt in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(voucherId)
            writeString(promoName)
            writeString(code)
            writeString(imagePath)
            writeString(status)
            writeSerializable(startCalendar)
            writeSerializable(endCalendar)
            writeString(discountType.name)
            writeDouble(minOrder)
            writeString(overview)
            writeString(howToUse)
            writeString(tnc)
            // The count comes first so the reader knows how many key and list pairs follow. An
            // empty map writes only 0.
            writeInt(productMap.size)
            productMap.forEach { (key, value) ->
                writeString(key)
                writeStringList(value)
            }
            // Written with no count of its own; writeStringList encodes the list's length itself.
            writeStringList(storeNames)
            writeSerializable(createdDate)
            writeInt(giftVoucherId)
            writeString(availability.name)
            writeInt(productImgMap.size)
            productImgMap.forEach { (key, value) ->
                writeString(key)
                // product lists are written as their size followed by each product
                writeInt(value.size)
                value.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            writeString(campaignType)
            writeString(shortDesc)
            writeInt((if (isApplicable) 1 else 0))
            // Delegates to VoucherApplicableModel, whose section sits between the isApplicable and
            // isSubs ints.
            applicableData.writeToParcel(parcel, flags)
            writeInt((if (isSubs) 1 else 0))
            writeString(info)
            writeString(prmDiscountType.name)
            writeInt(pdId)
            writeInt(freeProductMap.size)
            freeProductMap.forEach { (key, value) ->
                writeString(key)
                writeStringList(value)
            }
            writeInt(freeProductImgMap.size)
            freeProductImgMap.forEach { (key, value) ->
                writeString(key)
                writeInt(value.size)
                value.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            // true is written as 1 and false as 0, which is what the reader's == 1 checks expect.
            writeInt((if (distanceValid) 1 else 0))
            writeString(subscriptionName)
            writeString(subscriptionImg)
            writeInt((if (isRecommended) 1 else 0))
            writeInt((if (isClaimed) 1 else 0))
            writeInt((if (isSubsSimulation) 1 else 0))
            writeInt(prmId)
            writeDouble(totalDiscountNominal)
            writeInt((if (isClaimableVoucher) 1 else 0))
        }
    }

    /**
     * Returns 0 because nothing written here needs special handling such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Prints every field. The Calendar fields show their full Calendar.toString output, so the
     * result is long.
     */
    override fun toString(): String {
        return "VoucherModel(id=$voucherId, promoName=$promoName, code=$code, imagePath=$imagePath," +
                " status=$status, startCalendar=$startCalendar, endCalendar=$endCalendar," +
                " discountType=$discountType, minOrder=$minOrder, overview=$overview, howToUse=$howToUse," +
                " tnc=$tnc, productMap=$productMap, storeNames=$storeNames, createdDate=$createdDate," +
                " giftVoucherId=$giftVoucherId, availability=$availability," +
                " productImgMap=$productImgMap, campaignType=$campaignType," +
                " shortDesc=$shortDesc, isApplicable=$isApplicable, applicableData=$applicableData, isSubs=$isSubs, info=$info," +
                " prmDiscountType=$prmDiscountType, pdId=$pdId, freeProductMap=$freeProductMap, freeProductImgMap=$freeProductImgMap," +
                " distanceValid=$distanceValid, subscriptionName=$subscriptionName, subscriptionImg=$subscriptionImg, isRecommended=$isRecommended," +
                " isClaimed=$isClaimed, isSubsSimulation=$isSubsSimulation, prmId=$prmId, totalDiscountNominal=$totalDiscountNominal," +
                " isClaimableVoucher=$isClaimableVoucher)"
    }

    /**
     * Compares every field. Maps are equal when they hold the same entries, and lists when they
     * hold the same items in the same order. Calendar equality compares both the time and the
     * calendar settings. An instance and its copy() therefore compare equal until one of them
     * changes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoucherModel) return false

        if (voucherId != other.voucherId) return false
        if (promoName != other.promoName) return false
        if (code != other.code) return false
        if (imagePath != other.imagePath) return false
        if (status != other.status) return false
        if (startCalendar != other.startCalendar) return false
        if (endCalendar != other.endCalendar) return false
        if (discountType != other.discountType) return false
        // Double.compareTo treats NaN as equal to NaN and treats 0.0 and -0.0 as different. This
        // matches Double.hashCode, which hashCode uses.
        if (minOrder.compareTo(other.minOrder) != 0) return false
        if (overview != other.overview) return false
        if (howToUse != other.howToUse) return false
        if (tnc != other.tnc) return false
        if (productMap != other.productMap) return false
        if (storeNames != other.storeNames) return false
        if (createdDate != other.createdDate) return false
        if (giftVoucherId != other.giftVoucherId) return false
        if (availability != other.availability) return false
        if (productImgMap != other.productImgMap) return false
        if (campaignType != other.campaignType) return false
        if (shortDesc != other.shortDesc) return false
        if (isApplicable != other.isApplicable) return false
        if (applicableData != other.applicableData) return false
        if (isSubs != other.isSubs) return false
        if (info != other.info) return false
        if (prmDiscountType != other.prmDiscountType) return false
        if (pdId != other.pdId) return false
        if (freeProductMap != other.freeProductMap) return false
        if (freeProductImgMap != other.freeProductImgMap) return false
        if (distanceValid != other.distanceValid) return false
        if (subscriptionName != other.subscriptionName) return false
        if (subscriptionImg != other.subscriptionImg) return false
        if (isRecommended != other.isRecommended) return false
        if (isClaimed != other.isClaimed) return false
        if (isSubsSimulation != other.isSubsSimulation) return false
        if (prmId != other.prmId) return false
        if (totalDiscountNominal.compareTo(other.totalDiscountNominal) != 0) return false
        if (isClaimableVoucher != other.isClaimableVoucher) return false

        return true
    }

    /**
     * Folds each field in the same order as equals, multiplying the running total by 31 before
     * adding the next field's hash. Int overflow wraps around, which is harmless for hashing. For
     * example, with voucherId 5 and a promoName hash of h, the second step gives 155 + h.
     */
    override fun hashCode(): Int {
        var result = voucherId
        result = 31 * result + promoName.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + imagePath.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + startCalendar.hashCode()
        result = 31 * result + endCalendar.hashCode()
        result = 31 * result + discountType.hashCode()
        result = 31 * result + minOrder.hashCode()
        result = 31 * result + overview.hashCode()
        result = 31 * result + howToUse.hashCode()
        result = 31 * result + tnc.hashCode()
        result = 31 * result + productMap.hashCode()
        result = 31 * result + storeNames.hashCode()
        result = 31 * result + createdDate.hashCode()
        result = 31 * result + giftVoucherId
        result = 31 * result + availability.hashCode()
        result = 31 * result + productImgMap.hashCode()
        result = 31 * result + campaignType.hashCode()
        result = 31 * result + shortDesc.hashCode()
        // 1231 and 1237 are the values java.lang.Boolean.hashCode returns for true and false.
        result = 31 * result + if (isApplicable) 1231 else 1237
        result = 31 * result + applicableData.hashCode()
        result = 31 * result + if (isSubs) 1231 else 1237
        result = 31 * result + info.hashCode()
        result = 31 * result + prmDiscountType.hashCode()
        result = 31 * result + pdId
        result = 31 * result + freeProductMap.hashCode()
        result = 31 * result + freeProductImgMap.hashCode()
        result = 31 * result + if (distanceValid) 1231 else 1237
        result = 31 * result + subscriptionName.hashCode()
        result = 31 * result + subscriptionImg.hashCode()
        result = 31 * result + if (isRecommended) 1231 else 1237
        result = 31 * result + if (isClaimed) 1231 else 1237
        result = 31 * result + if (isSubsSimulation) 1231 else 1237
        result = 31 * result + prmId
        result = 31 * result + totalDiscountNominal.hashCode()
        result = 31 * result + if (isClaimableVoucher) 1231 else 1237
        return result
    }
}
