/*
 * Wraps a no-argument action so that invoking it runs the action only while the given
 * ProductItemState is not greyed out, and returns Unit.INSTANCE either way.
 */
package coffee.fore2.fore.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GuardedInvokeAction implements Function0 {
    public final int variant;
    public final ProductItemState state;
    public final Function0 action;

    /**
     * variant picks the switch branch in invoke. Any value other than 0 takes the default branch.
     */
    public GuardedInvokeAction(final ProductItemState productItemState, final Function0 function0, final int variant) {
        this.variant = variant;
        this.state = productItemState;
        this.action = function0;
    }

    // Runs the action only while the item is not greyed out; both variants behave the same.
    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // isGreyed is read at each call, not when the wrapper is built. The check follows
                // the state's value at the moment invoke runs.
                if (!state.isGreyed) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (!state.isGreyed) {
                    action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
