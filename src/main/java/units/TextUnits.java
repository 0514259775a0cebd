package units;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * Text sizes for the compiled Compose code, which passes a TextUnit as its packed long value.
 */
public final class TextUnits {

    private TextUnits() {
    }

    /** A size of the given number of sp, e.g. sp(12) for 12.sp. */
    public static long sp(int value) {
        return TextUnitKt.getSp(value);
    }

    /** The same size as {@link #sp(int)}. */
    public static long toSp(int value) {
        return sp(value);
    }

    /** Packs a value with its unit-type bits (4294967296L for sp) into a TextUnit. */
    public static long pack(long unitType, float value) {
        return TextUnitKt.pack(unitType, value);
    }
}
