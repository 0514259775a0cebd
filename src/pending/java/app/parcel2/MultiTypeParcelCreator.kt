/*
 * Rebuilds instances of many unrelated parcelable types through one Parcelable.Creator. The typeId
 * given at construction picks the branch taken by both createFromParcel and newArray, so one
 * creator instance serves one type. Values 0 to 28 each select a type, and any other value falls
 * through to Stripe3ds2UiCustomization. Some branches hand the parcel to the type's own Parcel
 * constructor, some read primitives in a fixed order, and branches 17 to 24 walk a field-tagged
 * layout through ScheduleClickListener helpers. Every branch reads on from the parcel's current
 * position, so its reads must follow the writer's order exactly.
 */
package app.parcel2

import android.app.PendingIntent
import android.media.MediaDescription
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.g_2
import android.support.v4.media.h_2

import androidx.navigation.NavBackStackEntryState

import app.parcel.util.ScheduleClickListener

import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame
import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata
import com.google.android.exoplayer2.metadata.mp4.SmtaMetadataEntry
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand
import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.zzo
import com.google.android.gms.common.zzq
import com.google.android.gms.common.zzs
import com.google.common.collect.ImmutableList
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.util.Timer
import com.stripe.android.DefaultCardBrandFilter
import com.stripe.android.GooglePayJsonFactory.MerchantInfo
import com.stripe.android.PaymentAuthConfig.Stripe3ds2Config
import com.stripe.android.PaymentAuthConfig.Stripe3ds2UiCustomization
import com.stripe.android.stripe3ds2.init.ui.StripeUiCustomization
import com.stripe.android.stripe3ds2.transactions.MessageExtension

import java.util.LinkedHashMap

