/*
 * Composable lambda that draws a list screen from a captured item list, a no-argument action and a
 * one-argument selection callback. Kinds 0 and 1 both draw LoyaltyProductListScreenCmp; any other
 * kind draws VoucherScreens.showItemList with the same three values.
 */
package coffee.fore2.fore.compose;


import coffee.fore2.fore.compose.screens.VoucherScreens;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final List items;
    public final Function0 onAction;
    public final Function1 onSelect;
    public final int kind;

    public ScreenContent(List items, Function0 onAction, Function1 onSelect, int changedBits, int kind) {
        this.kind = kind;
        this.items = items;
        this.onAction = onAction;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (kind) {
            case 0:
            case 1:
                // Both callees receive the captured values in the same order, so the kind alone
                // decides which screen appears.
                coffee.fore2.fore.compose.screens.LoyaltyProductListScreenCmpKt.LoyaltyProductListScreenCmp(items, onAction, onSelect, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return Unit.INSTANCE;
        }
        VoucherScreens.showItemList(items, onAction, onSelect, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
