/*
 * Holds one shared, untracked composable lambda wrapping ComposableLambdas.iconContentTwo, created
 * once at class initialization.
 */
package coffee.fore2.fore.uiparts;

public abstract class SeventhComposableLambdas {
     public static final androidx.compose.runtime.internal.ComposableLambda
            lambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-502992008, false, ComposableLambdas.iconContentTwo);
}
