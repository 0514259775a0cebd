// Stand-in for Google Pay's wallet objects (play-services-wallet), which no registry serves. Google
// Pay is not available here: these only carry the fields the app's code fills.
// CommonWalletObject: the fields every wallet object shares.
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;

public class CommonWalletObject implements Parcelable {
    public String a;
    public String c;
    public String d;
    public String e;
    public String i;
    public String k;
    public String n;
    public String p;
    public int q;
    public ArrayList<WalletObjectMessage> r;
    public TimeInterval t;
    public ArrayList<LatLng> v;
    public String w;
    public String x;
    public ArrayList<LabelValueRow> y;
    public boolean z;
    public ArrayList<UriData> A;
    public ArrayList<TextModuleData> B;
    public ArrayList<UriData> C;

    public CommonWalletObject(String a, String c, String d, String e, String i, String k, String n, String p, int q, ArrayList<WalletObjectMessage> r, TimeInterval t, ArrayList<LatLng> v, String w, String x, ArrayList<LabelValueRow> y, boolean z, ArrayList<UriData> A, ArrayList<TextModuleData> B, ArrayList<UriData> C) {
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
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<CommonWalletObject> CREATOR = new Creator<CommonWalletObject>() {
        @Override
        public CommonWalletObject createFromParcel(Parcel in) {
            return new CommonWalletObject(null, null, null, null, null, null, null, null, 0, null, null, null, null, null, null, false, null, null, null);
        }

        @Override
        public CommonWalletObject[] newArray(int size) {
            return new CommonWalletObject[size];
        }
    };
}
