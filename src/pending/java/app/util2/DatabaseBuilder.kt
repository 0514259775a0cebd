/*
 * Top-level helpers shared across the app, grouped only by being compiled into one multifile
 * class. The helpers cover animation keyframe parsing, JWT and JWK fields, recursive conversion of
 * org.json values into maps, lists and Bundles, argument frames, pass-throughs to
 * PaymentUiDefaults, cart order parsing, device and camera queries, and Room database name checks.
 * jsonObjectToMap and jsonArrayToList call each other for nested values, and decodeJwtPayload
 * builds its result through them. The only mutable state is the two class-loader fields, which
 * getDynamiteClassLoader fills lazily with help from findOrStartDynamiteThread.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:JvmName("DatabaseBuilderKt")
@file:JvmMultifileClass
package app.util2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import androidx.collection.f_2
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.v
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.room.z_2
import animatable.KeyframeHolder
import animatable.ScaledKeyframeHolder
import app.callbacks.ParcelLogger
import checks.Checks
import coffee.fore2.fore.data.model.CartOrderModel
import coffee.fore2.fore.data.model.CheckoutPaperbagParser
import coffee.fore2.fore.data.model.DeliveryReachableStatus
import coffee.fore2.fore.data.model.DiscountType
import coffee.fore2.fore.data.model.OrderAddonModel
import coffee.fore2.fore.data.model.RecommendationSubscriptionModel
import coffee.fore2.fore.data.model.RecommendationSubscriptionParser
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.utils.FontFamilies
import com.airbnb.lottie.parser.moshi.a_2
import com.airbnb.lottie.parser.moshi.b_2
import com.google.firebase.messaging.m_2
import com.midtrans.sdk.corekit.core.Logger
import com.nimbusds.jose.Algorithm
import com.nimbusds.jose.jwk.KeyType
import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata
import composition.AnimationComposition
import app.ui.dialogs.InlineSignupState
import display.DensityScale
import entries.PaymentMethodEntry
import forms.FormHeader
import gradient.ValueArray
import io.sentry.android.core.SentryLogcatAdapter
import keyframes.ValueSpan
import operations.ArgumentFrame
import parsers.KeyframeValueParser
import parsers.StateChangeListenerAdapter
import parsing.CartOrderPaymentParser
import paymentui.PaymentDefinition
import paymentui.PaymentUiDefaults
import paymentui.PaymentUiFactory
import pricing.OrderPriceParser
import shapes.FieldShapes
import app.interop.InteropUtils
import support.Validation
import tasks.TaskSource
import java.io.BufferedReader
import java.io.FileReader
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.security.spec.ECFieldFp
import java.security.spec.ECParameterSpec
import java.security.spec.EllipticCurve
import java.text.ParseException
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import androidx.compose.ui.res.colorResource
import com.nimbusds.jose.util.X509CertChainUtils
import androidx.compose.ui.res.painterResource
import com.google.android.gms.tasks.Tasks
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment

/**
 * Result cached by getDynamiteClassLoader; once non-null, later calls return it without touching
 * any thread.
 */
@JvmField
var cachedClassLoader: ClassLoader? = null

/**
 * Thread whose context class loader is read into cachedClassLoader; kept after the first lookup so
 * later calls skip enumerating thread groups.
 */
@JvmField
var loaderThread: Thread? = null

fun parseFloatKeyframes(
    reader: b_2,
    options: AnimationComposition,
): KeyframeHolder {
    // Scale is fixed at 1, so values come through exactly as parsed.
    return KeyframeHolder(0, StateChangeListenerAdapter.parse(reader, options, 1f, KeyframeValueParser.floatParser, false))
}

fun parseScaledFloatKeyframes(
    reader: a_2,
    options: AnimationComposition,
    multiplyResultByDensity: Boolean,
): ScaledKeyframeHolder {
    // When multiplyResultByDensity is false the scale is 1; when it is true, parsed values are
    // multiplied by the current display density factor.
    val scale = if (multiplyResultByDensity) DensityScale.scale() else 1f
    return ScaledKeyframeHolder(
        0,
        StateChangeListenerAdapter.parse(reader, options, scale, KeyframeValueParser.scaledFloatParser, false)
    )
}

