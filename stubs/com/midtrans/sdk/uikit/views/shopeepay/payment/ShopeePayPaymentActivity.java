// Stand-in for the Midtrans payment SDK, which no registry serves: the ShopeePay
// payment screen. Like every SDK screen here it closes at once with the payment not made, and so
// do G(code, response) (finish with a status) and L(response, installed) (show a status). y is the
// shrunk name of its presenter: c() tells whether the ShopeePay app is installed (never, here) and
// d holds the last transaction answer.
package com.midtrans.sdk.uikit.views.shopeepay.payment;

import com.midtrans.sdk.corekit.models.TransactionResponse;
import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class ShopeePayPaymentActivity extends BasePaymentActivity {
    public static final class Presenter {
        public TransactionResponse d;

        public boolean c() {
            return false;
        }
    }

    public final Presenter y = new Presenter();

    public void G(int code, TransactionResponse response) {
        reportNotPaid();
    }

    public void L(TransactionResponse response, boolean appInstalled) {
        y.d = response;
        reportNotPaid();
    }
}
