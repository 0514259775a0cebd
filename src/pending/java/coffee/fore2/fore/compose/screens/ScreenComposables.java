package coffee.fore2.fore.compose.screens;

/**
 * Each holder keeps a composable lambda built once, with a fixed integer key, a content lambda
 * from ScreenLazyContent or HeaderTextContent, and false.
 */
public abstract class ScreenComposables {
    /**
     * Keep each integer key unchanged and distinct when editing, since it is the only argument
     * that tells these instances apart apart from the content.
     */
    public static final androidx.compose.runtime.internal.a_2 greetingComposable =
            new androidx.compose.runtime.internal.a_2(301260985, ScreenLazyContent.ItemSpacedDivider, false);
    public static final androidx.compose.runtime.internal.a_2 detailComposable =
            new androidx.compose.runtime.internal.a_2(-1031099664, ScreenLazyContent.ItemSpacedDividerAlt, false);
    public static final androidx.compose.runtime.internal.a_2 listComposable =
            new androidx.compose.runtime.internal.a_2(717858462, ScreenLazyContent.ItemSmallSpacer, false);
    public static final androidx.compose.runtime.internal.a_2 bottomBarComposable =
            new androidx.compose.runtime.internal.a_2(-750708469, ScreenLazyContent.ItemSpacedDividerB, false);
    public static final androidx.compose.runtime.internal.a_2 fabComposable =
            new androidx.compose.runtime.internal.a_2(-1141744056, HeaderTextContent.TitleText, false);
}
