package units

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnitType

/*
 * Compose's unit conversions as the compiled (shrunk) code calls them: a Dp is kept as its float
 * value, and a TextUnit, DpOffset or IntOffset as its packed long (Compose's own layout: a
 * TextUnit holds its unit type in bits 32..33 and its float value in the low 32 bits; an offset
 * holds x in the high 32 bits and y in the low ones).
 */

/** The density the compiled code passes around: Compose's [Density]. */
typealias DensityScope = Density

/** [dp] (a Dp kept as its float) in pixels, as Dp.toPx does. */
fun Density.toPx(dp: Float): Float = dp * density

/** The user's font scale, [Density.fontScale]. */
fun Density.fontScale(): Float = fontScale

/** [px] pixels in dp (as a float), as Int.toDp does. */
fun Density.toDp(px: Int): Float = px / density

/** The sp text size [packed] (a packed TextUnit) in dp (as a float), as TextUnit.toDp does. */
fun Density.spToDp(packed: Long): Float = with(this) { coffee.fore2.fore.utils.textUnitOf(packed).toDp().value }

/** Reading a packed TextUnit. */
object TextUnit {
    /** The unit type bits of [packed] (TextUnitType.Sp is 0x1_0000_0000). */
    fun type(packed: Long): Long = packed and 0xFF00000000L

    /** The float value of [packed]. */
    fun value(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}

/** Comparing TextUnit unit types. */
object TextUnitKind {
    /** True when the unit types [a] and [b] are the same, as TextUnitType equality. */
    fun matches(a: Long, b: Long): Boolean = TextUnitType(a) == TextUnitType(b)
}

/** Reading a packed DpOffset (or DpSize): x and y in dp. */
object DpOffset {
    fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    fun y(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}
