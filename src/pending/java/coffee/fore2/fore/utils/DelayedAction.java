/*
 * Runnable that performs one of two deferred tasks on its target, picked by the action code given
 * at construction. Code 0 calls the target's i method. Any other code casts the target's c field
 * to BaseBottomSheetDialog and dismisses that sheet.
 */
package coffee.fore2.fore.utils;

import coffee.fore2.fore.uiparts.BaseBottomSheetDialog;
import coffee.fore2.fore.uiparts.NavigationController;

public final class DelayedAction implements Runnable {
    // Selects which of the two delayed tasks is run.
    public final int action;
    public final com.google.firebase.messaging.n_2 target;

    public DelayedAction(com.google.firebase.messaging.n_2 target, int i) {
        this.action = i;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        com.google.firebase.messaging.n_2 target = this.target;
        switch (this.action) {
            case 0:
                target.i();
                return;
            default: {
                BaseBottomSheetDialog sheet = (BaseBottomSheetDialog) target.c;
                // When c is null there is no sheet to dismiss, and the run simply ends.
                if (sheet != null) {
                    sheet.dismissSheet();
                }
                return;
            }
        }
    }
}
