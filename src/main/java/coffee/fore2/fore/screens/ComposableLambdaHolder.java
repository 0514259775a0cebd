/*
 * Builds one Compose lambda at class load, keyed by a fixed number, that runs
 * ComposeContentLambda.First, and shares it through the static content field.
 */
package coffee.fore2.fore.screens;

public abstract class ComposableLambdaHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda content;

    static {
        ComposeContentLambda lambda = ComposeContentLambda.First;
        content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1345524798, false, lambda);
    }

}
