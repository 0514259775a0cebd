/*
 * Rebuilds a VoucherModel from a Parcel by reading every field in a fixed order and passing the
 * values to the constructor by name. Scalars are read directly, Calendars come back as
 * Serializable values, and enums come back by constant name. Each map arrives as a count followed
 * by that many entries. The read order must match the order the parcel was written in exactly,
 * because a single shifted read misaligns every later field.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

class VoucherModelCreator : Parcelable.Creator<VoucherModel> {
    override fun createFromParcel(src: Parcel): VoucherModel {
        val id = src.readInt()
        val promoName = src.readString()
        val code = src.readString()
        val imagePath = src.readString()
        val status = src.readString()
        // A null or non-Calendar value makes this cast throw.
        val start = src.readSerializable() as Calendar
        val end = src.readSerializable() as Calendar
        // valueOf needs an exact constant name: a null string fails the !!, and an unknown name
        // throws IllegalArgumentException.
        val discountType = DiscountType.valueOf(src.readString()!!)
        val minOrder = src.readDouble()
        val campaignType = src.readString()
        val shortDesc = src.readString()
        val info = src.readString()
        val classifierSize = src.readInt()
        // Each classifier entry is a key followed by a string list. createStringArrayList returns
        // null for a list written as null, which the nullable value type allows.
        val classifierMap = LinkedHashMap<String?, ArrayList<String?>?>(classifierSize)
        repeat(classifierSize) {
            val key = src.readString()
            classifierMap[key] = src.createStringArrayList()
        }

        val applicationDay = src.createStringArrayList()
        val createdDate = src.readSerializable() as Calendar
        val giftVoucherId = src.readInt()
        val availability = VoucherModel.VoucherAvailability.valueOf(src.readString()!!)
        val productSize = src.readInt()
        // Each product entry is a key, an int count, then that many products read by
        // VoucherProductModel.CREATOR. These counts decide how far the parcel advances.
        val productMap = LinkedHashMap<String?, ArrayList<VoucherProductModel>>(productSize)

        repeat(productSize) {
            val key = src.readString()
            val size = src.readInt()
            val list = ArrayList<VoucherProductModel>(size)
            repeat(size) {
                list.add(VoucherProductModel.CREATOR.createFromParcel(src))
            }
            productMap[key] = list
        }

        val subsName = src.readString()
        val subsImg = src.readString()
        val isSubs = src.readInt() != 0
        // The applicability data is read inline by its own creator, which consumes whatever fields
        // that model wrote.
        val applicableData = VoucherApplicableModel.CREATOR.createFromParcel(src)
        val isApplicable = src.readInt() != 0
        val prmDesc = src.readString()
        val prmDiscountType = VoucherDiscountType.valueOf(src.readString()!!)

        val pdId = src.readInt()
        // classifierIncMap and productIncMap repeat the layouts of classifierMap and productMap
        // above.
        val classifierIncSize = src.readInt()
        val classifierIncMap = LinkedHashMap<String?, ArrayList<String?>?>(classifierIncSize)
        repeat(classifierIncSize) {
            val key = src.readString()
            classifierIncMap[key] = src.createStringArrayList()
        }

        val productIncSize = src.readInt()
        val productIncMap = LinkedHashMap<String?, ArrayList<VoucherProductModel>>(productIncSize)

        repeat(productIncSize) {
            val key = src.readString()
            val size = src.readInt()
            val list = ArrayList<VoucherProductModel>(size)
            repeat(size) {
                list.add(VoucherProductModel.CREATOR.createFromParcel(src))
            }
            productIncMap[key] = list
        }

        // Booleans travel as ints, and any nonzero value reads as true.
        val isRecommended = src.readInt() != 0
        val campaignName = src.readString()
        val alfaSmileBanner = src.readString()
        val isValidDistance = src.readInt() != 0
        val isSubsSimulation = src.readInt() != 0
        val isSubsPayment = src.readInt() != 0
        val prmId = src.readInt()
        val totalDiscNominal = src.readDouble()
        val isAlfaVoucherWithFC = src.readInt() != 0

        // Named arguments pair each local with its parameter, so the read order above, not the
        // order of this list, is what must match the parcel.
        return VoucherModel(
            voucherId = id,
            promoName = promoName,
            code = code,
            imagePath = imagePath,
            status = status,
            startCalendar = start,
            endCalendar = end,
            discountType = discountType,
            minOrder = minOrder,
            campaignType = campaignType,
            shortDesc = shortDesc,
            info = info,
            classifierMap = classifierMap,
            applicationDay = applicationDay,
            createdDate = createdDate,
            giftVoucherId = giftVoucherId,
            availability = availability,
            productMap = productMap,
            subscriptionName = subsName,
            subscriptionImg = subsImg,
            isSubs = isSubs,
            applicableData = applicableData,
            isApplicable = isApplicable,
            description = prmDesc,
            prmDiscountType = prmDiscountType,
            pdId = pdId,
            classifierIncMap = classifierIncMap,
            productIncMap = productIncMap,
            isRecommended = isRecommended,
            campaignName = campaignName,
            alfaSmileBanner = alfaSmileBanner,
            isValidDistance = isValidDistance,
            isSubsSimulation = isSubsSimulation,
            isSubsPayment = isSubsPayment,
            prmId = prmId,
            totalDiscountNominal = totalDiscNominal,
            isAlfaVoucherWithFC = isAlfaVoucherWithFC
        )
    }

    override fun newArray(size: Int): Array<VoucherModel?> {
        return arrayOfNulls(size)
    }

}
