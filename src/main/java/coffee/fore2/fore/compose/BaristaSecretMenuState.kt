/*
 * Immutable holder for a barista secret menu entry's image source, title and description.
 */
package coffee.fore2.fore.compose

data class BaristaSecretMenuState(
    val imgSrc: String,
    val title: String,
    val desc: String
)
