package coffee.fore2.fore.compose.screens;

/**
 * Nine composables, each built once when the class loads. Every key is distinct, and any new entry
 * needs a key that is not already used.
 */
public abstract class PreviewComposables {
    public static final androidx.compose.runtime.internal.a_2 titleComposable =
            new androidx.compose.runtime.internal.a_2(1860860456, ScreenLazyContent.ItemIconEnd, false);
    public static final androidx.compose.runtime.internal.a_2 subtitleComposable =
            new androidx.compose.runtime.internal.a_2(1649297046, ScreenLazyContent.ItemIconSpacer, false);
    public static final androidx.compose.runtime.internal.a_2 iconComposable =
            new androidx.compose.runtime.internal.a_2(-228943722, ScreenLazyContent.ItemSpacerShort, false);
    public static final androidx.compose.runtime.internal.a_2 trailingComposable =
            new androidx.compose.runtime.internal.a_2(-1456683298, ScreenLazyContent.ItemSpacerShortAlt, false);
    public static final androidx.compose.runtime.internal.a_2 dialogComposable =
            new androidx.compose.runtime.internal.a_2(2037216637, ScreenLazyContent.ItemIconEndAlt, false);
    public static final androidx.compose.runtime.internal.a_2 cardComposable =
            new androidx.compose.runtime.internal.a_2(-1040227628, ScreenLazyContent.ItemIconEndB, false);
    public static final androidx.compose.runtime.internal.a_2 chipComposable =
            new androidx.compose.runtime.internal.a_2(-515908964, ScreenLazyContent.ItemSpacerTall, false);
    public static final androidx.compose.runtime.internal.a_2 badgeComposable =
            new androidx.compose.runtime.internal.a_2(1495584857, ScreenLazyContent.ItemSettingsText, false);
    public static final androidx.compose.runtime.internal.a_2 tooltipComposable =
            new androidx.compose.runtime.internal.a_2(-1316976325, ScreenLazyContent.ItemSpacerTallAlt, false);
}