fun parseGradientKeyframes(
    reader: b_2,
    options: AnimationComposition,
    points: Int,
): KeyframeHolder {
    // The parser needs to know how many colour stops each gradient value holds before it reads any
    // keyframe.
    val valueParser = ParcelLogger(0, 0)
    valueParser.points = points
    val animation: ArrayList<Any?> =
        StateChangeListenerAdapter.parse(reader, options, 1f, valueParser, false)

    // Sometimes the gradient ends aren't at the same time so we need to add an additional
    // keyframe via resampling the animations so the gradient begins and ends at the same time.
    for (i in animation.indices) {
        // Keyframes with a missing start or end value are left untouched.
        val span = animation[i] as ValueSpan
        val gradientA = span.startValue as ValueArray?
        val gradientB = span.endValue as ValueArray?
        if (gradientA == null || gradientB == null) {
            continue
        }
        val posA = gradientA.values
        val posB = gradientB.values
        // Only spans whose two ends hold different numbers of positions are rebuilt; equal-sized
        // spans keep their original values.
        if (posA.size != posB.size) {
            // Pool sorted times from both source keyframes
            val allTimes = FloatArray(posA.size + posB.size)
            System.arraycopy(posA, 0, allTimes, 0, posA.size)
            System.arraycopy(posB, 0, allTimes, posA.size, posB.size)
            allTimes.sort()

            // Calculate unique times
            var insertionIndex = 0
            // NaN never equals any float, so the first time is always kept.
            var lastTime = Float.NaN
            // Compacts duplicates in place after the sort. Example: posA [0, 0.5, 1] and posB [0,
            // 1] give sorted [0, 0, 0.5, 1, 1], which leaves [0, 0.5, 1] at the front with
            // insertionIndex 3.
            for (time in allTimes) {
                if (time != lastTime) {
                    allTimes[insertionIndex++] = time
                    lastTime = allTimes[insertionIndex - 1]
                }
            }

            // Only the deduplicated prefix is used; the tail of allTimes still holds leftover
            // values.
            val newTimes = allTimes.copyOfRange(0, insertionIndex)
            // Resample both source keyframes to get new values at newTimes
            animation[i] = ValueSpan(gradientA.resample(newTimes), gradientB.resample(newTimes))
        }
    }
    return KeyframeHolder(1, animation)
}

fun parseIntegerKeyframes(reader: b_2, options: AnimationComposition) =
    KeyframeHolder(2, StateChangeListenerAdapter.parse(reader, options, 1f, KeyframeValueParser.integerParser, false))

@Throws(ParseException::class)
fun parseKeyType(jwk: Map<String, Any?>): KeyType {
    return try {
        // KeyType.parse signals a bad value with IllegalArgumentException, which is rethrown as
        // ParseException at offset 0 so callers catch one checked type.
        KeyType.parse(io.sentry.config.a_2.u("kty", jwk))
    } catch (e: IllegalArgumentException) {
        throw ParseException(e.message, 0)
    }
}

/**
 * Unlike the numeric helpers, this one always applies the density scale and passes true as the
 * last parser flag.
 */
fun parseTextKeyframes(
    reader: b_2,
    options: AnimationComposition,
) = KeyframeHolder(
    3,
    StateChangeListenerAdapter.parse(reader, options, DensityScale.scale(), KeyframeValueParser.textParser, true)
)

fun decodeJwtPayload(jwtToken: String): Map<*, *> {
    Checks.checkNotNull(jwtToken)

    // A JWT has the form header.payload.signature, so any string with at least one dot passes this
    // check. For example, "a.b.c" splits into three parts and the payload is "b".
    val parts = jwtToken.split(".").toTypedArray()
    if (parts.size < 2) {
        SentryLogcatAdapter.e("FirebaseAppCheck", "Invalid token (too few subsections):\n$jwtToken", null)
        return Collections.emptyMap<Any?, Any?>()
    }

    val base64Payload = parts[1]

    val payload: String?
    try {
        // JWT segments use URL-safe base64 with no padding, so both flags must match or decoding
        // of real tokens would fail.
        payload = String(Base64.decode(base64Payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), charset("UTF-8"))
    } catch (e: UnsupportedEncodingException) {
        SentryLogcatAdapter.e("FirebaseAppCheck", "Unable to decode token (charset unknown):\n$e", null)
        return Collections.emptyMap<Any?, Any?>()
    }

    val jsonMap: Map<*, *>?
    if (TextUtils.isEmpty(payload)) {
        jsonMap = null
    } else {
        try {
            val jsonObject = JSONObject(payload)
            jsonMap = if (jsonObject != JSONObject.NULL) jsonObjectToMap(jsonObject) else null
        } catch (e2: Exception) {
            val errorMessage = "Failed to parse JSONObject into Map:\n$e2"
            // Level 3 is Log.DEBUG. Parse failures are logged only when debug logging is enabled
            // for the tag, and the caller gets an empty map either way.
            if (Log.isLoggable("FirebaseAppCheck", 3)) {
                Log.d("FirebaseAppCheck", errorMessage, null)
            }

            jsonMap = Collections.emptyMap<Any?, Any?>()
        }
    }

    return jsonMap ?: Collections.emptyMap<Any?, Any?>()
}

