package coffee.fore2.fore.compose;

import androidx.compose.runtime.internal.a_2;

/**
 * Shared composable lambdas, built once at class load and reused so they are never reallocated on
 * recomposition.
 */
public abstract class ComposableSingletons {
    public static final a_2 secondaryLambda;
    public static final a_2 primaryLambda;

    static {
        primaryLambda = new a_2(954129854, ButtonLabelContent.primary, false);
        secondaryLambda = new a_2(-1756902763, ButtonLabelContent.secondary, false);
    }
}
