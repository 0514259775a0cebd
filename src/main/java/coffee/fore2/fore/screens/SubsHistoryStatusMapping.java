/*
 * Maps each SubsHistoryStatus ordinal to a switch case at class load: PAID to 1, CANCELLED to 2,
 * IN_PROCESS to 3, and any other constant to 0. A caught NoSuchFieldError leaves only its own slot
 * at 0.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.data.model.SubsHistoryStatus;

public abstract class SubsHistoryStatusMapping {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$SubsHistoryStatus;

    static {
        int[] iArr = new int[SubsHistoryStatus.values().length];
        try {
            iArr[SubsHistoryStatus.PAID.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SubsHistoryStatus.CANCELLED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[SubsHistoryStatus.IN_PROCESS.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$coffee$fore2$fore$data$model$SubsHistoryStatus = iArr;
    }

}
