/*
 * Dismisses a dialog on a button click while the held GoPayStatusActivity is not finishing. Mode 0
 * only dismisses; any other mode also finishes that activity.
 */
package app.countdown;

import android.app.Activity;
import android.content.DialogInterface;

import com.midtrans.sdk.uikit.views.gopay.status.GoPayStatusActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final GoPayStatusActivity dialog;

    public DialogDismissListener(GoPayStatusActivity a, int mode) {
        this.mode = mode;
        this.dialog = a;
    }

    @Override
    public final void onClick(DialogInterface d, int i) {
        switch (this.mode) {
            case 0: {
                if (!this.dialog.isFinishing()) {
                    d.dismiss();
                }
                return;
            }
            default: {
                // When the activity is already finishing, neither the dismiss nor the finish runs.
                var a = (Activity) this.dialog;

                if (!a.isFinishing()) {
                    d.dismiss();
                    a.finish();
                }
                return;
            }
        }
    }
}
