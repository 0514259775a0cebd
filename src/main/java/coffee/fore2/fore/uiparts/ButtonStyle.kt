package coffee.fore2.fore.uiparts

/**
 * Visual variants for buttons.
 */
internal enum class ButtonStyle {
    PRIMARY, SECONDARY, DANGER, GREYED_DISABLED
}
