package coffee.fore2.fore.compose.screens;

public abstract class PairComposableHolder {
    /**
     * Two composables built once; their keys differ and must stay distinct.
     */
    public static final androidx.compose.runtime.internal.a_2 headerComposable =
            new androidx.compose.runtime.internal.a_2(1550281058, ScreenLazyContent.ButtonIcon, false);
    public static final androidx.compose.runtime.internal.a_2 footerComposable =
            new androidx.compose.runtime.internal.a_2(318988515, ScreenLazyContent.ButtonIconAlt, false);
}
