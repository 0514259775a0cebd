/*
 * Repeats a PlanOptionList call with the stored states list, spacing and card content lambda each
 * time it is invoked with a Composer and an int.
 */
package coffee.fore2.fore.compose.screens;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlanOptionListRecompose implements Function2 {
    public final Function2 $cardContent;
    public final int $changed;
    public final int $spacing;
    public final List $states;

    public PlanOptionListRecompose(List states, int spacing, Function2 cardContent, int changed) {
        this.$states = states;
        this.$spacing = spacing;
        this.$cardContent = cardContent;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // The int argument is only cast, which checks its type. The mask passed on is the stored
        // $changed with bit 0 set, so 0 becomes 1 before updateChangedFlags.
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        VoucherScreensKt.PlanOptionList(this.$states, this.$spacing, this.$cardContent, composer, $dirty);
        return Unit.INSTANCE;
    }
}
