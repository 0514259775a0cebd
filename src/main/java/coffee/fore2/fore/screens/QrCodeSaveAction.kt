/*
 * Runs an action for QRPaymentFragment chosen by mode. Mode 0 renders qrString as a 256 by 256 QR
 * bitmap and writes it as a JPEG to the shared Pictures folder, and every other mode navigates
 * back. From Android Q on, the image goes through a MediaStore insert. Before Q it is a file in
 * the public Pictures directory and needs the write permission first. A success or warning toast
 * reports the outcome.
 */
package coffee.fore2.fore.screens

import android.Manifest
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.utils.createQrCode
import java.io.File

class QrCodeSaveAction(val fragment: QRPaymentFragment, val mode: Int) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            // If createQrCode returns null, nothing is saved and no toast appears.
            0 -> createQrCode(256, 256, fragment.qrString)?.run {
                val sdkInt = Build.VERSION.SDK_INT
                // The name embeds the current time in milliseconds; for example 12345 gives
                // fore12345qrCode.jpeg.
                val filename = if (sdkInt >= Build.VERSION_CODES.Q) {
                    "fore${
                        System.currentTimeMillis()
                    }qrCode.jpeg"
                } else {
                    "fore" + System.currentTimeMillis() + "qrCode.jpeg"
                }
                val resolver = fragment.requireContext().contentResolver
                val imageUri: Uri? = if (sdkInt >= Build.VERSION_CODES.Q) {
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }
                    // insert may return null when no row is created, and that null leads to the
                    // warning toast below.
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                } else {
                    val imagesDir =
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    if (!imagesDir.exists()) {
                        imagesDir.mkdirs()
                    }
                    Uri.fromFile(File(imagesDir, filename))
                }
                // Older devices need the storage permission before writing the image
                if (sdkInt < Build.VERSION_CODES.Q) {
                    // When the permission is not yet granted, it is requested with code 6 and the
                    // method returns without writing, so the save must be triggered again after
                    // the grant.
                    if (!PermissionHelper.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        PermissionHelper.requestPermission(6, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        return@run
                    }
                }

                if (imageUri != null) {
                    // use closes the stream even if compress throws, and a null stream from
                    // openOutputStream gets the warning toast.
                    resolver.openOutputStream(imageUri).use { fos ->
                        if (fos != null) {
                            // Quality 100 is the highest JPEG setting.
                            this.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                            fos.flush()
                            ForeToast.createSuccessToast(fragment.requireContext())
                                    .show(fragment.requireContext().getString(R.string.qr_image_is_saved))
                        } else {
                            ForeToast.createWarningToast(fragment.requireContext())
                                    .show(fragment.requireContext().getString(R.string.qr_save_error))
                        }
                    }
                } else {
                    ForeToast.createWarningToast(fragment.requireContext())
                            .show(fragment.requireContext().getString(R.string.qr_save_error))
                }
            }
            1 -> QRPaymentFragment.navigateBack(fragment)
            2 -> QRPaymentFragment.navigateBack(fragment)
            else -> QRPaymentFragment.navigateBack(fragment)
        }
    }
}
