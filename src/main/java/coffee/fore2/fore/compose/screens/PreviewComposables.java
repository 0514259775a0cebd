/*
 * Exposes nine ComposableLambda constants. Each is created once, when the class is initialised, by
 * wrapping a ScreenLazyContent body with composableLambdaInstance under its own fixed integer key
 * and with tracking off. The class is abstract and has no members besides these fields, so callers
 * read the fields directly and never instantiate it.
 */
package coffee.fore2.fore.compose.screens;

public abstract class PreviewComposables {
    /**
     * The nine keys are pairwise distinct, and negative values are as valid as positive ones.
     * Changing a key changes the identity the runtime uses for that lambda, so keep each key
     * unique when adding a constant.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda titleComposable =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1860860456, false, ScreenLazyContent.ItemIconEnd);
    public static final androidx.compose.runtime.internal.ComposableLambda subtitleComposable =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1649297046, false, ScreenLazyContent.ItemIconSpacer);
    public static final androidx.compose.runtime.internal.ComposableLambda iconComposable =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-228943722, false, ScreenLazyContent.ItemSpacerShort);
    public static final androidx.compose.runtime.internal.ComposableLambda trailingComposable =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1456683298, false, ScreenLazyContent.ItemSpacerShortAlt);
    public static final androidx.compose.runtime.internal.ComposableLambda dialogComposable =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2037216637, false, ScreenLazyContent.ItemIconEndAlt);
    public static final androidx.compose.runtime.internal.ComposableLambda cardComposable =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1040227628, false, ScreenLazyContent.ItemIconEndB);
    public static final androidx.compose.runtime.internal.ComposableLambda chipComposable =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-515908964, false, ScreenLazyContent.ItemSpacerTall);
    public static final androidx.compose.runtime.internal.ComposableLambda badgeComposable =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1495584857, false, ScreenLazyContent.ItemSettingsText);
    public static final androidx.compose.runtime.internal.ComposableLambda tooltipComposable =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1316976325, false, ScreenLazyContent.ItemSpacerTallAlt);
}
