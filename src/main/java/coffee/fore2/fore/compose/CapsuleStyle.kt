/*
 * Names the eight styles that a capsule can take.
 */
package coffee.fore2.fore.compose

enum class CapsuleStyle {
    PRIMARY,
    SECONDARY,
    SECONDARY_WHITE,
    SECONDARY_WHITE_LIGHTER,
    WARNING,
    WARNING_DARKER,
    FAILED,
    PENDING,
}
