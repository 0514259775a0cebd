/*
 * Holds one composable lambda wrapping SpacerItemContent.INSTANCE, created once at class load so
 * every caller reuses the same instance.
 */
package coffee.fore2.fore.screens.compose;

public abstract class ComposableSingletons {
    public static final androidx.compose.runtime.internal.ComposableLambda lambda1;

    static {
        SpacerItemContent content = SpacerItemContent.INSTANCE;
        lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-591052947, false, content);
    }
}
