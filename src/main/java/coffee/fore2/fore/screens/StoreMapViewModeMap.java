/*
 * Maps StoreMapViewModel.ViewMode ordinals to switch case numbers: MAP to 1, SEARCH to 2, and any
 * other mode to 0. Each slot is set in its own try, so a constant missing at run time does not
 * stop class initialization.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.viewmodel.StoreMapViewModel;

/**
 * Ordinal lookup table for switches over StoreMapViewModel.ViewMode.
 */
public abstract class StoreMapViewModeMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$viewmodel$StoreMapViewModel$ViewMode;

    static {
        int[] ordinals = new int[StoreMapViewModel.ViewMode.values().length];
        try {
            ordinals[StoreMapViewModel.ViewMode.MAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StoreMapViewModel.ViewMode.SEARCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$viewmodel$StoreMapViewModel$ViewMode = ordinals;
    }
}
