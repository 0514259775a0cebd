/*
 * Gathers small stateless helpers for screens: analytics logging, string and StringBuilder
 * assembly, resource lookup, parcel and protobuf size arithmetic, Compose group bookkeeping and
 * density conversions between sp, dp and px. Most are inline, and many forward to one another, so
 * several names share one result: resolveString, getCheckedString and loadString all end in
 * getStringResource and then context.getString, and logEvent and checkNotNullString both end in
 * trackEvent. The density helpers read the font scale from a DensityScope and switch to a
 * FontScaleTable curve only from a scale of 1.03 upward.
 */
package coffee.fore2.fore.screens

import app.appsflyer.AnalyticsTracker
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Parcel
import coffee.fore2.fore.data.model.LocalizedText
import coffee.fore2.fore.network.EndpointError
import com.google.protobuf.CodedOutputStream
import com.midtrans.sdk.corekit.core.MidtransSDK
import com.midtrans.sdk.corekit.core.UIKitCustomSetting
import com.midtrans.sdk.uikit.activities.PaymentMethodsActivity
import resources.DimensResources
import fontscale.FontScaleTable
import geometry.IntOffset
import helpers.ExecutorHelper
import io.sentry.android.core.SentryLogcatAdapter
import app.interop.InteropUtils
import io.reactivex.rxjava3.subjects.PublishSubject
import units.DensityScope
import units.fontScale
import units.spToDp
import units.toDp
import units.toPx
import units.DpOffset
import units.TextUnit
import units.TextUnitKind
import units.TextUnits
import java.util.concurrent.ExecutorService
import org.json.JSONObject
import androidx.compose.runtime.Composer

object AppUtils {

    /**
     * Writes first and then second as two ints, so a reader must read them back in the same order;
     * a null second throws NullPointerException at the !!, after first has already been written.
     */
    inline fun writeInts(
        parcel: Parcel,
        first: Int,
        second: Int?,
    ) {
        parcel.writeInt(first)
        parcel.writeInt(second!!)
    }

    /**
     * Releases the given resource; a null argument reaches the else branch and throws
     * IllegalArgumentException.
     */
    inline fun closeResource(closeable: AutoCloseable?) {
        // Any non-null value is closed here; the later branches only see null
        when (closeable) {
            is AutoCloseable -> closeable.close()
            is ExecutorService -> ExecutorHelper.shutdown(closeable)
            is TypedArray -> closeable.recycle()
            is MediaMetadataRetriever -> closeable.release()
            is MediaDrm -> closeable.release()
            is DrmManagerClient -> closeable.release()
            is ContentProviderClient -> closeable.release()
            else -> throw IllegalArgumentException()
        }
    }

    inline fun emitError(
        code: String,
        text: LocalizedText,
        str: String?,
        subject: PublishSubject<EndpointError>,
    ) {
        // A null str becomes an empty string before the error is pushed; PublishSubject delivers
        // it only to observers subscribed at that moment and does not replay it to later ones.
        subject.onNext(EndpointError(code, text, str.orEmpty()))
    }

    @JvmStatic
    inline fun trackEvent(
        name1: String,
        name2: String,
        eventName: String,
    ) {
        // Only eventName reaches the tracker, with an empty parameter map.
        AnalyticsTracker.logEvent(eventName, HashMap())
    }

    /** Logs the event, the same call as trackEvent under the other names the shrunk code gave it. */
    fun logEvent(name1: String, name2: String, eventName: String) = trackEvent(name1, name2, eventName)

    /**
     * Performs no null check: it forwards to trackEvent and only logs eventName.
     */
    @JvmStatic
    fun checkNotNullString(name1: String, name2: String, eventName: String) = trackEvent(name1, name2, eventName)

    /** Logs the event with the screen or flow it belongs to. */
    fun trackEvent(eventName: String, category: String) {
        AnalyticsTracker.logEvent(eventName, hashMapOf<String, Any?>("category" to category))
    }

