/*
 * Keeps a ProductItemState, three callbacks and a change mask. On invoke with a Composer, it
 * redraws either QuantityControl (variant 0) or QuantityStepper (any other variant) with them.
 * Both branches pass the callbacks in the same order and OR the stored mask with 1 through
 * updateChangedFlags.
 */
package coffee.fore2.fore.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DualModeContent implements Function2 {
    public final int variant;
    public final ProductItemState state;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final int changed;

    /**
     * The variant comes last here. 0 selects QuantityControl, and every other value, including
     * negative ones, selects QuantityStepper.
     */
    public DualModeContent(final ProductItemState state, final Function0 onFirst, final Function0 onSecond, final Function0 onThird, final int changed, final int variant) {
        this.variant = variant;
        this.state = state;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.changed = changed;
    }

    // The variant selects which quantity composable is redrawn.
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (variant) {
            case 0: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
                // Fails with NullPointerException if the second argument is null.
                o2.getClass();
                // Example: a stored mask of 0x2 reaches updateChangedFlags as 0x3.
                ActionCardComposables.QuantityControl(this.state, this.onFirst, this.onSecond, this.onThird, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
                o2.getClass();
                ActionCardComposables.QuantityStepper(this.state, this.onFirst, this.onSecond, this.onThird, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
