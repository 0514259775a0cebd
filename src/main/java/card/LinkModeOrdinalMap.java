/*
 * Maps each LinkMode constant's ordinal to a case number: Passthrough 1, LinkPaymentMethod 2,
 * LinkCardBrand 3. A constant missing at run time is skipped and leaves 0 in the array.
 */
package card;

import com.stripe.android.model.LinkMode;

public abstract class LinkModeOrdinalMap {
    public static final int[] $SwitchMap$com$stripe$android$model$LinkMode;

    static {
        int[] is = new int[LinkMode.values().length];
        try {
            is[LinkMode.Passthrough.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LinkMode.LinkPaymentMethod.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LinkMode.LinkCardBrand.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$stripe$android$model$LinkMode = is;
    }
}
