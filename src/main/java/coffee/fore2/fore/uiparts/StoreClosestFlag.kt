/*
 * Three flag values: closest, out of range, or neither.
 */
package coffee.fore2.fore.uiparts

enum class StoreClosestFlag {
    CLOSEST,
    OUT_OF_RANGE,
    NONE
}
