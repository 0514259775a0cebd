/*
 * Dismisses the captured subscription confirm dialog when invoked. Both branches do the same
 * thing, so the kind given at construction does not change the outcome.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.uiparts.SubscriptionConfirmDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dismisses the subscription confirm dialog.
 */
public final class DismissAction implements Function0<Unit> {
    public final int kind;
    public final SubscriptionConfirmDialog dialog;

    public DismissAction(SubscriptionConfirmDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                dialog.dismiss();
                return Unit.INSTANCE;
            default:
                dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
