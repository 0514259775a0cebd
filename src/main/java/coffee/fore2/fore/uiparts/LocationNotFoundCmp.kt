/*
 * Shows a vertically stacked not-found notice: a 96-dp decorative icon over a bold green title and
 * a centered explanation, all on a white background. The caller's modifier is applied before the
 * background, so any size or padding it sets decides the white area. Without a set height, the
 * column just wraps its content.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coffee.fore2.fore.R

import fonts.lexendFontFamily

//"""======== LOKASI TIDAK DITEMUKAN ===========""

@Composable
fun LocationNotFoundCmp(modifier: Modifier = Modifier) {
    // Arrangement.Center only has an effect when the caller gives the column more height than its
    // children need.
    Column(
        modifier = modifier.background(color = Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = Modifier.size(96.dp),
            painter = painterResource(id = R.drawable.ic_outlet_not_found),
            contentDescription = null
        )

        // No textAlign is set, so if the title wraps, its lines align to the start of the text's
        // own box while the box itself stays centered by the column.
        Text(
            text = stringResource(id = R.string.location_not_found),
            modifier = Modifier.padding(
                top = dimensionResource(id = R.dimen.dp3x),
                bottom = dimensionResource(id = R.dimen.dp1x)
            ),
            fontFamily = lexendFontFamily,
            fontWeight = FontWeight.Bold,
            color = colorResource(id = R.color.colorGreen41),
            fontSize = 16.sp
        )

        Text(
            text = stringResource(id = R.string.make_sure_address_is_correct),
            fontFamily = lexendFontFamily,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            color = colorResource(id = R.color.colorPrimaryDark),
            fontSize = 14.sp,
        )
    }
}
