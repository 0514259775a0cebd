/*
 * Builds, once when the class loads, a table that maps each CapsuleStyle constant's ordinal to a
 * fixed case number from 1 to 8. Branching code can then read a number by ordinal instead of
 * comparing enum constants directly.
 */
package coffee.fore2.fore.compose;

public abstract class CapsuleStyleOrdinals {
    public static final int[] $SwitchMap$coffee$fore2$fore$compose$CapsuleStyle;

    static {
        // The table has one slot for each constant in the enum. Any slot not assigned below stays
        // 0, which none of the listed styles uses.
        final int[] ordinals = new int[CapsuleStyle.values().length];
        // Each store sits in its own try block. If a constant is absent at runtime, the
        // NoSuchFieldError leaves only that slot at 0, and the remaining styles are still filled
        // in.
        try {
            ordinals[CapsuleStyle.PRIMARY.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            ordinals[CapsuleStyle.SECONDARY.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            ordinals[CapsuleStyle.SECONDARY_WHITE.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            ordinals[CapsuleStyle.SECONDARY_WHITE_LIGHTER.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            ordinals[CapsuleStyle.WARNING.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        try {
            ordinals[CapsuleStyle.WARNING_DARKER.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
        try {
            ordinals[CapsuleStyle.FAILED.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError7) {}
        try {
            ordinals[CapsuleStyle.PENDING.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError8) {}
        $SwitchMap$coffee$fore2$fore$compose$CapsuleStyle = ordinals;
    }
}
