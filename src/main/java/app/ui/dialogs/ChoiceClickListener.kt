// Kind 0 is the barcode scanner's own dialog button, which closes the scanner's private activity.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.provider.MediaStore
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.screens.ProfileFragment
import io.sentry.android.core.SentryLogcatAdapter
/** Dialog click listener; [kind] selects which dialog it handles. */
class ChoiceClickListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : DialogInterface.OnClickListener {

    /**
     * Maps the tapped item index to a photo source for the profile screen: index 0 is the camera,
     * index 1 the gallery, and any other index only logs an error.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val target = this.target
        when (kind) {
            // For kind 0, target must be a CaptureManager or the cast throws ClassCastException.
            0 -> (target as com.journeyapps.barcodescanner.CaptureManager).activity.finish()
            else -> {
                // Every kind other than 0 expects target to be a ProfileFragment.
                val profileFragment = target as ProfileFragment
                if (which != 0) {
                    if (which != 1) {
                        SentryLogcatAdapter.e("Profile", "Something wrong happen when selecting photo.")
                    } else {
                        // Pick an existing image from the gallery.
                        profileFragment.viewModel
                        val intent = Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        // Request code 20 marks a gallery result and 21 a camera result, so the
                        // two results can be told apart.
                        IntentHelper.activity.startActivityForResult(intent, 20)
                    }
                } else if (profileFragment.viewModel.cameraPermissionGranted) {
                    // Take a new photo with the camera.
                    profileFragment.viewModel
                    IntentHelper.activity.startActivityForResult(Intent("android.media.action.IMAGE_CAPTURE"), 21)
                } else {
                    profileFragment.viewModel
                    // Without camera permission no capture intent is started; the user must tap
                    // again after permission request 3 completes.
                    PermissionHelper.requestPermission(3, "android.permission.CAMERA")
                }
            }
        }
    }
}