@Throws(ParseException::class)
fun parseCertificateChain(jwk: Map<String, Any?>): LinkedList<*>? {
    val certificateChain = X509CertChainUtils.toBase64List(
        io.sentry.config.a_2.o(jwk, "x5c", MutableList::class.java)
    ) as LinkedList<*>?
    return if (certificateChain != null && certificateChain.isEmpty()) null else certificateChain
}

/**
 * Stores an int argument of the current operation in the given frame.
 *
 * @param frame The frame holding the pushed arguments
 * @param pos   Index of this integer argument; each index may only be pushed once
 * @param value Argument value
 */
fun pushIntArgument(frame: ArgumentFrame, pos: Int, value: Int) {
    // Each argument index owns one bit of the mask, so pos must be below 32 for the duplicate
    // check to work.
    val mask = 1 shl pos
    if ((frame.intMask and mask) != 0) {
        // A second push of the same pos is reported through composeImmediateRuntimeError with the argument's name.
        androidx.compose.runtime.composeImmediateRuntimeError(
            "Already pushed argument " + frame.signature.intName(pos)
        )
    }
    frame.intMask = frame.intMask or mask
    // The current operation's int arguments fill the last intCount slots below intTop. For
    // example, with intTop 5, intCount 3 and pos 1, the value is stored at index 3.
    frame.intArgs[frame.intTop - frame.signature.intCount + pos] = value
}

/**
 * Stores an object argument of the current operation in the given frame.
 *
 * @param frame The frame holding the pushed arguments
 * @param pos   Index of this object argument; each index may only be pushed once
 * @param ref   Argument object reference
 */
fun pushObjectArgument(frame: ArgumentFrame, pos: Int, ref: Any?) {
    // Same bit-per-index bookkeeping as pushIntArgument, but tracked in a separate mask for object
    // arguments.
    val mask = 1 shl pos
    if ((frame.objectMask and mask) != 0) {
        androidx.compose.runtime.composeImmediateRuntimeError(
            "Already pushed argument " + frame.signature.objectName(pos)
        )
    }
    frame.objectMask = frame.objectMask or mask
    // Object arguments sit in the last objectCount slots below objectTop, indexed the same way as
    // int arguments.
    frame.objectArgs[frame.objectTop - frame.signature.objectCount + pos] = ref
}

fun createPaymentMethodEntry(
    factory: PaymentUiFactory,
    definition: PaymentDefinition,
    sharedDataSpecs: ArrayList<*>,
): PaymentMethodEntry {
    // Thin wrapper that passes the three arguments unchanged to PaymentUiDefaults.
    return PaymentUiDefaults.createSupportedMethod(factory, definition, sharedDataSpecs)
}

@Throws(JSONException::class)
fun jsonArrayToList(array: JSONArray): ArrayList<Any?> = ArrayList<Any?>().apply {
    for (i in 0 until array.length()) {
        // Nested arrays and objects are converted recursively, so the result holds no org.json
        // containers at any depth.
        val value = array.get(i).let {
            when (it) {
                is JSONArray -> jsonArrayToList(it)
                is JSONObject -> jsonObjectToMap(it)
                else -> it
            }
        }
        add(value)
    }
}

@Throws(JSONException::class)
fun jsonObjectToMap(jsonObject: JSONObject): f_2<String, Any?> =
    f_2<String, Any?>(0).apply {
        jsonObject.keys().forEach { key ->
            val originalValue = jsonObject.get(key)

            val value = when (originalValue) {
                is JSONArray -> jsonArrayToList(originalValue)
                is JSONObject -> jsonObjectToMap(originalValue)
                // JSON null is stored as a Kotlin null value, so the key stays present with a null
                // value.
                JSONObject.NULL -> null
                else -> originalValue
            }
            this[key] = value
        }
    }

