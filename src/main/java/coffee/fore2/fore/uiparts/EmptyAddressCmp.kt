/*
 * Renders a white, full-width placeholder card for when there is no saved address to show. A
 * bordered, rounded box stacks a decorative image, a bold heading, a centered explanatory line and
 * a primary button. The only input is onClickAddAddress, which goes straight to the button, so the
 * caller decides what adding an address does; with the default empty lambda a tap does nothing.
 * All text, colors and spacing come from resources.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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

//"""==========  HALAMAN Empty Address===============""

@Composable
fun EmptyAddressCmp(
    onClickAddAddress: () -> Unit = {},
) {
    // The background is applied before fillMaxWidth and padding, so the white fill also covers the
    // padded margin around the card.
    Column(
        modifier = Modifier
            .background(color = Color.White)
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.dp2x)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Background and border use the same shape so the fill does not show past the outline; the
        // Float overload of RoundedCornerShape takes pixels, so the 24 radius looks smaller on
        // denser screens.
        Box(
            modifier = Modifier
                .background(
                    color = Color.White, shape = RoundedCornerShape(24f)
                )
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.colorDarkGrayB3),
                    shape = RoundedCornerShape(24f)
                )
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // fillMaxWidth takes the largest width the parent allows, which widens the
                // wrapping Box and inner Column to the outer column's width inside its padding; a
                // null contentDescription marks the image as decorative for accessibility
                // services.
                Image(
                    painter = painterResource(id = R.drawable.no_picture_location),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(112.dp),
                    contentDescription = null
                )
                Text(
                    text = stringResource(id = R.string.convenient_save_your_address),
                    modifier = Modifier.padding(
                        top = dimensionResource(id = R.dimen.dp3x),
                        bottom = dimensionResource(id = R.dimen.dp2x)
                    ),
                    fontFamily = lexendFontFamily,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 14.sp,
                    color = colorResource(
                        id = R.color.colorPrimaryDark
                    )
                )
                // Unlike the heading, this text sets TextAlign.Center, so wrapped lines stay
                // centered instead of aligning to the start.
                Text(
                    text = stringResource(id = R.string.save_address_for_faster),
                    fontFamily = lexendFontFamily,
                    fontWeight = FontWeight.Normal,
                    fontSize = 12.sp,
                    color = colorResource(id = R.color.colorSemiBlack),
                    textAlign = TextAlign.Center
                )
                // The four positional padding values are start, top, end and bottom, so the button
                // gets dp2x on the sides and dp3x above and below.
                RoundedButtonCmp(
                    style = ButtonStyle.PRIMARY,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            dimensionResource(id = R.dimen.dp2x),
                            dimensionResource(id = R.dimen.dp3x),
                            dimensionResource(id = R.dimen.dp2x),
                            dimensionResource(id = R.dimen.dp3x)
                        ),
                    text = stringResource(id = R.string.tambah_alamat),
                    onClick = onClickAddAddress
                )
            }
        }
    }
}
