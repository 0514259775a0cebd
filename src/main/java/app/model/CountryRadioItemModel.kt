/*
 * Holds one selectable country entry: tag, country name, country code and whether it is checked.
 * Two entries are equal only when all four fields match, and the hash is built from the same four
 * fields.
 */
package app.model

class CountryRadioItemModel(
    val tag: String,
    val country: String,
    val countryCode: String,
    val isChecked: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryRadioItemModel) return false
        if (this.tag != other.tag) return false
        if (this.country != other.country) return false
        if (this.countryCode != other.countryCode) return false
        return this.isChecked == other.isChecked
    }

    override fun hashCode(): Int {
        var result = this.tag.hashCode()
        result = result * 31 + country.hashCode()
        result = result * 31 + countryCode.hashCode()
        // The 1231 and 1237 constants are the values java.lang.Boolean.hashCode gives for true and
        // false, so the flag adds the same amount as hashing it as a boolean.
        return result * 31 + if (this.isChecked) 1231 else 1237
    }

    override fun toString(): String {
        return "CountryRadioItemModel(tag=$tag, country=$country, countryCode=$countryCode, isChecked=$isChecked)"
    }
}
