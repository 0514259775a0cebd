// Stand-in for Google Pay (play-services-wallet), which no registry serves. Google Pay is not
// available here: nothing builds or returns a payment, and these classes only carry the fields
// the app's code fills.
// LoyaltyWalletObject: a loyalty card wallet object.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.wobs.LabelValueRow;
import com.google.android.gms.wallet.wobs.LoyaltyPoints;
import com.google.android.gms.wallet.wobs.TextModuleData;
import com.google.android.gms.wallet.wobs.TimeInterval;
import com.google.android.gms.wallet.wobs.UriData;
import com.google.android.gms.wallet.wobs.WalletObjectMessage;
import java.util.ArrayList;

/**
 * Carries a loyalty card wallet object's fields; the constructor stores each argument as given,
 * and a Parcel round trip loses them all.
 */
public class LoyaltyWalletObject implements Parcelable {
    public String a;
    public String c;
    public String d;
    public String e;
    public String i;
    public String k;
    public String n;
    public String p;
    public String q;
    public String r;
    public int t;
    public ArrayList<WalletObjectMessage> v;
    public TimeInterval w;
    public ArrayList<LatLng> x;
    public String y;
    public String z;
    public ArrayList<LabelValueRow> A;
    public boolean B;
    public ArrayList<UriData> C;
    public ArrayList<TextModuleData> D;
    public ArrayList<UriData> E;
    public LoyaltyPoints F;

    public LoyaltyWalletObject(String a, String c, String d, String e, String i, String k, String n, String p, String q, String r, int t, ArrayList<WalletObjectMessage> v, TimeInterval w, ArrayList<LatLng> x, String y, String z, ArrayList<LabelValueRow> A, boolean B, ArrayList<UriData> C, ArrayList<TextModuleData> D, ArrayList<UriData> E, LoyaltyPoints F) {
        this.a = a;
        this.c = c;
        this.d = d;
        this.e = e;
        this.i = i;
        this.k = k;
        this.n = n;
        this.p = p;
        this.q = q;
        this.r = r;
        this.t = t;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.F = F;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<LoyaltyWalletObject> CREATOR = new Creator<LoyaltyWalletObject>() {
        @Override
        public LoyaltyWalletObject createFromParcel(Parcel in) {
            // The Parcel is ignored and every field comes back null, 0 or false, unlike the
            // library class, whose creator reads the fields back.
            return new LoyaltyWalletObject(null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, null, false, null, null, null, null);
        }

        @Override
        public LoyaltyWalletObject[] newArray(int size) {
            return new LoyaltyWalletObject[size];
        }
    };
}
