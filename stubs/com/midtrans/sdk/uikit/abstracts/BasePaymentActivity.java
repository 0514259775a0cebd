// Stand-in for the Midtrans payment SDK's base payment screen, which no registry serves; like every
// SDK screen here it closes at once with the payment not made. The one-letter names are the
// shrunk names the app's code uses: d the toolbar colour, v whether the merchant's logo or name is
// shown, x the item lines, t() the transaction and D(total) the shown total.
package com.midtrans.sdk.uikit.abstracts;

import android.graphics.Color;

import com.midtrans.sdk.corekit.models.snap.Transaction;
import com.midtrans.sdk.uikit.adapters.ItemDetailsAdapter;

public class BasePaymentActivity extends BaseActivity {
    public int d = Color.BLACK;
    public boolean v;
    public ItemDetailsAdapter x = new ItemDetailsAdapter();
    private final Transaction transaction = new Transaction();
    private double totalAmount;

    public Transaction t() {
        return transaction;
    }

    public void D(double total) {
        totalAmount = total;
    }
}
