/*
 * Holds how points are gained at checkout: a multiply flag, a gain kind and a point count, all
 * defaulting to off, DEFAULT and 0. Equality and hashing both use exactly these three fields, so
 * equal values hash alike.
 */
package coffee.fore2.fore.data.model

class CheckoutPointGainModel(
    val isMultiply: Boolean = false,
    val gainType: GainType = GainType.DEFAULT,
    val point: Int = 0
) {
    override fun toString(): String {
        return "CheckoutPointGainModel(isMultiply=$isMultiply, gainType=$gainType, point=$point)"
    }

    override fun hashCode(): Int {
        // A boolean counts as 1 or 0 here, not as Boolean.hashCode()
        var result = if (isMultiply) 1 else 0
        result = 31 * result + gainType.hashCode()
        result = 31 * result + point
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckoutPointGainModel) return false

        if (isMultiply != other.isMultiply) return false
        if (gainType != other.gainType) return false
        if (point != other.point) return false

        return true
    }

    /**
     * DEFAULT is what the constructor uses when no kind is passed.
     */
    enum class GainType {
        DEFAULT,
        CASHBACK,
        DONATE
    }
}
