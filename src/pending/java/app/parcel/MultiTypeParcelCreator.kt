/*
 * Rebuilds one of many parcelable types from a Parcel and allocates arrays of that type, with the
 * type chosen by the kind given at construction. Some kinds hand the Parcel to the type's own
 * parcel constructor or creator. Others read fields one by one in a fixed order that must match
 * how they were written. The rest walk a length-bounded block of tagged fields with
 * SafeParcelReader. createFromParcel and newArray switch on the same values: 0 through 28 are
 * listed, and any other int, negatives included, selects zzk in both. The only state is kind, and
 * every read advances the Parcel's position from wherever the caller left it.
 */
package app.parcel

import android.accounts.Account
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import androidx.versionedparcelable.ParcelImpl
import com.clevertap.android.sdk.Logger
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import coil.memory.MemoryCache
import com.clevertap.android.sdk.displayunits.CTDisplayUnitType
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnitContent
import com.clevertap.android.sdk.inapp.CTInAppNotification
import com.clevertap.android.sdk.inapp.CTInAppNotificationButton
import com.clevertap.android.sdk.inapp.CTInAppNotificationMedia
import com.clevertap.android.sdk.inapp.CTInAppType
import com.clevertap.android.sdk.inapp.customtemplates.CustomTemplateInAppData
import com.google.android.exoplayer2.container.CreationTime
import com.google.android.exoplayer2.container.Mp4LocationData
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.ClientIdentity
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.RootTelemetryConfiguration
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.zat
import com.google.android.gms.common.internal.zav
import com.google.android.gms.common.internal.zax
import com.google.android.gms.common.internal.zzk
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.stripe.android.CardBrandFilter
import com.stripe.android.core.model.Country
import com.stripe.android.core.model.CountryCode
import com.stripe.android.core.strings.ConcatenatedResolvableString
import com.stripe.android.core.strings.IdentifierResolvableString
import com.stripe.android.core.strings.ResolvableString
import com.stripe.android.core.strings.StaticResolvableString
import com.stripe.android.core.strings.transformations.Replace
import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata
import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodSaveConsentBehavior
import com.stripe.android.lpmfoundations.paymentmethod.PaymentSheetCardBrandFilter
import com.stripe.android.lpmfoundations.paymentmethod.link.LinkInlineConfiguration
import com.stripe.android.model.LinkMode
import com.stripe.android.model.StripeIntent
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.addresselement.AddressDetails
import com.stripe.android.ui.core.cbc.CardBrandChoiceEligibility
import org.json.JSONObject

