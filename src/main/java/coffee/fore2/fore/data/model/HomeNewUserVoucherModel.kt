/*
 * Holds the new-user voucher panel's seen flag, points, expiry and vouchers, and writes them into
 * a Parcel.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.compose.SubscriptionBenefitTicketState
import app.model.ModelCreator
import java.util.Calendar

data class HomeNewUserVoucherModel(
    val isSeen: Boolean,
    val earnedPoints: Int,
    val expiryDate: Calendar,
    val voucherList: List<SubscriptionBenefitTicketState>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeNewUserVoucherModel> = ModelCreator(14)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isSeen) 1 else 0)
        dest.writeInt(earnedPoints)
        // Calendar goes in as a Serializable object.
        dest.writeSerializable(expiryDate)
        // Count first, so a reader knows how many vouchers follow; an empty list writes just 0.
        dest.writeInt(voucherList.size)
        for (voucher in voucherList) {
            voucher.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
