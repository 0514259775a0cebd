/*
 * Runs the wrapped Function0 and returns Unit on each call. kind selects a switch case, but each
 * case from 0 through 9 and the default calls action.invoke() exactly once. The observable effect
 * therefore does not depend on kind.
 */
package coffee.fore2.fore.compose.screens;

import kotlin.jvm.functions.Function0;

/**
 * Click-action lambda wrapper that forwards to the wrapped action.
 */
public final class DelegatingClickAction implements kotlin.jvm.functions.Function0 {
    public final int             kind;
    public final kotlin.jvm.functions.Function0 action;

    /**
     * The priority argument becomes kind without validation. Negative or large values fall to the
     * default branch, which behaves the same as the numbered cases.
     */
    public DelegatingClickAction(int priority, Function0 action_) {
        this.kind   = priority;
        this.action = action_;
    }

    @Override
    public Object invoke() {
        kotlin.jvm.functions.Function0 action = this.action;
        switch (kind) {
            case 0: { action.invoke(); return kotlin.Unit.INSTANCE; }
            case 1: { action.invoke(); return kotlin.Unit.INSTANCE; }
            case 2: { action.invoke(); return kotlin.Unit.INSTANCE; }
            case 3: { action.invoke(); return kotlin.Unit.INSTANCE; }
            case 4: { int d = coffee.fore2.fore.uiparts.PaymentListExposure.defaultValue; action.invoke(); return kotlin.Unit.INSTANCE; }
            case 5: { action.invoke(); return kotlin.Unit.INSTANCE; }
            case 6: { action.invoke(); return kotlin.Unit.INSTANCE; }
            case 7: { action.invoke(); return kotlin.Unit.INSTANCE; }
            case 8: { action.invoke(); return kotlin.Unit.INSTANCE; }
            case 9: { action.invoke(); return kotlin.Unit.INSTANCE; }
            default: { action.invoke(); return kotlin.Unit.INSTANCE; }
        }
    }
}
