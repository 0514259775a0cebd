package app.model

class CourierHistoryModel(
    val title: String,
    val time: String
) {
    /**
     * Equality depends only on title and time.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CourierHistoryModel) return false
        if (this.title != other.title) return false
        return this.time == other.time
    }

    // Same value as a hash over the fixed empty tag and the fixed positive flag
    override fun hashCode(): Int {
        var result = this.title.hashCode()
        result = result * 31 + time.hashCode()
        // The trailing 1231 is the Boolean hash of true, folded in as a constant term after title
        // and time.
        return result * 31 + 1231
    }

    override fun toString(): String {
        // The tag and isPositive shown are fixed text, not fields of this class.
        return "CourierHistoryModel(tag=, title=$title, time=$time, isPositive=true)"
    }
}
