/*
 * Holds one shared, untracked composable lambda wrapping ComposeButtonContent.PLUS_TEXT_BUTTON,
 * created once at class initialization.
 */
package coffee.fore2.fore.uiparts;

public abstract class FirstComposableLambdas {

    public static final androidx.compose.runtime.internal.ComposableLambda
            lambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1616616360, false, ComposeButtonContent.PLUS_TEXT_BUTTON);
}
