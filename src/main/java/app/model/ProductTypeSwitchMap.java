/*
 * Maps ProductTypeEnum ordinals to case numbers for switch-based branching: BUNDLE 1, MAIN 2,
 * PARENT 3, and 0 for any other constant.
 */
package app.model;

import coffee.fore2.fore.data.model.ProductTypeEnum;

public abstract class ProductTypeSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$ProductTypeEnum;

    static {
        // The array is sized from values() when the class loads, so it has a slot for every
        // runtime constant, and a constant missing at runtime leaves its slot at 0.
        $SwitchMap$coffee$fore2$fore$data$model$ProductTypeEnum = new int[ProductTypeEnum.values().length];
        try {
            $SwitchMap$coffee$fore2$fore$data$model$ProductTypeEnum[ProductTypeEnum.BUNDLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$coffee$fore2$fore$data$model$ProductTypeEnum[ProductTypeEnum.MAIN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$coffee$fore2$fore$data$model$ProductTypeEnum[ProductTypeEnum.PARENT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
