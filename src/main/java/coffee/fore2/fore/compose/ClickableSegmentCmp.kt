/*
 * Draws one tappable list row, 48dp tall and full width, with a label on the left and a tinted
 * right-arrow icon on the right. Taps anywhere in the row go to the caller's onClick. The caller's
 * modifier is applied first and the row's own size, click and background settings are added after
 * it.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coffee.fore2.fore.R

import fonts.Poppins

/**
 * With all defaults the row shows no text and does nothing when tapped, so callers are expected to
 * pass segmentName and onClick.
 */
@Composable
fun ClickableSegmentCmp(
    modifier: Modifier = Modifier,
    segmentName: String="",
    onClick: () -> Unit = {}
) {
    // clickable is applied to the whole fixed-size row, so the tap target is the full 48dp strip
    // and not just the label or the icon.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable(onClick = onClick)
            .background(color = colorResource(id = R.color.colorWhite)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) makes the label take all width the icon leaves, which pushes the arrow to the
        // right edge. Turning off font padding keeps the 14sp text centred against the 24dp icon.
        Text(
            text = segmentName,
            fontSize = 14.sp,
            modifier = Modifier.weight(1f),
            fontWeight = FontWeight.W400,
            fontFamily = Poppins,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )

        // The arrow drawable is tinted to the dark color, so its own color is replaced.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right_24),
            contentDescription = "",
            colorFilter = ColorFilter.tint(colorResource(id = R.color.colorDark)),
            modifier = Modifier.height(24.dp).width(24.dp)
        )
    }
}
