/*
 * Holds a label, an int, a double and a callback, and draws VoucherScreens.StatusRow with them
 * when a Composer invokes it as a Function2.
 */
package coffee.fore2.fore.compose.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PriceLambda implements Function2 {

    public final String colorScheme;
    public final int componentHeaderGroup;
    public final double title;
    public final Function0 state;

    public PriceLambda(String colorScheme, int componentHeaderGroup, double title, Function0 state, int changed) {
        this.colorScheme = colorScheme;
        this.componentHeaderGroup = componentHeaderGroup;
        this.title = title;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // invoke only delegates to j, so calling j directly has the same effect.
        return j(composerArg, changedArg);
    }

    public final Object j(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Flags come from the constant 1; changedArg is only cast to Integer, which fails on null
        // or on a non-Integer.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        double title = this.title;
        Function0 state = this.state;
        VoucherScreens.StatusRow(this.colorScheme, this.componentHeaderGroup, title, state, composer, changed);
        return Unit.INSTANCE;
    }
}
