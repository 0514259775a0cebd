/*
 * Holds the arguments of one ProductActionCard call: the product state, a select handler, three
 * callbacks and a change mask. When invoked with a Composer, it calls ProductActionCard again with
 * exactly those values, so the card can be redrawn later from what was captured here.
 */
package coffee.fore2.fore.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductActionCardRecompose implements Function2 {
    public final ProductItemState state;
    public final Function1 onSelect;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    /**
     * Change mask captured from the original call and fed back on each redraw.
     */
    public final int changed;

    public ProductActionCardRecompose(final ProductItemState state, final Function1 onSelect, final Function0 onFirst, final Function0 onSecond, final Function0 onThird, final int changed) {
        this.state = state;
        this.onSelect = onSelect;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
        // Calling getClass on the second argument throws NullPointerException if it is null,
        // before any drawing happens.
        o2.getClass();
        // The stored mask is OR-ed with 1 and passed through updateChangedFlags before reaching
        // ProductActionCard. For example, changed 0x6 becomes 0x7 before that conversion.
        coffee.fore2.fore.compose.screens.StateFormLambdaKt.ProductActionCard(ActionCardComposables.INSTANCE, this.state, this.onSelect, this.onFirst, this.onSecond, this.onThird, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return Unit.INSTANCE;
    }
}
