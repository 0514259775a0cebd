/*
 * Creates two composable lambdas once, at class initialisation, wrapping
 * ButtonLabelContent.primary and ButtonLabelContent.secondary under fixed keys, so every reader
 * gets the same instance.
 */
package coffee.fore2.fore.compose;


public abstract class ComposableSingletons {
    public static final androidx.compose.runtime.internal.ComposableLambda secondaryLambda;
    public static final androidx.compose.runtime.internal.ComposableLambda primaryLambda;

    static {
        primaryLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(954129854, false, ButtonLabelContent.primary);
        secondaryLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1756902763, false, ButtonLabelContent.secondary);
    }
}
