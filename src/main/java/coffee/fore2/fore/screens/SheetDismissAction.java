/*
 * Callback that dismisses its DialogView and returns Unit. Both switch branches do the same thing,
 * so any kind value gives the same dismissal.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.uiparts.DialogView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetDismissAction implements Function0 {
    public final int kind;
    public final DialogView sheet;

    public SheetDismissAction(DialogView sheet, int i) {
        this.kind = i;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.sheet.dismiss();
                return Unit.INSTANCE;
            default:
                this.sheet.dismiss();
                return Unit.INSTANCE;
        }
    }
}
