/*
 * Records eleven values. When called as a Function2, it hands them with the Composer from the
 * first argument to VoucherScreensKt.SubscriptionBenefitsContent and returns Unit. The second
 * argument is ignored, and the change flags are rebuilt from 1 on every call.
 */
package coffee.fore2.fore.compose.screens;

/**
 * Wraps VoucherScreens.SubscriptionBenefitsContent as a Function2.
 */
public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    public final SubsriptionListScreenState state;
    public final SubscriptionListInfoScreenState config;
    /**
     * This plain int is passed positionally third, after the two state objects, with no range
     * check.
     */
    public final int              variant;
    public final boolean          enabled;
    public final boolean          visible;
    public final boolean          loading;
    public final kotlin.jvm.functions.Function0        onClick;
    /**
     * content is the only Function4 here. The wrapper never calls it; it forwards it untouched for
     * SubscriptionBenefitsContent.
     */
    public final kotlin.jvm.functions.Function4 content;
    public final kotlin.jvm.functions.Function0          onDismiss;
    public final kotlin.jvm.functions.Function0        onRetry;
    public final androidx.compose.ui.Modifier         modifier;

    public ScreenContentLambda(
        SubsriptionListScreenState state_,
        SubscriptionListInfoScreenState config_,
        int              variant_,
        boolean          enabled_,
        boolean          visible_,
        boolean          loading_,
        kotlin.jvm.functions.Function0        onClick_,
        kotlin.jvm.functions.Function4 content_,
        kotlin.jvm.functions.Function0          onDismiss_,
        kotlin.jvm.functions.Function0        onRetry_,
        androidx.compose.ui.Modifier         modifier_,
        int                                   i
    ) {
        this.state     = state_;
        this.config    = config_;
        this.variant   = variant_;
        this.enabled   = enabled_;
        this.visible   = visible_;
        this.loading   = loading_;
        this.onClick   = onClick_;
        this.content   = content_;
        this.onDismiss = onDismiss_;
        this.onRetry   = onRetry_;
        this.modifier  = modifier_;
    }

    @Override
    public Object invoke(Object o, Object i) {
        androidx.compose.runtime.Composer composer   = (androidx.compose.runtime.Composer) o;
        int              changed  = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        kotlin.jvm.functions.Function0   onRetry  = this.onRetry;
        androidx.compose.ui.Modifier modifier = this.modifier;
        // modifier is the last stored value, so the caller's Modifier chain reaches the screen as
        // given. The trailing 0 after changed is fixed.
        VoucherScreensKt.SubscriptionBenefitsContent(
            state, config, variant, enabled, visible, loading,
            onClick, content, onDismiss, onRetry, modifier, composer, changed, 0);
        return kotlin.Unit.INSTANCE;
    }
}
