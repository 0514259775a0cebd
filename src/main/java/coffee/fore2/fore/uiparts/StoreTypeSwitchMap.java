/*
 * Builds, once at class load, a table from StoreType ordinal to case number: PICKUP_ONLY gives 1,
 * DELIVERY_ONLY gives 2, and every other constant stays 0.
 */
package coffee.fore2.fore.uiparts;

import coffee.fore2.fore.data.model.StoreType;

public abstract class StoreTypeSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$StoreType;

    static {
        int[] is = new int[StoreType.values().length];
        try {
            is[StoreType.PICKUP_ONLY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[StoreType.DELIVERY_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$coffee$fore2$fore$data$model$StoreType = is;
    }
}