/** Creator shared by several parcelable types; [typeId] selects the type that is read. */
class MultiTypeParcelCreator(@JvmField val typeId: Int) : Parcelable.Creator<Any> {
    /**
     * Dispatches once on typeId and reads one object from the current data position. The result is
     * typed Any?, so callers cast it to the type that typeId selects; the MediaDescription branch
     * can return null explicitly.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): Any? = when (typeId) {
        // Reads the frame id, an optional description and a string array in that order. The !!
        // assertions throw NullPointerException when the id or the array arrives as null, and
        // ImmutableList.copyOf copies the array and also rejects null elements.
        0 -> {
            val frameId = parcel.readString()!!
            val description = parcel.readString()
            val values = parcel.createStringArray()!!
            TextInformationFrame(frameId, description, ImmutableList.copyOf(values))
        }
        // The parcel is handed to the type's own Parcel constructor, so the read order for this
        // type is defined there rather than here.
        1 -> UrlLinkFrame(parcel)
        2 -> {
            val name = parcel.readString()!!
            val id = parcel.readString()!!
            val critical = parcel.readInt() != 0
            // The count read first drives the loop, and each iteration reads a key and then its
            // value. A count of 0 yields an empty map, and a negative count makes the
            // LinkedHashMap constructor throw IllegalArgumentException before any pair is read.
            val count = parcel.readInt()
            // LinkedHashMap keeps pairs in read order; a repeated key keeps its first position but
            // ends up with the later value.
            val data = LinkedHashMap<String?, String?>(count)
            for (i in 0 until count) {
                data.put(parcel.readString(), parcel.readString())
            }
            MessageExtension(name, id, critical, data as Map<String, String>)
        }
        3 -> MediaItem(parcel)
        // run lets the null check below leave the whole branch through return@run null, so a null
        // platform description yields null instead of a compat object.
        4 -> run {
            val sdkInt = Build.VERSION.SDK_INT
            // The platform MediaDescription is read first, and every compat field is then taken
            // from it through g_2 and h_2 rather than read from the parcel one by one.
            val description = MediaDescription.CREATOR.createFromParcel(parcel) ?: return@run null
            val mediaId = g_2.g(description)
            val title = g_2.i(description)
            val subtitle = g_2.h(description)
            val descriptionText = g_2.c(description)
            val iconBitmap = g_2.e(description)
            val iconUri = g_2.f(description)
            // When extras are present, they pass through session.g_2.B before any key is looked
            // up.
            var extras = g_2.d(description)
            if (extras != null) {
                extras = android.support.v4.media.session.g_2.B(extras)
            }
            // The media URI is first looked for under the MEDIA_URI key of the extras; without
            // extras it stays null.
            var mediaUri: Uri? = if (extras != null) {
                extras.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
            } else {
                null
            }
            // mediaUri can only be non-null here when extras was non-null, which is what makes the
            // !! below hold.
            if (mediaUri != null) {
                // The media URI may have been stored in the extras; strip it back out.
                if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                    && extras.size() == 2) {
                    // Only the two helper keys are present, for example MEDIA_URI and
                    // NULL_BUNDLE_FLAG giving size 2, so the extras become null rather than an
                    // empty bundle.
                    extras = null
                } else {
                    // Otherwise both helper keys are removed and the rest stays. With MEDIA_URI
                    // plus one other key, the bundle keeps just that other key; removing an absent
                    // NULL_BUNDLE_FLAG changes nothing.
                    extras.remove("android.support.v4.media.description.MEDIA_URI")
                    extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                }
            }
            // If the extras held no URI, it comes from h_2.a on API 23 and above; below that it
            // stays null.
            if (mediaUri == null) {
                mediaUri = if (sdkInt >= 23) h_2.a(description) else null
            }
            // The gathered values go to the constructor in this order, and the source description
            // is then assigned to q on the new object.
            MediaDescriptionCompat(mediaId, title, subtitle, descriptionText, iconBitmap, iconUri, extras, mediaUri).apply {
                q = description
            }
        }
        5 -> MediaMetadataCompat(parcel)
        // The style int is read before the float, but the constructor takes the value first.
        // Swapping either the reads or the arguments would mix up the two fields.
        6 -> {
            val style = parcel.readInt()
            val value = parcel.readFloat()
            RatingCompat(value, style)
        }
        7 -> NavBackStackEntryState(parcel)
        8 -> MdtaMetadataEntry(parcel)
        9 -> MotionPhotoMetadata(parcel)
        10 -> SmtaMetadataEntry(parcel)
        11 -> PrivateCommand(parcel)
        12 -> SpliceInsertCommand(parcel)
        // Nothing is read for this type, so the parcel position stays where it was.
        13 -> SpliceNullCommand()
        14 -> SpliceScheduleCommand(parcel)
        // Two longs are read in order and passed positionally, the first as ptsTime and the second
        // as playbackPositionUs.
        15 -> {
            val ptsTime = parcel.readLong()
            val playbackPositionUs = parcel.readLong()
            TimeSignalCommand(ptsTime, playbackPositionUs)
        }
        16 -> HlsTrackMetadataEntry(parcel)
        // readObjectHeader returns the end position of this object, which bounds the loop. Each
        // field starts with a header int whose low 16 bits, taken by toChar, are the field id; a
        // header of 0x00040001 therefore selects field 1. Ids with no branch are passed to
        // skipField.
        17 -> {
            val end = ScheduleClickListener.readObjectHeader(parcel)
            var scopeUri: String? = null
            var versionCode = 0
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    1.toChar() -> versionCode = ScheduleClickListener.readIntValue(parcel, header)
                    2.toChar() -> scopeUri = ScheduleClickListener.readString(parcel, header)
                    else -> ScheduleClickListener.skipField(parcel, header)
                }
            }
            // checkEndOfObject receives the same end once the position has reached or passed it.
            ScheduleClickListener.checkEndOfObject(parcel, end)
            // Fields absent from the parcel keep their initial values, so a missing field 1 gives
            // versionCode 0 and a missing field 2 gives a null scopeUri.
            Scope(versionCode, scopeUri)
        }
        // Ids 1 to 4 give the code, the message, a nested PendingIntent and a nested
        // ConnectionResult; the last two are read through their own CREATOR objects.
        18 -> {
            val end = ScheduleClickListener.readObjectHeader(parcel)
            var statusMessage: String? = null
            var pendingIntent: PendingIntent? = null
            var connectionResult: ConnectionResult? = null
            var statusCode = 0
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    1.toChar() -> statusCode = ScheduleClickListener.readIntValue(parcel, header)
                    2.toChar() -> statusMessage = ScheduleClickListener.readString(parcel, header)
                    3.toChar() -> pendingIntent = ScheduleClickListener.readParcelable(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                    4.toChar() -> connectionResult = ScheduleClickListener.readParcelable(parcel, header, ConnectionResult.CREATOR) as ConnectionResult?
                    else -> ScheduleClickListener.skipField(parcel, header)
                }
            }
            ScheduleClickListener.checkEndOfObject(parcel, end)
            // Constructor arguments follow field ids 1 to 4 in order.
            Status(statusCode, statusMessage, pendingIntent, connectionResult)
        }
        // Ids 1 and 2 are both ints, so only their branch in the when keeps versionCode and
        // statusCode apart. Both default to 0 when absent.
        19 -> {
            val end = ScheduleClickListener.readObjectHeader(parcel)
            var resolution: PendingIntent? = null
            var message: String? = null
            var versionCode = 0
            var statusCode = 0
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    1.toChar() -> versionCode = ScheduleClickListener.readIntValue(parcel, header)
                    2.toChar() -> statusCode = ScheduleClickListener.readIntValue(parcel, header)
                    3.toChar() -> resolution = ScheduleClickListener.readParcelable(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                    4.toChar() -> message = ScheduleClickListener.readString(parcel, header)
                    else -> ScheduleClickListener.skipField(parcel, header)
                }
            }
            ScheduleClickListener.checkEndOfObject(parcel, end)
            ConnectionResult(versionCode, statusCode, resolution, message)
        }
        20 -> {
            val end = ScheduleClickListener.readObjectHeader(parcel)
            // version starts at -1 rather than 0, so a parcel without field 3 yields version -1,
            // while a missing field 2 leaves oldVersion at 0.
            var version = -1L
            var oldVersion = 0
            var name: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    1.toChar() -> name = ScheduleClickListener.readString(parcel, header)
                    2.toChar() -> oldVersion = ScheduleClickListener.readIntValue(parcel, header)
                    3.toChar() -> version = ScheduleClickListener.readLongValue(parcel, header)
                    else -> ScheduleClickListener.skipField(parcel, header)
                }
            }
            ScheduleClickListener.checkEndOfObject(parcel, end)
            Feature(name, oldVersion, version)
        }
        // Ids 1 to 6 carry one string, four booleans and one binder. The booleans default to
        // false, and the token and binder to null, when their ids never appear.
        21 -> {
            val end = ScheduleClickListener.readObjectHeader(parcel)
            var token: String? = null
            var binder: IBinder? = null
            var unbindDownloadService = false
            var background_play = false
            var autorecover_donwload = false
            var isWearable = false
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    1.toChar() -> token = ScheduleClickListener.readString(parcel, header)
                    2.toChar() -> unbindDownloadService = ScheduleClickListener.readBoolean(parcel, header)
                    3.toChar() -> background_play = ScheduleClickListener.readBoolean(parcel, header)
                    4.toChar() -> binder = ScheduleClickListener.readIBinder(parcel, header)
                    5.toChar() -> autorecover_donwload = ScheduleClickListener.readBoolean(parcel, header)
                    6.toChar() -> isWearable = ScheduleClickListener.readBoolean(parcel, header)
                    else -> ScheduleClickListener.skipField(parcel, header)
                }
            }
            ScheduleClickListener.checkEndOfObject(parcel, end)
            // Arguments are passed in field id order, 1 through 6.
            zzo(token, unbindDownloadService, background_play, binder, autorecover_donwload, isWearable)
        }
        22 -> {
            val end = ScheduleClickListener.readObjectHeader(parcel)
            var offset = false
            var text: String? = null
            var maxValue = 0
            var step = 0
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    1.toChar() -> offset = ScheduleClickListener.readBoolean(parcel, header)
                    2.toChar() -> text = ScheduleClickListener.readString(parcel, header)
                    3.toChar() -> maxValue = ScheduleClickListener.readIntValue(parcel, header)
                    4.toChar() -> step = ScheduleClickListener.readIntValue(parcel, header)
                    else -> ScheduleClickListener.skipField(parcel, header)
                }
            }
            ScheduleClickListener.checkEndOfObject(parcel, end)
            // Here the constructor order differs from the id order: ids 3, 4, 2 and 1 are passed
            // in that sequence, so maxValue and step come first and offset last.
            zzq(maxValue, step, text, offset)
        }
        23 -> {
            val end = ScheduleClickListener.readObjectHeader(parcel)
            var overlayButton = false
            var overlayText: String? = null
            var overlayDetalis: IBinder? = null
            var enableInput = false
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    1.toChar() -> overlayText = ScheduleClickListener.readString(parcel, header)
                    2.toChar() -> overlayDetalis = ScheduleClickListener.readIBinder(parcel, header)
                    3.toChar() -> overlayButton = ScheduleClickListener.readBoolean(parcel, header)
                    4.toChar() -> enableInput = ScheduleClickListener.readBoolean(parcel, header)
                    else -> ScheduleClickListener.skipField(parcel, header)
                }
            }
            ScheduleClickListener.checkEndOfObject(parcel, end)
            // Arguments follow field ids 1 to 4 in order, with both booleans defaulting to false.
            zzs(overlayText, overlayDetalis, overlayButton, enableInput)
        }
        // Only field id 2 is read, as a Bundle, and every other id goes to skipField. Without
        // field 2 the RemoteMessage gets a null bundle.
        24 -> {
            val end = ScheduleClickListener.readObjectHeader(parcel)
            var bundle: Bundle? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    2.toChar() -> bundle = ScheduleClickListener.readBundle(parcel, header)
                    else -> ScheduleClickListener.skipField(parcel, header)
                }
            }
            ScheduleClickListener.checkEndOfObject(parcel, end)
            RemoteMessage(bundle)
        }
        // Two longs are read in order and passed positionally to Timer.
        25 -> {
            val first = parcel.readLong()
            val second = parcel.readLong()
            Timer(first, second)
        }
        26 -> {
            // Reading the int moves the position past it. Its value is discarded, no object is
            // constructed, and the result is DefaultCardBrandFilter.a as it stands.
            parcel.readInt()
            DefaultCardBrandFilter.a
        }
        // A single string, possibly null, is the whole payload.
        27 -> MerchantInfo(parcel.readString())
        28 -> {
            val timeout = parcel.readInt()
            // The nested customization follows the timeout and is read inline by its CREATOR, with
            // no class name ahead of it, unlike the readParcelable call in the last branch.
            val uiCustomization = Stripe3ds2UiCustomization.CREATOR.createFromParcel(parcel)
            Stripe3ds2Config(timeout, uiCustomization)
        }
        else -> {
            // Reached for typeId 29 and for any other unmatched value, including negatives.
            // readParcelable resolves the written class name with this class's loader, and a null
            // result fails at the !! with NullPointerException.
            val uiCustomization = parcel.readParcelable<StripeUiCustomization>(Stripe3ds2UiCustomization::class.java.classLoader)
            Stripe3ds2UiCustomization(uiCustomization!!)
        }
    }

    /**
     * Returns an array whose runtime element type matches what createFromParcel builds for the
     * same typeId. The unchecked cast to Array<Any?> succeeds because JVM arrays are covariant,
     * but storing an element of another type would throw ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (typeId) {
        0 -> arrayOfNulls<TextInformationFrame>(size)
        1 -> arrayOfNulls<UrlLinkFrame>(size)
        2 -> arrayOfNulls<MessageExtension>(size)
        3 -> arrayOfNulls<MediaItem>(size)
        4 -> arrayOfNulls<MediaDescriptionCompat>(size)
        5 -> arrayOfNulls<MediaMetadataCompat>(size)
        6 -> arrayOfNulls<RatingCompat>(size)
        7 -> arrayOfNulls<NavBackStackEntryState>(size)
        8 -> arrayOfNulls<MdtaMetadataEntry>(size)
        9 -> arrayOfNulls<MotionPhotoMetadata>(size)
        10 -> arrayOfNulls<SmtaMetadataEntry>(size)
        11 -> arrayOfNulls<PrivateCommand>(size)
        12 -> arrayOfNulls<SpliceInsertCommand>(size)
        13 -> arrayOfNulls<SpliceNullCommand>(size)
        14 -> arrayOfNulls<SpliceScheduleCommand>(size)
        15 -> arrayOfNulls<TimeSignalCommand>(size)
        16 -> arrayOfNulls<HlsTrackMetadataEntry>(size)
        17 -> arrayOfNulls<Scope>(size)
        18 -> arrayOfNulls<Status>(size)
        19 -> arrayOfNulls<ConnectionResult>(size)
        20 -> arrayOfNulls<Feature>(size)
        21 -> arrayOfNulls<zzo>(size)
        22 -> arrayOfNulls<zzq>(size)
        23 -> arrayOfNulls<zzs>(size)
        24 -> arrayOfNulls<RemoteMessage>(size)
        25 -> arrayOfNulls<Timer>(size)
        26 -> arrayOfNulls<DefaultCardBrandFilter>(size)
        27 -> arrayOfNulls<MerchantInfo>(size)
        // Case 28 and the else below mirror the last two branches of createFromParcel, so any
        // typeId outside 0 to 28 gets a Stripe3ds2UiCustomization array.
        28 -> arrayOfNulls<Stripe3ds2Config>(size)
        else -> arrayOfNulls<Stripe3ds2UiCustomization>(size)
    } as Array<Any?>
}
