/*
 * Holds the arguments for one drawActionCard call on the VoucherScreens instance and repeats that
 * call when invoked with a Composer and an int. The view model, title and seven callbacks are
 * stored by the constructor and passed back in the same order.
 */
package coffee.fore2.fore.compose.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DrawActionCardRecompose implements Function2 {
    public final int $changed;
    public final String $customTitle;
    public final Function0 $onBack;
    public final Function0 $onCart;
    public final Function0 $onFilter;
    public final Function0 $onRefresh;
    public final Function0 $onRetry;
    public final Function0 $onSearch;
    public final Function0 $onSelect;
    public final SubscriptionListInfoScreenState $viewModel;

    public DrawActionCardRecompose(SubscriptionListInfoScreenState viewModel, String customTitle, Function0 onBack, Function0 onSearch, Function0 onCart, Function0 onFilter, Function0 onRefresh, Function0 onRetry, Function0 onSelect, int changed) {
        this.$viewModel = viewModel;
        this.$customTitle = customTitle;
        this.$onBack = onBack;
        this.$onSearch = onSearch;
        this.$onCart = onCart;
        this.$onFilter = onFilter;
        this.$onRefresh = onRefresh;
        this.$onRetry = onRetry;
        this.$onSelect = onSelect;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // OR-ing with 1 sets bit 0 of the stored mask before updateChangedFlags adjusts it, so a
        // stored $changed of 6 goes in as 7. The int passed to invoke is unboxed and ignored; a
        // null there throws NullPointerException, and a non-Integer throws ClassCastException.
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        VoucherScreens.INSTANCE.drawActionCard(this.$viewModel, this.$customTitle, this.$onBack, this.$onSearch, this.$onCart, this.$onFilter, this.$onRefresh, this.$onRetry, this.$onSelect, composer, $dirty);
        return Unit.INSTANCE;
    }
}