/**
 * The lock covers the whole check-then-set on both fields, so concurrent first calls resolve the
 * loader thread only once.
 */
@Synchronized
fun getDynamiteClassLoader(): ClassLoader? {
    if (cachedClassLoader == null) {
        var dynamiteThread: Thread? = loaderThread
        if (dynamiteThread == null) {
            // The search starts from the thread group of the main looper's thread; a null group
            // leaves both fields unset until a later call.
            val threadGroup = Looper.getMainLooper().thread.threadGroup
            dynamiteThread = threadGroup?.let(::findOrStartDynamiteThread)
            loaderThread = dynamiteThread
        }
        if (dynamiteThread != null) {
            // The context class loader is read while holding the thread's own monitor.
            synchronized(dynamiteThread) {
                try {
                    // If this throws, cachedClassLoader stays null and the next call retries with
                    // the stored thread.
                    cachedClassLoader = dynamiteThread.contextClassLoader
                } catch (e: SecurityException) {
                    SentryLogcatAdapter.w("DynamiteLoaderV2CL", "Failed to get thread context classloader ${e.message}")
                }
            }
        }
    }
    return cachedClassLoader
}

private fun findOrStartDynamiteThread(threadGroup: ThreadGroup): Thread? {
    // Locking a single class object means every caller in the process uses the same lock,
    // whichever instance or thread calls.
    synchronized(Void::class.java) {
        return try {
            val count = threadGroup.activeGroupCount()
            val threadGroups = arrayOfNulls<ThreadGroup>(count)
            threadGroup.enumerate(threadGroups)
            // The named group is reused if one already exists under the main thread's group;
            // otherwise it is created there.
            val group = threadGroups.firstOrNull {
                it!!.name == "dynamiteLoader"
            } ?: run {
                ThreadGroup(threadGroup, "dynamiteLoader")
            }

            val activeCount = group.activeCount()
            val threads = arrayOfNulls<Thread>(activeCount)
            group.enumerate(threads)

            // An existing thread named GmsDynamite is returned as found. Only when none exists is
            // a new thread created, given a null context class loader, and started.
            threads.firstOrNull { it!!.name == "GmsDynamite" }
                ?: LoaderThread(group, "GmsDynamite").also { thread ->
                    // A thread that could not be started is still kept
                    try {
                        thread.contextClassLoader = null
                        thread.start()
                    } catch (e: SecurityException) {
                        SentryLogcatAdapter.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${e.message}")
                    }
                }
        } catch (e: SecurityException) {
            // Any SecurityException while enumerating makes the result null, so
            // getDynamiteClassLoader returns null and tries again on its next call.
            SentryLogcatAdapter.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${e.message}")
            null
        }
    }
}


fun getNetworkType(context: Context): String {
    val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // No active network gives "UNKNOWN" before the network type is checked.
    if (info == null) {
        return "UNKNOWN"
    }
    if (info.type == ConnectivityManager.TYPE_WIFI) {
        return "WIFI"
    }
    // On API 24 and above, the data network type is read; a SecurityException there is logged and
    // treated as unknown.
    val networkType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        try {
            tm.dataNetworkType
        } catch (e: SecurityException) {
            Log.e("a", e.toString())
            TelephonyManager.NETWORK_TYPE_UNKNOWN
        }
    } else {
        tm.networkType
    }
    // Radio types are bucketed into generations. For example, NETWORK_TYPE_HSPAP gives "3G" and
    // NETWORK_TYPE_LTE gives "4G"; any type not listed, including newer ones, gives "UNKNOWN".
    return when (networkType) {
        TelephonyManager.NETWORK_TYPE_GPRS -> "2G"
        TelephonyManager.NETWORK_TYPE_EDGE -> "2G"
        TelephonyManager.NETWORK_TYPE_CDMA -> "2G"
        TelephonyManager.NETWORK_TYPE_1xRTT -> "2G"
        TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
        TelephonyManager.NETWORK_TYPE_UMTS -> "3G"
        TelephonyManager.NETWORK_TYPE_EVDO_0 -> "3G"
        TelephonyManager.NETWORK_TYPE_EVDO_A -> "3G"
        TelephonyManager.NETWORK_TYPE_HSDPA -> "3G"
        TelephonyManager.NETWORK_TYPE_HSUPA -> "3G"
        TelephonyManager.NETWORK_TYPE_HSPA -> "3G"
        TelephonyManager.NETWORK_TYPE_EVDO_B -> "3G"
        TelephonyManager.NETWORK_TYPE_EHRPD -> "3G"
        TelephonyManager.NETWORK_TYPE_HSPAP -> "3G"
        TelephonyManager.NETWORK_TYPE_LTE -> "4G"
        else -> "UNKNOWN"
    }
}

