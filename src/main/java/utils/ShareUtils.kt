package utils

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Captures a screen and saves it as a PNG in the shared pictures, for sharing (the recap story).
 */
object ShareUtils {

    private const val TAG = "ShareUtils"

    /** The folder under Pictures the app saves its images in: the app's name. */
    @JvmStatic
    fun getFolderName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /** What [view] shows now, drawn into a bitmap of its size. */
    @JvmStatic
    fun captureView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Saves [bitmap] as [imageName] in Pictures/[mediaStoreImageDestinyFolder] and returns its
     * content uri, or null when it could not be saved. When storage permission is missing, it is
     * asked for again through [permissionLauncher].
     */
    @JvmStatic
    fun saveImage(
        bitmap: Bitmap,
        context: Context,
        imageName: String,
        mediaStoreImageDestinyFolder: String,
        permissionLauncher: ActivityResultLauncher<Array<String>>?
    ): Uri? {
        val folder = mediaStoreImageDestinyFolder.trim(File.separatorChar)
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folder)
            } else {
                if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    throw SecurityException("storage permission not granted")
                }
                @Suppress("DEPRECATION")
                val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder)
                if (!dir.exists()) dir.mkdirs()
                val file = File(dir, imageName)
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                @Suppress("DEPRECATION")
                values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val stream = resolver.openOutputStream(uri) ?: return null
                stream.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            return uri
        } catch (e: SecurityException) {
            Log.w(TAG, "no permission to save $imageName", e)
            permissionLauncher?.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        } catch (e: IOException) {
            Log.w(TAG, "cannot save $imageName", e)
        }
        return null
    }
}
