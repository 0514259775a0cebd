/*
 * Exposes one shared composable lambda that wraps EmptyContentLambda.INSTANCE, whose body emits no
 * UI.
 */
package coffee.fore2.fore.compose.modal;

public abstract class EmptyContentComposable {
    public static final androidx.compose.runtime.internal.ComposableLambda lambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-570387166, false, EmptyContentLambda.INSTANCE);
}
