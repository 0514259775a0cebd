/*
 * Adapts a UiActionHandler to java.util.function.Predicate, so it can be used wherever Java code
 * expects one. test invokes the handler and unboxes its result. and, negate and or fall through to
 * the interface defaults, which build on test.
 */
package coffee.fore2.fore.screens;


import coffee.fore2.fore.compose.screens.UiActionHandler;

import java.util.function.Predicate;

public final class ScreenFunctionPredicate implements Predicate {
    public final UiActionHandler predicate;

    public ScreenFunctionPredicate(UiActionHandler uiActionHandler) {
        this.predicate = uiActionHandler;
    }

    @Override // java.util.function.Predicate
    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // The handler must return a non-null Boolean; any other result throws ClassCastException
        // or NullPointerException.
        return ((Boolean) this.predicate.invoke(obj)).booleanValue();
    }

    @Override // java.util.function.Predicate
    public final Predicate negate() {
        return Predicate.super.negate();
    }

    @Override // java.util.function.Predicate
    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }
}
