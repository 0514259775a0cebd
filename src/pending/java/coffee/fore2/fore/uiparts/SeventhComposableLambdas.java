package coffee.fore2.fore.uiparts;

/**
 * Shared composable lambda created once under a fixed key.
 */
public abstract class SeventhComposableLambdas {
     public static final androidx.compose.runtime.internal.a_2
            lambda = new androidx.compose.runtime.internal.a_2(-502992008, ComposableLambdas.iconContentTwo, false);
}
