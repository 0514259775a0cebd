/*
 * Holds one shared, untracked composable lambda wrapping ComposeButtonContent.SMALL_ICON_BUTTON,
 * created once at class initialization.
 */
package coffee.fore2.fore.uiparts;

 public abstract class FifthComposableLambdas {
     public static final androidx.compose.runtime.internal.ComposableLambda
            lambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-861181459, false, ComposeButtonContent.SMALL_ICON_BUTTON);
}
