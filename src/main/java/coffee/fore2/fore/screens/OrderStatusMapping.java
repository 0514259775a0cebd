/*
 * Maps each OrderStatus ordinal to a switch case at class load: PAID to 1, IN_PROCESS to 2,
 * READY_FOR_PICKUP to 3, CANCELLED to 4, COMPLETED to 5, and any other constant to 0. A
 * NoSuchFieldError for any listed constant is swallowed, leaving that slot 0. The switchMap
 * initializer comes after the static block in the source, so it receives the array already filled.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.data.model.OrderStatus;

public abstract class OrderStatusMapping {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$OrderStatus;

    static {
        int[] iArr = new int[OrderStatus.values().length];
        try {
            iArr[OrderStatus.PAID.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[OrderStatus.IN_PROCESS.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[OrderStatus.READY_FOR_PICKUP.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[OrderStatus.CANCELLED.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[OrderStatus.COMPLETED.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$coffee$fore2$fore$data$model$OrderStatus = iArr;
    }

    /** The same table, under the name the Kotlin callers use. */
    public static final int[] switchMap = $SwitchMap$coffee$fore2$fore$data$model$OrderStatus;

}
