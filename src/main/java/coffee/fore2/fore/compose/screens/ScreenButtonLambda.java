/*
 * Captures a label, four boolean flags, a Modifier and a callback, and draws
 * VoucherScreensKt.StatusChip with them in constructor order, followed by the composer, flags from
 * updateChangedFlags(1) and a fixed 0, whenever a Composer invokes it.
 */
package coffee.fore2.fore.compose.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenButtonLambda implements Function2 {

    public final String colorScheme;
    public final boolean logoImage;
    public final boolean effect;
    public final boolean review;
    public final boolean componentHeaderGroup;
    /**
     * The Modifier for the chip, passed to StatusChip after the four booleans.
     */
    public final androidx.compose.ui.Modifier defaultHeaderContent;
    public final Function0 colorSchemeIdle;

    public ScreenButtonLambda(String colorScheme, boolean logoImage, boolean effect, boolean review, boolean componentHeaderGroup, androidx.compose.ui.Modifier defaultHeaderContent, Function0 colorSchemeIdle, int changed) {
        this.colorScheme = colorScheme;
        this.logoImage = logoImage;
        this.effect = effect;
        this.review = review;
        this.componentHeaderGroup = componentHeaderGroup;
        this.defaultHeaderContent = defaultHeaderContent;
        this.colorSchemeIdle = colorSchemeIdle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        androidx.compose.ui.Modifier modifier = this.defaultHeaderContent;
        Function0 callback = this.colorSchemeIdle;
        // StatusChip takes one more int than the other composables forwarded in this package, and
        // here it is always 0.
        VoucherScreensKt.StatusChip(this.colorScheme, this.logoImage, this.effect, this.review, this.componentHeaderGroup, modifier, callback, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
