/*
 * Renders a tappable voucher card: a voucher icon and a fixed label on the left, and an optional
 * count badge followed by an arrow on the right. The caller supplies the count text and the click
 * handler, and the count is shown exactly as given, never parsed. The outer row holds two inner
 * rows. The left row takes the leftover width through its weight, and the right row takes only the
 * width its badge and arrow need.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R

@Composable
fun VoucherCountBoxCmp(
    count: String = "",
    onClick: () -> Unit = {},
) {
    // Padding comes first, so the shadow and white background sit inside that margin. The shadow
    // also clips what follows to the same 12dp rounded shape, which keeps the background and the
    // click ripple inside the corners.
    Row(
        modifier = Modifier
            .padding(dimensionResource(id = R.dimen.half_dp))
            .fillMaxWidth()
            .height(52.dp)
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(12.dp)
            )
            .background(
                color = colorResource(id = R.color.colorWhite),
                shape = RoundedCornerShape(12.dp)
            )
            .clickable {
                // Taps anywhere on the card, including the badge and arrow, go to onClick; with
                // the default empty lambda the card still reacts to touch but does nothing.
                onClick()
            },
    ) {
        // weight(1f) lets this group take all the width left after the right-hand group is
        // measured, which pushes the badge and arrow to the trailing edge.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_vouchers_red_24),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.dp1_5x)
                    )
            )
            // The label uses the same start padding as the icon, so the icon's gap from the card
            // edge matches the label's gap from the icon.
            Text(
                text = stringResource(id = R.string.voucher_earned),
                fontFamily = NeueCinemaFontFamily,
                fontSize = 14.sp,
                fontWeight = FontWeight.ExtraBold,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.dp1_5x)
                    ),
                color = colorResource(id = R.color.colorPrimaryDark)
            )
        }

        Row(
            modifier = Modifier
                .fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            /** Number tag */
            if (count.isNotEmpty()) {
                // The badge is composed only for non-empty text, so the default empty count shows
                // just the arrow. Text such as "3" sits in a circle, while wider text such as
                // "99+" stretches CircleShape into a pill.
                Box(
                    modifier = Modifier
                        .padding(
                            end = dimensionResource(id = R.dimen.half_dp)
                        )
                        .background(
                            color = colorResource(id = R.color.colorGreenB2),
                            shape = CircleShape
                        ),
                ) {
                    // Turning off includeFontPadding removes the font's extra top and bottom
                    // spacing, so the vertical padding alone sets the badge height and the number
                    // stays centered.
                    Text(
                        text = count,
                        fontSize = 11.sp,
                        fontFamily = NeueCinemaFontFamily,
                        fontWeight = FontWeight.Bold,
                        color = colorResource(id = R.color.colorWhite),
                        style = TextStyle(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        ),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(
                                horizontal = dimensionResource(id = R.dimen.dp1_5x),
                                vertical = dimensionResource(id = R.dimen.dp1x),
                            )
                    )
                }
            }
            // The arrow is fixed at 24dp with end padding and has no content description, the same
            // as the voucher icon.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right_24),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        end = dimensionResource(id = R.dimen.dp2x)
                    )
                    .size(24.dp)
            )
        }
    }
}
