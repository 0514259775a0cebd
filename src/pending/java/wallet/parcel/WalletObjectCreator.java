/*
 * Rebuilds wallet model objects from a Parcel, with each creator instance fixed by its kind to one
 * of fifteen object layouts. Every branch of createFromParcel works the same way: read an object
 * header to get an end position, then loop reading an int field header and dispatch on its low 16
 * bits to a typed ScheduleClickListener reader, then check the end and build the object. Locals
 * start at defaults, so absent fields keep them and a repeated id keeps the last value read.
 * newArray maps kinds to element types in the same order as createFromParcel, so renumbering one
 * switch means renumbering the other.
 */
package wallet.parcel;

import common.Checks;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.InstrumentInfo;
import com.google.android.gms.wallet.LoyaltyWalletObject;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.OfferWalletObject;
import com.google.android.gms.wallet.PaymentCardRecognitionIntentResponse;
import com.google.android.gms.wallet.button.ButtonOptions;
import com.google.android.gms.wallet.button.zzc;
import com.google.android.gms.wallet.wobs.CommonWalletObject;
import com.google.android.gms.wallet.wobs.LabelValue;
import com.google.android.gms.wallet.wobs.LabelValueRow;
import com.google.android.gms.wallet.wobs.LoyaltyPoints;
import com.google.android.gms.wallet.wobs.LoyaltyPointsBalance;
import com.google.android.gms.wallet.wobs.TextModuleData;
import com.google.android.gms.wallet.wobs.TimeInterval;
import com.google.android.gms.wallet.wobs.UriData;
import com.google.android.gms.wallet.wobs.WalletObjectMessage;
import com.google.android.gms.wallet.zza;

import util.ScheduleClickListener;

import java.util.ArrayList;

/**
 * A single Parcelable.Creator serves every wallet type here by branching on kind in both of its
 * methods, rather than holding any per-call state.
 */
public final class WalletObjectCreator implements Parcelable.Creator{

	/**
	 * Chooses the layout for both createFromParcel and newArray: 0 to 13 select the numbered
	 * cases, and any other value, including negatives, selects the default branches.
	 */
	public final int kind;

	/**
	 * No range check is made here; an out-of-range kind is not rejected but decodes and allocates
	 * WalletObjectMessage through the default branches.
	 */
	public WalletObjectCreator(int kind) {
		this.kind = kind;
	}
	
