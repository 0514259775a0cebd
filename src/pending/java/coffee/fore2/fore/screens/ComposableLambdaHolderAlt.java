package coffee.fore2.fore.screens;

/**
 * Holds the second, content-free composable body with its own key.
 */
public abstract class ComposableLambdaHolderAlt {
    public static final androidx.compose.runtime.internal.a_2 content;

    static {
        ComposeContentLambda lambda = ComposeContentLambda.Second;
        content = new androidx.compose.runtime.internal.a_2(591052999, lambda, false);
    }

}
