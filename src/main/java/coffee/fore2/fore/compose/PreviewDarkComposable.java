/*
 * Exposes one shared composable lambda that wraps PreviewLambda.FIXED_SIZE_INSTANCE, the variant
 * that draws a box of size 20 on the background color.
 */
package coffee.fore2.fore.compose;

public abstract class PreviewDarkComposable {
    public static final androidx.compose.runtime.internal.ComposableLambda lambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1570380023, false, PreviewLambda.FIXED_SIZE_INSTANCE);
}
