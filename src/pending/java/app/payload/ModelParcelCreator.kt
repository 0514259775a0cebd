/*
 * Rebuilds objects of many library and app model types from an Android Parcel, choosing the type
 * by the integer kind fixed at construction. createFromParcel reads each type's fields in the
 * order they were written, either field by field, through nested CREATOR instances, through the
 * type's own Parcel constructor, or, for UserAddress, through SafeParcelReader's header-tagged
 * format. newArray uses the same kind numbering to make a typed array of nulls. Both methods send
 * every kind outside 0 to 28 to PrivFrame, so one creator instance serves exactly one type.
 */
package app.payload

import android.os.Parcel
import android.os.Parcelable

import app.logging.ExceptionLogger
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader

import coffee.fore2.fore.data.model.purchasable.PackageVoucherType
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveDetailModel
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveTimePeriodModel
import coffee.fore2.fore.data.model.purchasable.PurchasableCartItemModel
import coffee.fore2.fore.data.model.purchasable.PurchasableCartModel
import coffee.fore2.fore.data.model.purchasable.PurchasableDetailModel
import coffee.fore2.fore.data.model.purchasable.PurchasableTicketModel

import com.clevertap.android.sdk.inbox.CTInboxMessage
import com.clevertap.android.sdk.inbox.CTInboxMessageContent
import com.clevertap.android.sdk.inbox.CTInboxMessageType
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.flac.PictureFrame
import com.google.android.exoplayer2.metadata.flac.VorbisComment
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.google.android.exoplayer2.metadata.id3.ChapterFrame
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.exoplayer2.metadata.id3.InternalFrame
import com.google.android.exoplayer2.metadata.id3.MlltFrame
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.gms.identity.intents.model.UserAddress
import com.stripe.android.paymentsheet.model.PaymentIntentClientSecret
import com.stripe.android.paymentsheet.model.SetupIntentClientSecret
import com.stripe.android.stripe3ds2.init.ui.StripeButtonCustomization
import com.stripe.android.stripe3ds2.init.ui.StripeLabelCustomization
import com.stripe.android.stripe3ds2.init.ui.StripeTextBoxCustomization
import com.stripe.android.stripe3ds2.init.ui.StripeToolbarCustomization
import com.stripe.android.stripe3ds2.init.ui.StripeUiCustomization

import java.util.ArrayList
import java.util.Calendar

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The kind value is fixed per instance and picks one type for both createFromParcel and newArray;
 * kinds 0 to 28 each map to a listed type, and any other value, including negatives, falls to
 * PrivFrame.
 */
