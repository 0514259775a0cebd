/*
 * Maps OrderMethod ordinals to switch case numbers, built once at class initialization: PICKUP 1,
 * DELIVERY 2, and 0 for any other constant.
 */
package coffee.fore2.fore.uiparts;

import coffee.fore2.fore.data.model.OrderMethod;

public abstract class OrderMethodSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$OrderMethod;

    static {
        int[] is = new int[OrderMethod.values().length];
        try {
            is[OrderMethod.PICKUP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[OrderMethod.DELIVERY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$data$model$OrderMethod = is;
    }
}
