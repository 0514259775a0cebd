/*
 * Collects helpers built around an abstract typeface builder. The abstract class picks the closest
 * font for a style and turns a stream or font resource into a Typeface by copying it to a temp
 * file that is deleted afterwards. The companion adds static helpers of several kinds: dp-to-pixel
 * conversion, awaiting a Task, file stream wrapping, HTTP header merging, small numeric routines
 * and order price parsing from JSON. Its largest group reads length-prefixed fields from a Parcel.
 * A caller gets the end offset from readObjectHeader, reads each field with that field's header
 * int, and then passes the end to checkEndOfObject.
 */
package app.parcel.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue


import coffee.fore2.fore.data.model.OrderPriceModel
import coffee.fore2.fore.screens.AppUtils


import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException


import kotlinx.coroutines.tasks.await
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
import androidx.core.provider.FontsContractCompat.FontInfo
import androidx.core.graphics.TypefaceCompatUtil
import com.google.android.gms.tasks.Task

import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.InputStream
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONObject
import kotlin.math.roundToInt

abstract class TypefaceCompatBase {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(marker: Int)

    abstract fun createFromFontFiles(context: Context, fonts: Array<FontInfo>, style: Int): Typeface?

    abstract fun createFromFamily(context: Context, family: FontFamilyFilesResourceEntry, resources: Resources, style: Int): Typeface?

