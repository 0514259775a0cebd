/*
 * Maps each PolicyModalType ordinal to a case number: TNC to 1, POLICY to 2, ALL to 3, and any
 * other constant to the default of 0.
 */
package coffee.fore2.fore.compose.modal;

public abstract class PolicyModalTypeMapper {
    // Switch indices by PolicyModalType ordinal; constants missing at runtime are skipped.
    public static final int[] $SwitchMap$coffee$fore2$fore$compose$modal$PolicyModalType;

    static {
        // Has one slot per constant known when the class loads, so any ordinal taken from values()
        // indexes inside the array.
        int[] indices = new int[PolicyModalType.values().length];
        try {
            indices[PolicyModalType.TNC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[PolicyModalType.POLICY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[PolicyModalType.ALL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$compose$modal$PolicyModalType = indices;
    }
}
