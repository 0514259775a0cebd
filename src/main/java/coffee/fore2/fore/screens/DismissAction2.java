/*
 * Callback that dismisses its ScreenHolder and returns Unit. Both switch branches do the same
 * thing, so any kind value gives the same dismissal.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.uiparts.ScreenHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction2 implements Function0 {
    public final int kind;
    public final ScreenHolder dialog;

    public DismissAction2(ScreenHolder dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return Unit.INSTANCE;
            default:
                this.dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