    fun selectBestFontMatch(fonts: Array<FontInfo>, style: Int): FontInfo? {
        // Bit 1 of style selects bold, which targets weight 700; otherwise the target is 400. Bit
        // 2 requests italic.
        val desiredWeight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        var best: FontInfo? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            // Weight distance counts double, and an italic mismatch adds only 1. For a bold,
            // non-italic request, a 400 upright font scores 600 and a 700 italic font scores 1, so
            // the italic bold font wins.
            val score = 2 * abs(font.weight - desiredWeight) + (if (font.isItalic == italic) 0 else 1)
            // The comparison is strict, so on a tie the earlier font in the array is kept. An
            // empty array returns null.
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    fun createTypefaceFromStream(context: Context, stream: InputStream): Typeface? {
        // If no temp file can be made, null is returned before anything is read from the stream.
        val file = TypefaceCompatUtil.getTempFile(context) ?: return null
        try {
            if (TypefaceCompatUtil.copyToFile(file, stream)) {
                return Typeface.createFromFile(file.path)
            }
            return null
        } catch (e: RuntimeException) {
            return null
        } finally {
            // The temp file is deleted on every path, including success, after
            // Typeface.createFromFile has already read it. A copy failure or a RuntimeException
            // gives null.
            file.delete()
        }
    }

    fun createTypefaceFromResource(
        context: Context,
        resources: Resources,
        resourceId: Int,
        path: String,
        style: Int,
    ): Typeface? {
        // This works like createTypefaceFromStream, but the temp file is filled from the resource
        // id instead of a stream.
        val file = TypefaceCompatUtil.getTempFile(context) ?: return null
        try {
            if (TypefaceCompatUtil.copyToFile(file, resources, resourceId)) {
                return Typeface.createFromFile(file.path)
            }
            return null
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    companion object {
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Float {
            // DIP conversion multiplies by the display density, so on a display whose density is
            // 2, 8 dp becomes 16 px.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics(),
            )
        }

        @JvmStatic
        fun dpToPxInt(context: Context, dp: Int): Float {
            // The Int is widened and the result stays a Float with no rounding. Only the spacing
            // helpers below round.
            return dpToPx(context, dp.toFloat())
        }

        @JvmStatic
        fun getSmallSpacingPx(context: Context): Int {
            // roundToInt rounds to the nearest whole pixel, so 8 dp at density 1.5 gives 12.
            return dpToPx(context, 8f).roundToInt()
        }

        @JvmStatic
        fun getLargeSpacingPx(context: Context): Int {
            return dpToPx(context, 16f).roundToInt()
        }

        @JvmField
        var logPrefix = ""

        // An upper half of 0xffff in the header means the size follows as a separate int.
        @JvmStatic
        fun readFieldSize(parcel: Parcel, head: Int): Int {
            // The infix and binds tighter than !=, so the whole upper half is compared with
            // -65536. A head of 0x00080003 gives size 8 and consumes nothing more. An upper half
            // of 0xffff makes this read one more int from the parcel.
            return if (head and 0xffff.inv() != -65536) {
                head shr 16 and 0xffff
            } else {
                parcel.readInt()
            }
        }

        @JvmStatic
        fun readObjectHeader(parcel: Parcel): Int {
            // The size is read before the id check. A bad header has therefore already advanced
            // the parcel when the exception is thrown.
            val head = parcel.readInt()
            val size = readFieldSize(parcel, head)
            val start = parcel.dataPosition()
            // toChar keeps only the low 16 bits of head, so only the id half is compared with the
            // fixed object id.
            if (head.toChar() != '\u4f45') {
                throw ParseException("Expected object header. Got 0x" + Integer.toHexString(head), parcel)
            }
            val end = start + size
            // end < start catches an int overflow from a huge size. end > dataSize rejects sizes
            // that run past the parcel.
            if (end < start || end > parcel.dataSize()) {
                throw ParseException(
                    "Size read is invalid start=" + start + " end=" + end,
                    parcel,
                )
            }
            // The returned absolute offset is what checkEndOfObject later compares with the final
            // read position.
            return end
        }

        @JvmStatic
        fun checkExpectedSize(parcel: Parcel, size: Int, expected: Int) {
            // A size of 12 where 8 is expected throws with the message "Expected size 8 got 12
            // (0xc)".
            if (size != expected) {
                val hexString = Integer.toHexString(size)
                throw ParseException(
                    "Expected size $expected got $size (0x$hexString)",
                    parcel,
                )
            }
        }

        @JvmStatic
        fun validateFieldSize(parcel: Parcel, head: Int, expected: Int) {
            val size = readFieldSize(parcel, head)
            // The fixed-width readers use this, so a field written with any other size fails
            // before its value is read.
            checkExpectedSize(parcel, size, expected)
        }

        @JvmStatic
        fun checkEndOfObject(parcel: Parcel, end: Int) {
            // Any position other than end throws, so stopping short of the end fails just as
            // overreading does.
            if (parcel.dataPosition() != end) {
                throw ParseException(AppUtils.appendInt(end, "Overread allowed size end="), parcel)
            }
        }

        @JvmStatic
        fun readLongValue(parcel: Parcel, id: Int): Long {
            validateFieldSize(parcel, id, 8)
            return parcel.readLong()
        }

        @JvmStatic
        fun readBoolean(parcel: Parcel, id: Int): Boolean {
            validateFieldSize(parcel, id, 4)
            // Any nonzero int reads as true, not only 1.
            return parcel.readInt() != 0
        }

        @JvmStatic
        fun readByte(parcel: Parcel, id: Int): Byte {
            validateFieldSize(parcel, id, 4)
            // A full 4-byte int is read and then cut to its low 8 bits, so 0x1FF becomes -1.
            return parcel.readInt().toByte()
        }

        @JvmStatic
        fun readFloatValue(parcel: Parcel, id: Int): Float {
            validateFieldSize(parcel, id, 4)
            return parcel.readFloat()
        }

        @JvmStatic
        fun readFloatObject(parcel: Parcel, id: Int): Float? {
            val size = readFieldSize(parcel, id)
            // A size of 0 marks an absent value and reads no payload. Any other size must be
            // exactly 4.
            if (size == 0) {
                return null
            }
            checkExpectedSize(parcel, size, 4)
            return parcel.readFloat()
        }

        @JvmStatic
        fun readIntValue(parcel: Parcel, head: Int): Int {
            validateFieldSize(parcel, head, 4)
            return parcel.readInt()
        }

        @JvmStatic
        fun skipField(parcel: Parcel, position: Int) {
            val size = readFieldSize(parcel, position)
            val dataPosition = parcel.dataPosition()
            // The payload is skipped by its declared size alone, whatever type it holds.
            parcel.setDataPosition(dataPosition + size)
        }

        @JvmStatic
        fun readIBinder(parcel: Parcel, head: Int): IBinder? {
            val size = readFieldSize(parcel, head)
            val start = parcel.dataPosition()
            // The start is captured before the null check. With size 0 nothing follows, so the
            // position already sits at the next field.
            if (size == 0) {
                return null
            }
            val binder = parcel.readStrongBinder()
            // The position is reset to start + size, so the next header is read from the declared
            // end even if readStrongBinder consumed fewer bytes.
            parcel.setDataPosition(start + size)
            return binder
        }

        @JvmStatic
        fun readBundle(parcel: Parcel, position: Int): Bundle? {
            val size = readFieldSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            // This is the same null-or-read-then-seek pattern as readIBinder, here with a Bundle
            // payload.
            val bundle = parcel.readBundle()
            parcel.setDataPosition(start + size)
            return bundle
        }

        @JvmStatic
        fun readString(parcel: Parcel, position: Int): String? {
            val size = readFieldSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val string = parcel.readString()
            parcel.setDataPosition(start + size)
            return string
        }

        @JvmStatic
        fun readByteArray(parcel: Parcel, position: Int): ByteArray? {
            val size = readFieldSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val bytes = parcel.createByteArray()
            parcel.setDataPosition(start + size)
            return bytes
        }

        @JvmStatic
        fun readIntArray(parcel: Parcel, position: Int): IntArray? {
            val size = readFieldSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            // The array carries its own length prefix. The final seek still follows the outer
            // field size.
            val ints = parcel.createIntArray()
            parcel.setDataPosition(start + size)
            return ints
        }

        @JvmStatic
        fun readIntegerList(parcel: Parcel, position: Int): ArrayList<Int>? {
            val size = readFieldSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            // The payload is a count followed by that many ints. A count of 3 reads three more
            // ints after it.
            val count = parcel.readInt()
            val list = ArrayList<Int>()
            var i = 0
            while (i < count) {
                list.add(parcel.readInt())
                i++
            }
            parcel.setDataPosition(start + size)
            return list
        }

        @JvmStatic
        fun readStringArray(parcel: Parcel, position: Int): Array<String>? {
            val size = readFieldSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val stringArray = parcel.createStringArray()
            parcel.setDataPosition(start + size)
            return stringArray
        }

        @JvmStatic
        fun readStringList(parcel: Parcel, position: Int): ArrayList<String>? {
            val size = readFieldSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val list = parcel.createStringArrayList()
            parcel.setDataPosition(start + size)
            return list
        }

        @JvmStatic
        fun <T : Parcelable?> readTypedArray(
            parcel: Parcel,
            position: Int,
            creator: Parcelable.Creator<T?>,
        ): Array<T?>? {
            val size = readFieldSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            // The creator builds each element. The seek afterwards keeps the field boundary
            // independent of how much the creator reads.
            val array = parcel.createTypedArray(creator)
            parcel.setDataPosition(start + size)
            return array
        }

        @JvmStatic
        fun <T : Parcelable?> readTypedList(
            parcel: Parcel,
            position: Int,
            creator: Parcelable.Creator<T?>,
        ): ArrayList<T?>? {
            val size = readFieldSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val list = parcel.createTypedArrayList(creator)
            parcel.setDataPosition(start + size)
            return list
        }

        @JvmStatic
        fun readParcelable(
            parcel: Parcel,
            position: Int,
            creator: Parcelable.Creator<*>,
        ): Parcelable? {
            val size = readFieldSize(parcel, position)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            // The creator result is cast to Parcelable, so a creator producing another type fails
            // here with a ClassCastException.
            val p = creator.createFromParcel(parcel) as Parcelable
            parcel.setDataPosition(start + size)
            return p
        }

        @JvmStatic
        suspend fun awaitTask(task: Task<Any?>): Any? {
            // A completed task is resolved at once without suspending. The failure is checked
            // before cancellation, so a task with an exception throws that exception.
            if (task.isComplete()) {
                task.getException()?.let {
                    throw it
                }
                if (task.isCanceled()) {
                    throw CancellationException("Task " + task + " was cancelled normally.")
                }
                return task.getResult()
            }
            // Only an unfinished task reaches the suspending await.
            return task.await()
        }

        @JvmStatic
        fun traceFileOutputStream(file: File?, stream: FileOutputStream, append: Boolean): FileOutputStream {
            // With tracing off, the factory returns the original stream unwrapped.
            return io.sentry.instrumentation.file.SentryFileOutputStream.Factory.create(stream, file, append)
        }

        @JvmStatic
        fun traceFileOutputStream(stream: FileOutputStream, file: File?): FileOutputStream {
            return io.sentry.instrumentation.file.SentryFileOutputStream.Factory.create(stream, file)
        }

        @JvmStatic
        fun traceFileOutputStream(stream: FileOutputStream, fd: FileDescriptor): FileOutputStream {
            return io.sentry.instrumentation.file.SentryFileOutputStream.Factory.create(stream, fd)
        }

        @JvmStatic
        fun traceFileOutputStream(stream: FileOutputStream, path: String?): FileOutputStream {
            // This overload always passes true for append.
            return io.sentry.instrumentation.file.SentryFileOutputStream.Factory.create(stream, path, true)
        }

        @JvmStatic
        fun isEndToEndHeader(name: String): Boolean {
            // Matching ignores case. Exactly eight names return false, so for example "te" and
            // "Transfer-Encoding" count as not end-to-end and every other name counts as
            // end-to-end.
            return (!"Connection".equals(name, ignoreCase = true) && !"Keep-Alive".equals(
                name,
                ignoreCase = true
            ) && !"Proxy-Authenticate".equals(name, ignoreCase = true)) && (!"Proxy-Authorization".equals(
                name,
                ignoreCase = true
            ) && !"TE".equals(name, ignoreCase = true) && !"Trailers".equals(
                name,
                ignoreCase = true
            ) && !"Transfer-Encoding".equals(name, ignoreCase = true) && !"Upgrade".equals(
                name,
                ignoreCase = true
            ))
        }

        // Approximate cube root: a bit-level first guess refined by two Newton steps.
        @JvmStatic
        fun cubeRoot(value: Float): Float {
            val estimate = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
            // Each line applies the Newton step x - (x - v/x²)/3 for v = x³. With value 8 and an
            // estimate of 2.1, one step gives about 2.0047.
            val refined = estimate - (estimate - value / (estimate * estimate)) * 0.33333334f
            return refined - (refined - value / (refined * refined)) * 0.33333334f
        }

        @JvmStatic
        fun lerpFloat(start: Float, stop: Float, fraction: Float): Float {
            // With start 0, stop 100 and fraction 0.25 the result is 25. Fractions outside 0..1
            // extrapolate.
            return (fraction * stop) + ((1 - fraction) * start)
        }

        @JvmStatic
        fun lerpInt(v1: Int, v2: Int, t: Float): Int {
            // With v1 10, v2 20 and t 0.25, the difference times t is 2.5, which Math.round takes
            // to 3, giving 13.
            return v1 + Math.round((v2 - v1).toDouble() * t).toInt()
        }

        // Swaps the bits selected by mask with the bits shift positions above them.
        @JvmStatic
        fun deltaSwap(shift: Int, value: Long, mask: Long): Long {
            // With shift 1, value 0b10 and mask 0b01, delta is 0b01 and the result is 0b01, so bit
            // 1 moved into bit 0.
            val delta = mask and ((value ushr shift) xor value)
            return value xor (delta xor (delta shl shift))
        }

        @JvmStatic
        fun intToBytes(value: Int): ByteArray {
            // The bytes come out most significant first, so 0x01020304 gives [1, 2, 3, 4]. toByte
            // keeps the low 8 bits, so the first byte needs no mask.
            val byte0 = (value shr 24).toByte()
            val byte1 = (value shr 16 and 255).toByte()
            val byte2 = (value shr 8 and 255).toByte()
            val byte3 = (value and 255).toByte()
            return byteArrayOf(byte0, byte1, byte2, byte3)
        }

        @JvmStatic
        fun parseVersionParts(version: String): List<Int> {
            // "1.2.10" gives [1, 2, 10]. Any empty or non-numeric part, including an empty input
            // string, throws NumberFormatException.
            return version.split(".").map { it.toInt() }.toList()
        }

        @JvmStatic
        fun mergeHeaders(cachedHeaders: okhttp3.Headers, networkHeaders: okhttp3.Headers): okhttp3.Headers {
            val builder = okhttp3.Headers.Builder()
            val size1 = cachedHeaders.size
            for (i in 0 until size1) {
                val name = cachedHeaders.name(i)
                val value = cachedHeaders.value(i)
                // Cached Warning headers whose value starts with "1" are dropped, and the network
                // headers are not checked for them.
                if (!("Warning".equals(name, ignoreCase = true) && value.startsWith("1", false))) {
                    // A cached header is kept when it is one of the three content headers, when it
                    // is not end-to-end, or when the network response has no header of that name.
                    // Otherwise the network value replaces it below.
                    if ("Content-Length".equals(
                            name,
                            ignoreCase = true
                        ) || "Content-Encoding".equals(name, ignoreCase = true) || "Content-Type".equals(
                            name,
                            ignoreCase = true
                        ) || !isEndToEndHeader(name) || networkHeaders[name] == null
                    ) {
                        builder.add(name, value)
                    }
                }
            }
            val size2 = networkHeaders.size
            for (i in 0 until size2) {
                val name = networkHeaders.name(i)
                // Network content headers and non-end-to-end headers are skipped. The cached
                // copies of those win, and only end-to-end network headers are added.
                if ("Content-Length".equals(
                        name,
                        ignoreCase = true
                    ) || "Content-Encoding".equals(name, ignoreCase = true) || "Content-Type".equals(
                        name,
                        ignoreCase = true
                    ) || !isEndToEndHeader(name)
                ) {

                } else {
                    builder.add(name, networkHeaders.value(i))
                }
            }
            // Cached headers come first, then network headers, each in its original order.
            return builder.build()
        }

        @JvmStatic
        fun buildProductConfigName(config: CleverTapInstanceConfig?): String {
            // A null config or a null account id both yield "[Product Config]".
            return "${config?.accountId ?: ""}[Product Config]"
        }

        @JvmStatic
        fun parseOrderPrice(data: JSONObject): OrderPriceModel {
            // Without a voucher_package object the name stays empty and its total stays 0.0.
            var voucherName = ""
            var voucherPrice = 0.0
            val voucherObject = data.optJSONObject("voucher_package")
            if (voucherObject != null) {
                voucherName = voucherObject.optString("name")
                voucherPrice = voucherObject.optDouble("total", 0.0)
            }
            // Every missing number falls back to 0.0. The estimated subtotal tries
            // "uor_estimated_subtotal" first, then "uor_estimate_subtotal".
            return OrderPriceModel(
                subTotal = data.optDouble("uor_subtotal", 0.0),
                estimatedSubTotal = data.optDouble(
                    "uor_estimated_subtotal",
                    data.optDouble(
                        "uor_estimate_subtotal",
                        0.0
                    )
                ),
                deliveryFee = data.optDouble("uor_delivery_fee", 0.0),
                estimatedDeliveryFee = data.optDouble("uor_estimated_delivery_fee", 0.0),
                discount = data.optDouble("uor_discount", 0.0),
                total = data.optDouble("uor_total", 0.0),
                voucherPackageName = voucherName,
                voucherPackageTotal = voucherPrice,
                subscriptionPrice = data.optDouble("uor_subscr_plan_total", 0.0)
            )
        }
    }
}
