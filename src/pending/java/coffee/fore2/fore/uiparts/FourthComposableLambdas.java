package coffee.fore2.fore.uiparts;

/**
 * Shared composable lambda created once under a fixed key.
 */
public abstract class FourthComposableLambdas {
     public static final androidx.compose.runtime.internal.a_2
            lambda = new androidx.compose.runtime.internal.a_2(-2054173652, ComposeButtonContent.PLUS_BUTTON, false);
}
