/*
 * Composable lambda that draws one of three clickable pieces with a captured click callback: kind
 * 0 draws ActionCardComposables.ClickableCard, kind 1 draws VoucherScreens.VoucherEmptyState, and
 * any other kind draws PanelComposables.ActionPanel.
 */
package coffee.fore2.fore.compose;


import coffee.fore2.fore.compose.screens.VoucherScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import panels.PanelComposables;

public final class ActionContent implements Function2 {
    public final Function0 onClick;
    public final int changedBits;
    public final int kind;

    /**
     * The two ints come before the callback in this constructor. The stored changedBits reach
     * every branch with the lowest bit set.
     */
    public ActionContent(int changedBits, int kind, Function0 onClick) {
        this.kind = kind;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (kind) {
            case 0:
                ActionCardComposables.ClickableCard(onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                VoucherScreens.VoucherEmptyState(onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
        }
        PanelComposables.ActionPanel(onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
        return Unit.INSTANCE;
    }
}
