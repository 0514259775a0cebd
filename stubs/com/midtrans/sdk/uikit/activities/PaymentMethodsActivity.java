// Stand-in for the Midtrans payment SDK's payment-method list, which no registry serves; like every
// SDK screen here it closes at once with the payment not made, and so does picking a method or a
// checkout error. The one-letter names are the shrunk names the app's code uses: V marks a failed
// checkout, X the SDK, Y the toolbar, h0 the method list and i0 the dialog shown.
package com.midtrans.sdk.uikit.activities;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.midtrans.sdk.corekit.core.MidtransSDK;
import com.midtrans.sdk.corekit.models.PaymentMethodsModel;
import com.midtrans.sdk.uikit.abstracts.BaseActivity;
import com.midtrans.sdk.uikit.adapters.PaymentMethodsAdapter;

public class PaymentMethodsActivity extends BaseActivity {
    public boolean V;
    public final MidtransSDK X = MidtransSDK.getInstance();
    public Toolbar Y;
    public PaymentMethodsAdapter h0 = new PaymentMethodsAdapter();
    public Dialog i0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Y = new Toolbar(this);
    }

    /** A method was picked; no method can take a payment here. */
    public void x(PaymentMethodsModel method) {
        reportNotPaid();
    }

    /** The checkout failed. */
    public static void z(PaymentMethodsActivity activity, Throwable error) {
        activity.reportNotPaid();
    }
}