// kind selects which of the parcelable types this creator reads and allocates
class MultiTypeParcelCreator(val kind: Int) :
    Parcelable.Creator<Any?> {

    /**
     * The result is built by consuming bytes from the current data position onward, and the Parcel
     * is left just past them. A caller reading several objects must therefore call creators in the
     * same order the writer wrote them. The List<Nothing> casts are unchecked because of erasure;
     * they only satisfy constructors that take typed lists, and the elements are passed on exactly
     * as they were read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(p: Parcel): Any = when (kind) {
        // The whole Parcel is handed to the constructor, which reads its own fields from the
        // current position.
        0 -> ParcelImpl(p)
        // Arguments are evaluated left to right, so the CountryCode written through its own
        // creator comes first and the plain string follows it.
        1 -> Country(
            CountryCode.CREATOR.createFromParcel(p),
            p.readString())
        // A single string, which may be null if a null was written.
        2 -> CountryCode(p.readString())
        3 -> {
            // The !! throws NullPointerException when a null string was written, and that aborts
            // the whole read.
            val d = p.readString()!!
            // The count comes before the pairs. For example, 2 means four strings follow: key,
            // value, key, value.
            val size = p.readInt()
            // A LinkedHashMap keeps the pairs in the order they were written. A negative count
            // makes its constructor throw IllegalArgumentException.
            val metadata = LinkedHashMap<String, String>(size)
            for (i in 0 until size) {
                // The key is read before the value because arguments are evaluated left to right.
                // A repeated key replaces its earlier value, which leaves fewer entries than the
                // count.
                metadata.put(p.readString()!!, p.readString()!!)
            }
            MemoryCache.Key(d, metadata)
        }
        // Two nested strings are read in order, each with its own class tag. Either comes back
        // null if a null was written.
        4 -> ConcatenatedResolvableString(
            p.readParcelable<ResolvableString>(ConcatenatedResolvableString::class.java.classLoader),
            p.readParcelable<ResolvableString>(ConcatenatedResolvableString::class.java.classLoader))
        // The layout is an int id, then a count-prefixed list of parcelables, then a
        // count-prefixed list of tagged values.
        5 -> {
            val id = p.readInt()
            val formatArgsSize = p.readInt()
            // A negative count throws IllegalArgumentException here, before repeat would run zero
            // times.
            val formatArgs = ArrayList<ResolvableString?>(formatArgsSize)
            repeat(formatArgsSize) {
                formatArgs += p.readParcelable<ResolvableString>(IdentifierResolvableString::class.java.classLoader)
            }
            // Each transformation is read with readValue, which reads its own type tag, so the
            // list can hold mixed types.
            val transformationsSize = p.readInt()
            val transformations = ArrayList<Any?>(transformationsSize)
            repeat(transformationsSize) {
                transformations += p.readValue(IdentifierResolvableString::class.java.classLoader)
            }
            // Both lists go into the constructor unchanged; their element types are not checked
            // here.
            IdentifierResolvableString(id, formatArgs as List<Nothing>, transformations as List<Nothing>)
        }
        // Same layout as kind 5 without the format arguments: one string key, then the
        // count-prefixed tagged values.
        6 -> {
            val key = p.readString()
            val transformationsSize = p.readInt()
            val transformations = ArrayList<Any?>(transformationsSize)
            repeat(transformationsSize) {
                transformations += p.readValue(StaticResolvableString::class.java.classLoader)
            }
            StaticResolvableString(key, transformations as List<Nothing>)
        }
        // Two strings in written order. A swapped writer would silently swap the arguments.
        7 -> Replace(p.readString(), p.readString())
        // Kinds 8, 9, 12, 16, 17 and 18 all delegate the whole layout to the type's parcel
        // constructor.
        8 -> CreationTime(p)
        9 -> Mp4LocationData(p)
        // Any exception thrown while reading is caught. The unit is still returned, with the
        // fields read before the failure set and the rest left as the no-argument constructor made
        // them.
        10 -> {
            val payload = CleverTapDisplayUnit()
            try {
                payload.n = p.readString()
                payload.k =
                    p.readValue(CTDisplayUnitType::class.java.classLoader) as CTDisplayUnitType?
                payload.a = p.readString()
                // A presence byte of exactly 1 means a list follows; any other value gives null.
                // The JSON flag below uses the opposite test, where only 0 means absent.
                payload.c = if (p.readByte().toInt() == 1) {
                    val list = ArrayList<CleverTapDisplayUnitContent>()
                    p.readList(list, CleverTapDisplayUnitContent::class.java.classLoader)
                    list
                } else {
                    null
                }
                payload.d = p.readHashMap(null)
                payload.i = if (p.readByte().toInt() == 0) {
                    null
                } else {
                    // An unparsable string throws JSONException, which the catch below turns into
                    // the error text.
                    JSONObject(p.readString())
                }
                payload.e = p.readString()
            } catch (e: Exception) {
                // This overwrites e, which is otherwise the last field read, so a partly read unit
                // carries the message in that field.
                payload.e = "Error Creating Display Unit from parcel : " + e.localizedMessage
                Logger.v(
                    "DisplayUnit : ",
                    payload.e
                )
            }
            payload
        }
        // Ten strings are read in the fixed order q, r, k, n, e, i, c, p, a, d. Unlike kind 10, a
        // failure here is not caught.
        11 -> {
            val payload = CleverTapDisplayUnitContent()
            payload.q = p.readString()
            payload.r = p.readString()
            payload.k = p.readString()
            payload.n = p.readString()
            payload.e = p.readString()
            payload.i = p.readString()
            payload.c = p.readString()
            payload.p = p.readString()
            payload.a = p.readString()
            payload.d = p.readString()
            payload
        }
        12 -> DrmInitData(p)
        13 -> {
            // Returns the position where this object's fields end. The loop below reads tagged
            // fields until it reaches that position.
            val endPos = SafeParcelReader.validateObjectHeader(p)
            var n = 0
            var t = 0
            var i: Bundle? = null
            // Fields may arrive in any order. A repeated id overwrites the earlier value, and an
            // absent id keeps its initial value. For example, a block holding only field 3 yields
            // n = 0, t = 0 and a non-null i.
            while (p.dataPosition() < endPos) {
                val header = p.readInt()
                // toChar keeps the low 16 bits of the header as the field id. The remaining bits
                // are left for SafeParcelReader to interpret as the field size.
                val fieldId = header.toChar()
                // Ids not listed are skipped by their encoded size, so extra fields from a writer
                // do not shift the fields after them.
                when (fieldId) {
                    '\u0001' -> n = SafeParcelReader.readInt(p, header)
                    '\u0002' -> t = SafeParcelReader.readInt(p, header)
                    '\u0003' -> i = SafeParcelReader.createBundle(p, header)
                    else -> SafeParcelReader.skipUnknownField(p, header)
                }
            }
            // Fails if the position does not land exactly on endPos, which catches a field whose
            // size disagrees with what was read.
            SafeParcelReader.ensureAtEnd(p, endPos)
            GoogleSignInOptionsExtensionParcelable(n, t, i)
        }
        // Only ids 2 and 5 are kept; all other ids are skipped. n stays null when field 2 is
        // absent.
        14 -> {
            val endPos = SafeParcelReader.validateObjectHeader(p)
            var n: String? = null
            var t: GoogleSignInOptions? = null
            while (p.dataPosition() < endPos) {
                val header = p.readInt()
                val fieldId = header.toChar()
                when (fieldId) {
                    '\u0002' -> n = SafeParcelReader.createString(p, header)
                    '\u0005' -> t = SafeParcelReader.createParcelable(p, header, GoogleSignInOptions.CREATOR)
                    else -> SafeParcelReader.skipUnknownField(p, header)
                }
            }
            // The same end check as kind 13 runs before construction, so a malformed block never
            // produces an object.
            SafeParcelReader.ensureAtEnd(p, endPos)
            SignInConfiguration(n, t)
        }
        // Defaults are set before reading. The `?:` reads below fall back to them when the written
        // string is null. For example, a null for h0 leaves "#000000".
        15 -> {
            val payload = CTInAppNotification()
            payload.q = ArrayList()
            payload.Q = "#FFFFFF"
            payload.Y = -1.0
            payload.d0 = ArrayList()
            payload.e0 = "#000000"
            payload.h0 = "#000000"
            payload.a_4 = p.readString()
            payload.c = p.readString()
            // The safe cast yields null instead of throwing when the tagged value is missing or of
            // another type.
            payload.d = p.readValue(CTInAppType::class.java.classLoader) as? CTInAppType
            payload.a0 = p.readString()
            // Booleans are stored as single bytes, and any nonzero value reads as true.
            payload.e = p.readByte().toInt() != 0
            payload.g0 = p.readByte().toInt() != 0
            payload.U = p.readByte().toInt() != 0
            payload.p = p.readInt()
            payload.H = p.readInt()
            payload.y = p.readInt()
            // toChar keeps the low 16 bits of the int. For example, 65 becomes 'A'.
            payload.f0 = p.readInt().toChar()
            payload.W = p.readInt()
            payload.X = p.readInt()
            payload.j0 = p.readInt()
            payload.k0 = p.readInt()
            // A null string becomes an empty object, so k is never null on return. Invalid JSON
            // throws, and nothing in this branch catches it.
            payload.k = JSONObject(p.readString() ?: "{}")
            payload.V = p.readString()
            // A flag byte of 0 means no string follows; any other value means one does. The same
            // rule applies to i below.
            payload.S = if (p.readByte().toInt() == 0) {
                null
            } else {
                JSONObject(p.readString() ?: "{}")
            }
            payload.i = if (p.readByte().toInt() == 0) {
                null
            } else {
                JSONObject(p.readString() ?: "{}")
            }
            payload.P = p.readString()
            payload.v = p.readString()
            // The color strings fall back to the defaults set above instead of becoming null.
            payload.h0 = p.readString() ?: payload.h0
            payload.Q = p.readString() ?: payload.Q
            payload.w = p.readString()
            payload.e0 = p.readString() ?: payload.e0
            // A failure while reading the button or media list propagates to the caller, since the
            // data position would then be past an unknown number of bytes and every later field
            // depends on where it stopped.
            payload.q = p.createTypedArrayList(CTInAppNotificationButton.CREATOR) ?: ArrayList()
            payload.d0 = p.createTypedArrayList(CTInAppNotificationMedia.CREATOR) ?: ArrayList()
            // From here on the reads depend on the lists above having consumed exactly their
            // written length.
            payload.Z = p.readByte().toInt() != 0
            payload.R = p.readInt()
            payload.b0 = p.readByte().toInt() != 0
            payload.T = p.readString()
            payload.c0 = p.readByte().toInt() != 0
            payload.t = p.readByte().toInt() != 0
            payload.r = p.readByte().toInt() != 0
            payload.L = p.readByte().toInt() != 0
            payload.M = p.readByte().toInt() != 0
            payload.n = p.readString()
            // x is the only long in this layout, so the writer must use an 8-byte write at this
            // point.
            payload.x = p.readLong()
            payload.O =
                p.readParcelable<CustomTemplateInAppData>(CustomTemplateInAppData::class.java.classLoader)
            // Y is always replaced here, so the -1.0 set above is never seen on a returned object.
            payload.Y = p.readDouble()
            payload.N = p.readByte().toInt() != 0
            payload
        }
        16 -> CTInAppNotificationButton(p)
        17 -> CTInAppNotificationMedia(p)
        18 -> Counter(p)
        // Delegates to the constructor that takes a Parcel, passing false as its second argument.
        19 -> Trace(p, false)
        // Arguments are evaluated left to right, so the stream order follows the constructor's
        // parameter order. Each !! throws when a required parcelable was written as null. Each
        // optional part is preceded by an int, where 0 means null and anything else means the
        // object follows.
        20 -> PaymentMethodMetadata(
            p.readParcelable<StripeIntent>(PaymentMethodMetadata::class.java.classLoader)!!,
            PaymentSheet.BillingDetailsCollectionConfiguration.CREATOR.createFromParcel(p),
            p.readInt() != 0,
            p.readInt() != 0,
            p.createStringArrayList()!!,
            p.readParcelable<CardBrandChoiceEligibility>(PaymentMethodMetadata::class.java.classLoader)!!,
            p.readString(),
            if (p.readInt() == 0) {
                null
            } else {
                PaymentSheet.BillingDetails.CREATOR.createFromParcel(p)
            },
            if (p.readInt() == 0) {
                null
            } else {
                AddressDetails.CREATOR.createFromParcel(p)
            },
            p.readInt().let { size ->
                ArrayList<Parcelable?>(size).also { list ->
                    repeat(size) {
                        // Each of the two lists is count-prefixed and read element by element. A
                        // negative count makes the ArrayList constructor throw
                        // IllegalArgumentException.
                        list += p.readParcelable<Parcelable>(PaymentMethodMetadata::class.java.classLoader)
                    }
                }
            } as List<Nothing>,
            p.readInt().let { size ->
                ArrayList<Parcelable?>(size).also { list ->
                    repeat(size) {
                        list += p.readParcelable<Parcelable>(PaymentMethodMetadata::class.java.classLoader)
                    }
                }
            } as List<Nothing>,
            p.readInt() != 0,
            p.readInt() != 0,
            if (p.readInt() == 0) {
                null
            } else {
                LinkInlineConfiguration.CREATOR.createFromParcel(p)
            },
            p.readParcelable<PaymentMethodSaveConsentBehavior>(PaymentMethodMetadata::class.java.classLoader)!!,
            if (p.readInt() == 0) {
                null
            } else {
                // valueOf throws IllegalArgumentException if the written name matches no LinkMode
                // constant.
                LinkMode.valueOf(p.readString()!!)
            },
            p.readInt() != 0,
            p.readParcelable<CardBrandFilter>(PaymentMethodMetadata::class.java.classLoader)!!)
        // A single required acceptance value; a null written for it throws at the !!.
        21 -> PaymentSheetCardBrandFilter(
            p.readParcelable<PaymentSheet.CardBrandAcceptance>(PaymentSheetCardBrandFilter::class.java.classLoader)!!)
        22 -> {
            // An int at id 1 and a string at id 2. When a field is absent, the value is 0 or null.
            val endPos = SafeParcelReader.validateObjectHeader(p)
            var n = 0
            var t: String? = null
            while (p.dataPosition() < endPos) {
                val header = p.readInt()
                val fieldId = header.toChar()
                when (fieldId) {
                    '\u0001' -> n = SafeParcelReader.readInt(p, header)
                    '\u0002' -> t = SafeParcelReader.createString(p, header)
                    else -> SafeParcelReader.skipUnknownField(p, header)
                }
            }
            SafeParcelReader.ensureAtEnd(p, endPos)
            ClientIdentity(n, t)
        }
        // The list at id 2 stays null when that field is absent, rather than becoming empty.
        23 -> {
            val endPos = SafeParcelReader.validateObjectHeader(p)
            var n = 0
            var t: ArrayList<MethodInvocation>? = null
            while (p.dataPosition() < endPos) {
                val header = p.readInt()
                val fieldId = header.toChar()
                when (fieldId) {
                    '\u0001' -> n = SafeParcelReader.readInt(p, header)
                    '\u0002' -> t = SafeParcelReader.createTypedList(p, header, MethodInvocation.CREATOR)
                    else -> SafeParcelReader.skipUnknownField(p, header)
                }
            }
            SafeParcelReader.ensureAtEnd(p, endPos)
            TelemetryData(n, t)
        }
        // Nine fields with ids 1 to 9; the escapes '\b' and '\t' stand for ids 8 and 9.
        24 -> {
            val endPos = SafeParcelReader.validateObjectHeader(p)
            var n = 0
            var t = 0
            var i = 0
            var j = 0L
            var k = 0L
            var l: String? = null
            var m: String? = null
            var n1 = 0
            // Unlike the other fields, t1 starts at -1. A block without id 9 therefore yields -1
            // there, while a missing id 8 yields 0.
            var t1 = -1
            while (p.dataPosition() < endPos) {
                val header = p.readInt()
                val fieldId = header.toChar()
                when (fieldId) {
                    '\u0001' -> n = SafeParcelReader.readInt(p, header)
                    '\u0002' -> t = SafeParcelReader.readInt(p, header)
                    '\u0003' -> i = SafeParcelReader.readInt(p, header)
                    '\u0004' -> j = SafeParcelReader.readLong(p, header)
                    '\u0005' -> k = SafeParcelReader.readLong(p, header)
                    '\u0006' -> l = SafeParcelReader.createString(p, header)
                    '\u0007' -> m = SafeParcelReader.createString(p, header)
                    '\b' -> n1 = SafeParcelReader.readInt(p, header)
                    '\t' -> t1 = SafeParcelReader.readInt(p, header)
                    else -> SafeParcelReader.skipUnknownField(p, header)
                }
            }
            SafeParcelReader.ensureAtEnd(p, endPos)
            MethodInvocation(n, t, i, j, k, l, m, n1, t1)
        }
        // Two ints and two optional parcelables. Each parcelable stays null when its id is absent.
        25 -> {
            val endPos = SafeParcelReader.validateObjectHeader(p)
            var n = 0
            var t: Account? = null
            var i = 0
            var j: GoogleSignInAccount? = null
            while (p.dataPosition() < endPos) {
                val header = p.readInt()
                val fieldId = header.toChar()
                when (fieldId) {
                    '\u0001' -> n = SafeParcelReader.readInt(p, header)
                    '\u0002' -> t = SafeParcelReader.createParcelable(p, header, Account.CREATOR)
                    '\u0003' -> i = SafeParcelReader.readInt(p, header)
                    '\u0004' -> j = SafeParcelReader.createParcelable(p, header, GoogleSignInAccount.CREATOR)
                    else -> SafeParcelReader.skipUnknownField(p, header)
                }
            }
            SafeParcelReader.ensureAtEnd(p, endPos)
            zat(n, t, i, j)
        }
        // Id 2 is read as a binder object, not as inline data, and stays null when absent. Both
        // booleans default to false.
        26 -> {
            val endPos = SafeParcelReader.validateObjectHeader(p)
            var n = 0
            var t: IBinder? = null
            var i: ConnectionResult? = null
            var j = false
            var k = false
            while (p.dataPosition() < endPos) {
                val header = p.readInt()
                val fieldId = header.toChar()
                when (fieldId) {
                    '\u0001' -> n = SafeParcelReader.readInt(p, header)
                    '\u0002' -> t = SafeParcelReader.readIBinder(p, header)
                    '\u0003' -> i = SafeParcelReader.createParcelable(p, header, ConnectionResult.CREATOR)
                    '\u0004' -> j = SafeParcelReader.readBoolean(p, header)
                    '\u0005' -> k = SafeParcelReader.readBoolean(p, header)
                    else -> SafeParcelReader.skipUnknownField(p, header)
                }
            }
            SafeParcelReader.ensureAtEnd(p, endPos)
            zav(n, t, i, j, k)
        }
        // Three ints, then a typed Scope array at id 4. The array stays null when absent.
        27 -> {
            val endPos = SafeParcelReader.validateObjectHeader(p)
            var n = 0
            var t = 0
            var i = 0
            var j: Array<Scope>? = null
            while (p.dataPosition() < endPos) {
                val header = p.readInt()
                val fieldId = header.toChar()
                when (fieldId) {
                    '\u0001' -> n = SafeParcelReader.readInt(p, header)
                    '\u0002' -> t = SafeParcelReader.readInt(p, header)
                    '\u0003' -> i = SafeParcelReader.readInt(p, header)
                    '\u0004' -> j = SafeParcelReader.createTypedArray(p, header, Scope.CREATOR)
                    else -> SafeParcelReader.skipUnknownField(p, header)
                }
            }
            SafeParcelReader.ensureAtEnd(p, endPos)
            zax(n, t, i, j)
        }
        28 -> {
            val endPos = SafeParcelReader.validateObjectHeader(p)
            var n = 0
            var t = 0
            var i = 0
            var j = false
            var k = false
            while (p.dataPosition() < endPos) {
                val header = p.readInt()
                val fieldId = header.toChar()
                // The stream order differs from the argument order. Ids 2 and 3 are the booleans j
                // and k, and ids 4 and 5 are the ints t and i, while the constructor receives (n,
                // t, i, j, k).
                when (fieldId) {
                    '\u0001' -> n = SafeParcelReader.readInt(p, header)
                    '\u0002' -> j = SafeParcelReader.readBoolean(p, header)
                    '\u0003' -> k = SafeParcelReader.readBoolean(p, header)
                    '\u0004' -> t = SafeParcelReader.readInt(p, header)
                    '\u0005' -> i = SafeParcelReader.readInt(p, header)
                    else -> SafeParcelReader.skipUnknownField(p, header)
                }
            }
            SafeParcelReader.ensureAtEnd(p, endPos)
            RootTelemetryConfiguration(n, t, i, j, k)
        }
        else -> {
            // Reached for any kind outside 0 to 28, for example 29 or -1. Ids 3 and 4 are
            // deliberately crossed, with 3 going to i4 and 4 going to i3.
            val endPos = SafeParcelReader.validateObjectHeader(p)
            var i: Bundle? = null
            var i2: Array<Feature>? = null
            var i3: ConnectionTelemetryConfiguration? = null
            var i4 = 0
            while (p.dataPosition() < endPos) {
                val header = p.readInt()
                val fieldId = header.toChar()
                when (fieldId) {
                    '\u0001' -> i = SafeParcelReader.createBundle(p, header)
                    '\u0002' -> i2 = SafeParcelReader.createTypedArray(p, header, Feature.CREATOR)
                    '\u0003' -> i4 = SafeParcelReader.readInt(p, header)
                    '\u0004' -> i3 = SafeParcelReader.createParcelable(p, header, ConnectionTelemetryConfiguration.CREATOR)
                    else -> SafeParcelReader.skipUnknownField(p, header)
                }
            }
            SafeParcelReader.ensureAtEnd(p, endPos)
            // The values are assigned after the no-argument constructor runs, so any absent field
            // leaves that property as the constructor set it.
            zzk().apply {
                a = i
                c = i2
                d = i4
                e = i3
            }
        }
    }

    /**
     * Uses the same kind mapping as createFromParcel. The array keeps its specific element class
     * at runtime, so storing an object of another type throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // A negative size throws NegativeArraySizeException. A size of zero returns an empty array
        // of the chosen type.
        return when (kind) {
            0 -> kotlin.arrayOfNulls<ParcelImpl>(size)
            1 -> kotlin.arrayOfNulls<Country>(size)
            2 -> kotlin.arrayOfNulls<CountryCode>(size)
            3 -> kotlin.arrayOfNulls<MemoryCache.Key>(size)
            4 -> kotlin.arrayOfNulls<ConcatenatedResolvableString>(size)
            5 -> kotlin.arrayOfNulls<IdentifierResolvableString>(size)
            6 -> kotlin.arrayOfNulls<StaticResolvableString>(size)
            7 -> kotlin.arrayOfNulls<Replace>(size)
            8 -> kotlin.arrayOfNulls<CreationTime>(size)
            9 -> kotlin.arrayOfNulls<Mp4LocationData>(size)
            10 -> kotlin.arrayOfNulls<CleverTapDisplayUnit>(size)
            11 -> kotlin.arrayOfNulls<CleverTapDisplayUnitContent>(size)
            12 -> kotlin.arrayOfNulls<DrmInitData>(size)
            13 -> kotlin.arrayOfNulls<GoogleSignInOptionsExtensionParcelable>(size)
            14 -> kotlin.arrayOfNulls<SignInConfiguration>(size)
            15 -> kotlin.arrayOfNulls<CTInAppNotification>(size)
            16 -> kotlin.arrayOfNulls<CTInAppNotificationButton>(size)
            17 -> kotlin.arrayOfNulls<CTInAppNotificationMedia>(size)
            18 -> kotlin.arrayOfNulls<Counter>(size)
            19 -> kotlin.arrayOfNulls<Trace>(size)
            20 -> kotlin.arrayOfNulls<PaymentMethodMetadata>(size)
            21 -> kotlin.arrayOfNulls<PaymentSheetCardBrandFilter>(size)
            22 -> kotlin.arrayOfNulls<ClientIdentity>(size)
            23 -> kotlin.arrayOfNulls<TelemetryData>(size)
            24 -> kotlin.arrayOfNulls<MethodInvocation>(size)
            25 -> kotlin.arrayOfNulls<zat>(size)
            26 -> kotlin.arrayOfNulls<zav>(size)
            27 -> kotlin.arrayOfNulls<zax>(size)
            28 -> kotlin.arrayOfNulls<RootTelemetryConfiguration>(size)
            else -> kotlin.arrayOfNulls<zzk>(size)
        } as Array<Any?>
    }
}
