package coffee.fore2.fore.compose.screens;

public abstract class DividerComposableHolder {
    /**
     * The only composable kept here, built once with a fixed key.
     */
    public static final androidx.compose.runtime.internal.a_2 dividerComposable =
            new androidx.compose.runtime.internal.a_2(1752593468, ScreenLazyContent.ButtonLabel, false);
}
