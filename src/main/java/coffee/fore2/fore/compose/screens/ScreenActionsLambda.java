/*
 * Holds the loyalty detail state, the chosen quantity and points, a flag and five callbacks, and
 * replays them into the static VoucherScreens.showActionSheet in constructor order, followed by
 * the composer and flags from updateChangedFlags(1), whenever a Composer invokes it as a
 * Function2.
 */
package coffee.fore2.fore.compose.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenActionsLambda implements Function2 {

    public final LoyaltyDetailScreenState colorScheme;
    /**
     * The quantity and point cost chosen on the loyalty detail screen, passed through unchanged.
     */
    public final LoyaltyDetailPointTotalState state;
    public final boolean defaultHeaderContent;
    public final Function0 colorSchemeIdle;
    public final Function0 componentHeaderGroup;
    public final Function0 effect;
    public final Function0 logoImage;
    public final Function0 review;

    public ScreenActionsLambda(LoyaltyDetailScreenState colorScheme, LoyaltyDetailPointTotalState state, boolean defaultHeaderContent, Function0 colorSchemeIdle, Function0 componentHeaderGroup, Function0 effect, Function0 logoImage, Function0 review, int changed) {
        this.colorScheme = colorScheme;
        this.state = state;
        this.defaultHeaderContent = defaultHeaderContent;
        this.colorSchemeIdle = colorSchemeIdle;
        this.componentHeaderGroup = componentHeaderGroup;
        this.effect = effect;
        this.logoImage = logoImage;
        this.review = review;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming flags have no effect on this value, so every invocation uses the same flags
        // whatever changedArg holds.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        Function0 logoImage = this.logoImage;
        Function0 review = this.review;
        VoucherScreens.showActionSheet(this.colorScheme, this.state, this.defaultHeaderContent, this.colorSchemeIdle, this.componentHeaderGroup, this.effect, logoImage, review, composer, changed);
        return Unit.INSTANCE;
    }
}
