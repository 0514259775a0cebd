/*
 * Shared banner callback that ignores the banner it is given.
 */
package coffee.fore2.fore.compose.screens

import model.Banner

internal object HomeScreenCmpNoOp1 : (Banner) -> Unit {
    override fun invoke(p1: Banner) {}
}
