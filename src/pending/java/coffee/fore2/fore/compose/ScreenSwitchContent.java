/*
 * Composable lambda that draws one of five click-driven pieces with the same captured callback.
 * Kind 0 draws ClickableRow and kind 1 ClickableText from ActionCardComposables. Kind 2 draws
 * VoucherHeader, kind 3 VoucherFooter, and any other kind VoucherBackButton, all from
 * VoucherScreens.
 */
package coffee.fore2.fore.compose;


import coffee.fore2.fore.compose.screens.VoucherScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenSwitchContent implements Function2 {
    public final Function0 onClick;
    public final int kind;

    public ScreenSwitchContent(int changedBits, int kind, Function0 onClick) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Every branch passes the same fixed mask, so only the kind changes what is drawn.
        switch (kind) {
            case 0:
                ActionCardComposables.ClickableRow(onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                ActionCardComposables.ClickableText(onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                VoucherScreens.VoucherHeader(onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                VoucherScreens.VoucherFooter(onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
        // Any kind outside 0 to 3, negative values included, lands here and draws the back button.
        VoucherScreens.VoucherBackButton(onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
