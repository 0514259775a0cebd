package coffee.fore2.fore.uiparts;

public abstract class ComposableLambdaHolder {

    /**
     * Built once when the class loads and shared by every caller.
     */
    public static final androidx.compose.runtime.internal.a_2 composableLambda = new androidx.compose.runtime.internal.a_2(
            1757613585,
            ComposableLambdas.INSTANCE,
            false);
}
