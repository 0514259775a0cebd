/*
 * Names the two text box styles: primary and warning.
 */
package coffee.fore2.fore.compose

enum class TextBoxStyle {
    PRIMARY,
    WARNING,
}
