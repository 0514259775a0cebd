/*
 * Builds, once at class load, a table from CheckoutPaymentShopee.ShopeeState ordinal to case
 * number: NOT_CONNECTED 1, SUFFICIENT 2, INSUFFICIENT 3. Each store is guarded on its own, so a
 * constant missing at run time leaves its slot 0 without stopping initialization.
 */
package coffee.fore2.fore.uiparts.payments;

public abstract class ShopeeStateSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$uiparts$payments$CheckoutPaymentShopee$ShopeeState;

    static {
        int[] is = new int[CheckoutPaymentShopee.ShopeeState.values().length];
        try {
            is[CheckoutPaymentShopee.ShopeeState.NOT_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[CheckoutPaymentShopee.ShopeeState.SUFFICIENT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[CheckoutPaymentShopee.ShopeeState.INSUFFICIENT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$coffee$fore2$fore$uiparts$payments$CheckoutPaymentShopee$ShopeeState = is;
    }
}
