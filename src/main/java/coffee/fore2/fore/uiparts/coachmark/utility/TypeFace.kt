/*
 * Defines four style constants, NORMAL, BOLD, ITALIC and BOLD_ITALIC, and nothing more.
 */
package coffee.fore2.fore.uiparts.coachmark.utility

enum class TypeFace {
    NORMAL, BOLD, ITALIC, BOLD_ITALIC
}
