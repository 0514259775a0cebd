/*
 * Lookup tables that turn an enum constant's ordinal into a small case number for switch
 * statements on Gender and ProductTypeEnum. MALE maps to 1, FEMALE to 2 and BUNDLE to 1. Any other
 * constant stays 0, the array default. Each NoSuchFieldError catch lets the table still be built
 * if that constant is absent from the enum at run time.
 */
package app.appsflyer;

import coffee.fore2.fore.data.model.Gender;
import coffee.fore2.fore.data.model.ProductTypeEnum;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$Gender;
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$ProductTypeEnum;

    static {
        int[] genderMap = new int[Gender.values().length];
        try {
            genderMap[Gender.MALE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            genderMap[Gender.FEMALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$data$model$Gender = genderMap;
        int[] productTypeMap = new int[ProductTypeEnum.values().length];
        try {
            productTypeMap[ProductTypeEnum.BUNDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$data$model$ProductTypeEnum = productTypeMap;
    }
}
