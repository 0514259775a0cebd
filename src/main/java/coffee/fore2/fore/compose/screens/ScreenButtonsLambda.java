/*
 * Redraws VoucherScreens.ContentScreen from a stored SubHistoryListState, an ItemState and two
 * callbacks when a Composer invokes it as a Function2. Both switch branches make the same call
 * with the same arguments, so kind is stored but does not change the result. The changed
 * constructor argument is not kept, and flags always come from updateChangedFlags(1).
 */
package coffee.fore2.fore.compose.screens;

import model.ItemState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenButtonsLambda implements Function2 {

    public final int kind;
    /**
     * The history list state and the item state are passed through as given; this class never
     * reads or changes them.
     */
    public final SubHistoryListState colorScheme;
    public final ItemState configuration;
    public final Function0 impactQuote;
    public final Function0 isAmoledBlack;

    public ScreenButtonsLambda(SubHistoryListState colorScheme, ItemState configuration, Function0 impactQuote, Function0 isAmoledBlack, int changed, int kind) {
        this.kind = kind;
        this.colorScheme = colorScheme;
        this.configuration = configuration;
        this.impactQuote = impactQuote;
        this.isAmoledBlack = isAmoledBlack;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch(this.kind) {
            // Kind 0 and every other value follow identical paths, so any int is accepted for
            // kind.
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 impactQuote = this.impactQuote;
                Function0 isAmoledBlack = this.isAmoledBlack;
                VoucherScreens.INSTANCE.ContentScreen(this.colorScheme, this.configuration, impactQuote, isAmoledBlack, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 impactQuote = this.impactQuote;
                Function0 isAmoledBlack = this.isAmoledBlack;
                VoucherScreens.INSTANCE.ContentScreen(this.colorScheme, this.configuration, impactQuote, isAmoledBlack, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
