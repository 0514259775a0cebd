package app.payload

/**
 * Represents an image's data
 */
data class CTInboxImageData(
    val url: String,
    val contentDescription: String
)
