/*
 * Draws one loyalty product as a fixed-size card that responds to taps, showing an image loaded
 * from a URL, a name of up to two lines and a price row. Every value shown comes from the given
 * LoyaltyProductState. The only event sent out is a tap, which hands the state's id to the
 * caller's callback. Nothing is remembered between recompositions, so the card always reflects the
 * state it was last given.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import loyalty.LoyaltyProductState
import theme.AppTypography

/**
 * Both parameters have defaults, so the card can be built with no arguments, and a tap then does
 * nothing.
 */
@Composable
fun LoyaltyProductItemCmp(
    state: LoyaltyProductState = LoyaltyProductState(),
    onClickItem: (orderId: Int) -> Unit = {}
) {
    // The shadow and the background take the same 16dp rounded shape, so the shadow follows the
    // card's corners. Because clickable comes after size, the tap area is the whole 144 by 224dp
    // card.
    val modifier = Modifier
        .shadow(1.dp, RoundedCornerShape(16.dp))
        .background(colorResource(R.color.colorWhite), RoundedCornerShape(16.dp))
        .size(144.dp, 224.dp)
        .clickable(onClick = { onClickItem(state.id) })
    // The outer column carries the card styling, and the inner column adds padding so the content
    // sits inside the card's edge.
    Column(modifier) {
        Column(Modifier.padding(dimensionResource(R.dimen.dp1_5x))) {
            // If loading state.imageUrl fails, the placeholder drawable is drawn in the same 120dp
            // square.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(state.imageUrl)
                    .build(),
                contentDescription = null,
                modifier = Modifier.size(120.dp).clip(RoundedCornerShape(8.dp)),
                error = painterResource(R.drawable.ic_placeholderfull)
            )
            // The fixed 52dp height makes the price row start at the same offset for short and
            // long names. Names longer than two lines end in an ellipsis.
            Text(
                state.name,
                Modifier.height(52.dp).padding(top = dimensionResource(R.dimen.dp1_5x)),
                color = colorResource(R.color.colorPrimaryDark),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppTypography.fontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            Row(Modifier.padding(top = dimensionResource(R.dimen.dp1x))) {
                Image(painterResource(R.drawable.polygon), null, Modifier.size(16.dp))

                Text(
                    state.price,
                    Modifier.padding(start = dimensionResource(R.dimen.half_dp)),
                    color = colorResource(R.color.colorGreen41),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppTypography.fontFamily
                )

                // The second price text is only shown when it is set
                if (state.originalPrice.isNotEmpty()) {
                    // This price is struck through so it reads as the former price beside
                    // state.price.
                    Text(
                        state.originalPrice,
                        Modifier.padding(start = dimensionResource(R.dimen.half_dp)),
                        color = colorResource(R.color.colorSemiBlack),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTypography.fontFamily,
                        style = TextStyle(textDecoration = TextDecoration.LineThrough)
                    )
                }
            }
        }
    }
}
