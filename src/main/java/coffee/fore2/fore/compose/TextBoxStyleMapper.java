/*
 * Builds a lookup from TextBoxStyle ordinal to a small case number: PRIMARY maps to 1, WARNING to
 * 2, and any other constant keeps the array default of 0.
 */
package coffee.fore2.fore.compose;

public abstract class TextBoxStyleMapper {
    // Switch indices by TextBoxStyle ordinal; constants missing at runtime are skipped.
    public static final int[] $SwitchMap$coffee$fore2$fore$compose$TextBoxStyle;

    static {
        // The array is sized from values() when the class loads, so every ordinal has a slot,
        // including constants not listed below.
        int[] indices = new int[TextBoxStyle.values().length];
        try {
            indices[TextBoxStyle.PRIMARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[TextBoxStyle.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$compose$TextBoxStyle = indices;
    }
}
