/*
 * Builds one Compose lambda at class load, keyed by its own fixed number, that runs
 * ComposeContentLambda.Second, and shares it through the static content field.
 */
package coffee.fore2.fore.screens;

public abstract class ComposableLambdaHolderAlt {
    public static final androidx.compose.runtime.internal.ComposableLambda content;

    static {
        ComposeContentLambda lambda = ComposeContentLambda.Second;
        content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(591052999, false, lambda);
    }

}
