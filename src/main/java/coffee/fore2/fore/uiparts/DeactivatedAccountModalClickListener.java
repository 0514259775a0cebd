/*
 * Click handler for a DeactivatedAccountModal that runs the modal's closeListener for every kind
 * value, reading it at click time.
 */
package coffee.fore2.fore.uiparts;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DeactivatedAccountModalClickListener implements View.OnClickListener {

    public final DeactivatedAccountModal modal;

    public DeactivatedAccountModalClickListener(DeactivatedAccountModal modal, int which) {
        this.kind = which;
        this.modal = modal;
    }

    @Override
    public final void onClick(View view) {
        DeactivatedAccountModal modal2 = modal;

        // The listener is fetched on each click, so one assigned after this handler was created
        // still runs; a null listener makes the click a no-op.
        switch (kind) {
            case 0:
               Function0 closeListener = modal2.closeListener;
               if (closeListener != null) {
                   closeListener.invoke();
               }
               return;
            default:
               Function0 listener = modal2.closeListener;
               if (listener != null) {
                   listener.invoke();
               }
        }
    }

    public final int kind;
}
