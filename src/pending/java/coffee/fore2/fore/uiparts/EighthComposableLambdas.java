package coffee.fore2.fore.uiparts;

/**
 * Shared composable lambda created once under a fixed key.
 */
public abstract class EighthComposableLambdas {
    public static final androidx.compose.runtime.internal.a_2
            lambda = new androidx.compose.runtime.internal.a_2(1707676285, ComposableLambdas.iconContentThree, false);
}
