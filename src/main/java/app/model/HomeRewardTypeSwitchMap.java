/*
 * Maps each HomeRewardType ordinal to a case number for switch-based branching: REGISTER 1,
 * TRANSACTIONONE 2, TRANSACTIONTWO 3, NONE 4, and 0 for any other constant.
 */
package app.model;

import coffee.fore2.fore.data.model.HomeRewardType;

public abstract class HomeRewardTypeSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$HomeRewardType;

    static {
        // The array is created before the fills so its length matches the runtime enum, and each
        // fill is guarded so a missing constant leaves only its own slot at 0.
        $SwitchMap$coffee$fore2$fore$data$model$HomeRewardType = new int[HomeRewardType.values().length];
        try {
            $SwitchMap$coffee$fore2$fore$data$model$HomeRewardType[HomeRewardType.REGISTER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$coffee$fore2$fore$data$model$HomeRewardType[HomeRewardType.TRANSACTIONONE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$coffee$fore2$fore$data$model$HomeRewardType[HomeRewardType.TRANSACTIONTWO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$coffee$fore2$fore$data$model$HomeRewardType[HomeRewardType.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
