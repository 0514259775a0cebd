// Stand-in for a Stripe class that only exists after the served Stripe 20.47.3: two resolvable
// strings shown one after the other. A missing part resolves to nothing.
package com.stripe.android.core.strings;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConcatenatedResolvableString implements ResolvableString, Parcelable {
    private final ResolvableString first;
    private final ResolvableString second;

    public ConcatenatedResolvableString(ResolvableString first, ResolvableString second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String resolve(Context context) {
        return (first == null ? "" : first.resolve(context)) + (second == null ? "" : second.resolve(context));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Parts that cannot be parcelled are written as missing. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(first instanceof Parcelable ? (Parcelable) first : null, flags);
        out.writeParcelable(second instanceof Parcelable ? (Parcelable) second : null, flags);
    }

    public static final Creator<ConcatenatedResolvableString> CREATOR = new Creator<ConcatenatedResolvableString>() {
        @Override
        public ConcatenatedResolvableString createFromParcel(Parcel in) {
            ClassLoader loader = ConcatenatedResolvableString.class.getClassLoader();
            Object first = in.readParcelable(loader);
            Object second = in.readParcelable(loader);
            return new ConcatenatedResolvableString((ResolvableString) first, (ResolvableString) second);
        }

        @Override
        public ConcatenatedResolvableString[] newArray(int size) {
            return new ConcatenatedResolvableString[size];
        }
    };
}
