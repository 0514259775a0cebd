/*
 * Stores the loyalty detail state, the quantity and point total, a flag and three callbacks, and
 * draws LoyaltyDetailSummaryKt.OrderSummary with them in constructor order, followed by the
 * composer and flags from updateChangedFlags(1), when a Composer invokes it; the incoming flags
 * are only cast.
 */
package coffee.fore2.fore.compose.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenFooterLambda implements Function2 {

    public final LoyaltyDetailScreenState colorScheme;
    public final LoyaltyDetailPointTotalState state;
    public final boolean defaultHeaderContent;
    public final Function0 colorSchemeIdle;
    public final Function0 componentHeaderGroup;
    public final Function0 effect;

    /**
     * Takes two fewer callbacks than the action sheet wrapper, and the trailing changed value is
     * not stored.
     */
    public ScreenFooterLambda(LoyaltyDetailScreenState colorScheme, LoyaltyDetailPointTotalState state, boolean defaultHeaderContent, Function0 colorSchemeIdle, Function0 componentHeaderGroup, Function0 effect, int changed) {
        this.colorScheme = colorScheme;
        this.state = state;
        this.defaultHeaderContent = defaultHeaderContent;
        this.colorSchemeIdle = colorSchemeIdle;
        this.componentHeaderGroup = componentHeaderGroup;
        this.effect = effect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // changedArg has no influence here, so every recomposition passes the same flags.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        Function0 componentHeaderGroup = this.componentHeaderGroup;
        Function0 effect = this.effect;
        LoyaltyDetailSummaryKt.OrderSummary(this.colorScheme, this.state, this.defaultHeaderContent, this.colorSchemeIdle, componentHeaderGroup, effect, composer, changed);
        return Unit.INSTANCE;
    }
}
