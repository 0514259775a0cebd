// Stand-in for the Midtrans payment SDK, which no registry serves: the card-details
// screen. Like every SDK screen here it closes at once with the payment not made, and so does
// every step that would charge the card. The one-letter names are the shrunk names the app's code
// uses: p (the screen is showing), x0 (the 3-D Secure URL), t0 (its presenter), r0 (use bank
// points), q0 (save the card), V() (the card number), Z() (pay without points), C(message) (show
// progress) and N(activity, dialog) (keep the dialog shown).
package com.midtrans.sdk.uikit.views.creditcard.details;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.midtrans.sdk.corekit.core.MidtransSDK;
import com.midtrans.sdk.corekit.models.TokenDetailsResponse;
import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class CreditCardDetailsActivity extends BasePaymentActivity {
    /** Saved card tokens; none are kept here. */
    public static final class TokenStore {
        public Object findToken(String cardNumber) {
            return null;
        }
    }

    public final class Presenter {
        public final TokenStore tokenStore = new TokenStore();
        public final Object view = CreditCardDetailsActivity.this;
        public TokenDetailsResponse tokenDetails;

        public MidtransSDK sdk() {
            return MidtransSDK.getInstance();
        }

        /** No card can be charged here. */
        public void chargeCard(boolean saveCard, boolean usePoints) {
            reportNotPaid();
        }
    }

    public boolean p;
    public String x0;
    public final Presenter t0 = new Presenter();
    public CheckBox r0;
    public CheckBox q0;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        r0 = new CheckBox(this);
        q0 = new CheckBox(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        p = true;
    }

    @Override
    protected void onPause() {
        p = false;
        super.onPause();
    }

    /** No card number is entered here. */
    public String V() {
        return "";
    }

    public void Z() {
        t0.chargeCard(q0 != null && q0.isChecked(), false);
    }

    public void C(String message) {
        if (n != null) {
            n.setText(message);
        }
        if (k != null) {
            k.setVisibility(View.VISIBLE);
        }
    }

    public static void N(CreditCardDetailsActivity activity, Dialog dialog) {
        activity.dialog = dialog;
    }
}