fun getAppNameAndVersion(activity: Activity): Array<String?> {
    // Index 0 holds the app label and index 1 the version name; both stay null if the lookup
    // throws.
    val results = arrayOfNulls<String>(2)
    val packageManager = activity.packageManager
    try {
        val pInfo = packageManager.getPackageInfo(activity.packageName, 0)
        val version = pInfo.versionName
        val appName = activity.application.applicationInfo.loadLabel(activity.packageManager)
            .toString()
        results[0] = appName
        results[1] = version
    } catch (e: Exception) {
        Logger.d("a", "appinfo:" + e.message)
    }
    return results
}

fun readParcelable(
    parcel: Parcel,
    creator: Parcelable.Creator<*>,
): Any? {
    // A non-zero int before the object means an object follows. Zero means null, and nothing
    // further is read from the parcel.
    return if (parcel.readInt() != 0) {
        creator.createFromParcel(parcel)
    } else {
        null
    }
}


fun getCpuUsage(): String {
    var cpufrequency = "0"
    try {
        val reader = BufferedReader(
            FileReader(
                "/proc/stat"
            )
        )
        // The first line of /proc/stat is "cpu" followed by cumulative tick counts since boot.
        // Splitting on runs of spaces puts user, nice and system at indices 1 to 3, and idle,
        // iowait, irq and softirq at indices 4 to 7.
        val toks =
            reader.readLine().split("[ ]+".toRegex(), limit = 9).toTypedArray()
        val cpu1: Long = toks[1].toLong() + toks[2].toLong() + toks[3].toLong()
        val total: Long = toks[4].toLong() + cpu1 + toks[5].toLong() + toks[6].toLong() + toks[7].toLong()

        reader.close()
        // Busy ticks as a whole percentage of all counted ticks. For example, user 100, nice 0 and
        // system 50 give 150; adding idle 800, iowait 20, irq 10 and softirq 20 gives a total of
        // 1000, so the result is round(15000 / 1000) = 15, returned as "15.0%".
        val dataToSubmit: Int = Math.round((cpu1 * 100L).toFloat() / total)
        cpufrequency = (dataToSubmit * 100 / 100).toFloat().toString() + "%"
    } catch (e: Exception) {
        Logger.e("a", "cpu:" + e.message)
    }
    // On any failure the result is "0", with no percent sign.
    return cpufrequency
}


fun getScreenSize(activity: Activity): String {
    val metrics = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(metrics)
    val widthPixels = metrics.widthPixels
    val heightPixels = metrics.heightPixels
    val widthDpi = metrics.xdpi
    val heightDpi = metrics.ydpi
    // Pixel count divided by pixels per inch gives inches. For example, 1080 px at 432 xdpi gives
    // 2.5, and the result reads like "2.5 x 5.0 inches".
    val widthInches = widthPixels / widthDpi
    val heightInches = heightPixels / heightDpi
    return "$widthInches x $heightInches inches"
}

fun isDefinitionSupported(
    factory: PaymentUiFactory,
    definition: PaymentDefinition,
    sharedDataSpecs: ArrayList<*>,
): Boolean {
    // Thin wrapper that passes the three arguments unchanged to PaymentUiDefaults.
    return PaymentUiDefaults.canBeDisplayed(factory, definition, sharedDataSpecs)
}

fun clampFloat(
    x: Float,
    min: Float,
    max: Float,
): Float {
    // The lower bound is checked first, so when min > max, any x below min returns min. For
    // example, clampFloat(4f, 5f, 3f) returns 5f.
    if (x < min) {
        return min
    }
    return if (x > max) {
        max
    } else x
}

