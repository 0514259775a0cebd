/*
 * Builds the base request modal with notification text. Tapping the button dismisses the modal,
 * then either requests the notification permission or only records a tracking event.
 */
package coffee.fore2.fore.utils.requestpermissionutil

import android.Manifest
import android.content.Context
import android.os.Build
import permission.PermissionState
import permission.RecapCampaignTracker
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ModalBottomInfo
import modal.RequestModalUtil

class RequestPushNotifUtil : RequestModalUtil(1, "RequestPushNotifLastShowTime_") {

    override fun createRequestModal(context: Context): ModalBottomInfo {
        val modal = super.createRequestModal(context)
        modal.setContent(context.getString(R.string.nikmati_kemudahan_notifikasi))
        modal.setClickListener{
            modal.dismiss()
            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU) onward.
            // Older versions can't request it, so they just record the tracking event.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionState.requestPermission(Manifest.permission.POST_NOTIFICATIONS, 4)
            } else {
                RecapCampaignTracker.track()
            }
        }

        return modal
    }
}
