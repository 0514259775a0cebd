package cache

import android.graphics.Bitmap
import android.util.LruCache

/**
 * Memory cache of bitmaps keyed by string. With [unit] 1 the size is counted in KiB, so
 * [maxSize] is a KiB budget; with any other unit every entry counts as 1.
 */
class BitmapCache(maxSize: Int, private val unit: Int) : LruCache<String, Bitmap>(maxSize) {
    override fun sizeOf(key: String, value: Bitmap): Int {
        return if (unit == 1) value.byteCount / 1024 else 1
    }
}
