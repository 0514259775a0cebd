/*
 * A file reference with start and end dates kept as unparsed strings.
 */
package app.model

data class SplashVideoModel(
    val file: String,
    val startDate: String,
    val endDate: String
)