    /**
     * Same call as the category overload, but with an empty parameter map.
     */
    fun trackEvent(eventName: String) {
        AnalyticsTracker.logEvent(eventName, HashMap())
    }

    /** Navigates from navId by actionId with the app's animations (NavigationUtils.navigate). */
    fun navigate(fragment: androidx.fragment.app.Fragment, navId: Int, actionId: Int, args: android.os.Bundle?) =
        coffee.fore2.fore.utils.NavigationUtils.navigate(fragment, navId, actionId, args)

    /** Shows or hides the soft keyboard for a view. */
    fun showKeyboard(view: android.view.View) = coffee.fore2.fore.utils.showKeyboard(view)
    fun hideKeyboard(context: Context, view: android.view.View) = coffee.fore2.fore.utils.hideKeyboard(context, view)

    /** True when the device has a network that reaches the internet; false without a context. */
    fun checkInternetConnection(context: Context?): Boolean {
        // A null context, or a service that is not a ConnectivityManager, yields false instead of
        // throwing.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // With no active network, activeNetwork is null, getNetworkCapabilities returns null and
        // the result is false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // NET_CAPABILITY_INTERNET says the network is set up to reach the internet, not that
        // access was validated, so a captive portal can still report true.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** emitError under the other name the shrunk code gave it. */
    fun onError(code: String, text: LocalizedText, str: String?, subject: PublishSubject<EndpointError>) =
        emitError(code, text, str, subject)

    /** createLocalizedText under the other name the shrunk code gave it. */
    fun localizedText(english: String, indonesian: String): LocalizedText = createLocalizedText(english, indonesian)

    /** getStringResource under the other names the shrunk code gave it. */
    fun resolveString(context: Context, resId: Int, s: String, s1: String, s2: String): String =
        getStringResource(context, resId, s, s1, s2)

    /**
     * Same result as getStringResource: only resId is looked up, and a missing resource throws
     * Resources.NotFoundException.
     */
    fun getCheckedString(context: Context, resId: Int, s: String, s1: String, s2: String): String =
        getStringResource(context, resId, s, s1, s2)

    fun loadString(context: Context, resId: Int, s: String, s1: String, s2: String): String =
        getStringResource(context, resId, s, s1, s2)

    /**
     * Reads the flag from the Midtrans SDK singleton's current UI kit setting on each call, so it
     * follows later changes to that setting.
     */
    inline fun isAnimationEnabled(): Boolean =
        MidtransSDK.getInstance().getUIKitCustomSetting().isEnabledAnimation()

    /**
     * Same steps as nextGroupChanged, typed to HomeNewFragment: ends a node when enabled is true,
     * otherwise a replace group, then opens replace group index and reports whether fragment is a
     * different instance from the one remembered there.
     */
    inline fun hasSavedFragment(
        composer: Composer,
        enabled: Boolean,
        index: Int,
        fragment: HomeNewFragment,
    ): Boolean {
        if (enabled) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(index)
        return composer.changedInstance(fragment)
    }

    /**
     * Only key decides the result; JSONObject.has is also true when the key maps to
     * JSONObject.NULL.
     */
    inline fun jsonHasKey(
        obj: JSONObject,
        objName: String?,
        nameParam1: String,
        nameParam2: String,
        key: String,
    ): Boolean =
        obj.has(key)

    /**
     * Converts through density.toPx and rounds half up with Math.round, so 2.5 gives 3; an
     * infinite result gives Int.MAX_VALUE and NaN gives 0.
     */
    inline fun convertToRoundedPx(
        density: DensityScope,
        px: Float,
    ): Int {
        val f1 = density.toPx(px)
        return when {
            f1.isInfinite() -> Int.MAX_VALUE
            else -> Math.round(f1)
        }
    }

    /**
     * Accepts only Sp-typed packed values; any other type throws IllegalStateException.
     */
    inline fun spToPx(sp: Long, density: DensityScope): Float {
        // 4294967296L is the Sp unit type
        return if (TextUnitKind.matches(TextUnit.type(sp), 4294967296L)) {
            val fontScales = FontScaleTable.fontScales
            // Below a font scale of 1.03 the scaling is linear, so 14 at scale 1.0 stays 14; from
            // 1.03 upward a nonlinear FontScaleTable curve is used when one exists for that scale.
            if (density.fontScale() >= 1.03f) {
                val curve = FontScaleTable.forScale(density.fontScale())
                val textSize = TextUnit.value(sp)
                if (curve != null) {
                    curve.convertSpToDp(textSize)
                } else {
                    // No curve exists for this scale, so the value falls back to the same linear
                    // multiply used below the threshold.
                    textSize * density.fontScale()
                }
            } else {
                TextUnit.value(sp) * density.fontScale()
            }
        } else {
            throw IllegalStateException("Only Sp can convert to Px".toString())
        }
    }

    /**
     * The sentinel value is returned as is; any other value has its x and y halves converted with
     * density.toDp and then packed again by DimensResources.dpSize.
     */
    inline fun toSizeInPx(sp: Long, density: DensityScope): Long {
        return when {
            sp != 9205357640488583168L -> DimensResources.dpSize(
                density.toDp(IntOffset.x(sp)),
                density.toDp(IntOffset.y(sp))
            )

            else -> 9205357640488583168L
        }
    }

    /**
     * Converts in two steps: sp to dp through the DensityScope, which applies the font scale, then
     * dp to px through the same density.
     */
    inline fun spToPxValue(sp: Long, density: DensityScope): Float {
        return if (TextUnitKind.matches(TextUnit.type(sp), 4294967296L)) {
            val r = density.spToDp(sp)
            density.toPx(r)
        } else {
            throw IllegalStateException("Only Sp can convert to Px".toString())
        }
    }

    /**
     * Mirrors toSizeInPx in the other direction: the sentinel is kept, and otherwise both dp
     * components pass through density.toPx and are packed as a float pair.
     */
    inline fun toPxSize(sp: Long, density: DensityScope): Long {
        return when {
            sp != 9205357640488583168L -> InteropUtils.packFloatPair(
                density.toPx(DpOffset.x(sp)),
                density.toPx(DpOffset.y(sp))
            )

            else -> 9205357640488583168L
        }
    }

    /**
     * Reverses spToPx. Below scale 1.03, or when no curve exists, the value is divided by the font
     * scale, so 28 at scale 2.0 gives 14; otherwise the curve's convertDpToSp is used. The result
     * is packed as an Sp text unit.
     */
    inline fun dpToSp(density: DensityScope, px: Float): Long {
        val fontScales = FontScaleTable.fontScales
        return if (density.fontScale() >= 1.03f) {
            val scale = FontScaleTable.forScale(density.fontScale())
            TextUnits.pack(
                4294967296L,
                (if (scale != null) scale.convertDpToSp(px) else px / density.fontScale())
            )
        } else {
            TextUnits.pack(4294967296L, px / density.fontScale())
        }
    }

    inline fun combineFlags(flags: Int, flags2: Int, flags3: Int): Int {
        // 0x80 is always set in the result; for example, 1, 2 and 4 give 0x87.
        return flags or flags2 or flags3 or 0x80
    }

    inline fun computeFieldSize(tag: Int, size: Int, size2: Int): Int {
        // computeTagSize counts the varint of the tag number together with its wire type, which is
        // 1 byte for tag 1, so tag 1 with sizes 3 and 4 gives 8.
        return CodedOutputStream.computeTagSize(tag) + size + size2
    }

    inline fun computeTaggedSize(tag: Int, size: Int, size2: Int, size3: Int): Int {
        return CodedOutputStream.computeTagSize(tag) + size + size2 + size3
    }

    inline fun computeStringFieldSize(tag: Int, s: String?): Int {
        // Adds the character count of s to tag, so "ab" with tag 3 gives 5; a null s counts as the
        // four characters of "null".
        return s.toString().length + tag
    }

    /**
     * Reads one string, possibly null, into the set; the returned offset is offset plus step
     * whether or not the set already held that string.
     */
    inline fun readStringIntoSet(
        parcel: Parcel,
        set: LinkedHashSet<String?>,
        offset: Int,
        step: Int,
    ): Int =
        set.add(parcel.readString()).let { offset + step }

    /**
     * Builds a new LocalizedText on each call, with both languages set.
     */
    inline fun createLocalizedText(english: String, indonesian: String): LocalizedText {
        val text = LocalizedText()
        text.setEnglish(english)
        text.setIndonesian(indonesian)
        return text
    }

    /**
     * Starts the activity for a result first, then returns the SDK's current UI kit setting.
     */
    inline fun startPaymentActivity(
        activity: PaymentMethodsActivity,
        intent: Intent,
        requestCode: Int,
    ): UIKitCustomSetting {
        activity.startActivityForResult(intent, requestCode)
        return MidtransSDK.getInstance().getUIKitCustomSetting()
    }

    /**
     * Reads o's class, then returns a new ClassCastException with no message instead of throwing
     * it.
     */
    inline fun classCastException(o: Any): ClassCastException {
        o.javaClass
        return ClassCastException()
    }

    /**
     * Consumes one element from iterator; an empty iterator throws NoSuchElementException and a
     * null element throws NullPointerException, both before any exception is returned.
     */
    inline fun iteratorClassCastException(iterator: Iterator<*>): ClassCastException {
        iterator.next()!!.javaClass
        return ClassCastException()
    }

    /**
     * capacity only presizes the builder; s "id" with i1 7 gives "id7".
     */
    inline fun buildString(capacity: Int, i1: Int, s: String): String =
        StringBuilder(capacity).append(s).append(i1).toString()

    inline fun appendInt(i: Int, s: String): String = StringBuilder(s).append(i).toString()

    /**
     * Only resId is looked up in the context's resources; a missing id throws
     * Resources.NotFoundException.
     */
    inline fun getStringResource(
        context: Context,
        resId: Int,
        s: String,
        s1: String,
        s2: String,
    ): String = context.getString(resId)

    /** The string [resId] of [context]. */
    inline fun getStringResource(context: Context, resId: Int): String = context.getString(resId)

    inline fun concatStrings(s: String, s1: String, s2: String): String = s + s1 + s2

    /**
     * The builder is appended as an object, so its current text is copied through toString, and
     * later changes to builder do not reach the result.
     */
    inline fun concatWithBuilder(s: String, builder: StringBuilder): String =
        StringBuilder(s).append(builder as Any).toString()

    /**
     * Appends the four strings in order; capacity only sets the builder's initial size.
     */
    inline fun newStringBuilder(
        capacity: Int,
        s: String,
        s1: String,
        s2: String,
        s3: String,
    ): StringBuilder =
        StringBuilder(capacity).append(s).append(s1).append(s2).append(s3)

    inline fun newConcat(s: String, s1: String): StringBuilder =
        StringBuilder().append(s).append(s1)

    /**
     * Wraps map under key in a read-only map with a single entry.
     */
    inline fun mapOf(key: String, map: Map<*, *>): Map<String, Map<*, *>> =
        kotlin.collections.mapOf(key to map)

    inline fun logMessage(i: Int, s: String, s1: String) {
        // Logs at error level with s1 as the tag and s followed by i as the message, so "code "
        // and 5 give "code 5".
        SentryLogcatAdapter.e(s1, StringBuilder(s).append(i).toString())
    }

    /**
     * Closes the current group (a node when isNode is set), opens the replace group key and tells
     * whether value changed since the last composition: the step between two remembered callbacks.
     */
    fun nextGroupChanged(composer: Composer, isNode: Boolean, key: Int, value: Any?): Boolean {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        // changedInstance compares by identity, so an equal but newly created object still counts
        // as changed.
        return composer.changedInstance(value)
    }
}
