package models

import app.model.SubDataModel

/**
 * The user's subscription as the subscription checkout reads it: the plan data of
 * subscription/status ([info]: plan, end date, retry flags) and whether the user never
 * subscribed ([isNewUser]). The empty status (no arguments) stands for "no subscription".
 */
data class SubscriptionStatus(
    val info: SubDataModel = SubDataModel(),
    val isNewUser: Boolean = true,
)
