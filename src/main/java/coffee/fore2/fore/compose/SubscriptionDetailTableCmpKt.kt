/*
 * Draws a feature comparison table as a white, shadowed card with rounded corners. It has a gray
 * header naming the non-subscribe and subscribe columns, then one row per FeatureItem with the
 * feature name and one cell for each column. Every row, the header included, splits its width into
 * three equal weighted slots, so the columns line up without fixed widths. A second layer stacked
 * in the same Box leaves the first two slots empty and draws a filled, bordered box over the third
 * slot, marking the subscribe column from the header to the last row.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.HorizontalDottedLineCmp
import subscription.FeatureItem
import theme.appFontFamily

/**
 * Takes no state of its own and draws only from states, so it recomposes when the list changes. An
 * empty list draws only the header row and the marked column.
 */
@Composable
fun renderSubscriptionDetailTable(
    states: List<FeatureItem>,
    modifier: Modifier = Modifier
) {
    // Children of this Box overlap: the Column draws first and the marking Row draws on top of it.
    // IntrinsicSize.Min sets the Box height to the table's minimum intrinsic height, so the
    // overlay's fillMaxSize matches the table's height rather than whatever height the parent
    // offers.
    Box(
        modifier = Modifier
            .composed {
                // The caller's modifier comes first in the chain, so any size or padding it sets
                // applies outside the shadow and the white background.
                modifier
            }
            .shadow(1.dp, RoundedCornerShape(16.dp), spotColor = Color.Black)
            .height(IntrinsicSize.Min)
            .background(Color.White, RoundedCornerShape(16.dp))
    ) {
        Column {
            // The header is rounded only at its top corners, so it sits flush with the card's
            // rounded top edge.
            Row(
                modifier = Modifier
                    .background(
                        colorResource(id = R.color.colorGray),
                        RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
                    )
                    .padding(vertical = dimensionResource(id = R.dimen.dp2x))
            ) {
                // This empty first slot keeps the two header labels above the value columns
                // instead of above the feature names.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(id = R.string.non_subscribe),
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    color = colorResource(id = R.color.colorPrimaryDark),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = stringResource(id = R.string.subscribe),
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    color = colorResource(id = R.color.colorPrimaryDark),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center
                )
            }
            // Each item adds one row, and index is used only to decide whether a divider follows
            // it.
            states.forEachIndexed { index, featureItem ->
                Row(
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.dp2x),
                            top = dimensionResource(id = R.dimen.dp2x),
                            bottom = dimensionResource(id = R.dimen.dp2x)
                        )
                ) {
                    // The name takes the first third of the row. A long name wraps inside that
                    // third, which makes its row, and so the whole card, taller.
                    Text(
                        text = featureItem.name,
                        modifier = Modifier
                            .weight(1f),
                        color = colorResource(id = R.color.colorSemiBlack),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = appFontFamily
                    )
                    // In the non-subscribe column, an unlimited feature shows a 20 dp icon tinted
                    // gray. Any other feature shows the limited label.
                    if (featureItem.isUnlimited) {
                        Image(
                            painter = painterResource(id = 2131231323),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .weight(1f),
                            colorFilter = ColorFilter.tint(
                                colorResource(id = R.color.colorDarkGrayB3)
                            )
                        )
                    } else {
                        Text(
                            text = stringResource(id = R.string.limited),
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth(),
                            color = colorResource(id = R.color.colorDarkGray82),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W700,
                            fontFamily = appFontFamily,
                            textAlign = TextAlign.Center
                        )
                    }
                    // The subscribe column is chosen by the same flag: an unlimited feature shows
                    // an untinted 24 dp icon, and any other feature shows the unlimited label in
                    // green.
                    if (featureItem.isUnlimited) {
                        Image(
                            painter = painterResource(id = 2131230914),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .weight(1f)
                        )
                    } else {
                        Text(
                            text = stringResource(id = R.string.unlimited),
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth(),
                            color = colorResource(id = R.color.colorGreen41),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.W600,
                            fontFamily = appFontFamily,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // Dotted dividers appear only between rows. With three items, the rows at index 0
                // and 1 are each followed by a line and the row at index 2 is not.
                if (index != states.lastIndex) {
                    HorizontalDottedLineCmp()
                }
            }
        }
        // Outlines the subscribe column over the whole table
        Row(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // These two weighted spacers take the first two thirds of the width, so the marked box
            // lines up with the subscribe column.
            Spacer(modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.weight(1f))
            // The background is drawn before the border with the same 16 dp shape, so the fill
            // sits inside the green outline. Because this layer is drawn last, its fill lies over
            // the cells beneath it.
            Box(
                modifier = Modifier
                    .background(
                        colorResource(id = R.color.colorTransparentSeed),
                        RoundedCornerShape(16.dp)
                    )
                    .fillMaxSize()
                    .weight(1f)
                    .border(
                        BorderStroke(1.dp, colorResource(id = R.color.colorGreenD0)),
                        RoundedCornerShape(16.dp)
                    )
            )
        }
    }
}
