/*
 * Holds a points balance and a reward list. At construction it copies the prmName of rewards typed
 * as title, subtitle or footer into three text fields. Parcelling writes the balance, the reward
 * count and each reward, and CREATOR reads them back in that order; the text fields are never
 * written, so init rebuilds them from the rewards it reads back.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable

data class HomeUserLoyaltyModel(
    val poinBalance: Int,
    val rewards: List<HomeRewardModel>
) : Parcelable {

    var rewardTitle: String = ""
    var rewardSubtitle: String = ""
    var rewardFooter: String = ""

    /**
     * A later reward of the same type overwrites an earlier one, and a type with no match leaves
     * its field as "".
     */
    init {
        rewards.forEach { reward ->
            when(reward.rewardType) {
                HomeRewardType.REWARD_TITLE -> rewardTitle = reward.prmName
                HomeRewardType.REWARD_SUBTITLE -> rewardSubtitle = reward.prmName
                HomeRewardType.REWARD_FOOTER -> rewardFooter = reward.prmName
                else -> {}
            }
        }
    }

    /**
     * Null when no reward has unseenPassed set, including when the list is empty.
     */
    fun findSelectedReward(): HomeRewardModel? {
        return rewards.firstOrNull { it.unseenPassed }
    }

    companion object CREATOR : Parcelable.Creator<HomeUserLoyaltyModel> {

        override fun createFromParcel(source: Parcel): HomeUserLoyaltyModel {
            val poinBalance = source.readInt()
            val size = source.readInt()
            val rewards = ArrayList<HomeRewardModel>(size)
            repeat(size) {
                rewards.add(HomeRewardModel.CREATOR.createFromParcel(source))
            }
            return HomeUserLoyaltyModel(
                poinBalance,
                rewards
            )
        }

        override fun newArray(size: Int): Array<HomeUserLoyaltyModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(poinBalance)
        // Size first, then each reward written inline
        dest.writeInt(rewards.size)
        for (reward in rewards) {
            reward.writeToParcel(dest, flags)
        }
    }
}
