// Stand-in for the Midtrans payment SDK, which no registry serves: the saved-cards
// screen. Like every SDK screen here it closes at once with the payment not made. M.e.c(bin) is
// the shrunk name the app's code uses to ask which bank a card number prefix belongs to; with no
// bank list here the answer is always unknown (null).
package com.midtrans.sdk.uikit.views.creditcard.saved;

import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class SavedCreditCardActivity extends BasePaymentActivity {
    public static final class BankBins {
        public String c(String bin) {
            return null;
        }
    }

    public static final class Presenter {
        public final BankBins e = new BankBins();
    }

    public final Presenter M = new Presenter();
}
