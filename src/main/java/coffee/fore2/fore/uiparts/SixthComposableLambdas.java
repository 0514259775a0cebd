/*
 * Holds one shared, untracked composable lambda wrapping ComposableLambdas.iconContentOne, created
 * once at class initialization.
 */
package coffee.fore2.fore.uiparts;

abstract public class SixthComposableLambdas {
     public static final androidx.compose.runtime.internal.ComposableLambda
            lambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1969530853, false, ComposableLambdas.iconContentOne);
}
