/*
 * Captures seven values. When called as a Function2, it casts the first argument to a Composer and
 * calls ScreenFrame on VoucherScreens.INSTANCE with those values, followed by the composer and
 * change flags. The sibling wrappers call static functions on VoucherScreensKt; this one goes
 * through the VoucherScreens singleton instead.
 */
package coffee.fore2.fore.compose.screens;

import java.util.List;

/**
 * Wraps VoucherScreens.ScreenFrame as a Function2.
 */
public final class ListPickerLambda implements kotlin.jvm.functions.Function2 {
    public final List    options;
    public final String  state1;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 state2;
    public final kotlin.jvm.functions.Function1 state3;
    public final kotlin.jvm.functions.Function0 state4;

    public ListPickerLambda(
        List    options_,
        String  state1_,
        kotlin.jvm.functions.Function0 onDismiss_,
        kotlin.jvm.functions.Function1 onSelect_,
        kotlin.jvm.functions.Function0 state2_,
        kotlin.jvm.functions.Function1 state3_,
        kotlin.jvm.functions.Function0 state4_,
        int                   i
    ) {
        this.options  = options_;
        this.state1   = state1_;
        this.onDismiss = onDismiss_;
        this.onSelect  = onSelect_;
        this.state2    = state2_;
        this.state3    = state3_;
        this.state4    = state4_;
    }

    @Override
    public Object invoke(Object o, Object i) {
        androidx.compose.runtime.Composer composer  = (androidx.compose.runtime.Composer) o;
        // The flags are rebuilt from the constant 1, and the second invoke argument is not read.
        int              changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        kotlin.jvm.functions.Function1 third = this.state3;
        kotlin.jvm.functions.Function0 fourth = this.state4;
        // The arguments keep declaration order: options and state1, then onDismiss and onSelect,
        // then state2, state3 and state4. The types alternate between Function0 and Function1, so
        // a swap of neighbours would fail to compile, but a swap of same-typed values would not.
        VoucherScreens.INSTANCE.ScreenFrame(options, state1,
            onDismiss, onSelect, state2, third, fourth, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
