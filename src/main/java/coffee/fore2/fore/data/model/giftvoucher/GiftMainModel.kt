/*
 * Groups the gift to send with the received gifts, which are split into a claimed list and an
 * unclaimed list. equals and hashCode take all three values in order, and writeToParcel flattens
 * them into one Parcel.
 */
package coffee.fore2.fore.data.model.giftvoucher

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelParcelCreator

class GiftMainModel(val sendGiftModel: SendGiftModel, val claimedList: List<ReceiveGiftModel>, val unclaimedList: List<ReceiveGiftModel>) : Parcelable {
    /** The received gifts already claimed, and those still to claim (the receive screen's names). */
    val giftList: List<ReceiveGiftModel> get() = claimedList
    val receiveList: List<ReceiveGiftModel> get() = unclaimedList

    /** The same as [sendGiftModel]. */
    val sendGift: SendGiftModel get() = sendGiftModel

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftMainModel) return false

        // Lists are compared element by element in order, so the same gifts in a different order
        // do not match.
        if (sendGiftModel != other.sendGiftModel) return false
        if (claimedList != other.claimedList) return false
        if (unclaimedList != other.unclaimedList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sendGiftModel.hashCode()
        result = 31 * result + claimedList.hashCode()
        result = 31 * result + unclaimedList.hashCode()
        return result
    }

    override fun toString(): String {
        return "GiftMainModel(sendGiftModel=$sendGiftModel, claimedList=$claimedList, unclaimedList=$unclaimedList)"
    }

    /**
     * Layout: the send model's own fields inline, then the claimed count and entries, then the
     * unclaimed count and entries; for example, 2 claimed and 0 unclaimed gives the send fields,
     * 2, two gifts, then 0, and a reader must take them in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        sendGiftModel.writeToParcel(dest, flags)
        dest.writeInt(claimedList.size)
        for (model in claimedList) {
            model.writeToParcel(dest, flags)
        }
        dest.writeInt(unclaimedList.size)
        for (model in unclaimedList) {
            model.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftMainModel> = ModelParcelCreator(15)
    }
}
