/*
 * Adapts a stored Function0 into another Function0: invoking the wrapper invokes the wrapped
 * action once and then returns Unit.INSTANCE. The variant field only chooses among switch cases 0
 * to 28 and a default. Every one of those branches does the same work, so the number changes which
 * case is taken but not the result.
 */
package coffee.fore2.fore.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeAction implements Function0 {
    /**
     * Tag supplied by whoever builds the wrapper. Values 0 to 28 hit a numbered case, and anything
     * else, including negative numbers, falls to default.
     */
    public final int variant;
    /**
     * The wrapped action. The wrapper keeps no other state, so each invoke forwards exactly one
     * call to it.
     */
    public final Function0 action;

    /**
     * The variant comes first, then the action. Neither is checked here, so a null action only
     * shows up as a NullPointerException when invoke runs.
     */
    public InvokeAction(final int variant, final Function0 function0) {
        this.variant = variant;
        this.action = function0;
    }

    // Every variant simply runs the wrapped action.
    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                // The wrapped action's own return value is discarded, so callers always receive
                // Unit.INSTANCE. An exception thrown by the action propagates out of invoke before
                // Unit is returned.
                action.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 7: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 8: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 9: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 10: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 13: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 14: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 15: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 16: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 17: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 18: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 19: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 20: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 21: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 22: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 23: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 24: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 25: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 26: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 27: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 28: {
                action.invoke();
                return Unit.INSTANCE;
            }
            // Example: a variant of 29 or -1 lands here and still runs the action once.
            default: {
                action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
