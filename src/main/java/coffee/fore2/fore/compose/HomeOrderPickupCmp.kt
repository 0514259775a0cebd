/*
 * Draws a pickup-order card as one stateless composable that reads every color, string, drawable
 * and most spacing from Android resources. The card is a white rounded column with a green border,
 * stacked in three bands: a header, a dotted divider, and a footer strip with a call-to-action
 * button. The caller's onClick is forwarded only to that footer button, so the rest of the card
 * does not react to taps. No state is held, so recomposition simply redraws from the resources.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.uiparts.HorizontalDottedLineCmp
import coffee.fore2.fore.uiparts.RoundedButtonCmp
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import fonts.AppFontFamily

/**
 * The default onClick is a no-op, so a caller that omits it gets a button that does nothing.
 */
@Composable
fun HomeOrderPickupCmp(onClick: () -> Unit = {}) {
    // Background and border use the same 24dp shape so the fill and outline corners match. The
    // column does not clip its children, so the footer strip repeats the 24dp shape itself.
    Column(
        modifier = Modifier
            .background(
                color = colorResource(id = R.color.colorWhite),
                shape = RoundedCornerShape(24.dp)
            ).border(
                width = 1.dp,
                color = colorResource(id = R.color.colorGreen97),
                shape = RoundedCornerShape(24.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Box children are drawn in order, so the row declared after the image is painted over it.
        Box {
            // With contentDescription null, accessibility services skip the image as decorative.
            // TopEnd alignment plus end padding keeps it near the right edge, under the header
            // row.
            Image(
                painter = painterResource(id = R.drawable.ic_pickup),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = dimensionResource(id = R.dimen.dp2x),
                        end = dimensionResource(id = R.dimen.dp9x)
                    )
                    .size(
                        width = 64.dp,
                        height = 48.dp
                    ),
            )
            Row(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.dp3x),
                        top = dimensionResource(id = R.dimen.dp2x),
                        end = dimensionResource(id = R.dimen.dp3x)
                    )
            ) {
                // weight(1f) gives this text column all the width the arrow does not use. That
                // pushes the 48dp arrow to the row's end, and long text wraps instead of
                // overlapping the arrow.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = stringResource(id = R.string.pickup_order_method_text_sg),
                        color = colorResource(id = R.color.colorGreen5c),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFontFamily
                    )
                    Text(
                        text = stringResource(id = R.string.order_without_waiting),
                        color = colorResource(id = R.color.colorPrimaryDark),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFontFamily
                    )
                }
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .size(
                            size = 48.dp
                        ),
                )
            }
        }
        // fillMaxWidth comes before padding, so the line spans the card minus dp3x on each side.
        // With the order reversed, the padding would be added outside the measured width.
        HorizontalDottedLineCmp(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.dp3x),
                    top = dimensionResource(id = R.dimen.dp2x),
                    end = dimensionResource(id = R.dimen.dp3x)
                )
        )
        // The three colors are spaced evenly at 0, 0.5 and 1. The left half fades from transparent
        // into the seed color, and the right half stays solid seed.
        val gradientBrush = Brush.horizontalGradient(
            listOf(
                Color.Transparent,
                colorResource(id = R.color.colorSeed),
                colorResource(id = R.color.colorSeed)
            )
        )
        // Background is applied before padding, so the gradient also fills the padded margin
        // around the inner pill.
        Row(
            modifier = Modifier
                .background(
                    brush = gradientBrush,
                    shape = RoundedCornerShape(24.dp)
                )
                .padding(
                    horizontal = dimensionResource(id = R.dimen.dp3x),
                    vertical = dimensionResource(id = R.dimen.dp2x)
                )
        ) {
            // CircleShape rounds the corners by half the shorter side, so this full-width,
            // 40dp-tall box is drawn as a pill. The vertical gradient runs white, then seed, then
            // the green B5 color from top to bottom.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color.White,
                                colorResource(id = R.color.colorSeed),
                                colorResource(id = R.color.colorGreenB5)
                            )
                        ),
                        shape = CircleShape
                    )
            ) {
                // The fixed 40dp height sets the pill's height. Vertical centering lines up the
                // stars, the label and the button inside it.
                Row(
                    modifier = Modifier.height(40.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row {
                        Image(
                            painter = painterResource(id = R.drawable.ic_star),
                            contentDescription = null,
                            modifier = Modifier
                                .size(
                                    size = 16.dp
                                ),
                        )
                        // includeFontPadding = false drops the extra font padding above and below
                        // the glyphs, which keeps the 12sp label centered against the 16dp stars.
                        // The explicit color, size and weight arguments take priority over this
                        // style.
                        Text(
                            text = stringResource(id = R.string.get_extra_benefit),
                            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.dp1x)),
                            color = colorResource(id = R.color.colorGreen5c),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFontFamily,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )
                        Image(
                            painter = painterResource(id = R.drawable.ic_star),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = dimensionResource(id = R.dimen.half_dp))
                                .size(
                                    size = 16.dp
                                ),
                        )
                    }
                    // weight(1f) lets the button take the width left after the star group.
                    // wrapContentWidth(Alignment.End) then shrinks it to its own size and pins it
                    // to the right edge.
                    RoundedButtonCmp(
                        style = ButtonStyle.PRIMARY,
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentWidth(Alignment.End),
                        text = stringResource(id = R.string.pesan_sekarang),
                        onClick = onClick
                    )
                }
            }
        }
    }
}
