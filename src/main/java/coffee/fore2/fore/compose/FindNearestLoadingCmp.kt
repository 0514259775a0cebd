/*
 * Fills the whole screen with a white panel. A stack in its centre shows a pickup illustration, a
 * title, an optional distance line and a spinning progress ring. The title and distance come from
 * the caller as plain strings. An empty string is treated as "not known yet": the title falls back
 * to a generic search message and the distance line is left out.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coffee.fore2.fore.R

import fonts.Poppins

/**
 * Both parameters default to empty, so calling it with no arguments shows the generic search text
 * with no distance line.
 */
@Composable
fun FindNearestLoadingCmp(
    storeName: String = "",
    storeDistance: String = "",
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.colorWhite))
    ) {
        // The column wraps its content and is centred in the box, so the whole group stays in the
        // middle however many lines it has.
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {

            // A null contentDescription marks the illustration as decorative for accessibility
            // services.
            Image(painter = painterResource(id = R.drawable.ic_pickup_blanks), contentDescription = null)

            // For example, storeName "" shows the search_nearest_store string, while any non-empty
            // name is shown as it is.
            Text(
                text = if (storeName.isNotEmpty()) storeName else stringResource(id = R.string.search_nearest_store),
                fontSize = 16.sp,
                fontFamily = Poppins,
                fontWeight = FontWeight.W600,
                color = colorResource(
                    id = R.color.colorPrimaryDark
                )
            )

            // When the distance is empty, the spinner sits directly under the title.
            if (storeDistance.isNotEmpty())
                Text(
                    text = storeDistance,
                    fontSize = 14.sp,
                    fontFamily = Poppins,
                    fontWeight = FontWeight.W600,
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dp1x)),
                    color = colorResource(
                        id = R.color.colorDarkGray82
                    )
                )

            // Padding is applied after size, so the top gap is taken from inside the 48dp box. The
            // ring therefore gets 48dp minus dp1x of height instead of being pushed down.
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp).padding(top = dimensionResource(id = R.dimen.dp1x)),
                color = colorResource(id = R.color.colorGreen)
            )
        }
    }
}
