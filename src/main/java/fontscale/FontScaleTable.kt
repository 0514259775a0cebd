package fontscale

import androidx.collection.SparseArrayCompat
import androidx.compose.ui.unit.fontscaling.FontScaleConverter
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory

/** Compose's non-linear font scaling tables ([FontScaleConverterFactory]) as the compiled code reads them. */
object FontScaleTable {
    /** The converters by scale (the factory's lookup tables). */
    val fontScales: SparseArrayCompat<FontScaleConverter>
        get() = FontScaleConverterFactory.sLookupTables

    /** The converter for [scale], or null where scaling is linear. */
    fun forScale(scale: Float): FontScaleConverter? = FontScaleConverterFactory.forScale(scale)
}
