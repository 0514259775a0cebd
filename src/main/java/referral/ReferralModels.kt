package referral

import coffee.fore2.fore.data.model.referral.ReferralHistoryType
import java.util.Calendar

// The referral program as GET user/referral, user/referral/mission, user/referral/reward and
// user/referral/history describe it.

/** The user's own referral code and what it has earned. */
data class ReferralUserInfo(
    val userPhone: String = "",
    val savedUpTo: Double = 0.0,
    val referralSuccess: Int = 0,
    val referralCode: String = "",
) {
    constructor(userPhone: String, referralCode: String, referralSuccess: Int, savedUpTo: Double) :
        this(userPhone, savedUpTo, referralSuccess, referralCode)

    /** The referral screen's names: users referred successfully and the money they saved. */
    val successful: Int get() = referralSuccess
    val moneySaved: Double get() = savedUpTo
}

typealias ReferralInfo = ReferralUserInfo

/** One step of the referral mission (its step number and bonus points), the promo list's point card. */
typealias MissionStep = promo.PromoPoint

typealias ReferralMissionTier = MissionStep

/** A referred user as the mission shows them (name and photo), the promo list's card. */
typealias ReferredUser = promo.PromoItem

typealias ReferralSlot = ReferredUser

/** The referral mission and the user's progress in it. */
data class ReferralSummary(
    val totalMission: Int = 0,
    val missionTiers: List<MissionStep> = emptyList(),
    val totalBonusPoints: Int = 0,
    val rewardInfo: String = "",
    val referredUsers: List<ReferredUser> = emptyList(),
    val totalReferredUsers: Int = 0,
    val totalEarnedPoints: Int = 0,
    val remainingDays: Long = 0,
    val minReferredUser: Boolean = false,
) {
    /** The referral screen's names for the mission: users to refer and users referred. */
    val expected: Int get() = totalMission
    val succeeded: Int get() = totalReferredUsers
    /** The number of missions (the mission's steps) and the points earned so far. */
    val mission: Int get() = missionTiers.size
    val points: Int get() = totalEarnedPoints
    val title: String get() = rewardInfo
    /** The mission's end as a unix time in seconds (unix_days_remaining). */
    val createdAt: Long get() = remainingDays
    /** The prize can be traded once the minimum number of users is referred. */
    val hasActiveReferralMission: Boolean get() = minReferredUser
    val bonuses: List<MissionStep> get() = missionTiers
}

/** One referred user in the referral history. */
data class ReferralHistoryItem(
    val referralId: Int,
    val name: String,
    val phone: String,
    val registeredDate: Calendar,
    val firstTransactionDate: Calendar,
    val type: ReferralHistoryType,
) {
    /** The referral history row's texts: the user's name and phone, registration and first order. */
    val title: String get() = name
    val description: String get() = phone
    val startDate: Calendar get() = registeredDate
    val endDate: Calendar get() = firstTransactionDate
}

// The names the referral view model and its handlers use
typealias Referral = ReferralUserInfo
/** One slot of the mission: a referred user, or an empty slot still to fill. */
typealias Mission = ReferredUser
