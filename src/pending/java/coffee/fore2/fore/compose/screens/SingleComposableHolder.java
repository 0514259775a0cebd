package coffee.fore2.fore.compose.screens;

public abstract class SingleComposableHolder {
    /**
     * The only composable kept here, built once with its own fixed key.
     */
    public static final androidx.compose.runtime.internal.a_2 emptyStateComposable =
            new androidx.compose.runtime.internal.a_2(-1783055755, ScreenLazyContent.EmptyState, false);
}
