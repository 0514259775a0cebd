/*
 * Holds five ComposableLambda constants built once at class initialization by
 * composableLambdaInstance, each under its own fixed key with tracking off. Four wrap
 * ScreenLazyContent bodies.
 */
package coffee.fore2.fore.compose.screens;

public abstract class ScreenComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda greetingComposable =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(301260985, false, ScreenLazyContent.ItemSpacedDivider);
    public static final androidx.compose.runtime.internal.ComposableLambda detailComposable =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1031099664, false, ScreenLazyContent.ItemSpacedDividerAlt);
    public static final androidx.compose.runtime.internal.ComposableLambda listComposable =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(717858462, false, ScreenLazyContent.ItemSmallSpacer);
    public static final androidx.compose.runtime.internal.ComposableLambda bottomBarComposable =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-750708469, false, ScreenLazyContent.ItemSpacedDividerB);
    /**
     * This is the only constant here whose body comes from HeaderTextContent rather than
     * ScreenLazyContent.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda fabComposable =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1141744056, false, HeaderTextContent.TitleText);
}
