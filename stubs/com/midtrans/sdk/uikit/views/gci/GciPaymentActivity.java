// Stand-in for the Midtrans payment SDK, which no registry serves: the gift-card
// payment screen. Like every SDK screen here it closes at once with the payment not made. H (card
// number) and L (PIN) are the shrunk names the app's code uses for its fields.
package com.midtrans.sdk.uikit.views.gci;

import android.os.Bundle;
import android.widget.EditText;

import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class GciPaymentActivity extends BasePaymentActivity {
    public EditText H;
    public EditText L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        H = new EditText(this);
        L = new EditText(this);
    }
}