fun clampInt(
    x: Int,
    mn: Int,
    mx: Int,
): Int {
    // Same order as clampFloat: clampInt(12, 0, 10) returns 10, clampInt(-3, 0, 10) returns 0, and
    // clampInt(-3, 5, 2) returns 5.
    if (x < mn) {
        return mn
    }
    return if (x > mx) {
        mx
    } else x
}

fun buildDatabase(
    context: Context,
    klass: Class<*>,
    name: String?,
): z_2 {
    // Names made only of whitespace are rejected along with null and empty ones.
    if (name == null || name.isBlank()) {
        throw IllegalArgumentException(
            "Cannot build a database with null or empty name." +
                    " If you are trying to create an in memory database, use Room" +
                    ".inMemoryDatabaseBuilder"
        )
    }
    // SQLite treats ":memory:" as a request for an in-memory database, so a file-backed builder
    // refuses it.
    if (name == ":memory:") {
        throw IllegalArgumentException(
            "Cannot build a database with the special name ':memory:'." +
                    " If you are trying to create an in memory database, use Room" +
                    ".inMemoryDatabaseBuilder"
        )
    }

    return z_2(context, klass, name)
}

fun requireBundleKey(
    key: String,
    bundle: Bundle,
) {
    // A missing key throws IllegalArgumentException; a key present with a null value passes.
    require(bundle.containsKey(key)) { "Bundle must contain $key" }
}

/**
 * Drops every entry whose value is null. For example, {a=1, b=null} becomes {a=1}.
 */
fun filterNullValues(jsonMap: Map<*, *>): Map<*, *> = jsonMap.mapNotNull { entry ->
    entry.value?.let { entry.key to it }
}.toMap()

fun createPaymentDataList(
    factory: PaymentUiFactory,
    definition: PaymentDefinition,
    metadata: PaymentMethodMetadata,
    sharedDataSpecs: ArrayList<*>,
    arguments: InlineSignupState,
): List<*> {
    // Thin wrapper that passes its arguments unchanged to PaymentUiDefaults.createFormElements.
    return PaymentUiDefaults.createFormElements(factory, definition, metadata, sharedDataSpecs, arguments)
}

fun createPaymentDataSpec(
    factory: PaymentUiFactory,
    definition: PaymentDefinition,
    metadata: PaymentMethodMetadata,
    sharedDataSpecs: ArrayList<*>,
    isLinkScreen: Boolean,
): FormHeader? {
    // Thin wrapper; the result is null whenever PaymentUiDefaults returns null.
    return PaymentUiDefaults.createFormHeader(
            factory, definition, metadata, sharedDataSpecs, isLinkScreen
        )
}

