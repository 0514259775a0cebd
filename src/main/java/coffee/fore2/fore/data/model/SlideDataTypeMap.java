/*
 * Builds a lookup array from each SlidePhotoModel.DataType ordinal to a switch case number:
 * NETWORK maps to 1, STATIC to 2, and any other constant stays at 0.
 */
package coffee.fore2.fore.data.model;

/**
 * Ordinal lookup table for switches over SlidePhotoModel.DataType.
 */
public abstract class SlideDataTypeMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$SlidePhotoModel$DataType;

    static {
        int[] ordinals = new int[SlidePhotoModel.DataType.values().length];
        try {
            // Each slot is filled in its own try, so a constant missing at run time leaves its
            // slot at 0 and class initialization still succeeds.
            ordinals[SlidePhotoModel.DataType.NETWORK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SlidePhotoModel.DataType.STATIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$data$model$SlidePhotoModel$DataType = ordinals;
    }
}
