/*
 * Maps OrderStatus ordinals to switch labels at class load: WAITING_FOR_PAYMENT becomes 1 and
 * CANCELLED 2. Every other status keeps 0 and so matches no case label.
 */
package coffee.fore2.fore.screens.giftvoucher;

import coffee.fore2.fore.data.model.OrderStatus;

public abstract class OrderStatusSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$OrderStatus;

    static {
        int[] map = new int[OrderStatus.values().length];
        try {
            map[OrderStatus.WAITING_FOR_PAYMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[OrderStatus.CANCELLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$data$model$OrderStatus = map;
    }
}