class ModelParcelCreator(val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Every branch must consume the parcel in the same order and with the same primitive types the
     * matching writer used, because Parcel reads are positional; one swapped or skipped read
     * shifts all later fields.
     */
    override fun createFromParcel(source: Parcel): Any {
        return when (kind) {
            0 -> {
                // The JSON object and both lists are set before the try so that, if a later JSON
                // parse throws, the returned message still holds these defaults instead of nulls
                // for any field the try block did not reach.
                val message = CTInboxMessage()
                message.i = JSONObject()
                message.r = ArrayList()
                message.x = ArrayList()
                try {
                    message.y = source.readString()
                    message.d = source.readString()
                    message.q = source.readString()
                    message.a = source.readString()
                    message.n = source.readLong()
                    message.p = source.readLong()
                    message.v = source.readString()
                    // A flag byte of 0 means null and nothing more was written; any other value
                    // means a JSON string follows, which is read and then parsed.
                    message.k = if (source.readByte().toInt() == 0) null else JSONObject(source.readString())
                    message.i = if (source.readByte().toInt() == 0) null else JSONObject(source.readString())
                    message.t = source.readByte().toInt() != 0
                    // Read as a boxed value with the enum's class loader; the nullable cast
                    // accepts a null written there.
                    message.H = source.readValue(CTInboxMessageType::class.java.classLoader) as CTInboxMessageType?
                    if (source.readByte().toInt() == 1) {
                        message.x = ArrayList()
                        // readList appends the parcel's entries into the fresh list, resolving
                        // element classes through the String class loader.
                        source.readList(message.x, String::class.java.classLoader)
                    } else {
                        message.x = null
                    }
                    message.c = source.readString()
                    if (source.readByte().toInt() == 1) {
                        message.r = ArrayList()
                        source.readList(message.r, CTInboxMessageContent::class.java.classLoader)
                    } else {
                        message.r = null
                    }
                    message.w = source.readString()
                    message.e = source.readString()
                    message.L = if (source.readByte().toInt() != 0) JSONObject(source.readString()) else null
                } catch (e: JSONException) {
                    ExceptionLogger.logError(e, StringBuilder("Unable to parse CTInboxMessage from parcel - "))
                }
                message
            }
            1 -> {
                val content = CTInboxMessageContent()
                content.w = source.readString()
                content.x = source.readString()
                content.r = source.readString()
                content.t = source.readString()
                content.p = source.readString()
                content.q = source.readString()
                // Booleans travel as single bytes; any nonzero byte reads as true, so 2 gives true
                // just like 1.
                content.e = source.readByte().toInt() != 0
                content.d = source.readByte().toInt() != 0
                content.a = source.readString()
                content.i = source.readString()
                content.k = source.readString()
                // The string is read before JSONArray parses it, so a parse failure here leaves
                // the parcel position aligned and c and v are still read afterwards.
                try {
                    content.n = if (source.readByte().toInt() == 0) null else JSONArray(source.readString())
                } catch (e: JSONException) {
                    ExceptionLogger.logError(e, StringBuilder("Unable to init CTInboxMessageContent with Parcel - "))
                }
                content.c = source.readString()
                content.v = source.readString()
                content
            }
            // The double-bang makes a null string throw NullPointerException instead of
            // constructing the object with null.
            2 -> PaymentIntentClientSecret(source.readString()!!)
            3 -> SetupIntentClientSecret(source.readString()!!)
            // Kotlin evaluates constructor arguments left to right, so the argument order is the
            // read order; the nested CREATOR calls consume their own segments inline, and the
            // non-null Calendar cast throws if the serialized value is null or of another type.
            4 -> PurchasableActiveDetailModel(
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readDouble(),
                PurchasableActiveTimePeriodModel.CREATOR.createFromParcel(source),
                source.readInt(),
                source.readString(),
                source.readDouble(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readSerializable() as Calendar,
                source.readInt(),
                PurchasableDetailModel.CREATOR.createFromParcel(source),
                source.readInt(),
                PurchasableTicketModel.CREATOR.createFromParcel(source),
                PurchasableTicketModel.CREATOR.createFromParcel(source)
            )
            5 -> PurchasableCartItemModel(
                source.readInt(),
                source.readString(),
                source.readDouble(),
                source.readInt()
            )
            // The two flags were written as ints, nonzero meaning true, and the nested cart item
            // follows them inline.
            6 -> PurchasableCartModel(
                source.readInt(),
                source.readInt() != 0,
                source.readInt() != 0,
                PurchasableCartItemModel.CREATOR.createFromParcel(source)
            )
            // createStringArrayList gives null when a null list was written. Each integer list
            // arrives as a count followed by that many ints; MutableList calls its lambda once per
            // index in order, so 3, 10, 20, 30 becomes [10, 20, 30], and a negative count throws.
            7 -> PurchasableDetailModel(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readDouble(),
                source.readDouble(),
                source.readDouble(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                source.createStringArrayList(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                ArrayList(MutableList (source.readInt()) {source.readInt()}),
                ArrayList(MutableList (source.readInt()) {source.readInt()}),
                ArrayList(MutableList (source.readInt()) {source.readInt()}),
                source.readInt(),
                source.readString(),
                source.readString()
            )
            // valueOf throws IllegalArgumentException when the stored name matches no
            // PackageVoucherType constant, and the double-bang throws on a null name.
            8 -> PurchasableTicketModel(
                source.readString(),
                source.readInt(),
                source.readDouble(),
                source.readInt(),
                source.readInt(),
                PackageVoucherType.valueOf(source.readString()!!),
                source.readInt()
            )
            9 -> {
                // The string is read first because it precedes the int in the parcel while the
                // constructor takes the int first; reading both inline as arguments would swap
                // them.
                val s = source.readString() as String
                AppInfoTable(source.readInt(), s)
            }
            10 -> {
                // EventMessage reads all of its own fields from the parcel in its constructor.
                EventMessage(source)
            }
            11 -> {
                // Each field starts at null, or false for the flag, so a field absent from the
                // parcel keeps that default.
                var name: String? = null
                var street: String? = null
                var apartment: String? = null
                var city: String? = null
                var state: String? = null
                var postalCode: String? = null
                var country: String? = null
                var latitude: String? = null
                var longitude: String? = null
                var countryCode: String? = null
                var sortingCode: String? = null
                var district: String? = null
                var phone: String? = null
                var companyName: String? = null
                var isPostBox = false
                // Validates the SafeParcel object header and returns the data position where this
                // object's fields end.
                val endOfObject = SafeParcelReader.validateObjectHeader(source)
                // Fields can come in any order and each carries its own header, so the loop
                // dispatches on one header at a time until the end position.
                while (source.dataPosition() < endOfObject) {
                    val header = source.readInt()
                    // toChar keeps the low 16 bits of the header, the field id; for example a
                    // header with id 5 fills city, and ids outside 2 to 16 are skipped by the size
                    // their header records.
                    when (header.toChar()) {
                        '\u0002'  -> name = SafeParcelReader.createString(source, header)
                        '\u0003' -> street = SafeParcelReader.createString(source, header)
                        '\u0004' -> apartment = SafeParcelReader.createString(source, header)
                        '\u0005' -> city = SafeParcelReader.createString(source, header)
                        '\u0006' -> state = SafeParcelReader.createString(source, header)
                        '\u0007' -> postalCode = SafeParcelReader.createString(source, header)
                        '\b' -> country = SafeParcelReader.createString(source, header)
                        '\t'  -> latitude = SafeParcelReader.createString(source, header)
                        '\n'  -> longitude = SafeParcelReader.createString(source, header)
                        '\u000b' -> countryCode = SafeParcelReader.createString(source, header)
                        '\u000c' ->
                            sortingCode = SafeParcelReader.createString(source, header)
                        '\r' -> district = SafeParcelReader.createString(source, header)
                        '\u000e' -> isPostBox = SafeParcelReader.readBoolean(source, header)
                        '\u000f' -> phone = SafeParcelReader.createString(source, header)
                        '\u0010' -> companyName = SafeParcelReader.createString(source, header)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                // Throws if the loop stopped anywhere other than the recorded end, which happens
                // when a field read past its declared size.
                SafeParcelReader.ensureAtEnd(source, endOfObject)
                // The parsed values are assigned only after the whole object has been read and
                // checked, onto a default-constructed instance.
                UserAddress().apply {
                    this.a = name
                    this.c = street
                    this.d = apartment
                    this.e = city
                    this.i = state
                    this.k = postalCode
                    this.n = country
                    this.p = latitude
                    this.q = longitude
                    this.r = countryCode
                    this.t = sortingCode
                    this.v = district
                    this.w = isPostBox
                    this.x = phone
                    this.y = companyName
                }
            }
            // The constructor consumes its part of the parcel first, and the two extra fields are
            // read after it returns, so this order must match the writer's.
            12 -> StripeButtonCustomization(source).also { obj ->
                obj.e = source.readString()
                obj.i = source.readInt()
            }
            13 -> {
                StripeLabelCustomization(source).apply {
                    this.e = source.readString()
                    this.i = source.readString()
                    this.k = source.readInt()
                }
            }
            // Reads int, string, int, string after the constructor's part; swapping two reads of
            // different types would misread every later value.
            14 -> StripeTextBoxCustomization(source).apply {
                this.e = source.readInt()
                this.i = source.readString()
                this.k = source.readInt()
                this.n = source.readString()
            }
            15 -> {
                StripeToolbarCustomization(source).apply {
                    this.e = source.readString()
                    this.i = source.readString()
                    this.k = source.readString()
                    this.n = source.readString()
                }
            }
            // From here each kind reads itself through its own Parcel constructor, so this creator
            // controls nothing about their field order.
            16 -> StripeUiCustomization(source)
            17 -> PictureFrame(source)
            18 -> VorbisComment(source)
            19 -> IcyHeaders(source)
            20 -> IcyInfo(source)
            21 -> ApicFrame(source)
            22 -> BinaryFrame(source)
            23 -> ChapterFrame(source)
            24 -> ChapterTocFrame(source)
            25 -> CommentFrame(source)
            26 -> GeobFrame(source)
            27 -> InternalFrame(source)
            28 -> MlltFrame(source)
            else -> PrivFrame(source)
        }
    }

    /**
     * Builds an array of size nulls typed by the same kind numbering as createFromParcel; for kind
     * 5 and size 3 it returns three null PurchasableCartItemModel slots, and a negative size
     * throws.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<CTInboxMessage>(size)
            1 -> arrayOfNulls<CTInboxMessageContent>(size)
            2 -> arrayOfNulls<PaymentIntentClientSecret>(size)
            3 -> arrayOfNulls<SetupIntentClientSecret>(size)
            4 -> arrayOfNulls<PurchasableActiveDetailModel?>(size)
            5 -> arrayOfNulls<PurchasableCartItemModel?>(size)
            6 -> arrayOfNulls<PurchasableCartModel?>(size)
            7 -> arrayOfNulls<PurchasableDetailModel?>(size)
            8 -> arrayOfNulls<PurchasableTicketModel?>(size)
            9 -> arrayOfNulls<AppInfoTable>(size)
            10 -> arrayOfNulls<EventMessage?>(size)
            11 -> arrayOfNulls<UserAddress>(size)
            12 -> arrayOfNulls<StripeButtonCustomization>(size)
            13 -> arrayOfNulls<StripeLabelCustomization>(size)
            14 -> arrayOfNulls<StripeTextBoxCustomization>(size)
            15 -> arrayOfNulls<StripeToolbarCustomization>(size)
            16 -> arrayOfNulls<StripeUiCustomization>(size)
            17 -> arrayOfNulls<PictureFrame?>(size)
            18 -> arrayOfNulls<VorbisComment?>(size)
            19 -> arrayOfNulls<IcyHeaders?>(size)
            20 -> arrayOfNulls<IcyInfo?>(size)
            21 -> arrayOfNulls<ApicFrame?>(size)
            22 -> arrayOfNulls<BinaryFrame?>(size)
            23 -> arrayOfNulls<ChapterFrame?>(size)
            24 -> arrayOfNulls<ChapterTocFrame?>(size)
            25 -> arrayOfNulls<CommentFrame?>(size)
            26 -> arrayOfNulls<GeobFrame?>(size)
            27 -> arrayOfNulls<InternalFrame?>(size)
            28 -> arrayOfNulls<MlltFrame?>(size)
            else -> arrayOfNulls<PrivFrame?>(size)
        }
    }
}
