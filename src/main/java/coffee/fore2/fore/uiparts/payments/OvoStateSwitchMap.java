/*
 * Builds, once at class load, a table from CheckoutPaymentOVO3.OvoState ordinal to case number:
 * NOT_CONNECTED 1, PAYMENT_TOKEN_INVALID 2, SUFFICIENT 3, INSUFFICIENT_CASH 4, INSUFFICIENT_ALL 5,
 * BLOCKED 6.
 */
package coffee.fore2.fore.uiparts.payments;

public abstract class OvoStateSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$uiparts$payments$CheckoutPaymentOVO3$OvoState;

    static {
        // The array is sized from values(), so a lookup by any ordinal stays in bounds. A constant
        // absent at run time is skipped and keeps 0, and the later stores still run.
        int[] is = new int[CheckoutPaymentOVO3.OvoState.values().length];
        try {
            is[CheckoutPaymentOVO3.OvoState.NOT_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[CheckoutPaymentOVO3.OvoState.PAYMENT_TOKEN_INVALID.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[CheckoutPaymentOVO3.OvoState.SUFFICIENT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[CheckoutPaymentOVO3.OvoState.INSUFFICIENT_CASH.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[CheckoutPaymentOVO3.OvoState.INSUFFICIENT_ALL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[CheckoutPaymentOVO3.OvoState.BLOCKED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$coffee$fore2$fore$uiparts$payments$CheckoutPaymentOVO3$OvoState = is;
    }
}
