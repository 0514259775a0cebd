package coffee.fore2.fore.uiparts;

import coffee.fore2.fore.data.model.DeliveryReachableStatus;

/**
 * Only ADDRESS_REACHABLE and ADDRESS_NOT_SET get cases, 1 and 2, and every other status stays 0.
 */
public abstract class DeliveryReachableSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$DeliveryReachableStatus;

    static {
        int[] is = new int[DeliveryReachableStatus.values().length];
        try {
            is[DeliveryReachableStatus.ADDRESS_REACHABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeliveryReachableStatus.ADDRESS_NOT_SET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$data$model$DeliveryReachableStatus = is;
    }
}
