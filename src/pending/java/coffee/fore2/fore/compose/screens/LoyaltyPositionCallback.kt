package coffee.fore2.fore.compose.screens

import n1.l_2
import z0.d_2

/**
 * Callback that takes the given coordinates, converts them into the position held by d_2 and hands
 * the result to d_2.d.
 */
internal object LoyaltyPositionCallback : (l_2) -> Unit {
    override fun invoke(layoutCoordinates: l_2) {
        val parentCoords = layoutCoordinates.y()
        // When y() yields null there is nothing to convert against, so d_2.c is passed on
        // unchanged.
        val pos =
            if (parentCoords != null) parentCoords.R(
                layoutCoordinates, d_2.c
            ) else d_2.c
        d_2.d(pos)
    }
}
