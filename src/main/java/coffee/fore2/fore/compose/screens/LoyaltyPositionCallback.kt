package coffee.fore2.fore.compose.screens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Callback that takes the given coordinates, converts them into the position in the parent and
 * reads its y.
 */
internal object LoyaltyPositionCallback : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val parentCoords = layoutCoordinates.parentLayoutCoordinates
        // When there is no parent there is nothing to convert against, so Offset.Zero is passed on
        // unchanged.
        val pos =
            if (parentCoords != null) parentCoords.localPositionOf(
                layoutCoordinates, Offset.Zero
            ) else Offset.Zero
        pos.y
    }
}
