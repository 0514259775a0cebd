/*
 * Builds the bottom-sheet modal that asks for location access, taking the base modal from
 * RequestModalUtil and setting its text and click action. shouldShowModal decides whether it
 * should appear at all.
 */
package coffee.fore2.fore.utils.requestpermissionutil

import android.content.Context
import permission.PermissionState
import permission.RecapCampaignTracker
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ModalBottomInfo
import modal.RequestModalUtil

class RequestLocationPermissionUtil : RequestModalUtil(1, "RequestLocationLastShowTime_") {

    override fun createRequestModal(context: Context): ModalBottomInfo {
        val modal = super.createRequestModal(context)
        modal.setContent(context.getString(R.string.nikmati_kemudahan_lokasi))
        modal.setClickListener{
            // The modal closes on every click, before either branch runs.
            modal.dismiss()


            // The system dialog is shown only when a request is still possible; otherwise the
            // click is just tracked.
            if(PermissionState.canRequest()){
                PermissionState.showPermissionDialog()
            } else {
                RecapCampaignTracker.track()
            }
        }

        return modal
    }

    fun shouldShowModal(): Boolean {
        // Shows only while permission is neither granted nor denied. For example, a user who
        // already denied access gets false.
        return !PermissionState.hasLocationPermission() && !PermissionState.isDenied()
    }
}
