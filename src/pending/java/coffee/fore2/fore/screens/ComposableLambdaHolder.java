package coffee.fore2.fore.screens;

/**
 * Holds the first composable body wrapped with its fixed key.
 */
public abstract class ComposableLambdaHolder {
    public static final androidx.compose.runtime.internal.a_2 content;

    static {
        ComposeContentLambda lambda = ComposeContentLambda.First;
        content = new androidx.compose.runtime.internal.a_2(1345524798, lambda, false);
    }

}
