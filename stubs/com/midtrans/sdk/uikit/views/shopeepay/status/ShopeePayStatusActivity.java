// Stand-in for the Midtrans payment SDK, which no registry serves: the ShopeePay payment
// status screen. Like every SDK screen here it closes at once with the payment not made. The
// one-letter names are the shrunk names the app's code uses: H (time left), P (instruction), O
// (QR retry view), N (QR image), Q (details shown), R (the request code for the payment app) and
// N(activity, loaded) (records whether the QR code loaded).
package com.midtrans.sdk.uikit.views.shopeepay.status;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class ShopeePayStatusActivity extends BasePaymentActivity {
    public static final int R = 1;

    public TextView H;
    public TextView P;
    public View O;
    public ImageView N;
    public boolean Q;
    private boolean qrCodeLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        H = new TextView(this);
        P = new TextView(this);
        O = new View(this);
        N = new ImageView(this);
    }

    public static void N(ShopeePayStatusActivity activity, boolean loaded) {
        activity.qrCodeLoaded = loaded;
    }
}
