/*
 * Builds, once when the class loads, a table from EditAddressViewModel.ViewMode ordinals to switch
 * labels: FORM becomes 1 and SEARCH becomes 2.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.viewmodel.EditAddressViewModel;

public abstract class EditAddressViewModeSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$viewmodel$EditAddressViewModel$ViewMode;

    static {
        int[] map = new int[EditAddressViewModel.ViewMode.values().length];
        // A constant absent at run time raises NoSuchFieldError, which is caught so its slot stays
        // 0 and matches no label.
        try {
            map[EditAddressViewModel.ViewMode.FORM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[EditAddressViewModel.ViewMode.SEARCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$viewmodel$EditAddressViewModel$ViewMode = map;
    }
}
