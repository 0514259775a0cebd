/*
 * Holds two shared ComposableLambda instances, created once at class initialization from
 * ScreenLazyContent.ButtonIcon and ButtonIconAlt under distinct fixed keys with tracking off.
 */
package coffee.fore2.fore.compose.screens;

public abstract class PairComposableHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda headerComposable =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1550281058, false, ScreenLazyContent.ButtonIcon);
    public static final androidx.compose.runtime.internal.ComposableLambda footerComposable =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(318988515, false, ScreenLazyContent.ButtonIconAlt);
}
