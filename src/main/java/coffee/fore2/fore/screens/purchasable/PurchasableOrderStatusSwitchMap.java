/*
 * Builds a lookup table from PurchasableOrderStatus ordinals to small case numbers so a switch can
 * branch on a plain int. PENDING maps to 1, and every other status keeps 0.
 */
package coffee.fore2.fore.screens.purchasable;

import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel;

public abstract class PurchasableOrderStatusSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$purchasable$PurchasableOrderModel$PurchasableOrderStatus;

    static {
        int[] is = new int[PurchasableOrderModel.PurchasableOrderStatus.values().length];
        // Catching NoSuchFieldError lets class initialization finish if PENDING is absent at run
        // time; its slot then stays 0.
        try {
            is[PurchasableOrderModel.PurchasableOrderStatus.PENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$data$model$purchasable$PurchasableOrderModel$PurchasableOrderStatus = is;
    }
}
