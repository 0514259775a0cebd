/*
 * Holds a single composable for the subscription action card that draws one full-width caption
 * line in the shared font at a fixed 11 sp normal weight.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.FontFamilies

/** Texts of the subscription action card. */
object ActionType {

    /** The caption line above the card's action buttons, inset like the buttons below it. */
    @Composable
    fun CaptionText(text: String) {
        // Start and end padding both come from the 12 dp dimension resource, and the top padding
        // from the 8 dp one. There is no bottom padding, so whatever follows sits directly under
        // the text.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.dim_12dp),
                    end = dimensionResource(R.dimen.dim_12dp),
                    top = dimensionResource(R.dimen.dim_8dp)
                ),
            fontFamily = FontFamilies.fontFamily,
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            color = colorResource(R.color.text_primary)
        )
    }
}
