// Stand-in for a Stripe class that only exists after the served Stripe 20.47.3: whether a payment
// sheet offers to save the payment method (Enabled), never saves it (Disabled), or follows the
// intent's setup-for-future-use (Legacy).
package com.stripe.android.lpmfoundations.paymentmethod;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the three nested cases can exist, since the constructor is private; none holds data, so
 * writeToParcel writes nothing and each CREATOR builds a new instance, which does not equal the
 * parcelled one because equals is not overridden.
 */
public abstract class PaymentMethodSaveConsentBehavior implements Parcelable {
    private PaymentMethodSaveConsentBehavior() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final class Disabled extends PaymentMethodSaveConsentBehavior {
        public static final Creator<Disabled> CREATOR = new Creator<Disabled>() {
            @Override
            public Disabled createFromParcel(Parcel in) {
                return new Disabled();
            }

            @Override
            public Disabled[] newArray(int size) {
                return new Disabled[size];
            }
        };
    }

    public static final class Enabled extends PaymentMethodSaveConsentBehavior {
        public static final Creator<Enabled> CREATOR = new Creator<Enabled>() {
            @Override
            public Enabled createFromParcel(Parcel in) {
                return new Enabled();
            }

            @Override
            public Enabled[] newArray(int size) {
                return new Enabled[size];
            }
        };
    }

    public static final class Legacy extends PaymentMethodSaveConsentBehavior {
        public static final Creator<Legacy> CREATOR = new Creator<Legacy>() {
            @Override
            public Legacy createFromParcel(Parcel in) {
                return new Legacy();
            }

            @Override
            public Legacy[] newArray(int size) {
                return new Legacy[size];
            }
        };
    }
}
