/*
 * Holds two shared, untracked composable lambdas created once at class initialization, each under
 * its own fixed key. firstLambda wraps ComposeButtonContent.TEXT_BUTTON and secondLambda wraps
 * ComposeButtonContent.PLUS_ICON_BUTTON.
 */
package coffee.fore2.fore.uiparts;

public abstract class SecondComposableLambdas {
     public static final androidx.compose.runtime.internal.ComposableLambda
            firstLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-630302765, false, ComposeButtonContent.TEXT_BUTTON);

     public static final androidx.compose.runtime.internal.ComposableLambda
            secondLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1447666954, false, ComposeButtonContent.PLUS_ICON_BUTTON);
}