	/**
	 * Each case reads exactly one object and leaves the parcel positioned after it; the returned
	 * value is typed Object, so callers cast it to the type matching kind.
	 */
	@Override
	public Object createFromParcel(Parcel parcel) {
		switch(kind){
		case 0:
		{
			// The returned end is the position where this object's fields stop; the loop below
			// reads field headers until dataPosition reaches it, so nested readers must consume
			// whole fields for the bound to line up.
			int end = ScheduleClickListener.readObjectHeader(parcel);
			String field2 = null;
			String field3 = null;
			String field4 = null;
			String field5 = null;
			String field6 = null;
			String field7 = null;
			String field8 = null;
			String field9 = null;
			String field10 = null;
			String field11 = null;
			// Numeric and boolean fields default to 0 or false, and list fields start as empty
			// ArrayLists, so a parcel that omits them still yields non-null lists for the
			// constructor below.
			int field12 = 0;
			ArrayList<WalletObjectMessage> field13 = new ArrayList<WalletObjectMessage>();
			TimeInterval field14 = null;
			ArrayList<LatLng> field15 = new ArrayList<LatLng>();
			String field16 = null;
			String field17 = null;
			ArrayList<LabelValueRow> field18 = new ArrayList<LabelValueRow>();
			boolean field19 = false;
			ArrayList<UriData> field20 = new ArrayList<UriData>();
			ArrayList<TextModuleData> field21 = new ArrayList<TextModuleData>();
			ArrayList<UriData> field22 = new ArrayList<UriData>();
			LoyaltyPoints field23 = null;
			// Fields may arrive in any order, because each header is dispatched on its own id
			// rather than by position.
			while(parcel.dataPosition() < end)
			{
				// The header packs the field id in its low 16 bits; the readers receive the full
				// header so they can work out the field's size from the rest.
				int header = parcel.readInt();
				// Casting to char keeps only the low 16 bits, so a header of 0x00080002 dispatches
				// to case 2 whatever its upper half holds.
				switch((char)header)
				{
				default:
					// Ids this layout does not know, including 1 and anything above 23, are handed
					// to skipField so that newer or extra fields do not stop decoding.
					ScheduleClickListener.skipField(parcel, header);
					break;

				case 2: // '\002'
					field2 = ScheduleClickListener.readString(parcel, header);
					break;

				case 3: // '\003'
					field3 = ScheduleClickListener.readString(parcel, header);
					break;

				case 4: // '\004'
					field4 = ScheduleClickListener.readString(parcel, header);
					break;

				case 5: // '\005'
					field5 = ScheduleClickListener.readString(parcel, header);
					break;

				case 6: // '\006'
					field6 = ScheduleClickListener.readString(parcel, header);
					break;

				case 7: // '\007'
					field7 = ScheduleClickListener.readString(parcel, header);
					break;

				case 8: // '\b'
					field8 = ScheduleClickListener.readString(parcel, header);
					break;

				case 9: // '\t'
					field9 = ScheduleClickListener.readString(parcel, header);
					break;

				case 10: // '\n'
					field10 = ScheduleClickListener.readString(parcel, header);
					break;

				case 11: // '\013'
					field11 = ScheduleClickListener.readString(parcel, header);
					break;

				case 12: // '\f'
					// Id 12 is the only int in this layout; it sits between the string run (ids 2
					// to 11) and the list and object fields that follow.
					field12 = ScheduleClickListener.readIntValue(parcel, header);
					break;

				case 13: // '\r'
					// Message entries are built through WalletObjectMessage.CREATOR, and a
					// matching list replaces the empty default list entirely.
					field13 = ScheduleClickListener.readTypedList(parcel, header, WalletObjectMessage.CREATOR);
					break;

				case 14: // '\016'
					field14 = (TimeInterval)ScheduleClickListener.readParcelable(parcel, header, TimeInterval.CREATOR);
					break;

				case 15: // '\017'
					field15 = ScheduleClickListener.readTypedList(parcel, header, LatLng.CREATOR);
					break;

				case 16: // '\020'
					field16 = ScheduleClickListener.readString(parcel, header);
					break;

				case 17: // '\021'
					field17 = ScheduleClickListener.readString(parcel, header);
					break;

				case 18: // '\022'
					field18 = ScheduleClickListener.readTypedList(parcel, header, LabelValueRow.CREATOR);
					break;

				case 19: // '\023'
					// The boolean at id 19 is read through the same header-driven helper as the
					// other scalar fields.
					field19 = ScheduleClickListener.readBoolean(parcel, header);
					break;

				case 20: // '\024'
					field20 = ScheduleClickListener.readTypedList(parcel, header, UriData.CREATOR);
					break;

				case 21: // '\025'
					field21 = ScheduleClickListener.readTypedList(parcel, header, TextModuleData.CREATOR);
					break;

				case 22: // '\026'
					field22 = ScheduleClickListener.readTypedList(parcel, header, UriData.CREATOR);
					break;

				case 23: // '\027'
					// Id 23 is the one field this layout has beyond the layout in case 6; ids 12
					// to 22 here carry the same sequence of types as ids 10 to 20 there.
					field23 = (LoyaltyPoints)ScheduleClickListener.readParcelable(parcel, header, LoyaltyPoints.CREATOR);
					break;
				}
			}
			// Runs only once the loop has stopped, that is once dataPosition is at or past end,
			// and is given that same end to compare against.
			ScheduleClickListener.checkEndOfObject(parcel, end);
			// Arguments go to the constructor in field-id order, id 2 first and id 23 last, so
			// reordering them changes which value lands in which constructor parameter.
			return new LoyaltyWalletObject(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20, field21, field22, field23);
		}

		// MaskedWallet layout: ids 2 to 12 each fill one field of an object built with the no-arg
		// constructor; arrays and nested objects stay null when their ids are absent.
		case 1:
		{
			int end = ScheduleClickListener.readObjectHeader(parcel);
			String field2 = null;
			String field3 = null;
			String field4[] = null;
			String field5 = null;
			zza walletData = null;
			zza walletData1 = null;
			LoyaltyWalletObject loyaltyWalletObjects[] = null;
			OfferWalletObject offerWalletObjects[] = null;
			UserAddress useraddress = null;
			UserAddress useraddress1 = null;
			InstrumentInfo instrumentInfos[] = null;
			while(parcel.dataPosition() < end)
			{
				int header = parcel.readInt();
				switch((char)header)
				{
				default:
					ScheduleClickListener.skipField(parcel, header);
					break;

				case 2: // '\002'
					field2 = ScheduleClickListener.readString(parcel, header);
					break;

				case 3: // '\003'
					field3 = ScheduleClickListener.readString(parcel, header);
					break;

				case 4: // '\004'
					// Id 4 is the only string-array field, unlike the typed arrays at ids 8, 9 and
					// 12, which go through readTypedArray with a CREATOR.
					field4 = ScheduleClickListener.readStringArray(parcel, header);
					break;

				case 5: // '\005'
					field5 = ScheduleClickListener.readString(parcel, header);
					break;

				case 6: // '\006'
					// Ids 6 and 7 carry two separate values of the same type, read with the same
					// CREATOR and assigned to different fields.
					walletData = (zza)ScheduleClickListener.readParcelable(parcel, header, zza.CREATOR);
					break;

				case 7: // '\007'
					walletData1 = (zza)ScheduleClickListener.readParcelable(parcel, header, zza.CREATOR);
					break;

				case 8: // '\b'
					loyaltyWalletObjects = (LoyaltyWalletObject[])ScheduleClickListener.readTypedArray(parcel, header, LoyaltyWalletObject.CREATOR);
					break;

				case 9: // '\t'
					offerWalletObjects = (OfferWalletObject[])ScheduleClickListener.readTypedArray(parcel, header, OfferWalletObject.CREATOR);
					break;

				case 10: // '\n'
					useraddress = (UserAddress)ScheduleClickListener.readParcelable(parcel, header, UserAddress.CREATOR);
					break;

				case 11: // '\013'
					useraddress1 = (UserAddress)ScheduleClickListener.readParcelable(parcel, header, UserAddress.CREATOR);
					break;

				case 12: // '\f'
					instrumentInfos = (InstrumentInfo[])ScheduleClickListener.readTypedArray(parcel, header, InstrumentInfo.CREATOR);
					break;
				}
			}
			ScheduleClickListener.checkEndOfObject(parcel, end);
			// Fields are set directly after construction, so the mapping from ids 2 to 12 onto a,
			// c, d, e, i, k, n, p, q, r, t is fixed here and must match the writer's id numbering.
			MaskedWallet maskedwallet = new MaskedWallet();
			maskedwallet.a = field2;
			maskedwallet.c = field3;
			maskedwallet.d = field4;
			maskedwallet.e = field5;
			maskedwallet.i = walletData;
			maskedwallet.k = walletData1;
			maskedwallet.n = loyaltyWalletObjects;
			maskedwallet.p = offerWalletObjects;
			maskedwallet.q = useraddress;
			maskedwallet.r = useraddress1;
			maskedwallet.t = instrumentInfos;
			return maskedwallet;
		}

		// OfferWalletObject layout: id 1 is an int, ids 2 and 3 strings, and id 4 a nested
		// CommonWalletObject read through its own CREATOR.
		case 2:
		{
			int end = ScheduleClickListener.readObjectHeader(parcel);
			int field1 = 0;
			String field2 = null;
			String field3 = null;
			CommonWalletObject commonwalletobject = null;
			while(parcel.dataPosition() < end)
			{
				int header = parcel.readInt();
				switch((char)header)
				{
				default:
					ScheduleClickListener.skipField(parcel, header);
					break;

				case 1: // '\001'
					field1 = ScheduleClickListener.readIntValue(parcel, header);
					break;

				case 2: // '\002'
					field2 = ScheduleClickListener.readString(parcel, header);
					break;

				case 3: // '\003'
					field3 = ScheduleClickListener.readString(parcel, header);
					break;

				case 4: // '\004'
					commonwalletobject = (CommonWalletObject)ScheduleClickListener.readParcelable(parcel, header, CommonWalletObject.CREATOR);
					break;
				}
			}
			ScheduleClickListener.checkEndOfObject(parcel, end);
			// The constructor receives the values in id order 1 to 4; absent ids give 0 or null.
			return new OfferWalletObject(field1, field2, field3, commonwalletobject);
		}

		// PaymentCardRecognitionIntentResponse layout with a single field; an absent id 1 leaves
		// the PendingIntent null on the result.
		case 3:
		{
			int end = ScheduleClickListener.readObjectHeader(parcel);
			PendingIntent pendingintent = null;
			while(parcel.dataPosition() < end)
			{
				int header = parcel.readInt();
				switch((char)header)
				{
				default:
					ScheduleClickListener.skipField(parcel, header);
					break;

				case 1: // '\001'
					pendingintent = (PendingIntent)ScheduleClickListener.readParcelable(parcel, header, PendingIntent.CREATOR);
					break;
				}
			}
			ScheduleClickListener.checkEndOfObject(parcel, end);
			PaymentCardRecognitionIntentResponse paymentcardrecognitionintentresponse = new PaymentCardRecognitionIntentResponse();
			paymentcardrecognitionintentresponse.a = pendingintent;
			return paymentcardrecognitionintentresponse;
		}

		// ButtonOptions layout: three ints at ids 1 to 3 and a string at id 4.
		case 4:
		{
			int end = ScheduleClickListener.readObjectHeader(parcel);
			int field1 = 0;
			int field2 = 0;
			int field3 = 0;
			String field4 = null;
			while(parcel.dataPosition() < end)
			{
				int header = parcel.readInt();
				switch((char)header)
				{
				default:
					ScheduleClickListener.skipField(parcel, header);
					break;

				case 1: // '\001'
					field1 = ScheduleClickListener.readIntValue(parcel, header);
					break;

				case 2: // '\002'
					field2 = ScheduleClickListener.readIntValue(parcel, header);
					break;

				case 3: // '\003'
					field3 = ScheduleClickListener.readIntValue(parcel, header);
					break;

				case 4: // '\004'
					field4 = ScheduleClickListener.readString(parcel, header);
					break;
				}
			}
			ScheduleClickListener.checkEndOfObject(parcel, end);
			// The int passed to the constructor is a fixed 0 and i is set to false regardless of
			// the parcel; only a, c, d and e come from the read fields.
			ButtonOptions buttonoptions = new ButtonOptions(0);
			buttonoptions.i = false;
			buttonoptions.a = field1;
			buttonoptions.c = field2;
			buttonoptions.d = field3;
			// field4 starts null, so a parcel without id 4 reaches this check with null before the
			// value is stored in e.
			Checks.checkNotNull(field4);
			buttonoptions.e = field4;
			return buttonoptions;
		}

		// Layout for the zzc button type: id 1 string, id 2 int, id 3 boolean, then six strings at
		// ids 4 to 9.
		case 5:
		{
			int end = ScheduleClickListener.readObjectHeader(parcel);
			String field1 = null;
			int field2 = 0;
			boolean field3 = false;
			String field4 = null;
			String field5 = null;
			String field6 = null;
			String field7 = null;
			String field8 = null;
			String field9 = null;
			while(parcel.dataPosition() < end)
			{
				int header = parcel.readInt();
				switch((char)header)
				{
				default:
					ScheduleClickListener.skipField(parcel, header);
					break;

				case 1: // '\001'
					field1 = ScheduleClickListener.readString(parcel, header);
					break;

				case 2: // '\002'
					field2 = ScheduleClickListener.readIntValue(parcel, header);
					break;

				case 3: // '\003'
					field3 = ScheduleClickListener.readBoolean(parcel, header);
					break;

				case 4: // '\004'
					field4 = ScheduleClickListener.readString(parcel, header);
					break;

				case 5: // '\005'
					field5 = ScheduleClickListener.readString(parcel, header);
					break;

				case 6: // '\006'
					field6 = ScheduleClickListener.readString(parcel, header);
					break;

				case 7: // '\007'
					field7 = ScheduleClickListener.readString(parcel, header);
					break;

				case 8: // '\b'
					field8 = ScheduleClickListener.readString(parcel, header);
					break;

				case 9: // '\t'
					field9 = ScheduleClickListener.readString(parcel, header);
					break;
				}
			}
			ScheduleClickListener.checkEndOfObject(parcel, end);
			// Assignment follows id order 1 to 9 onto a, c, d, e, i, k, n, p, q; a missing id
			// leaves null, 0 or false.
			zzc buttonData = new zzc();
			buttonData.a = field1;
			buttonData.c = field2;
			buttonData.d = field3;
			buttonData.e = field4;
			buttonData.i = field5;
			buttonData.k = field6;
			buttonData.n = field7;
			buttonData.p = field8;
			buttonData.q = field9;
			return buttonData;
		}

		// CommonWalletObject layout: eight strings at ids 2 to 9, then an int, a message list, a
		// time interval, a LatLng list, two strings, a row list, a boolean and three lists up to
		// id 20.
		case 6:
		{
			int end = ScheduleClickListener.readObjectHeader(parcel);
			String field2 = null;
			String field3 = null;
			String field4 = null;
			String field5 = null;
			String field6 = null;
			String field7 = null;
			String field8 = null;
			String field9 = null;
			int field10 = 0;
			ArrayList<WalletObjectMessage> field11 = new ArrayList<WalletObjectMessage>();
			TimeInterval field12 = null;
			ArrayList<LatLng> field13 = new ArrayList<LatLng>();
			String field14 = null;
			String field15 = null;
			ArrayList<LabelValueRow> field16 = new ArrayList<LabelValueRow>();
			boolean field17 = false;
			ArrayList<UriData> field18 = new ArrayList<UriData>();
			ArrayList<TextModuleData> field19 = new ArrayList<TextModuleData>();
			ArrayList<UriData> field20 = new ArrayList<UriData>();
			while(parcel.dataPosition() < end)
			{
				int header = parcel.readInt();
				switch((char)header)
				{
				default:
					ScheduleClickListener.skipField(parcel, header);
					break;

				case 2: // '\002'
					field2 = ScheduleClickListener.readString(parcel, header);
					break;

				case 3: // '\003'
					field3 = ScheduleClickListener.readString(parcel, header);
					break;

				case 4: // '\004'
					field4 = ScheduleClickListener.readString(parcel, header);
					break;

				case 5: // '\005'
					field5 = ScheduleClickListener.readString(parcel, header);
					break;

				case 6: // '\006'
					field6 = ScheduleClickListener.readString(parcel, header);
					break;

				case 7: // '\007'
					field7 = ScheduleClickListener.readString(parcel, header);
					break;

				case 8: // '\b'
					field8 = ScheduleClickListener.readString(parcel, header);
					break;

				case 9: // '\t'
					field9 = ScheduleClickListener.readString(parcel, header);
					break;

				case 10: // '\n'
					field10 = ScheduleClickListener.readIntValue(parcel, header);
					break;

				case 11: // '\013'
					field11 = ScheduleClickListener.readTypedList(parcel, header, WalletObjectMessage.CREATOR);
					break;

				case 12: // '\f'
					field12 = (TimeInterval)ScheduleClickListener.readParcelable(parcel, header, TimeInterval.CREATOR);
					break;

				case 13: // '\r'
					field13 = ScheduleClickListener.readTypedList(parcel, header, LatLng.CREATOR);
					break;

				case 14: // '\016'
					field14 = ScheduleClickListener.readString(parcel, header);
					break;

				case 15: // '\017'
					field15 = ScheduleClickListener.readString(parcel, header);
					break;

				case 16: // '\020'
					field16 = ScheduleClickListener.readTypedList(parcel, header, LabelValueRow.CREATOR);
					break;

				case 17: // '\021'
					field17 = ScheduleClickListener.readBoolean(parcel, header);
					break;

				case 18: // '\022'
					field18 = ScheduleClickListener.readTypedList(parcel, header, UriData.CREATOR);
					break;

				case 19: // '\023'
					field19 = ScheduleClickListener.readTypedList(parcel, header, TextModuleData.CREATOR);
					break;

				case 20: // '\024'
					field20 = ScheduleClickListener.readTypedList(parcel, header, UriData.CREATOR);
					break;
				}
			}
			ScheduleClickListener.checkEndOfObject(parcel, end);
			// As in case 0, arguments follow field ids 2 to 20 in order, and list arguments are
			// the empty defaults when their ids were absent.
			return new CommonWalletObject(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20);
		}

		// LabelValue layout with two strings at ids 2 and 3; id 1 is not read and falls to
		// skipField.
		case 7:
		{
			int end = ScheduleClickListener.readObjectHeader(parcel);
			String field2 = null;
			String field3 = null;
			while(parcel.dataPosition() < end)
			{
				int header = parcel.readInt();
				switch((char)header)
				{
				default:
					ScheduleClickListener.skipField(parcel, header);
					break;

				case 2: // '\002'
					field2 = ScheduleClickListener.readString(parcel, header);
					break;

				case 3: // '\003'
					field3 = ScheduleClickListener.readString(parcel, header);
					break;
				}
			}
			ScheduleClickListener.checkEndOfObject(parcel, end);
			// With neither id present the result holds two null strings.
			LabelValue labelvalue = new LabelValue();
			labelvalue.a = field2;
			labelvalue.c = field3;
			return labelvalue;
		}

		// LabelValueRow layout: two strings and a list of LabelValue entries at id 4.
		case 8:
		{
			int end = ScheduleClickListener.readObjectHeader(parcel);
			String field2 = null;
			String field3 = null;
			// Starts as an empty list, so a row whose parcel lacks id 4 is built with an empty
			// list rather than null.
			ArrayList<LabelValue> arraylist = new ArrayList<LabelValue>();
			while(parcel.dataPosition() < end)
			{
				int header = parcel.readInt();
				switch((char)header)
				{
				default:
					ScheduleClickListener.skipField(parcel, header);
					break;

				case 2: // '\002'
					field2 = ScheduleClickListener.readString(parcel, header);
					break;

				case 3: // '\003'
					field3 = ScheduleClickListener.readString(parcel, header);
					break;

				case 4: // '\004'
					arraylist = ScheduleClickListener.readTypedList(parcel, header, LabelValue.CREATOR);
					break;
				}
			}
			ScheduleClickListener.checkEndOfObject(parcel, end);
			return new LabelValueRow(field2, field3, arraylist);
		}

		// LoyaltyPointsBalance layout mixing int, string, double, string, long and int fields at
		// ids 2 to 7.
		case 9:
		{
			int end = ScheduleClickListener.readObjectHeader(parcel);
			int field2 = 0;
			String field3 = null;
			double field4 = 0.0D;
			String field5 = null;
			long field6 = 0L;
			// Unlike every other int in this file, id 7 defaults to -1, so an absent id 7 yields
			// -1 rather than 0.
			int field7 = -1;
			while(parcel.dataPosition() < end)
			{
				int header = parcel.readInt();
				switch((char)header)
				{
				default:
					ScheduleClickListener.skipField(parcel, header);
					break;

				case 2: // '\002'
					field2 = ScheduleClickListener.readIntValue(parcel, header);
					break;

				case 3: // '\003'
					field3 = ScheduleClickListener.readString(parcel, header);
					break;

				case 4: // '\004'
					// A double occupies 8 bytes, so the field size is checked against 8 before the
					// raw readDouble, which has no header handling of its own.
					ScheduleClickListener.validateFieldSize(parcel, header, 8);
					field4 = parcel.readDouble();
					break;

				case 5: // '\005'
					field5 = ScheduleClickListener.readString(parcel, header);
					break;

				case 6: // '\006'
					field6 = ScheduleClickListener.readLongValue(parcel, header);
					break;

				case 7: // '\007'
					field7 = ScheduleClickListener.readIntValue(parcel, header);
					break;
				}
			}
			ScheduleClickListener.checkEndOfObject(parcel, end);
			// a to k receive ids 2 to 7 in order; a balance lacking id 4 gets 0.0 in d.
			LoyaltyPointsBalance loyaltypointsbalance = new LoyaltyPointsBalance();
			loyaltypointsbalance.a = field2;
			loyaltypointsbalance.c = field3;
			loyaltypointsbalance.d = field4;
			loyaltypointsbalance.e = field5;
			loyaltypointsbalance.i = field6;
			loyaltypointsbalance.k = field7;
			return loyaltypointsbalance;
		}

		// LoyaltyPoints layout: a string at id 2, a balance at id 3 and a time interval at id 5;
		// id 4 is not handled here, so a field with that id is skipped.
		case 10:
		{
			int end = ScheduleClickListener.readObjectHeader(parcel);
			String field2 = null;
			LoyaltyPointsBalance loyaltypointsbalance = null;
			TimeInterval timeinterval = null;
			while(parcel.dataPosition() < end)
			{
				int header = parcel.readInt();
				switch((char)header)
				{
				default:
					ScheduleClickListener.skipField(parcel, header);
					break;

				case 2: // '\002'
					field2 = ScheduleClickListener.readString(parcel, header);
					break;

				case 3: // '\003'
					loyaltypointsbalance = (LoyaltyPointsBalance)ScheduleClickListener.readParcelable(parcel, header, LoyaltyPointsBalance.CREATOR);
					break;

				case 5: // '\005'
					timeinterval = (TimeInterval)ScheduleClickListener.readParcelable(parcel, header, TimeInterval.CREATOR);
					break;
				}
			}
			ScheduleClickListener.checkEndOfObject(parcel, end);
			// c and d stay null when ids 3 or 5 are absent.
			LoyaltyPoints loyaltypoints = new LoyaltyPoints();
			loyaltypoints.a = field2;
			loyaltypoints.c = loyaltypointsbalance;
			loyaltypoints.d = timeinterval;
			return loyaltypoints;
		}

		// TextModuleData layout: two strings at ids 2 and 3 assigned to a and c.
		case 11:
		{
			int end = ScheduleClickListener.readObjectHeader(parcel);
			String field2 = null;
			String field3 = null;
			while(parcel.dataPosition() < end)
			{
				int header = parcel.readInt();
				switch((char)header)
				{
				default:
					ScheduleClickListener.skipField(parcel, header);
					break;

				case 2: // '\002'
					field2 = ScheduleClickListener.readString(parcel, header);
					break;

				case 3: // '\003'
					field3 = ScheduleClickListener.readString(parcel, header);
					break;
				}
			}
			ScheduleClickListener.checkEndOfObject(parcel, end);
			TextModuleData textmoduledata = new TextModuleData();
			textmoduledata.a = field2;
			textmoduledata.c = field3;
			return textmoduledata;
		}

		// TimeInterval layout: two longs at ids 2 and 3, each 0 when absent.
		case 12:
		{
			int end = ScheduleClickListener.readObjectHeader(parcel);
			long field2 = 0L;
			long field3 = 0L;
			while(parcel.dataPosition() < end)
			{
				int header = parcel.readInt();
				switch((char)header)
				{
				default:
					ScheduleClickListener.skipField(parcel, header);
					break;

				case 2: // '\002'
					field2 = ScheduleClickListener.readLongValue(parcel, header);
					break;

				case 3: // '\003'
					field3 = ScheduleClickListener.readLongValue(parcel, header);
					break;
				}
			}
			ScheduleClickListener.checkEndOfObject(parcel, end);
			// a takes id 2 and c takes id 3, so a parcel holding only id 3 gives a = 0.
			TimeInterval timeinterval = new TimeInterval();
			timeinterval.a = field2;
			timeinterval.c = field3;
			return timeinterval;
		}

		// UriData layout: two strings at ids 2 and 3 assigned to a and c.
		case 13:
		{
			int end = ScheduleClickListener.readObjectHeader(parcel);
			String field2 = null;
			String field3 = null;
			while(parcel.dataPosition() < end)
			{
				int header = parcel.readInt();
				switch((char)header)
				{
				default:
					ScheduleClickListener.skipField(parcel, header);
					break;

				case 2: // '\002'
					field2 = ScheduleClickListener.readString(parcel, header);
					break;

				case 3: // '\003'
					field3 = ScheduleClickListener.readString(parcel, header);
					break;
				}
			}
			ScheduleClickListener.checkEndOfObject(parcel, end);
			UriData uridata = new UriData();
			uridata.a = field2;
			uridata.c = field3;
			return uridata;
		}
		
		// WalletObjectMessage layout, reached for kind 14 and for any kind outside 0 to 13: two
		// strings, a time interval and two UriData values at ids 2 to 6.
		default:
		{
			int end = ScheduleClickListener.readObjectHeader(parcel);
			String field2 = null;
			String field3 = null;
			TimeInterval timeinterval = null;
			UriData uridata = null;
			UriData uridata1 = null;
			while(parcel.dataPosition() < end)
			{
				int header = parcel.readInt();
				switch((char)header)
				{
				default:
					ScheduleClickListener.skipField(parcel, header);
					break;

				case 2: // '\002'
					field2 = ScheduleClickListener.readString(parcel, header);
					break;

				case 3: // '\003'
					field3 = ScheduleClickListener.readString(parcel, header);
					break;

				case 4: // '\004'
					timeinterval = (TimeInterval)ScheduleClickListener.readParcelable(parcel, header, TimeInterval.CREATOR);
					break;

				case 5: // '\005'
					// Ids 5 and 6 are read with the same UriData CREATOR but stored in e and i
					// respectively.
					uridata = (UriData)ScheduleClickListener.readParcelable(parcel, header, UriData.CREATOR);
					break;

				case 6: // '\006'
					uridata1 = (UriData)ScheduleClickListener.readParcelable(parcel, header, UriData.CREATOR);
					break;
				}
			}
			ScheduleClickListener.checkEndOfObject(parcel, end);
			// Fields stay null for any id the parcel does not contain.
			WalletObjectMessage walletobjectmessage = new WalletObjectMessage();
			walletobjectmessage.a = field2;
			walletobjectmessage.c = field3;
			walletobjectmessage.d = timeinterval;
			walletobjectmessage.e = uridata;
			walletobjectmessage.i = uridata1;
			return walletobjectmessage;
		}
		}
	}

