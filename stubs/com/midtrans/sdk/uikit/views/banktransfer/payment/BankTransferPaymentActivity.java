// Stand-in for the Midtrans payment SDK, which no registry serves: the bank-transfer
// payment screen. Like every SDK screen here it closes at once with the payment not made, and any
// charge answer (e success, f failure, a error) ends it the same way, since no transfer is set up.
// H (instruction pages), S (bank code), O and P (show an instruction page's extra steps) are the
// shrunk names the app's code uses.
package com.midtrans.sdk.uikit.views.banktransfer.payment;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.midtrans.sdk.corekit.models.TransactionResponse;
import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class BankTransferPaymentActivity extends BasePaymentActivity {
    public ViewPager H;
    public String S;
    private boolean extraStepsShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        H = new ViewPager(this);
    }

    public void O(boolean show) {
        extraStepsShown = show;
    }

    public void P(boolean show) {
        extraStepsShown = show;
    }

    public void e(TransactionResponse response) {
        reportNotPaid();
    }

    public void f(TransactionResponse response) {
        reportNotPaid();
    }

    public void a(Throwable error) {
        reportNotPaid();
    }
}
