/*
 * Rebuilds one of thirty parcelable model types from a Parcel, chosen by an integer fixed when the
 * creator is constructed. createFromParcel switches on that integer. Every branch then follows the
 * same steps: it reads an object header that yields an end position, loops over tagged fields
 * until the read position reaches that end, and dispatches on the low 16 bits of each field
 * header. Tags it does not know go to ParcelReader.skipField, the end is checked, and the model is
 * built either through a constructor or by writing its fields directly. newArray switches on the
 * same integer, so for each value its arrays have the element class that createFromParcel returns,
 * and values outside 0 to 28 fall to the default branch in both methods.
 */
package app.parcel.creators;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.measurement.internal.zzon;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.wallet.CardInfo;
import com.google.android.gms.wallet.CardRequirements;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.InstrumentInfo;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentMethodToken;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.ShippingAddressRequirements;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.zza;
import com.google.android.gms.wallet.zzau;

import binder.BinderAdapter;
import app.logging.IconDelegate;
import reader.ParcelReader;

import java.util.ArrayList;

/**
 * Parcelable creator shared by several classes; {@link #type} selects which one is read or allocated.
 */
public final class TypedParcelCreator implements Parcelable.Creator {

    /**
     * Selects the branch in both createFromParcel and newArray. It is final, so one instance
     * decodes one model type for its whole life. No range check is made, so any value outside 0 to
     * 28, negative ones included, selects the IsReadyToPayRequest branch.
     */
    public final int type;

