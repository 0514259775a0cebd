// Stand-in for Google Pay (play-services-wallet), which no registry serves. Google Pay is not
// available here: nothing builds or returns a payment, and these classes only carry the fields
// the app's code fills.
// PaymentCardRecognitionIntentResponse: the intent that starts card recognition.
package com.google.android.gms.wallet;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public class PaymentCardRecognitionIntentResponse implements Parcelable {
    public PendingIntent a;

    public PaymentCardRecognitionIntentResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<PaymentCardRecognitionIntentResponse> CREATOR = new Creator<PaymentCardRecognitionIntentResponse>() {
        @Override
        public PaymentCardRecognitionIntentResponse createFromParcel(Parcel in) {
            return new PaymentCardRecognitionIntentResponse();
        }

        @Override
        public PaymentCardRecognitionIntentResponse[] newArray(int size) {
            return new PaymentCardRecognitionIntentResponse[size];
        }
    };
}
