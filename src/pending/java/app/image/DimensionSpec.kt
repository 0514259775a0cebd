package app.image

import app.display.SizeProvider
import coil.size.Precision
import coil.size.Scale

/**
 * Stores size, scale and precision of the target bitmap to be loaded.
 *
 * @param size Resolves the size of the target bitmap.
 * @param scale How the loaded image is scaled into the target.
 * @param precision How exactly the loaded bitmap matches the target dimensions.
 */
@Suppress("PrivatePropertyName")
class DimensionSpec constructor(
    val size: SizeProvider?,
    val scale: Scale?,
    val precision: Precision?,
) {

    /**
     * Nulls compare equal to nulls, so three null fields match another all-null spec.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is DimensionSpec) {
            return (size == other.size && scale == other.scale && precision == other.precision)
        }
        return false
    }

    /**
     * A null field contributes 0, so a spec with all three fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = size?.hashCode() ?: 0
        result = 31 * result + (scale?.hashCode() ?: 0)
        // 31^6: five always-null slots sit between scale and precision, and five more follow it.
        result = 887503681 * result + (precision?.hashCode() ?: 0)
        // Scales by 31^6 for the trailing always-null slots; this never changes which specs are
        // equal.
        result = 887503681 * result
        return result
    }
}
