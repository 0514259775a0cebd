/*
 * Maps FaqViewModel.ViewMode ordinals to switch case numbers: HOME to 1, SEARCH to 2, and any
 * other mode to 0. Each slot is set in its own try, so a missing constant does not stop class
 * initialization.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.viewmodel.FaqViewModel;

/**
 * Ordinal lookup table for switches over FaqViewModel.ViewMode.
 */
public abstract class FaqViewModeMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$viewmodel$FaqViewModel$ViewMode;

    static {
        int[] ordinals = new int[FaqViewModel.ViewMode.values().length];
        try {
            ordinals[FaqViewModel.ViewMode.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FaqViewModel.ViewMode.SEARCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$viewmodel$FaqViewModel$ViewMode = ordinals;
    }
}