@Throws(JSONException::class)
fun parseCartOrder(data: JSONObject): CartOrderModel {
    val subscriptionData = data.optJSONObject("offers")

    // The opt* getters never throw for missing keys. optInt gives 0 and optString gives "" unless
    // another default is passed.
    val userId = data.optInt("user_id")
    val discountTypeRaw = data.optString("disc_type", "")
    val discountType = DiscountType.fromValue(discountTypeRaw)
    val discountDesc = data.optString("disc_label")
    val promoType = data.optString("promo_type")
    val orderPrice = OrderPriceParser.parseOrderPrice(data)

    val addon = data.optJSONArray("uor_add_on")
    val addOnList = ArrayList<OrderAddonModel>()
    // A missing "uor_add_on" array yields an empty add-on list, not null.
    addon?.let {
        val length = it.length()
        for (i in 0 until length) {
            val obj = addon.optJSONObject(i)
            val addOn = OrderAddonModel(
                addOnName = obj.optString("add_on_name"),
                addonOrderName = obj.optString("add_on_order_name"),
                addOnPrice = obj.optDouble("add_on_price", 0.0),
            )
            addOnList.add(addOn)
        }
    }

    val paperbagObj = data.optJSONObject("paper_bag")
    // The paperbag model is null when the response has no "paper_bag" object.
    val paperbagModel = paperbagObj?.let {
        CheckoutPaperbagParser.parseCheckoutPaperbag(paperbagObj)
    }

    val paymentUrls = CartOrderPaymentParser.parse(data)
    val pointBalance = data.optInt("upt_balance")
    val pointUsage = data.optInt("uor_point_total")
    val readPointReward = data.optInt("calculate_bonus_point")
    val pointCashback = data.optInt("cashback_point")
    // Only the exact value 1 counts as true; a missing key, 0 or any other number gives false.
    val isDoublePointPromo = data.optInt("is_double_point", 0) == 1
    val isPointDonatable = data.optInt("is_donate_point", 0) == 1
    // An unrecognised or missing status string falls back to ADDRESS_NOT_SET.
    val reachableStatus = DeliveryReachableStatus.valueString[data.optString("reachable_status")]
        ?: DeliveryReachableStatus.ADDRESS_NOT_SET
    val pointConversion = data.optDouble("uor_point_total_conv", 0.0)
    // No default is given here, so org.json returns NaN when the key is missing or not numeric.
    val loyaltyPointConversion: Double = data.optDouble("potential_loyalty_amount")
    val deliveryDiscount = data.optDouble("vc_delivery_discount_curr", 0.0)
    val deliveryDiscountNext = data.optDouble("vc_delivery_discount_next", 0.0)
    val deliveryDiscountMinPrice = data.optDouble("vc_delivery_discount_min_price", 0.0)
    val totalFmcgDistTier = data.optDouble("vc_delivery_curr_total_cart", 0.0)
    val dokuAddiTxt = data.optString("bc_doku_addi_name", "")

    // Without "offers", a default RecommendationSubscriptionModel is used, so subscriptionOffer is
    // never null.
    val recurringOffer = if (subscriptionData != null) {
        RecommendationSubscriptionParser.parseSubscription(subscriptionData)
    } else RecommendationSubscriptionModel()

    return CartOrderModel(
        userId = userId,
        discountType = discountType,
        discountDesc = discountDesc,
        promoType = promoType,
        quote = orderPrice,
        addOn = addOnList,
        paymentUrls = paymentUrls,
        pointBalance = pointBalance,
        pointReward = pointUsage,
        readPointReward = readPointReward,
        pointCashback = pointCashback,
        paperbag = paperbagModel,
        isDoublePointPromo = isDoublePointPromo,
        isPointDonatable = isPointDonatable,
        reachableStatus = reachableStatus,
        pointConversion = pointConversion,
        loyaltyPointConversion = loyaltyPointConversion,
        deliveryDiscountCurr = deliveryDiscount,
        deliveryDiscountNext = deliveryDiscountNext,
        deliveryDiscountMinPrice = deliveryDiscountMinPrice,
        subscriptionOffer = recurringOffer,
        totalFmcgDistTier = totalFmcgDistTier,
        dokuAddiTxt = dokuAddiTxt,
    )
}

fun jsonToBundle(jsonObject: JSONObject): Bundle {
    val bundle = Bundle()
    val iterator = jsonObject.keys()
    while (iterator.hasNext()) {
        val key = iterator.next()
        try {
            val value = jsonObject[key]
            // Only strings, chars, numbers, booleans and nested objects are copied. Arrays, JSON
            // nulls and other values are skipped silently, with no log entry.
            when (value) {
                is String -> bundle.putString(key, value)
                is Char -> bundle.putChar(key, value)
                is Int -> bundle.putInt(key, value)
                is Float -> bundle.putFloat(key, value)
                is Double -> bundle.putDouble(key, value)
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is JSONObject -> bundle.putBundle(key, jsonToBundle(value))
            }
        } catch (e: JSONException) {
            // A failed read of one key is logged and skipped; the remaining keys are still
            // processed.
            com.clevertap.android.sdk.Logger.v("Key had unknown object. Discarding")
        }
    }
    return bundle
}

fun getCameraId(requestedId: Int): Int {
    var cameraPosition = requestedId
    val numCameras = Camera.getNumberOfCameras()
    // With no cameras, -1 is returned even when a valid-looking id was requested.
    if (numCameras == 0) {
        SentryLogcatAdapter.w("W5.f", "No cameras!")
        return -1
    }

    val explicitRequest = cameraPosition >= 0
    if (!explicitRequest) {
        // Select the first back-facing camera if no explicit camera requested
        cameraPosition = numCameras
        for (index in 0 until numCameras) {
            val cameraInfo = Camera.CameraInfo()
            Camera.getCameraInfo(index, cameraInfo)
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraPosition = index
                break
            }
        }
    }

    // Example with two cameras: a requested id of -1 and a back camera at index 1 give 1. A
    // requested id of -1 and no back camera give 0, the first camera. An explicit request for 3
    // gives -1.
    return when {
        cameraPosition < numCameras -> cameraPosition
        !explicitRequest -> 0
        else -> -1
    }
}

