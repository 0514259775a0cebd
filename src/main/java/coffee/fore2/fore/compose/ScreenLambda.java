/*
 * Captures the arguments of one of two screen composables so that Compose can call it again with a
 * Composer and flags. The constructor used sets type: the VoucherItemState form replays
 * ComposeCards.renderActionCard, and the SubHistoryListState form replays
 * Screens.SubscriptionHistoryScreen. The state and title fields are stored as Object and cast back
 * in invoke according to type, so type must match the argument classes.
 */
package coffee.fore2.fore.compose;

import androidx.compose.runtime.Composer;

import coffee.fore2.fore.compose.screens.Screens;
import coffee.fore2.fore.compose.screens.SubHistoryListState;

import callbacks.ItemState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    public final Function0 onBack;
    public final Function0 onClose;
    public final Function0 onNext;
    /**
     * Holds a VoucherItemState when type is 0 and a SubHistoryListState when type is 1.
     */
    public final Object state;
    /**
     * Holds a String for type 0 and an ItemState for type 1. It goes to a different argument
     * position in each branch.
     */
    public final Object title;
    /**
     * Fixed by the constructor. Any value other than 0 takes the subscription-history branch.
     */
    public final int type;

    public ScreenLambda(VoucherItemState state, String title, Function0 onBack, Function0 onNext, Function0 onClose, int changed) {
        this.type = 0;
        this.state = state;
        this.title = title;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onClose = onClose;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.type) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Number) flagsArg).intValue();
                    // The flags come from the constant 1 alone, so every replay is marked forced
                    // whatever the incoming flags are.
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    Function0 onNext = this.onNext;
                    Function0 onClose = this.onClose;
                    ComposeCards.renderActionCard((VoucherItemState) this.state, (String) this.title, this.onBack, onNext, onClose, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Number) flagsArg).intValue();
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    Function0 onNext = this.onNext;
                    Function0 onClose = this.onClose;
                    // Here title is cast to ItemState and passed third, after onBack, unlike the
                    // type 0 call.
                    Screens.SubscriptionHistoryScreen((SubHistoryListState) this.state, this.onBack,
                            (ItemState) this.title, onNext, onClose, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }

    public ScreenLambda(SubHistoryListState state, Function0 onBack, ItemState title, Function0 onNext, Function0 onClose, int changed) {
        this.type = 1;
        this.state = state;
        this.onBack = onBack;
        this.title = title;
        this.onNext = onNext;
        this.onClose = onClose;
    }
}
