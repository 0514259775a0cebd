/*
 * Renders a white loyalty section listing products that points can be exchanged for, or nothing
 * when the state list is empty. EligibleLoyaltyListCmp stacks a title row with a see-all link, a
 * dotted divider, a centred banner between two star icons, and a gradient-backed horizontal lazy
 * row of product cards ending with EligibleLoyaltySeeAll. Both see-all entry points invoke the
 * same onClickSeeAll callback, while onClickItem is handed unchanged to every
 * LoyaltyProductItemCmp. No state is kept here; the whole layout is rebuilt from the parameters on
 * each recomposition.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.HorizontalDottedLineCmp

import coffee.fore2.fore.utils.FontFamilies

import loyalty.LoyaltyProductState

/**
 * Every parameter has a default, so the component can be called with no arguments; with the
 * default empty list it draws nothing.
 */
@Composable
fun EligibleLoyaltyListCmp(
    states: List<LoyaltyProductState> = emptyList(),
    onClickSeeAll: () -> Unit = {},
    onClickItem: (Int) -> Unit = {},
) {

    // Returning before the Column means no header, divider or banner is emitted for an empty list,
    // so the section takes no space instead of showing an empty carousel.
    if (states.isEmpty()) return

    Column(
        modifier = Modifier.background(colorResource(R.color.colorWhite), RectangleShape),
    ) {


        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.dp2x)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // weight(1f) gives the title all width the link does not need, so a long title is cut
            // to one line with an ellipsis rather than pushing the link off screen.
            Text(
                text = stringResource(R.string.point_can_exchanged),
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.colorPrimaryDark),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamilies.fontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Only this link text is clickable, not the whole header row.
            Text(
                text = stringResource(R.string.lihat_semua),
                modifier = Modifier.clickable { onClickSeeAll() },
                color = colorResource(R.color.colorGreen41),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamilies.fontFamily
            )
        }

        HorizontalDottedLineCmp(
            Modifier.padding(
                start = dimensionResource(R.dimen.dp2x),
                top = dimensionResource(R.dimen.dp1x),
                end = dimensionResource(R.dimen.dp2x)
            )
        )



        // Arrangement.Center keeps the star, text and star group centred within the full-width
        // row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.dp2x),
                    top = dimensionResource(R.dimen.dp2x),
                    end = dimensionResource(R.dimen.dp2x),
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The stars are decorative, so a null contentDescription keeps them out of
            // accessibility output.
            Image(
                painter = painterResource(R.drawable.ic_stars),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )

            Text(
                text = stringResource(R.string.your_point_can_be_redeemed),
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.dp1x)),
                color = colorResource(R.color.colorPrimaryDark),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamilies.fontFamily
            )

            Image(
                painter = painterResource(R.drawable.ic_stars),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        }

        // The gradient runs top to bottom from white through two greens, so it starts in the same
        // white as the surrounding Column before turning green behind the cards.
        Box(
            modifier = Modifier
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            colorResource(R.color.colorWhite),
                            colorResource(R.color.colorGreenD2),
                            colorResource(R.color.colorGreenA4),
                        )
                    )
                )
                .padding(vertical = dimensionResource(R.dimen.dp2x))
                .fillMaxWidth()
        ) {
            // States after the tenth are not shown; a list of 15 yields ten product items plus the
            // see-all item, eleven in total.
            LazyRow {
                // Only the first ten products are listed
                items(items = states.take(10)) { data ->
                    Spacer(
                        modifier = Modifier.width(dimensionResource(R.dimen.dp2x))
                    )
                    // A dp2x spacer is emitted before each product, giving a gap at the row's
                    // start and between neighbouring cards.
                    LoyaltyProductItemCmp(data, onClickItem)
                }

                // The see-all card is one extra item appended after the products, so it always
                // comes last whatever the list size.
                item { EligibleLoyaltySeeAll(onClickSeeAll) }
            }
        }
    }
}

/**
 * The "see all" card that ends the loyalty products row (an item of the row's lazy list); a tap
 * runs [onClickSeeAll].
 */
@Composable
fun EligibleLoyaltySeeAll(onClickSeeAll: () -> Unit) {
    // Leading and trailing spacers give the card the same dp2x gap from the last product and from
    // the end of the row.
    Spacer(
        modifier = Modifier.width(dimensionResource(R.dimen.dp2x))
    )

    // Shadow and background share the 16dp rounded shape, and clickable follows size so the tap
    // area covers the whole 144 by 224 dp card.
    Box(
        modifier = Modifier
            .shadow(1.dp, RoundedCornerShape(16.dp))
            .background(colorResource(R.color.colorWhite), RoundedCornerShape(16.dp))
            .size(144.dp, 224.dp)
            .clickable { onClickSeeAll() }
    ) {
        // Centres the label and icon both horizontally and vertically inside the fixed-size card.
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.lihat_semua),
                color = colorResource(R.color.colorGreen41),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamilies.fontFamily
            )

            Image(
                painter = painterResource(2131231678),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
        }
    }

    Spacer(
        modifier = Modifier.width(dimensionResource(R.dimen.dp2x))
    )
}
