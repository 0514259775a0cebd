package app.model

data class DeactivateReason(
    @JvmField val deactRsnLabel: String,
    @JvmField val deactRsnId: Int,
    @JvmField val deactRsnOrder: Int,
    @JvmField val deactRsnDetail: String,
) {
    /** The reason's id, as the deactivation screen keeps it. */
    val rId: Int get() = deactRsnId

    // Hash and text use the order id, label, detail, order rather than the constructor order.
    override fun hashCode(): Int =
        ((deactRsnId * 31 + deactRsnLabel.hashCode()) * 31 + deactRsnDetail.hashCode()) * 31 + deactRsnOrder

    /**
     * Prints every field, unlike DeliveryDiscountModel, which leaves some out.
     */
    override fun toString(): String =
        "DeactivateReason(deactRsnId=$deactRsnId, deactRsnLabel=$deactRsnLabel, " +
            "deactRsnDetail=$deactRsnDetail, deactRsnOrder=$deactRsnOrder)"
}
