/*
 * Serves files from the app's assets through a content provider. openAssetFile maps a URI to an
 * asset by its last path segment, and the other provider operations return null or 0.
 */
package coffee.fore2.fore.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.net.Uri
import java.io.FileNotFoundException
import java.io.IOException

class VideoProvider : ContentProvider() {

    override fun onCreate(): Boolean = false

    /**
     * Opens the asset named by the last path segment of [uri].
     */
    @Throws(FileNotFoundException::class)
    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor? {

        val assets = context!!.assets

        // A URI with no path segments fails with FileNotFoundException. An asset that cannot be
        // opened is logged and yields null instead of throwing.
        val lastPathSegment = uri.lastPathSegment ?: throw FileNotFoundException()

        return try {

            assets.openFd(lastPathSegment)

        } catch (e: IOException) {

            e.printStackTrace()

            null

        }

    }

    override fun getType(p1: Uri): String? {

        return null

    }

    /**
     * Not implemented.
     */
    override fun delete(p1: Uri, s: String?, strings: Array<String>?): Int = 0

    /**
     * Not implemented.
     */
    override fun insert(p1: Uri, contentvalues: ContentValues?): Uri? = null

    /**
     * Not implemented.
     */
    override fun query(

        p1: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?

    ): Cursor? = Unit.run { null }

    /**
     * Not implemented.
     */
    override fun update(

        p1: Uri,
        contentvalues: ContentValues?,
        s: String?,
        strings: Array<String>?

    ): Int = 0
}
