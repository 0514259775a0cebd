// Stand-in for the Midtrans payment SDK, which no registry serves: the Mandiri
// ClickPay screen. Like every SDK screen here it closes at once with the payment not made. y is
// the shrunk name the app's code uses for the field that shows the card's last ten digits.
package com.midtrans.sdk.uikit.views.mandiri_clickpay;

import android.os.Bundle;
import android.widget.EditText;

import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class MandiriClickPayActivity extends BasePaymentActivity {
    public EditText y;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        y = new EditText(this);
    }
}
