/*
 * Defines three constants, BOX, CIRCLE and TRIANGLE, with no extra fields.
 */
package coffee.fore2.fore.uiparts.coachmark.utility

enum class Shape {
    BOX,
    CIRCLE,
    TRIANGLE
}