fun getCallerMethodInfo(): String {
    val ste = Throwable().stackTrace
    return (".(" + ste[1].fileName + ":" + ste[1].lineNumber + ") "
            + ste[1].methodName + "()")
}

fun getCallerFileInfo(): String {
    val ste = Throwable().stackTrace
    // Same caller frame as getCallerMethodInfo, without the method name.
    return (".(" + ste[1].fileName + ":" + ste[1].lineNumber + ")")
}

fun getResourceName(
    context: Context,
    resource: Int,
): String {
    return try {
        // A resource id of -1 is returned as "UNKNOWN" without any lookup; other ids that fail the
        // lookup fall to the catch.
        if (resource != -1) context.resources.getResourceEntryName(resource) else "UNKNOWN"
    } catch (ex: Exception) {
        AppUtils.appendInt(resource, "?")
    }
}

fun getViewResourceName(view: View): String {
    return try {
        val id: Int = view.id
        // A view without an id, or with an id not found in resources, makes getResourceEntryName
        // throw, so the result is "UNKNOWN".
        view.context
            .resources
            .getResourceEntryName(id)
    } catch (ex: Exception) {
        "UNKNOWN"
    }
}

fun hasNetworkStatePermission(context: Context): Boolean {
    Validation.checkNotNullWithMessage(context, "The application context is required.")
    // The check is made for this process's own pid and uid, so it reports whether this app holds
    // ACCESS_NETWORK_STATE.
    return (context.checkPermission(
        Manifest.permission.ACCESS_NETWORK_STATE,
        Process.myPid(),
        Process.myUid(),
    ) == PackageManager.PERMISSION_GRANTED)
}

fun initNotificationDelegation(context: Context) {
    val sharedPreferences =
        CartOrderPaymentParser.preferences(
            context
        )
    // All of the work below is skipped once the "proxy_notification_initialized" preference is
    // true.
    if (!sharedPreferences.getBoolean("proxy_notification_initialized", false)) {
        val isDelegationEnabled: Boolean = try {
            val appContext: Context = context.applicationContext
            val packageManager = appContext.packageManager
            val applicationInfo = packageManager?.getApplicationInfo(
                appContext.packageName, PackageManager.GET_META_DATA
            )
            val metaData = applicationInfo?.metaData
            // The manifest meta-data value wins when the key is present. A missing key, missing
            // meta-data, or a package-not-found error all give true.
            if (metaData != null
                && metaData.containsKey("firebase_messaging_notification_delegation_enabled")
            ) {
                metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
            } else {
                true
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
            true
        }

        // Only API 29 and above runs m_2, passing it the context, the resolved flag and a new
        // TaskSource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val taskSource = TaskSource()
            m_2(context, isDelegationEnabled, taskSource).run()
        } else {
            // Delegation needs Android Q; older versions only get a completed task
            Tasks.forResult(null)
        }
    }
}

fun requestLayoutRemeasure(node: v) {
    InteropUtils.getNodeCoordinator(node).Q()
}

fun isPointOnCurve(x: BigInteger, y: BigInteger, ecParameterSpec: ECParameterSpec): Boolean {
    val ec: EllipticCurve = ecParameterSpec.curve
    val a: BigInteger = ec.a
    val b: BigInteger = ec.b
    // The cast limits this check to curves over a prime field; a curve over a binary field fails
    // here with ClassCastException.
    val p: BigInteger = (ec.field as ECFieldFp).p
    // Tests the Weierstrass equation y² = x³ + ax + b mod p. For example, with p 17, a 2 and b 2,
    // the point (5, 1) gives 1 on the left, and 125 + 10 + 2 = 137, which is 1 mod 17, on the
    // right, so the result is true.
    return y.pow(2).mod(p) == x.pow(3).add(a.multiply(x)).add(b).mod(p)
}

@Throws(ParseException::class)
fun parseAlgorithm(jwk: Map<String, Any?>): Algorithm? {
    val algValue = io.sentry.config.a_2.u("alg", jwk)
    // A missing "alg" entry gives null. Otherwise a nimbus Algorithm is built with the given name
    // and a null requirement.
    return if (algValue == null) null else Algorithm(algValue, null)
}
