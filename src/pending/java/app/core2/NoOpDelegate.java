/*
 * Declares a final MenuLambda implementation whose body adds no members.
 */
package app.core2;

public final class NoOpDelegate implements MenuLambda {
}
