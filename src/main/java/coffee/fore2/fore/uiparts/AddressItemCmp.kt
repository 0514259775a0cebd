/*
 * Shows one address row in Compose: a map icon, a fixed-width gap, and a column with the title,
 * address and detail from AddressItemState. Tapping anywhere on the row reports the address type,
 * id and latest update time to the caller. The default state and the no-op callback let the row be
 * drawn with no arguments.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.AddressType

import theme.appFontFamily

import uimodel.AddressItemState

@Composable
fun AddressItemCmp(
    state: AddressItemState = AddressItemState(),
    onClickItem: (type: AddressType, id: String, latestUpdateTime: Int) -> Unit = { _, _, _ -> },
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so any padding it adds lies outside the
    // white background and the touch area.
    Row(
        modifier = modifier
            .background(Color.White)
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                // The values are read from state when the tap happens, and only these three are
                // passed on; the title, address and detail are not sent.
                onClickItem(state.type, state.id, state.latestUpdateTime)
            }
    ) {
        // Only AddressType.CURRENT gets ic_map; every other type gets ic_map_basic. With
        // contentDescription set to null, accessibility services skip the icon.
        Image(
            painter = if (state.type == AddressType.CURRENT) painterResource(R.drawable.ic_map) else painterResource(
                R.drawable.ic_map_basic
            ),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
        )

        // The gap between icon and text comes from the dp2x dimension resource, so changing that
        // resource changes the gap.
        androidx.compose.foundation.layout.Spacer(
            modifier = Modifier.width(
                dimensionResource(
                    R.dimen.dp2x
                )
            )
        )

        Column {
            // The title is limited to one line, so a longer title is cut off rather than pushing
            // the address down.
            Text(
                text = state.title,
                fontFamily = appFontFamily,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                color = colorResource(
                    R.color.colorPrimaryDark
                ),
                maxLines = 1
            )

            // The address may take up to two lines. The half_dp top and dp1x bottom padding keep
            // it apart from the title and the detail.
            Text(
                text = state.address,
                fontFamily = appFontFamily,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                color = colorResource(
                    R.color.colorSemiBlack
                ),
                modifier = Modifier
                    .padding(
                        top = dimensionResource(
                            R.dimen.half_dp
                        ),
                        bottom = dimensionResource(
                            R.dimen.dp1x
                        )
                    ),
                maxLines = 2
            )

            // The detail is limited to one line and uses the same SemiBold weight and primary dark
            // color as the title.
            Text(
                text = state.detail,
                fontFamily = appFontFamily,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                color = colorResource(
                    R.color.colorPrimaryDark
                ),
                maxLines = 1
            )
        }
    }
}
