/*
 * Draws a borderless loyalty product tile from a LoyaltyProductItemState: a remotely loaded image,
 * a title of up to two lines, and a row with a coffee icon and the points text. The whole column
 * is one click target that reports the product's id to onClickItem. Both parameters have defaults,
 * so calling with no arguments draws a default-constructed state and ignores clicks. The component
 * holds no state of its own and redraws whenever the caller passes a new state object.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.FontFamilies
import coffee.fore2.fore.R
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun LoyaltyProductItemBorderlessCmp(
    state: LoyaltyProductItemState = LoyaltyProductItemState(),
    onClickItem: (Int) -> Unit = {},
) {
    // ImageRequest.Builder needs an Android Context, taken from the composition here.
    val mContext = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                colorResource(R.color.colorWhite),
                RectangleShape
            )
            .clickable {
                // Only productId is passed back, so the caller must find the item from that
                // number.
                onClickItem(state.productId)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Coil loads state.image asynchronously. Only an error painter is set, so the placeholder
        // drawable appears when loading fails, and nothing is drawn while the load is still
        // running.
        AsyncImage(
            model = ImageRequest.Builder(mContext)
                .data(state.image)
            .build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .wrapContentSize()
                .clip(RoundedCornerShape(8.dp)),
            error = painterResource(id = R.drawable.placeholder)
        )
        // With maxLines set to 2, a longer title is cut off and ends in an ellipsis.
        Text(
            text = state.title,
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.dp1_5x)),
            color = colorResource(R.color.colorPrimaryDark),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.main,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        Row(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.dp1x)),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start) {
            // The 16dp coffee icon is decorative; state.point is shown as given, with no
            // formatting applied.
            Image(painter = painterResource(id = R.drawable.ic_coffee), contentDescription = null,
                modifier = Modifier.size(16.dp))
            Text(
                text = state.point,
                modifier = Modifier.padding(start = dimensionResource(R.dimen.half_dp)),
                color = colorResource(R.color.colorGreen41),
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamilies.main,
            )
        }
    }
}