    /**
     * Stores the selector unchanged. Because the field is final, a separate instance is needed for
     * each model type this class can decode.
     */
    public TypedParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Reads one object starting at the parcel's current position. Locals are declared first with
     * the values a field keeps when its tag never appears. The loop consumes one tagged field per
     * pass, and checkEndOfObject is called with the same end before the model is built, so no
     * model is constructed until the whole object has been consumed.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case below is independent. The numeric case labels of this switch are the selector
        // values, and they are unrelated to the field tags used in the inner switches.
        switch (type) {
            case 0: {
                // The returned value serves only as an exclusive bound on dataPosition. Every read
                // inside the loop therefore has to move the position forward, or the loop would
                // not finish.
                int end = ParcelReader.readObjectHeader(parcel);
                LatLng southwest = null;
                LatLng northeast = null;
                // A tag that appears twice overwrites its earlier value, because each case only
                // assigns a local and only the final local reaches the model. The same holds in
                // every branch below.
                while (parcel.dataPosition() < end) {
                    // The header is read as a plain int and then passed whole to the ParcelReader
                    // helpers, which receive it together with the parcel.
                    int header = parcel.readInt();
                    // The cast to char keeps the low 16 bits as the field tag. For example, a
                    // header of 0x00080002 selects tag 2 whatever its upper bits hold.
                    switch ((char) header) {
                        case 2:
                            // Tags 2 and 3 are both LatLng values read through LatLng.CREATOR.
                            // LatLng is the type that branch 1 of this class builds.
                            southwest = (LatLng) ParcelReader.readParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            northeast = (LatLng) ParcelReader.readParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        // Any tag other than 2 or 3, including tag 1, is handed to skipField with
                        // its full header instead of ending the read.
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                // Runs after the loop with the same end value, so the final position is compared
                // against the bound taken from the header before any model exists.
                ParcelReader.checkEndOfObject(parcel, end);
                // The corners go to the constructor in tag order, 2 then 3, and a corner whose tag
                // was absent is passed as null.
                return new LatLngBounds(southwest, northeast);
            }
            // Latitude and longitude default to 0.0, so an object with no known fields yields the
            // point (0.0, 0.0).
            case 1: {
                int end = ParcelReader.readObjectHeader(parcel);
                double latitude = 0.0;
                double longitude = 0.0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // validateFieldSize receives 8, the byte size of a double, before
                            // readDouble consumes the value. Tag 3 below is checked the same way.
                            ParcelReader.validateFieldSize(parcel, header, 8);
                            latitude = parcel.readDouble();
                            break;
                        case 3:
                            ParcelReader.validateFieldSize(parcel, header, 8);
                            longitude = parcel.readDouble();
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                return new LatLng(latitude, longitude);
            }
            // Only tag 2 is read. A parcel without it yields a MapStyleOptions built with a null
            // string.
            case 2: {
                int end = ParcelReader.readObjectHeader(parcel);
                String style = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // This is the single-field form of the switch used in the other branches: a
                    // match reads the string, and anything else goes to skipField.
                    if ((char) header == 2) {
                        style = ParcelReader.readString(parcel, header);
                    } else {
                        ParcelReader.skipField(parcel, header);
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                return new MapStyleOptions(style);
            }
            // Fourteen tags, 2 through 15, are decoded into locals and copied onto the
            // MarkerOptions only after the loop. The result therefore depends only on which tags
            // are present, not on the order they arrive in.
            case 3: {
                int end = ParcelReader.readObjectHeader(parcel);
                LatLng position = null;
                String title = null;
                String snippet = null;
                IBinder iconBinder = null;
                float anchorU = 0.0F;
                float anchorV = 0.0F;
                boolean draggable = false;
                boolean visible = false;
                boolean flat = false;
                float rotation = 0.0F;
                // These initial values are what absent tags produce. infoWindowAnchorU is 0.5,
                // alpha is 1.0, and every other float and boolean is 0.0 or false, including
                // anchorU, anchorV and visible.
                float infoWindowAnchorU = 0.5F;
                float infoWindowAnchorV = 0.0F;
                float alpha = 1.0F;
                float zIndex = 0.0F;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // The position uses LatLng.CREATOR, the same type that branch 1
                            // builds. Title and snippet at tags 3 and 4 are plain strings.
                            position = (LatLng) ParcelReader.readParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            title = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            snippet = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            // The icon arrives as a raw IBinder. It is kept unwrapped until the
                            // null check after the loop.
                            iconBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 6:
                            anchorU = ParcelReader.readFloatValue(parcel, header);
                            break;
                        case 7:
                            anchorV = ParcelReader.readFloatValue(parcel, header);
                            break;
                        case 8:
                            // Tags 8, 9 and 10 are booleans and the rest of tags 6 to 15 are
                            // floats. Each is read through a helper that takes the full header.
                            draggable = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            visible = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            flat = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            rotation = ParcelReader.readFloatValue(parcel, header);
                            break;
                        case 12:
                            infoWindowAnchorU = ParcelReader.readFloatValue(parcel, header);
                            break;
                        case 13:
                            infoWindowAnchorV = ParcelReader.readFloatValue(parcel, header);
                            break;
                        case 14:
                            alpha = ParcelReader.readFloatValue(parcel, header);
                            break;
                        case 15:
                            zIndex = ParcelReader.readFloatValue(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                // MarkerOptions is created with 0, and all of its state is then set by direct
                // field writes rather than through a constructor.
                MarkerOptions options = new MarkerOptions(0);
                // Every field written in this group is written again below from the parsed locals,
                // so after return each holds its local's value. Fields n and x are written only
                // below.
                options.i = 0.5F;
                options.k = 1.0F;
                options.p = true;
                options.q = false;
                options.r = 0.0F;
                options.t = 0.5F;
                options.v = 0.0F;
                options.w = 1.0F;
                // From here each parsed local is copied once, in tag order: tag 2 to a, tag 3 to c
                // and tag 4 to d.
                options.a = position;
                options.c = title;
                options.d = snippet;
                // When tag 5 was absent or carried a null binder, the field stays null and no
                // wrapper is created.
                if (iconBinder == null) {
                    options.e = null;
                } else {
                    // A non-null binder is first passed to BinderAdapter.asInterface, and that
                    // result is wrapped in an IconDelegate.
                    options.e = new IconDelegate(BinderAdapter.asInterface(iconBinder));
                }
                // Tags 6 to 15 are copied to i, k, n, p, q, r, t, v, w and x in that order.
                options.i = anchorU;
                options.k = anchorV;
                options.n = draggable;
                options.p = visible;
                options.q = flat;
                options.r = rotation;
                options.t = infoWindowAnchorU;
                options.v = infoWindowAnchorV;
                options.w = alpha;
                options.x = zIndex;
                return options;
            }
            // A LatLng at tag 2 and two strings at tags 3 and 4 go to the PointOfInterest
            // constructor in tag order. Absent tags give nulls.
            case 4: {
                int end = ParcelReader.readObjectHeader(parcel);
                LatLng latLng = null;
                String field3 = null;
                String field4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            latLng = (LatLng) ParcelReader.readParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                return new PointOfInterest(latLng, field3, field4);
            }
            // Eleven tags, 2 through 12, reach the zzae constructor in tag order. Object values
            // default to null, longs to 0 and the boolean at tag 6 to false.
            case 5: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                zzon field4 = null;
                String field7 = null;
                zzbf field8 = null;
                zzbf field10 = null;
                zzbf field12 = null;
                long field5 = 0L;
                long field9 = 0L;
                long field11 = 0L;
                boolean field6 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            // Tag 4 is read with zzon.CREATOR, the type that branch 10 builds.
                            // Tags 8, 10 and 12 below use zzbf.CREATOR, the type that branch 8
                            // builds.
                            field4 = (zzon) ParcelReader.readParcelable(parcel, header, zzon.CREATOR);
                            break;
                        case 5:
                            // The longs at tags 5, 9 and 11 sit between the nested objects. Each
                            // one is assigned to its own local, so their positions in the
                            // constructor call follow tag order.
                            field5 = ParcelReader.readLongValue(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelReader.readString(parcel, header);
                            break;
                        case 8:
                            field8 = (zzbf) ParcelReader.readParcelable(parcel, header, zzbf.CREATOR);
                            break;
                        case 9:
                            field9 = ParcelReader.readLongValue(parcel, header);
                            break;
                        case 10:
                            field10 = (zzbf) ParcelReader.readParcelable(parcel, header, zzbf.CREATOR);
                            break;
                        case 11:
                            field11 = ParcelReader.readLongValue(parcel, header);
                            break;
                        case 12:
                            field12 = (zzbf) ParcelReader.readParcelable(parcel, header, zzbf.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                // The argument list is the tag sequence 2 to 12 exactly, so a new tag has to be
                // inserted at its numeric place both here and in the constructor.
                return new zzae(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12);
            }
            // The Bundle is carried under tag 1 here, while branch 7 carries its Bundle under tag
            // 2. A parcel written for one of these branches therefore leaves the Bundle null when
            // read by the other.
            case 6: {
                int end = ParcelReader.readObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header == 1) {
                        bundle = ParcelReader.readBundle(parcel, header);
                    } else {
                        ParcelReader.skipField(parcel, header);
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                // This zzaj is the measurement class imported at the top, not the wallet zzaj that
                // branch 20 builds.
                return new zzaj(bundle);
            }
            case 7: {
                int end = ParcelReader.readObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Tag 2 is the only tag read in this branch, and every other tag goes to
                    // skipField.
                    if ((char) header == 2) {
                        bundle = ParcelReader.readBundle(parcel, header);
                    } else {
                        ParcelReader.skipField(parcel, header);
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                return new zzbe(bundle);
            }
            // A zzbf carries strings at tags 2 and 4 and a long at tag 5. It also nests a zzbe at
            // tag 3, read with zzbe.CREATOR, the type that branch 7 builds.
            case 8: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field2 = null;
                zzbe field3 = null;
                String field4 = null;
                long field5 = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            field3 = (zzbe) ParcelReader.readParcelable(parcel, header, zzbe.CREATOR);
                            break;
                        case 4:
                            field4 = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.readLongValue(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                // The four values reach the constructor in tag order, with the long defaulting to
                // 0 when tag 5 is absent.
                return new zzbf(field2, field3, field4, field5);
            }
            // Tag 1 is a string, tag 2 a long and tag 3 an int. The locals default to null, 0 and
            // 0.
            case 9: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                long field2 = 0L;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readString(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelReader.readLongValue(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readIntValue(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                // The arguments run string, then the int from tag 3, then the long from tag 2,
                // which is not tag order. Keep this order when the call is changed.
                return new zzno(field1, field3, field2);
            }
            // Tags 4, 5 and 8 use boxed Long, Float and Double locals so that an absent or
            // zero-sized field can stay null. The int at tag 1 and the long at tag 3 are
            // primitives that default to 0.
            case 10: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field2 = null;
                Long field4 = null;
                Float field5 = null;
                String field6 = null;
                String field7 = null;
                Double field8 = null;
                long field3 = 0L;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readIntValue(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readLongValue(parcel, header);
                            break;
                        case 4: {
                            // a zero-sized field stands for null
                            int size = ParcelReader.readFieldSize(parcel, header);
                            if (size != 0) {
                                ParcelReader.checkExpectedSize(parcel, size, 8);
                                field4 = parcel.readLong();
                            } else {
                                field4 = null;
                            }
                            break;
                        }
                        case 5:
                            // Tag 5 goes through readFloatObject, which returns the boxed Float
                            // directly. The long and double at tags 4 and 8 are decoded inline
                            // instead.
                            field5 = ParcelReader.readFloatObject(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelReader.readString(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelReader.readString(parcel, header);
                            break;
                        case 8: {
                            // Tag 8 follows the same pattern as tag 4. Any non-zero size is passed
                            // to checkExpectedSize with 8 before readDouble consumes the value.
                            int size = ParcelReader.readFieldSize(parcel, header);
                            if (size != 0) {
                                ParcelReader.checkExpectedSize(parcel, size, 8);
                                field8 = parcel.readDouble();
                            } else {
                                field8 = null;
                            }
                            break;
                        }
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                // All eight values go to the zzon constructor in tag order, 1 through 8.
                return new zzon(field1, field2, field3, field4, field5, field6, field7, field8);
            }
            // This is the largest object here: thirty-two tags between 2 and 36. Tags 1, 17, 20
            // and 33 have no case and go to skipField.
            case 11: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field8 = null;
                String field12 = null;
                String field19 = null;
                Boolean field21 = null;
                ArrayList field23 = null;
                String field24 = null;
                String field27 = null;
                String field35 = null;
                long field6 = 0L;
                long field7 = 0L;
                long field13 = 0L;
                long field14 = 0L;
                long field22 = 0L;
                long field29 = 0L;
                long field34 = 0L;
                // Tag 11 defaults to -2147483648, the smallest int value held in a long, rather
                // than 0. The other non-zero defaults are true for tags 9 and 16 and 100 for tag
                // 30.
                long field11 = -2147483648L;
                // Tags 25, 26, 31 and 36 start as an empty string rather than null, so when these
                // tags are absent their values are non-null. The other string tags default to
                // null.
                String field25 = "";
                String field26 = "";
                String field31 = "";
                String field36 = "";
                boolean field9 = true;
                boolean field10 = false;
                int field15 = 0;
                boolean field16 = true;
                boolean field18 = false;
                boolean field28 = false;
                int field30 = 100;
                int field32 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelReader.readLongValue(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelReader.readLongValue(parcel, header);
                            break;
                        case 8:
                            field8 = ParcelReader.readString(parcel, header);
                            break;
                        case 9:
                            field9 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            field10 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            field11 = ParcelReader.readLongValue(parcel, header);
                            break;
                        case 12:
                            field12 = ParcelReader.readString(parcel, header);
                            break;
                        case 13:
                            field13 = ParcelReader.readLongValue(parcel, header);
                            break;
                        case 14:
                            field14 = ParcelReader.readLongValue(parcel, header);
                            break;
                        case 15:
                            // Tags 15, 30 and 32 are the only ints in this object. The remaining
                            // numbers are longs read with readLongValue.
                            field15 = ParcelReader.readIntValue(parcel, header);
                            break;
                        case 16:
                            field16 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 18:
                            field18 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 19:
                            field19 = ParcelReader.readString(parcel, header);
                            break;
                        case 21: {
                            // a zero-sized field stands for null
                            int size = ParcelReader.readFieldSize(parcel, header);
                            if (size != 0) {
                                ParcelReader.checkExpectedSize(parcel, size, 4);
                                field21 = parcel.readInt() != 0;
                            } else {
                                field21 = null;
                            }
                            break;
                        }
                        case 22:
                            field22 = ParcelReader.readLongValue(parcel, header);
                            break;
                        case 23:
                            // Tag 23 is read as a list of strings into a raw ArrayList and passed
                            // on without further checks.
                            field23 = ParcelReader.readStringList(parcel, header);
                            break;
                        case 24:
                            field24 = ParcelReader.readString(parcel, header);
                            break;
                        case 25:
                            field25 = ParcelReader.readString(parcel, header);
                            break;
                        case 26:
                            field26 = ParcelReader.readString(parcel, header);
                            break;
                        case 27:
                            field27 = ParcelReader.readString(parcel, header);
                            break;
                        case 28:
                            field28 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 29:
                            field29 = ParcelReader.readLongValue(parcel, header);
                            break;
                        case 30:
                            field30 = ParcelReader.readIntValue(parcel, header);
                            break;
                        case 31:
                            field31 = ParcelReader.readString(parcel, header);
                            break;
                        case 32:
                            field32 = ParcelReader.readIntValue(parcel, header);
                            break;
                        case 34:
                            field34 = ParcelReader.readLongValue(parcel, header);
                            break;
                        case 35:
                            field35 = ParcelReader.readString(parcel, header);
                            break;
                        case 36:
                            field36 = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                // The arguments follow ascending tag order with tags 17, 20 and 33 left out. A new
                // tag must be placed at its numeric position here and in the constructor.
                return new zzo(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12,
                        field13, field14, field15, field16, field18, field19, field21, field22, field23, field24,
                        field25, field26, field27, field28, field29, field30, field31, field32, field34, field35,
                        field36);
            }
            // Ints at tags 1 and 2 and an Intent read with Intent.CREATOR at tag 3 go to the zaa
            // constructor in tag order. An absent Intent is passed as null.
            case 12: {
                int end = ParcelReader.readObjectHeader(parcel);
                Intent intent = null;
                int field1 = 0;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readIntValue(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelReader.readIntValue(parcel, header);
                            break;
                        case 3:
                            intent = (Intent) ParcelReader.readParcelable(parcel, header, Intent.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                return new zaa(field1, field2, intent);
            }
            // Tag 1 is a string list and tag 2 a string.
            case 13: {
                int end = ParcelReader.readObjectHeader(parcel);
                ArrayList list = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            list = ParcelReader.readStringList(parcel, header);
                            break;
                        case 2:
                            text = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                // The constructor receives the string first and the list second, which is the
                // reverse of tag order.
                return new zag(text, list);
            }
            // Tag 2 is read with zat.CREATOR. The int at tag 1 and that value then go to zai in
            // tag order.
            case 14: {
                int end = ParcelReader.readObjectHeader(parcel);
                zat field2 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readIntValue(parcel, header);
                            break;
                        case 2:
                            field2 = (zat) ParcelReader.readParcelable(parcel, header, zat.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                return new zai(field1, field2);
            }
            // A ConnectionResult read with ConnectionResult.CREATOR at tag 2 sits between the int
            // at tag 1 and the zav at tag 3. The constructor takes them in that same order.
            case 15: {
                int end = ParcelReader.readObjectHeader(parcel);
                ConnectionResult result = null;
                zav field3 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readIntValue(parcel, header);
                            break;
                        case 2:
                            result = (ConnectionResult) ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
                            break;
                        case 3:
                            field3 = (zav) ParcelReader.readParcelable(parcel, header, zav.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                return new zak(field1, result, field3);
            }
            // The eight tags, 1 through 8, are read into locals: strings at 1, 5 and 7, Bundles at
            // 6 and 8, and parcelables at 2, 3 and 4.
            case 16: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                CardInfo cardInfo = null;
                UserAddress address = null;
                PaymentMethodToken token = null;
                String field5 = null;
                Bundle field6 = null;
                String field7 = null;
                Bundle field8 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readString(parcel, header);
                            break;
                        case 2:
                            // Tags 2 and 4 hold the CardInfo and PaymentMethodToken types that
                            // branches 25 and 18 build. Tag 3 holds a UserAddress.
                            cardInfo = (CardInfo) ParcelReader.readParcelable(parcel, header, CardInfo.CREATOR);
                            break;
                        case 3:
                            address = (UserAddress) ParcelReader.readParcelable(parcel, header, UserAddress.CREATOR);
                            break;
                        case 4:
                            token = (PaymentMethodToken) ParcelReader.readParcelable(parcel, header, PaymentMethodToken.CREATOR);
                            break;
                        case 5:
                            field5 = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelReader.readBundle(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelReader.readString(parcel, header);
                            break;
                        case 8:
                            field8 = ParcelReader.readBundle(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                // PaymentData is built with its no-argument constructor and filled by direct
                // writes in tag order: tag 1 to a, 2 to c, 3 to d, 4 to e, 5 to i, 6 to k, 7 to n
                // and 8 to p. A missing tag leaves null.
                PaymentData data = new PaymentData();
                data.a = field1;
                data.c = cardInfo;
                data.d = address;
                data.e = token;
                data.i = field5;
                data.k = field6;
                data.n = field7;
                data.p = field8;
                return data;
            }
            // Tag 9 defaults to true and is the only true default here. The booleans at tags 1, 2
            // and 4 default to false, tag 6 is an integer list and tag 12 a byte array.
            case 17: {
                int end = ParcelReader.readObjectHeader(parcel);
                CardRequirements cardRequirements = null;
                ShippingAddressRequirements shippingRequirements = null;
                ArrayList field6 = null;
                PaymentMethodTokenizationParameters tokenizationParameters = null;
                TransactionInfo transactionInfo = null;
                String field10 = null;
                byte[] field12 = null;
                Bundle field11 = null;
                boolean field9 = true;
                boolean field1 = false;
                boolean field2 = false;
                boolean field4 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            // Tags 3, 5, 7 and 8 read the CardRequirements,
                            // ShippingAddressRequirements, PaymentMethodTokenizationParameters and
                            // TransactionInfo types that branches 26, 21, 19 and 22 build.
                            cardRequirements = (CardRequirements) ParcelReader.readParcelable(parcel, header, CardRequirements.CREATOR);
                            break;
                        case 4:
                            field4 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            shippingRequirements = (ShippingAddressRequirements) ParcelReader.readParcelable(parcel, header, ShippingAddressRequirements.CREATOR);
                            break;
                        case 6:
                            field6 = ParcelReader.readIntegerList(parcel, header);
                            break;
                        case 7:
                            tokenizationParameters = (PaymentMethodTokenizationParameters) ParcelReader.readParcelable(parcel, header, PaymentMethodTokenizationParameters.CREATOR);
                            break;
                        case 8:
                            transactionInfo = (TransactionInfo) ParcelReader.readParcelable(parcel, header, TransactionInfo.CREATOR);
                            break;
                        case 9:
                            field9 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            field10 = ParcelReader.readString(parcel, header);
                            break;
                        case 11:
                            field11 = ParcelReader.readBundle(parcel, header);
                            break;
                        case 12:
                            field12 = ParcelReader.readByteArray(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                // PaymentDataRequest is created with 0 and filled directly in tag order, except at
                // the end, where tag 12 is written to t before tag 11 is written to v.
                PaymentDataRequest request = new PaymentDataRequest(0);
                request.a = field1;
                request.c = field2;
                request.d = cardRequirements;
                request.e = field4;
                request.i = shippingRequirements;
                request.k = field6;
                request.n = tokenizationParameters;
                request.p = transactionInfo;
                request.q = field9;
                request.r = field10;
                request.t = field12;
                request.v = field11;
                return request;
            }
            // An int at tag 2 and a string at tag 3 are written straight into a new
            // PaymentMethodToken. Tag 1 has no case, so it is skipped.
            case 18: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field3 = null;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelReader.readIntValue(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                PaymentMethodToken token = new PaymentMethodToken();
                token.a = field2;
                token.c = field3;
                return token;
            }
            // The int at tag 2 and the Bundle at tag 3 go to the constructor, defaulting to 0 and
            // null.
            case 19: {
                int end = ParcelReader.readObjectHeader(parcel);
                Bundle field3 = null;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelReader.readIntValue(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readBundle(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                return new PaymentMethodTokenizationParameters(field2, field3);
            }
            // Two strings at tags 2 and 3 and two ints at tags 4 and 5 reach the wallet zzaj
            // constructor in tag order.
            case 20: {
                int end = ParcelReader.readObjectHeader(parcel);
                int field4 = 0;
                String field2 = null;
                String field3 = null;
                int field5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readIntValue(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.readIntValue(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                // The fully qualified name is required because the simple name zzaj refers to the
                // measurement class imported above, which is the one branch 6 builds.
                return new com.google.android.gms.wallet.zzaj(field2, field3, field4, field5);
            }
            // Only tag 1, a string list, is read. The result is stored on a new
            // ShippingAddressRequirements, and a missing tag leaves it null.
            case 21: {
                int end = ParcelReader.readObjectHeader(parcel);
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header == 1) {
                        list = ParcelReader.readStringList(parcel, header);
                    } else {
                        ParcelReader.skipField(parcel, header);
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                ShippingAddressRequirements requirements = new ShippingAddressRequirements();
                requirements.a = list;
                return requirements;
            }
            // An int at tag 1 and strings at tags 2 and 3 are written to a, c and d of a new
            // TransactionInfo in tag order.
            case 22: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readIntValue(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                TransactionInfo info = new TransactionInfo();
                info.a = field1;
                info.c = field2;
                info.d = field3;
                return info;
            }
            // A string at tag 2 and a Bundle at tag 3 are written to a and c of a new zzau.
            case 23: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field2 = null;
                Bundle field3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readBundle(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                zzau result = new zzau();
                result.a = field2;
                result.c = field3;
                return result;
            }
            // Tags 2 through 12 are strings, except tag 11, a boolean defaulting to false. This
            // object is what tags 6 and 7 of branch 27 nest.
            case 24: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                String field8 = null;
                String field9 = null;
                String field10 = null;
                String field12 = null;
                boolean field11 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelReader.readString(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelReader.readString(parcel, header);
                            break;
                        case 8:
                            field8 = ParcelReader.readString(parcel, header);
                            break;
                        case 9:
                            field9 = ParcelReader.readString(parcel, header);
                            break;
                        case 10:
                            field10 = ParcelReader.readString(parcel, header);
                            break;
                        case 11:
                            field11 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 12:
                            field12 = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                // The assignments follow tag order, ending with tag 11 on r and tag 12 on t.
                zza result = new zza();
                result.a = field2;
                result.c = field3;
                result.d = field4;
                result.e = field5;
                result.i = field6;
                result.k = field7;
                result.n = field8;
                result.p = field9;
                result.q = field10;
                result.r = field11;
                result.t = field12;
                return result;
            }
            // Three strings at tags 1 to 3, an int at tag 4 and a UserAddress at tag 5 are copied
            // in tag order into a new CardInfo.
            case 25: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                UserAddress address = null;
                int field4 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readString(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readIntValue(parcel, header);
                            break;
                        case 5:
                            address = (UserAddress) ParcelReader.readParcelable(parcel, header, UserAddress.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                CardInfo info = new CardInfo();
                info.a = field1;
                info.c = field2;
                info.d = field3;
                info.e = field4;
                info.i = address;
                return info;
            }
            // Tag 1 is an integer list and tag 4 an int. Tag 2 defaults to true while tag 3
            // defaults to false, so an object without tag 2 still leaves true in c.
            case 26: {
                int end = ParcelReader.readObjectHeader(parcel);
                boolean field3 = false;
                ArrayList field1 = null;
                int field4 = 0;
                boolean field2 = true;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readIntegerList(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readIntValue(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                CardRequirements requirements = new CardRequirements();
                requirements.a = field1;
                requirements.c = field2;
                requirements.d = field3;
                requirements.e = field4;
                return requirements;
            }
            // Tag 4 uses the wallet zzaj from branch 20, tags 6 and 7 the zza from branch 24, and
            // tag 12 the PaymentMethodToken from branch 18. Tag 8 is a string array, and tags 9
            // and 10 each hold a UserAddress.
            case 27: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                com.google.android.gms.wallet.zzaj field4 = null;
                String field5 = null;
                zza field6 = null;
                zza field7 = null;
                String[] field8 = null;
                UserAddress field9 = null;
                UserAddress field10 = null;
                InstrumentInfo[] instrumentInfos = null;
                PaymentMethodToken token = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            field4 = (com.google.android.gms.wallet.zzaj) ParcelReader.readParcelable(parcel, header, com.google.android.gms.wallet.zzaj.CREATOR);
                            break;
                        case 5:
                            field5 = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            field6 = (zza) ParcelReader.readParcelable(parcel, header, zza.CREATOR);
                            break;
                        case 7:
                            field7 = (zza) ParcelReader.readParcelable(parcel, header, zza.CREATOR);
                            break;
                        case 8:
                            field8 = ParcelReader.readStringArray(parcel, header);
                            break;
                        case 9:
                            field9 = (UserAddress) ParcelReader.readParcelable(parcel, header, UserAddress.CREATOR);
                            break;
                        case 10:
                            field10 = (UserAddress) ParcelReader.readParcelable(parcel, header, UserAddress.CREATOR);
                            break;
                        case 11:
                            // The cast checks the runtime array type, so the array returned by
                            // readTypedArray must really be an InstrumentInfo[]. An array of any
                            // other class would make it throw ClassCastException.
                            instrumentInfos = (InstrumentInfo[]) ParcelReader.readTypedArray(parcel, header, InstrumentInfo.CREATOR);
                            break;
                        case 12:
                            token = (PaymentMethodToken) ParcelReader.readParcelable(parcel, header, PaymentMethodToken.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                // Each tag from 2 to 12 maps to one field write in tag order, from a for tag 2
                // through t for tag 12.
                FullWallet wallet = new FullWallet();
                wallet.a = field2;
                wallet.c = field3;
                wallet.d = field4;
                wallet.e = field5;
                wallet.i = field6;
                wallet.k = field7;
                wallet.n = field8;
                wallet.p = field9;
                wallet.q = field10;
                wallet.r = instrumentInfos;
                wallet.t = token;
                return wallet;
            }
            // Strings at tags 2 and 3 and an int at tag 4 are written in tag order to a, c and d
            // of a new InstrumentInfo.
            case 28: {
                int end = ParcelReader.readObjectHeader(parcel);
                int field4 = 0;
                String field2 = null;
                String field3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readIntValue(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                InstrumentInfo info = new InstrumentInfo();
                info.a = field2;
                info.c = field3;
                info.d = field4;
                return info;
            }
            // Every selector value outside 0 to 28, negatives included, lands here. Tags 1 and 3
            // have no case and are skipped, tags 2 and 6 are integer lists, tags 4, 5 and 8 are
            // strings, and tag 7 is a boolean defaulting to false.
            default: {
                int end = ParcelReader.readObjectHeader(parcel);
                ArrayList field2 = null;
                String field4 = null;
                String field5 = null;
                ArrayList field6 = null;
                String field8 = null;
                boolean field7 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelReader.readIntegerList(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelReader.readIntegerList(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 8:
                            field8 = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEndOfObject(parcel, end);
                // The fields are written in tag order: tag 2 to a, 4 to c, 5 to d, 6 to e, 7 to i
                // and 8 to k. The gap at tag 3 leaves no gap in the writes.
                IsReadyToPayRequest request = new IsReadyToPayRequest();
                request.a = field2;
                request.c = field4;
                request.d = field5;
                request.e = field6;
                request.i = field7;
                request.k = field8;
                return request;
            }
        }
    }

    /**
     * Allocates an array of length i whose element class matches what createFromParcel returns for
     * the same selector, case for case. Java gives it null elements, and a negative i makes the
     * allocation throw NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (type) {
            case 0:
                return new LatLngBounds[i];
            case 1:
                return new LatLng[i];
            case 2:
                return new MapStyleOptions[i];
            case 3:
                return new MarkerOptions[i];
            case 4:
                return new PointOfInterest[i];
            case 5:
                return new zzae[i];
            // Case 6 allocates the measurement zzaj and case 20 allocates the wallet zzaj,
            // matching the two different classes those branches build.
            case 6:
                return new zzaj[i];
            case 7:
                return new zzbe[i];
            case 8:
                return new zzbf[i];
            case 9:
                return new zzno[i];
            case 10:
                return new zzon[i];
            case 11:
                return new zzo[i];
            case 12:
                return new zaa[i];
            case 13:
                return new zag[i];
            case 14:
                return new zai[i];
            case 15:
                return new zak[i];
            case 16:
                return new PaymentData[i];
            case 17:
                return new PaymentDataRequest[i];
            case 18:
                return new PaymentMethodToken[i];
            case 19:
                return new PaymentMethodTokenizationParameters[i];
            case 20:
                return new com.google.android.gms.wallet.zzaj[i];
            case 21:
                return new ShippingAddressRequirements[i];
            case 22:
                return new TransactionInfo[i];
            case 23:
                return new zzau[i];
            case 24:
                return new zza[i];
            case 25:
                return new CardInfo[i];
            case 26:
                return new CardRequirements[i];
            case 27:
                return new FullWallet[i];
            case 28:
                return new InstrumentInfo[i];
            // This default mirrors the default of createFromParcel, so a selector outside 0 to 28
            // yields IsReadyToPayRequest from both methods.
            default:
                return new IsReadyToPayRequest[i];
        }
    }
}
