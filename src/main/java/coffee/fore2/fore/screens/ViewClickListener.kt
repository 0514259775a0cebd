/*
 * Handles button clicks on a permission MessageSheet; each variant first dismisses the sheet.
 * Variant 0 then requests location permission, and variants 1 and 2 only dismiss. Variants 3 and 4
 * either ask for location again or open the app settings. Any other variant asks for the
 * notification permission, or opens the app settings on older Android versions.
 */
package coffee.fore2.fore.screens

import android.os.Build
import android.view.View
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.uiparts.BaseBottomSheetDialog
import coffee.fore2.fore.uiparts.MessageSheet

class ViewClickListener(
    val sheet: MessageSheet,
    val variant: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Dismissal goes through the BaseBottomSheetDialog type, so every branch uses the base
        // sheet's dismissSheet.
        val owner: BaseBottomSheetDialog = sheet
        when (variant) {
            0 -> {
                owner.dismissSheet()
                PermissionHelper.requestLocationPermission()
            }
            1 -> owner.dismissSheet()
            2 -> owner.dismissSheet()
            3 -> {
                owner.dismissSheet()
                // Ask again while the system still allows it, otherwise open the app settings
                if (!PermissionHelper.hasAnyLocationPermission() && PermissionHelper.shouldShowRationale()) {
                    PermissionHelper.requestLocationPermission()
                } else {
                    IntentHelper.openAppSettings()
                }
            }
            4 -> {
                owner.dismissSheet()
                // Unlike variant 3, this does not check for an already granted location
                // permission; the rationale flag alone decides.
                if (PermissionHelper.shouldShowRationale()) {
                    PermissionHelper.requestLocationPermission()
                } else {
                    IntentHelper.openAppSettings()
                }
            }
            else -> {
                owner.dismissSheet()
                // The notification permission exists only from Android 13 on
                if (Build.VERSION.SDK_INT >= 33) {
                    PermissionHelper.requestPermission(4, "android.permission.POST_NOTIFICATIONS")
                } else {
                    // Below API 33 no runtime request is made, and the user is sent to the app
                    // settings instead.
                    IntentHelper.openAppSettings()
                }
            }
        }
    }
}
