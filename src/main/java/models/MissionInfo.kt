package models

/** The referral mission as the referral screen's observer reads it (GET user/referral/mission). */
typealias MissionInfo = referral.ReferralSummary
