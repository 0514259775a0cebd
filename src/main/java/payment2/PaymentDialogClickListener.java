/*
 * Dialog button listener for the UOB app payment screen whose behaviour is picked by kind. Kind 0
 * only dismisses the dialog. Any other kind dismisses it and then calls the activity's G with 0
 * and y.d. Both paths do nothing once the activity is finishing, so no dialog is touched on a
 * closing screen.
 */
package payment2;

import android.content.DialogInterface;

import com.midtrans.sdk.uikit.views.uob.app.UobAppPaymentActivity;

public final class PaymentDialogClickListener implements DialogInterface.OnClickListener {
    // selects which dialog button behaviour this listener has
    public final int kind;
    public final UobAppPaymentActivity activity;

    public PaymentDialogClickListener(UobAppPaymentActivity uobAppPaymentActivity, int n2) {
        this.kind = n2;
        this.activity = uobAppPaymentActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n2) {
        switch (this.kind) {
            case 0: {
                if (!this.activity.isFinishing()) {
                    dialogInterface.dismiss();
                }
                return;
            }
            default: 
        }
        UobAppPaymentActivity uobAppPaymentActivity = this.activity;
        if (!uobAppPaymentActivity.isFinishing()) {
            dialogInterface.dismiss();
            uobAppPaymentActivity.G(0, uobAppPaymentActivity.y.d);
        }
    }
}
