package coffee.fore2.fore.compose;

public abstract class PreviewComposable {
    /**
     * Wraps the kind 0 instance; the integer is the key for this group.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda = new androidx.compose.runtime.internal.a_2(-1000728011, PreviewLambda.INSTANCE, false);
}
