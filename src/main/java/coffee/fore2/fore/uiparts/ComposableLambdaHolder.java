/*
 * Holds one ComposableLambda, created once at class load, that wraps
 * ComposableLambdas.scheduleContent.
 */
package coffee.fore2.fore.uiparts;

public abstract class ComposableLambdaHolder {

    public static final androidx.compose.runtime.internal.ComposableLambda composableLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1757613585, false, ComposableLambdas.scheduleContent);
}
