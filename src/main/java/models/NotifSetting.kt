package models

/** The user's email, SMS and WhatsApp notification opt-ins (see UserNotifSettingModel). */
typealias NotifSetting = app.model.UserNotifSettingModel
