/*
 * Holds one shared, untracked composable lambda wrapping ComposableLambdas.iconContentThree,
 * created once at class initialization.
 */
package coffee.fore2.fore.uiparts;

public abstract class EighthComposableLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambda
            lambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1707676285, false, ComposableLambdas.iconContentThree);
}
