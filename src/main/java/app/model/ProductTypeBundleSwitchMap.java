/*
 * Maps only the BUNDLE ordinal of ProductTypeEnum to case number 1 and leaves every other constant
 * at 0, so switch code using it separates bundles from all other product types.
 */
package app.model;

import coffee.fore2.fore.data.model.ProductTypeEnum;

public abstract class ProductTypeBundleSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$ProductTypeEnum;

    static {
        $SwitchMap$coffee$fore2$fore$data$model$ProductTypeEnum = new int[ProductTypeEnum.values().length];
        try {
            $SwitchMap$coffee$fore2$fore$data$model$ProductTypeEnum[ProductTypeEnum.BUNDLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
