/*
 * Holds one inbox notification: title, text, optional image, link, navigation target, deletion
 * flag and creation time.
 */
package app.model

import java.util.Calendar

data class InboxNotifItemModel(
    val notifId: Int,
    val userId: Int,
    val notifTitle: String,
    val notifText: String,
    val notifImage: String?,
    val notifLink: String,
    val notifNav: String,
    val isDeleted: Boolean,
    val createDate: Calendar,
    val nbuId: Int
)
