package app.model

/**
 * The message text is kept even when show is false.
 */
data class StorePromoMessageModel(
    val message: String,
    val show: Boolean
)
