package coffee.fore2.fore.uiparts;

/**
 * Shared composable lambdas, each created once with its own fixed key.
 */
public abstract class SecondComposableLambdas {
     public static final androidx.compose.runtime.internal.a_2
            firstLambda = new androidx.compose.runtime.internal.a_2(-630302765, ComposeButtonContent.TEXT_BUTTON, false);

     /**
      * False marks the lambda as not tracked for live updates.
      */
     public static final androidx.compose.runtime.internal.a_2
            secondLambda = new androidx.compose.runtime.internal.a_2(1447666954, ComposeButtonContent.PLUS_ICON_BUTTON, false);
}
