package coffee.fore2.fore.compose;

public abstract class PreviewDarkComposable {
    /**
     * Wraps the fixed-size instance under its own key.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda = new androidx.compose.runtime.internal.a_2(-1570380023, PreviewLambda.FIXED_SIZE_INSTANCE, false);
}
