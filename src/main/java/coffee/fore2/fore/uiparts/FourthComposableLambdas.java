/*
 * Holds one shared, untracked composable lambda wrapping ComposeButtonContent.PLUS_BUTTON, created
 * once at class initialization.
 */
package coffee.fore2.fore.uiparts;

public abstract class FourthComposableLambdas {
     public static final androidx.compose.runtime.internal.ComposableLambda
            lambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-2054173652, false, ComposeButtonContent.PLUS_BUTTON);
}
