/*
 * Builds, once at class load, a table from CheckoutPaymentGopay.GopayState ordinal to case number:
 * NOT_CONNECTED 1, SUFFICIENT 2, INSUFFICIENT_PAYLATER 3, INSUFFICIENT_CASH 4, INSUFFICIENT_ALL 5,
 * BLOCKED 6.
 */
package coffee.fore2.fore.uiparts.payments;

public abstract class GopayStateSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$uiparts$payments$CheckoutPaymentGopay$GopayState;

    static {
        // The array is sized from values(), so a lookup by any ordinal stays in bounds. Unlisted
        // or missing constants keep 0, since each NoSuchFieldError is caught and skipped.
        int[] is = new int[CheckoutPaymentGopay.GopayState.values().length];
        try {
            is[CheckoutPaymentGopay.GopayState.NOT_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[CheckoutPaymentGopay.GopayState.SUFFICIENT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[CheckoutPaymentGopay.GopayState.INSUFFICIENT_PAYLATER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[CheckoutPaymentGopay.GopayState.INSUFFICIENT_CASH.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[CheckoutPaymentGopay.GopayState.INSUFFICIENT_ALL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[CheckoutPaymentGopay.GopayState.BLOCKED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$coffee$fore2$fore$uiparts$payments$CheckoutPaymentGopay$GopayState = is;
    }
}
