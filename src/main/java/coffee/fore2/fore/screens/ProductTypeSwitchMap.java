/*
 * Maps ProductTypeEnum ordinals to switch labels at class load: PARENT becomes 1, MAIN 2 and
 * BUNDLE 3. Unlisted constants, and any listed one missing at run time, stay 0.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.data.model.ProductTypeEnum;

public abstract class ProductTypeSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$ProductTypeEnum;

    static {
        int[] map = new int[ProductTypeEnum.values().length];
        try {
            map[ProductTypeEnum.PARENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProductTypeEnum.MAIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProductTypeEnum.BUNDLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$data$model$ProductTypeEnum = map;
    }
}
