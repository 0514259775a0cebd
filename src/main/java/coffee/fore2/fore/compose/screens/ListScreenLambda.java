/*
 * Stores fourteen screen inputs. On each invoke, it forwards them with the Composer from the first
 * argument to VoucherScreensKt.VoucherScreen and returns Unit. The screen state, search state and
 * bottom-button state are passed by reference, so the screen sees whatever those objects hold at
 * call time. Five callbacks are Function1 and receive a value from the screen; onBack, onRefresh
 * and onConfirm take none.
 */
package coffee.fore2.fore.compose.screens;

import java.util.List;

/**
 * Lambda wrapper for VoucherScreen (Function2).
 */
public final class ListScreenLambda implements kotlin.jvm.functions.Function2 {
    public final boolean                    expanded;
    public final VoucherListScreenState     uiState;
    public final SearchVoucherState       navigation;
    public final BottomVoucherButtonState    bottomSheet;
    public final List                       items;
    public final kotlin.jvm.functions.Function0              onBack;
    public final kotlin.jvm.functions.Function1        onItemClick;
    public final kotlin.jvm.functions.Function1        onSearch;
    public final kotlin.jvm.functions.Function1        onSelect;
    public final kotlin.jvm.functions.Function1        onRemove;
    public final kotlin.jvm.functions.Function1        onEdit;
    public final kotlin.jvm.functions.Function0              onRefresh;
    public final kotlin.jvm.functions.Function0        onConfirm;
    /**
     * onTitle holds a String and is forwarded as a plain value; nothing here invokes it.
     */
    public final String                onTitle;

    /**
     * Each parameter is assigned to its matching field with no null check or copy, so items stays
     * the caller's own List instance.
     */
    public ListScreenLambda(
        boolean                    expanded_,
        VoucherListScreenState     uiState_,
        SearchVoucherState       navigation_,
        BottomVoucherButtonState    bottomSheet_,
        List                       items_,
        kotlin.jvm.functions.Function0              onBack_,
        kotlin.jvm.functions.Function1        onItemClick_,
        kotlin.jvm.functions.Function1        onSearch_,
        kotlin.jvm.functions.Function1        onSelect_,
        kotlin.jvm.functions.Function1        onRemove_,
        kotlin.jvm.functions.Function1        onEdit_,
        kotlin.jvm.functions.Function0              onRefresh_,
        kotlin.jvm.functions.Function0        onConfirm_,
        String                onTitle_,
        int                                   i
    ) {
        this.expanded   = expanded_;
        this.uiState    = uiState_;
        this.navigation = navigation_;
        this.bottomSheet = bottomSheet_;
        this.items      = items_;
        this.onBack     = onBack_;
        this.onItemClick = onItemClick_;
        this.onSearch   = onSearch_;
        this.onSelect   = onSelect_;
        this.onRemove   = onRemove_;
        this.onEdit     = onEdit_;
        this.onRefresh  = onRefresh_;
        this.onConfirm  = onConfirm_;
        this.onTitle    = onTitle_;
    }

    @Override
    public Object invoke(Object o, Object i) {
        androidx.compose.runtime.Composer composer  = (androidx.compose.runtime.Composer) o;
        // The change flags come from the constant 1, and the second invoke argument is ignored.
        int              changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        VoucherListScreenState state   = this.uiState;
        kotlin.jvm.functions.Function0          confirm = this.onConfirm;
        String            title   = this.onTitle;
        // A fixed trailing 0 follows composer and changed. The order of the five Function1
        // callbacks matters: they share one type, so any swap compiles and silently changes which
        // handler runs.
        VoucherScreensKt.VoucherScreen(
            this.expanded, state, this.navigation, this.bottomSheet,
            this.items, this.onBack, this.onItemClick,
            this.onSearch, this.onSelect, this.onRemove,
            this.onEdit, this.onRefresh, confirm, title, composer, changed, 0);
        return kotlin.Unit.INSTANCE;
    }
}
