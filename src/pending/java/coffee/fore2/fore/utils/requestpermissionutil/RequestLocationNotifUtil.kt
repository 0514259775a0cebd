/*
 * Builds the base request modal with location-and-notification text. Tapping the button first
 * dismisses the modal, then either opens the permission dialog or only records a tracking event.
 */
package coffee.fore2.fore.utils.requestpermissionutil

import android.content.Context
import permission.PermissionState
import permission.RecapCampaignTracker
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ModalBottomInfo
import modal.RequestModalUtil

class RequestLocationNotifUtil : RequestModalUtil(1, "RequestLocationNotifLastShowTime_") {

    override fun createRequestModal(context: Context): ModalBottomInfo {
        val modal = super.createRequestModal(context)
        modal.setContent(context.getString(R.string.nikmati_kemudahan_lokasi_notifikasi))
        modal.setClickListener{
            modal.dismiss()

            // If permission is denied or can't be requested, no dialog is shown and only the
            // tracking event is recorded.
            if (PermissionState.isDenied() || !PermissionState.canRequest()) {
                RecapCampaignTracker.track()
            } else {
                PermissionState.showPermissionDialog()
            }
        }

        return modal
    }
}
