package app.model

/**
 * Each opt-in flag is nullable, so null is a third state distinct from false.
 */
data class UserNotifSettingModel(
    val optEmail: Boolean?,
    val optSMS: Boolean?,
    val optWA: Boolean?
)
