/*
 * Builds, once at class load, a table from CheckoutPaymentDANA.DanaState ordinal to case number:
 * NOT_CONNECTED 1, SUFFICIENT 2, INSUFFICIENT 3, BLOCKED 4. Each store has its own try block, so a
 * constant missing at run time is skipped and its slot stays 0 instead of failing class
 * initialization.
 */
package coffee.fore2.fore.uiparts.payments;

public abstract class DanaStateSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$uiparts$payments$CheckoutPaymentDANA$DanaState;

    static {
        int[] is = new int[CheckoutPaymentDANA.DanaState.values().length];
        try {
            is[CheckoutPaymentDANA.DanaState.NOT_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[CheckoutPaymentDANA.DanaState.SUFFICIENT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[CheckoutPaymentDANA.DanaState.INSUFFICIENT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[CheckoutPaymentDANA.DanaState.BLOCKED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$coffee$fore2$fore$uiparts$payments$CheckoutPaymentDANA$DanaState = is;
    }
}
