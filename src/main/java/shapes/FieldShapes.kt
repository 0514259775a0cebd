package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Shapes of the app's input fields. */
object FieldShapes {
    /** The rounded outline of a one-line input field (48dp high), as the input text card has. */
    val inputShape = RoundedCornerShape(24.dp)
}
