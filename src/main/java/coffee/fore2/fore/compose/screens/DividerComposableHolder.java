/*
 * Holds one shared ComposableLambda, created once at class initialization from
 * ScreenLazyContent.ButtonLabel under a fixed key with tracking off.
 */
package coffee.fore2.fore.compose.screens;

public abstract class DividerComposableHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda dividerComposable =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1752593468, false, ScreenLazyContent.ButtonLabel);
}
