/*
 * Keeps the full argument set of a ScaffoldScreen call and repeats that call when invoked with a
 * Composer and an int. The set is screen state, view model, position, title, content and ten
 * callbacks.
 */
package coffee.fore2.fore.compose.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScaffoldScreenRecompose implements Function2 {
    public final Function2 content;
    public final Function0 onBack;
    public final Function0 onCart;
    public final Function0 onClose;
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
     * The trailing changed argument is accepted but not stored, so no mask from the caller reaches
     * the repeated call.
     */
    public ScaffoldScreenRecompose(SubsriptionListScreenState state, SubscriptionListInfoScreenState viewModel, int position, String title, Function0 onBack, Function2 content, Function0 onSearch, Function0 onCart, Function0 onFilter, Function0 onRefresh, Function0 onRetry, Function0 onSelect, Function0 onDismiss, Function0 onConfirm, Function0 onClose, int changed) {
        this.state = state;
        this.viewModel = viewModel;
        this.position = position;
        this.title = title;
        this.onBack = onBack;
        this.content = content;
        this.onSearch = onSearch;
        this.onCart = onCart;
        this.onFilter = onFilter;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // The mask is built from the constant 1 alone. Every invocation passes
        // updateChangedFlags(1), whatever mask the constructor received.
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        Function0 onConfirm = this.onConfirm;
        Function0 onClose = this.onClose;
        // Arguments follow the constructor order, then the composer, the mask and a fixed 0.
        VoucherScreensKt.ScaffoldScreen(this.state, this.viewModel, this.position, this.title, this.onBack, this.content, this.onSearch, this.onCart, this.onFilter, this.onRefresh, this.onRetry, this.onSelect, this.onDismiss, onConfirm, onClose, composer, $dirty, 0);
        return Unit.INSTANCE;
    }
}
