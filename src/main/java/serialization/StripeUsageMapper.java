/*
 * Builds a static table indexed by StripeIntent.Usage ordinal that maps OneTime to 1, OffSession
 * to 2 and OnSession to 3. Any other ordinal keeps the array default of 0.
 */
package serialization;

import com.stripe.android.model.StripeIntent;

public abstract class StripeUsageMapper {
    public static final int[] $SwitchMap$com$stripe$android$model$StripeIntent$Usage;

    static {
        int[] is = new int[StripeIntent.Usage.values().length];
        // Each catch of NoSuchFieldError leaves a missing constant's slot at 0 instead of failing
        // class initialization.
        try {
            is[StripeIntent.Usage.OneTime.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[StripeIntent.Usage.OffSession.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[StripeIntent.Usage.OnSession.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$stripe$android$model$StripeIntent$Usage = is;
    }
}
