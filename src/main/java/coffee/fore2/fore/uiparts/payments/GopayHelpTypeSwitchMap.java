/*
 * Builds, once at class load, a table from CheckoutPaymentGopay.HelpType ordinal to case number:
 * HELPDESK gives 1, TOPUP gives 2, and any other help type stays 0.
 */
package coffee.fore2.fore.uiparts.payments;

public abstract class GopayHelpTypeSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$uiparts$payments$CheckoutPaymentGopay$HelpType;

    static {
        int[] is = new int[CheckoutPaymentGopay.HelpType.values().length];
        try {
            is[CheckoutPaymentGopay.HelpType.HELPDESK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[CheckoutPaymentGopay.HelpType.TOPUP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$coffee$fore2$fore$uiparts$payments$CheckoutPaymentGopay$HelpType = is;
    }
}
