package coffee.fore2.fore.data.repository

/**
 * Data class representing an available language option.
 */
data class LanguageData(
    /** Language code (e.g., "in", "en"). */
    val code: String,

    /** String resource ID used to display the language name. */
    val codeId: Int,

    /** Whether this language is the app's default. */
    val isDefault: Boolean
)
