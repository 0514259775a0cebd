package coffee.fore2.fore.uiparts;

/**
 * Shared composable lambda created once under a fixed key.
 */
abstract public class SixthComposableLambdas {
     public static final androidx.compose.runtime.internal.a_2
            lambda = new androidx.compose.runtime.internal.a_2(1969530853, ComposableLambdas.iconContentOne, false);
}
