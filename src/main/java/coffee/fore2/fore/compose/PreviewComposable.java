/*
 * Exposes one shared composable lambda that wraps PreviewLambda.INSTANCE, the variant whose box is
 * sized by JavaCompose.getSwitchIconSize().
 */
package coffee.fore2.fore.compose;

public abstract class PreviewComposable {
    public static final androidx.compose.runtime.internal.ComposableLambda lambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1000728011, false, PreviewLambda.INSTANCE);
}
