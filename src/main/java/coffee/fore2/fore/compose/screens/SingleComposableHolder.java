/*
 * Holds one shared ComposableLambda, created once at class initialization from
 * ScreenLazyContent.EmptyState under a fixed key with tracking off.
 */
package coffee.fore2.fore.compose.screens;

public abstract class SingleComposableHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda emptyStateComposable =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1783055755, false, ScreenLazyContent.EmptyState);
}
