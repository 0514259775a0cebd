/*
 * Adapts stored arguments to a two-argument call shape. invoke casts its first argument to a
 * Composer, ignores the second, and passes the recorded section state, the flags and the five
 * callbacks straight to VoucherScreensKt.NativeViewHost, returning Unit. All fields are final, so
 * repeated calls render with the same inputs.
 */
package coffee.fore2.fore.compose.screens;

import coffee.fore2.fore.uiparts.HomeRecommendationSectionState;

/**
 * Wraps VoucherScreens.NativeViewHost as a Function2.
 */
public final class ButtonRowLambda implements kotlin.jvm.functions.Function2 {
    public final HomeRecommendationSectionState actions;
    public final boolean enabled;
    public final int flags;
    public final boolean loading;
    public final kotlin.jvm.functions.Function0 onPrimary;
    public final kotlin.jvm.functions.Function0 onSecondary;
    public final kotlin.jvm.functions.Function0 onTertiary;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onCancel;

    public ButtonRowLambda(
        HomeRecommendationSectionState actions_,
        boolean        enabled_,
        int            flags_,
        boolean        loading_,
        kotlin.jvm.functions.Function0 onPrimary_,
        kotlin.jvm.functions.Function0 onSecondary_,
        kotlin.jvm.functions.Function0 onTertiary_,
        kotlin.jvm.functions.Function0 onDismiss_,
        kotlin.jvm.functions.Function0 onCancel_,
        int                   i
    ) {
        this.actions      = actions_;
        this.enabled      = enabled_;
        this.flags        = flags_;
        this.loading      = loading_;
        this.onPrimary    = onPrimary_;
        this.onSecondary  = onSecondary_;
        this.onTertiary   = onTertiary_;
        this.onDismiss    = onDismiss_;
        this.onCancel     = onCancel_;
    }

    @Override
    public Object invoke(Object o, Object i) {
        androidx.compose.runtime.Composer composer  = (androidx.compose.runtime.Composer) o;
        // The change flags are rebuilt from the constant 1, not taken from invoke's second
        // argument. The incoming flag value therefore has no effect on NativeViewHost.
        int              changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        kotlin.jvm.functions.Function0 dismiss = this.onDismiss;
        kotlin.jvm.functions.Function0 cancel = this.onCancel;
        // The arguments must keep NativeViewHost's parameter order. All five callbacks share the
        // Function0 type, so a swapped pair would still compile but would run the wrong action.
        VoucherScreensKt.NativeViewHost(actions, enabled,
            flags, loading, onPrimary, onSecondary, onTertiary, dismiss, cancel, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
