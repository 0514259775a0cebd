// Stand-in for the Midtrans payment SDK, which no registry serves: the UOB bank list. Like every SDK
// screen here it closes at once with the payment not made, and so does picking a bank. H is the
// shrunk name the app's code uses for the list, whose c holds the banks.
package com.midtrans.sdk.uikit.views.uob;

import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

import java.util.ArrayList;

public class UobListActivity extends BasePaymentActivity {
    public static final class Banks {
        public ArrayList<Object> c = new ArrayList<>();
    }

    public final Banks H = new Banks();

    /** A bank was picked; no bank can take a payment here. */
    public void N(String bankType) {
        reportNotPaid();
    }
}
