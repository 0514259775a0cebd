package coffee.fore2.fore.compose.modal;

public abstract class EmptyContentComposable {
    /**
     * Shared wrapper for the empty content under its own key.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda = new androidx.compose.runtime.internal.a_2(-570387166, EmptyContentLambda.INSTANCE, false);
}
