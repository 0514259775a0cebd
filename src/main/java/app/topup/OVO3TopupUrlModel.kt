/*
 * Holds the display text, icon path and URL of one top-up link.
 */
package app.topup

data class OVO3TopupUrlModel(
    val displayText: String,
    val iconPath: String,
    val url: String
)
