/*
 * Shows a single-line notice banner: a full-width row with a notice icon and bold red text over a
 * vertical background gradient, with the message supplied by the caller through text.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.FontFamilies
import coffee.fore2.fore.R

@Composable
fun InfoBoxCmp(text: String) {
    // The three colours are spread evenly, so white sits only at the top edge and the background
    // reaches cherry red by mid-height, staying red below.
    val gradientColor = listOf(colorResource(R.color.colorWhite),
    colorResource(R.color.colorCherryRed), colorResource(R.color.colorCherryRed))
    // An end of Offset(0f, Float.POSITIVE_INFINITY) is resolved by Compose to the bottom of the
    // drawn area, making the gradient run top to bottom at any row height.
    Row(modifier = Modifier
        .fillMaxWidth()
        .background(Brush.linearGradient(
            colors = gradientColor,
            start = Offset.Zero,
            end = Offset(0f, Float.POSITIVE_INFINITY)
        )),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the text beside it.
        Icon(painter = painterResource(id = R.drawable.ic_notice),
            contentDescription = null,
            modifier = Modifier.padding(start = dimensionResource(R.dimen.dp2x)),
            tint = colorResource(R.color.colorRedBE)
            )
        // The start padding is smaller than the others because the icon already adds its own start
        // padding before the text.
        Text(
            text = text,
            modifier = Modifier.padding(start = dimensionResource(R.dimen.dp1x),
                top = dimensionResource(R.dimen.dp2x),
                end = dimensionResource(R.dimen.dp2x),
                bottom = dimensionResource(R.dimen.dp2x)),
            color = colorResource(R.color.colorRedA2),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.main,
        )
    }
}
