/*
 * Maps StoreType ordinals to switch labels when the class loads: PICKUP_ONLY becomes 1 and
 * DELIVERY_ONLY 2. Any other constant keeps 0, so a switch on it reaches its default branch.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.data.model.StoreType;

public abstract class StoreTypeSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$StoreType;

    static {
        int[] map = new int[StoreType.values().length];
        try {
            map[StoreType.PICKUP_ONLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[StoreType.DELIVERY_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$data$model$StoreType = map;
    }
}
