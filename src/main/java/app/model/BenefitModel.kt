package app.model

/**
 * Flag only; this class draws no checkmark itself.
 */
data class BenefitModel(
    val title: String,
    val isCheckmark: Boolean
)
