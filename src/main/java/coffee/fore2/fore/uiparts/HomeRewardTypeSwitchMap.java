/*
 * Maps HomeRewardType ordinals to switch case numbers, built once at class initialization:
 * REGISTER 1, TRANSACTIONONE 2, TRANSACTIONTWO 3, NONE 4, and 0 for any other constant.
 */
package coffee.fore2.fore.uiparts;

import coffee.fore2.fore.data.model.HomeRewardType;

public abstract class HomeRewardTypeSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$HomeRewardType;

    static {
        int[] is = new int[HomeRewardType.values().length];
        // Each assignment is guarded on its own, so a constant missing at run time leaves only its
        // slot at 0.
        try {
            is[HomeRewardType.REGISTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomeRewardType.TRANSACTIONONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomeRewardType.TRANSACTIONTWO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomeRewardType.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$data$model$HomeRewardType = is;
    }
}
