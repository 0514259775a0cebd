/*
 * Defines two constants, INSIDE and OUTSIDE, with no fields or behaviour.
 */
package coffee.fore2.fore.uiparts.coachmark.utility

enum class ShapeType {
    INSIDE,
    OUTSIDE
}
