/*
 * Builds three ordinal-to-case tables at class load, used to switch on OrderMethod,
 * CheckoutPointGainModel.GainType and StoreType. Each array is sized to its enum's number of
 * constants. Listed constants get 1, 2, 3 in the order written, and any constant not listed stays
 * 0. Each store catches its own NoSuchFieldError, so a missing constant leaves only its slot at 0
 * and the other tables still fill.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.data.model.CheckoutPointGainModel;
import coffee.fore2.fore.data.model.OrderMethod;
import coffee.fore2.fore.data.model.StoreType;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$OrderMethod;
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$CheckoutPointGainModel$GainType;
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$StoreType;

    static {
        int[] iArr = new int[OrderMethod.values().length];
        try {
            iArr[OrderMethod.PICKUP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[OrderMethod.DELIVERY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[OrderMethod.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        // Result: PICKUP maps to 1, DELIVERY to 2 and NONE to 3.
        $SwitchMap$coffee$fore2$fore$data$model$OrderMethod = iArr;
        int[] iArr2 = new int[CheckoutPointGainModel.GainType.values().length];
        try {
            iArr2[CheckoutPointGainModel.GainType.CASHBACK.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr2[CheckoutPointGainModel.GainType.DONATE.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$coffee$fore2$fore$data$model$CheckoutPointGainModel$GainType = iArr2;
        // Only PICKUP_ONLY and DELIVERY_ONLY are listed, so any other StoreType reads 0 here, a
        // value none of the listed cases uses.
        int[] iArr3 = new int[StoreType.values().length];
        try {
            iArr3[StoreType.PICKUP_ONLY.ordinal()] = 1;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr3[StoreType.DELIVERY_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError unused7) {
        }
        $SwitchMap$coffee$fore2$fore$data$model$StoreType = iArr3;
    }

}
