/*
 * Holds one home reward entry and writes it into a Parcel, with the reward type stored as its
 * constant name.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelCreator

data class HomeRewardModel(
    val rewardType: HomeRewardType,
    val prmName: String,
    val seen: Int,
    val passed: Int,
    val poinEarned: Int,
    val bodyText: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeRewardModel> = ModelCreator(15)
    }

    /**
     * True only when seen is 0 and passed is 1; seen=0, passed=1 gives true, while seen=1 or
     * passed=2 gives false.
     */
    val unseenPassed : Boolean
        get() {
            return (seen == 0 && passed == 1)
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rewardType.name)
        dest.writeString(prmName)
        dest.writeInt(seen)
        dest.writeInt(passed)
        dest.writeInt(poinEarned)
        dest.writeString(bodyText)
    }

    override fun describeContents(): Int {
        return 0
    }

}
