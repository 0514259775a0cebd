/*
 * Defines five constants, CENTER through BOTTOM, with no extra data.
 */
package coffee.fore2.fore.uiparts.coachmark.utility

enum class Gravity {
    CENTER,
    START,
    END,
    TOP,
    BOTTOM
}
