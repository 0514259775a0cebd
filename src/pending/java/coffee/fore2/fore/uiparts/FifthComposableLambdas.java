package coffee.fore2.fore.uiparts;

 /**
  * Shared composable lambda created once under a fixed key.
  */
 public abstract class FifthComposableLambdas {
     public static final androidx.compose.runtime.internal.a_2
            lambda = new androidx.compose.runtime.internal.a_2(-861181459, ComposeButtonContent.SMALL_ICON_BUTTON, false);
}
