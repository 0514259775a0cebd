package app.model

/**
 * Flag only; this class draws no checkmark itself.
 */
data class BenefitModel(
    val title: String,
    val isCheckmark: Boolean
) {
    /** The benefit's text and whether the plan includes it, under the names the plan detail reads. */
    val name: String get() = title
    val included: Boolean get() = isCheckmark
}
