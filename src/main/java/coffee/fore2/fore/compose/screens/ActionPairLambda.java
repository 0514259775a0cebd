/*
 * Adapts one of two composables to the Function2 shape that a Composer calls. With kind 0 it draws
 * VoucherScreens.ConfirmDialogContent, and with any other value it draws
 * VoucherScreensKt.NativeViewSection, both with the same two stored Function0 values. The incoming
 * flags argument is only cast, and the composable gets flags built from the constant 1.
 */
package coffee.fore2.fore.compose.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionPairLambda implements Function2 {

    public final int kind;
    public final Function0 defaultHeaderContent;
    public final Function0 impactQuote;

    public ActionPairLambda(Function0 defaultHeaderContent, Function0 impactQuote, int changed, int kind) {
        this.kind = kind;
        this.defaultHeaderContent = defaultHeaderContent;
        this.impactQuote = impactQuote;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Any kind other than 0, not just 1, takes the default branch.
        switch(kind) {
            case 0: {
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                VoucherScreens.INSTANCE.ConfirmDialogContent(this.defaultHeaderContent, this.impactQuote, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                VoucherScreensKt.NativeViewSection(this.defaultHeaderContent, this.impactQuote, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
