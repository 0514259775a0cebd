/*
 * Handles a button press on a dialog owned by a ShopeePayPaymentActivity, and the constructor's
 * action picks the behavior. Action 0 only dismisses the dialog, while any other value dismisses
 * it and then calls the activity's G with 0 and y.d. Neither branch does anything if the activity
 * is finishing.
 */
package payment;

import android.content.DialogInterface;

import com.midtrans.sdk.uikit.views.shopeepay.payment.ShopeePayPaymentActivity;

public final class PaymentDialogClickListener implements DialogInterface.OnClickListener {

    public final ShopeePayPaymentActivity activity;
    /**
     * Selects the onClick branch: only 0 is special, and every other value takes the default
     * branch.
     */
    public final int action;

    public PaymentDialogClickListener(ShopeePayPaymentActivity shopeePayPaymentActivity, int i) {
        this.action = i;
        this.activity = shopeePayPaymentActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                if (!this.activity.isFinishing()) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            default:
                ShopeePayPaymentActivity shopeePayPaymentActivity = this.activity;
                if (!shopeePayPaymentActivity.isFinishing()) {
                    dialogInterface.dismiss();
                    // Runs after dismiss, so G is called once the dialog has been told to close.
                    shopeePayPaymentActivity.G(0, shopeePayPaymentActivity.y.d);
                    return;
                }
                return;
        }
    }
}
