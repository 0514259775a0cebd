package app.model

/**
 * Each opt-in flag is nullable, so null is a third state distinct from false.
 */
data class UserNotifSettingModel(
    val optEmail: Boolean?,
    val optSMS: Boolean?,
    val optWA: Boolean?
) {
    /** The opt-ins under the names the notification settings screen uses. */
    val email: Boolean? get() = optEmail
    val sms: Boolean? get() = optSMS
    val whatsapp: Boolean? get() = optWA
}