	/**
	 * Returns an array typed to match what createFromParcel builds for the same kind; i is the
	 * length, and a negative i makes Java throw NegativeArraySizeException.
	 */
	@Override
	public Object[] newArray(int i) {
		// Case numbers must stay aligned with createFromParcel, for example kind 9 builds
		// LoyaltyPointsBalance there and allocates LoyaltyPointsBalance[] here.
		switch(kind){
		
		case 0:
			return new LoyaltyWalletObject[i];
		case 1:
			return new MaskedWallet[i];
		case 2:
			return new OfferWalletObject[i];
		case 3:
			return new PaymentCardRecognitionIntentResponse[i];
		case 4:
			return new ButtonOptions[i];
		case 5:
			return new zzc[i];
		case 6:
			return new CommonWalletObject[i];
		case 7:
			return new LabelValue[i];
		case 8:
			return new LabelValueRow[i];
		case 9:
			return new LoyaltyPointsBalance[i];
		case 10:
			return new LoyaltyPoints[i];
		case 11:
			return new TextModuleData[i];
		case 12:
			return new TimeInterval[i];
		case 13:
			return new UriData[i];
		// Like the default branch of createFromParcel, this covers every kind outside 0 to 13.
		default:
			return new WalletObjectMessage[i];
		}
	}
	

}
