/*
 * Stores the arguments for the OptionsColumn member of the VoucherScreens instance and repeats
 * that call when invoked with a Composer and an int. Unlike ScaffoldScreenRecompose it has no
 * onClose, so content and nine callbacks travel with the state, view model, position and title.
 */
package coffee.fore2.fore.compose.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarContentLambda implements Function2 {
    public final Function2 content;
    public final Function0 onBack;
    public final Function0 onCart;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function0 onFilter;
    public final Function0 onRefresh;
    public final Function0 onRetry;
    public final Function0 onSearch;
    public final Function0 onSelect;
    public final int position;
    public final SubsriptionListScreenState state;
    public final String title;
    public final SubscriptionListInfoScreenState viewModel;

    /**
     * Here content comes before onBack, unlike ScaffoldScreenRecompose; changed is accepted but not
     * kept.
     */
    public ToolbarContentLambda(SubsriptionListScreenState state, SubscriptionListInfoScreenState viewModel, int position, String title, Function2 content, Function0 onBack, Function0 onSearch, Function0 onCart, Function0 onFilter, Function0 onRefresh, Function0 onRetry, Function0 onSelect, Function0 onDismiss, Function0 onConfirm, int changed) {
        this.state = state;
        this.viewModel = viewModel;
        this.position = position;
        this.title = title;
        this.content = content;
        this.onBack = onBack;
        this.onSearch = onSearch;
        this.onCart = onCart;
        this.onFilter = onFilter;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // Because the constructor's changed value is not kept, the mask comes from the constant 1
        // only, and every call passes updateChangedFlags(1).
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        Function0 onDismiss = this.onDismiss;
        Function0 onConfirm = this.onConfirm;
        // The call goes through the INSTANCE object rather than a top-level function. The order is
        // state, view model, position, title, content, onBack, the other eight callbacks,
        // composer, mask and a fixed 0.
        VoucherScreens.INSTANCE.OptionsColumn(this.state, this.viewModel, this.position, this.title, this.content, this.onBack, this.onSearch, this.onCart, this.onFilter, this.onRefresh, this.onRetry, this.onSelect, onDismiss, onConfirm, composer, $dirty, 0);
        return Unit.INSTANCE;
    }
}
