/*
 * Four button looks: primary, secondary, danger and greyed-out disabled.
 */
package coffee.fore2.fore.uiparts

enum class ButtonStyle {
    PRIMARY, SECONDARY, DANGER, GREYED_DISABLED
}
