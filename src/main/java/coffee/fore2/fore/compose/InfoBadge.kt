/*
 * Draws a full-width row that puts an optional 14 dp icon and a 4 dp gap before a 12 sp semibold
 * label, centred vertically and inset by the app's spacing dimensions.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import fonts.appFontFamily

/**
 * The title line of an info box: an optional icon ([iconRes], null for none) before [text], both
 * in the colour [colorRes].
 */
@Composable
fun InfoBadge(text: String, iconRes: Int?, colorRes: Int) {
    Row(
        Modifier.fillMaxWidth().padding(
            start = dimensionResource(R.dimen.spacing_large),
            end = dimensionResource(R.dimen.spacing_large),
            top = dimensionResource(R.dimen.spacing_xs)
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null iconRes neither the image nor the gap is drawn, so the text starts right at
        // the start padding.
        if (iconRes != null) {
            // The null content description marks the icon as decorative, so accessibility services
            // read only the label; only the text takes colorRes, and the image keeps its own
            // colours.
            Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(14.dp))
            Spacer(Modifier.width(4.dp))
        }
        Text(
            text = text,
            color = colorResource(colorRes),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = appFontFamily
        )
    }
}
