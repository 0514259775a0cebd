/*
 * Builds, once at class load, a table from SubsHistoryStatus ordinal to case number: PAID gives 1,
 * IN_PROCESS gives 2, and every other status keeps the default 0.
 */
package coffee.fore2.fore.uiparts;

import coffee.fore2.fore.data.model.SubsHistoryStatus;

public abstract class SubsHistoryStatusMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$SubsHistoryStatus;

    static {
        int[] is = new int[SubsHistoryStatus.values().length];
        try {
            is[SubsHistoryStatus.PAID.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            is[SubsHistoryStatus.IN_PROCESS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$coffee$fore2$fore$data$model$SubsHistoryStatus = is;
    }
}
