// Stand-in for the Midtrans payment SDK, which no registry serves: the UOB app
// payment screen. Like every SDK screen here it closes at once with the payment not made, and so
// do G(code, response) (finish with a status) and every charge answer (e success, f failure, a
// error), since no charge is made. y.d is the shrunk name of the last transaction answer.
package com.midtrans.sdk.uikit.views.uob.app;

import com.midtrans.sdk.corekit.models.TransactionResponse;
import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class UobAppPaymentActivity extends BasePaymentActivity {
    public static final class Presenter {
        public TransactionResponse d;
    }

    public final Presenter y = new Presenter();

    public void G(int code, TransactionResponse response) {
        reportNotPaid();
    }

    public void e(TransactionResponse response) {
        y.d = response;
        reportNotPaid();
    }

    public void f(TransactionResponse response) {
        y.d = response;
        reportNotPaid();
    }

    public void a(Throwable error) {
        reportNotPaid();
    }
}
