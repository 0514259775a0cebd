/*
 * Adapts a Kotlin Function1 that returns Boolean into a java.util.function.Predicate, so it can be
 * passed to Java APIs that take predicates. The type field selects a branch, but every branch of
 * test and negate takes the same steps, and and/or defer to Predicate's default methods.
 */
package coffee.fore2.fore.viewmodel;


import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class PredicateWrapper implements Predicate {
    public final int type;
    /**
     * Called once per test and must return a Boolean.
     */
    public final Function1 function;

    public PredicateWrapper(int type, Function1 function1) {
        this.type = type;
        this.function = function1;
    }

    @Override // java.util.function.Predicate
    public final Predicate and(Predicate predicate) {
        switch (this.type) {
            default:
                return Predicate.super.and(predicate);
        }
    }

    @Override // java.util.function.Predicate
    public final Predicate negate() {
        switch (this.type) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            case 2:
                return Predicate.super.negate();
            case 3:
                return Predicate.super.negate();
            case 4:
                return Predicate.super.negate();
            case 5:
                return Predicate.super.negate();
            case 6:
                return Predicate.super.negate();
            case 7:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override // java.util.function.Predicate
    public final Predicate or(Predicate predicate) {
        switch (this.type) {
            default:
                return Predicate.super.or(predicate);
        }
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.type) {
            case 0:
                // Unboxes the function's result, so a null result throws NullPointerException and
                // a non-Boolean result throws ClassCastException.
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            case 1:
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            case 2:
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            case 3:
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            case 4:
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            case 5:
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            case 6:
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            case 7:
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            default:
                return ((Boolean) this.function.invoke(obj)).booleanValue();
        }
    }
}
