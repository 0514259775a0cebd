/*
 * Maps the DELIVERY ordinal of OrderMethod to case number 1 and leaves every other constant at 0,
 * so switch code using it tells DELIVERY apart from all other methods.
 */
package app.model;

import coffee.fore2.fore.data.model.OrderMethod;

public abstract class OrderMethodSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$OrderMethod;

    static {
        $SwitchMap$coffee$fore2$fore$data$model$OrderMethod = new int[OrderMethod.values().length];
        try {
            $SwitchMap$coffee$fore2$fore$data$model$OrderMethod[OrderMethod.DELIVERY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
