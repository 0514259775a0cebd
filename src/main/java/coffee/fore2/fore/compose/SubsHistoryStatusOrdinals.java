/*
 * Fills, once when the class loads, a lookup from SubsHistoryStatus ordinals to case numbers 1 to
 * 5. Code can then branch on a subscription history status by number.
 */
package coffee.fore2.fore.compose;

import coffee.fore2.fore.data.model.SubsHistoryStatus;

public abstract class SubsHistoryStatusOrdinals {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$SubsHistoryStatus;

    static {
        // One slot per constant. Any constant not assigned below keeps 0, which none of the listed
        // statuses uses.
        final int[] ordinals = new int[SubsHistoryStatus.values().length];
        // Each store is guarded separately, so a constant missing at runtime skips only its own
        // slot.
        try {
            ordinals[SubsHistoryStatus.PAID.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            ordinals[SubsHistoryStatus.FAILED.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            ordinals[SubsHistoryStatus.CANCELLED.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            ordinals[SubsHistoryStatus.WAITING_FOR_RETRY.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            ordinals[SubsHistoryStatus.WAITING_FOR_PAYMENT.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        $SwitchMap$coffee$fore2$fore$data$model$SubsHistoryStatus = ordinals;
    }
}
