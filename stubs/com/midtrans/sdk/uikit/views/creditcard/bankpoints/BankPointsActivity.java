// Stand-in for the Midtrans payment SDK, which no registry serves: the bank-points
// redemption screen. Like every SDK screen here it closes at once with the payment not made. y
// (the points field), S (the points state) and O() (show the state) are the shrunk names the
// app's code uses.
package com.midtrans.sdk.uikit.views.creditcard.bankpoints;

import android.os.Bundle;
import android.widget.EditText;

import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class BankPointsActivity extends BasePaymentActivity {
    /** Points the card has, the most that may be used, and how many are used and left. */
    public static final class Points {
        public double availablePoints;
        public float maxPoints;
        public float redeemedPoints;
        public long redeemedPointsLong;
        public double remainingPoints;
    }

    public EditText y;
    public final Points S = new Points();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        y = new EditText(this);
    }

    /** The screen is never laid out here, so there is nothing to update. */
    public void O() {
    }
}
