/*
 * Draws a screen's top bar in Compose. A Box stacks a back arrow, a centred one-line title and an
 * optional trailing icon, each aligned to its own edge. Taps on the two images go straight to the
 * caller's callbacks, and the bar keeps no state of its own.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.FontFamilies

/**
 * The screens' top bar: a back arrow at the start, the centred [title], and optionally an icon
 * at the end ([rightIcon], which calls [onClickRightIcon] when tapped).
 */
@Composable
fun TopBarCmp(
    title: String,
    onClickBackButton: () -> Unit,
    rightIcon: Painter? = null,
    onClickRightIcon: () -> Unit = {},
) {
    // Children of the Box overlap and are placed by align, so their order here only decides which
    // is drawn on top.
    Box(modifier = Modifier.fillMaxWidth().height(56.dp)) {
        // clickable comes before padding, so the 16dp padding around the arrow is part of the tap
        // area.
        Image(
            painter = painterResource(R.drawable.ic_arrow_back_20),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clickable { onClickBackButton() }
                .padding(16.dp),
        )
        // The 56dp horizontal padding keeps the title clear of the images at both ends, and
        // maxLines 1 cuts off a long title.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 56.dp),
            color = colorResource(R.color.colorBlack),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamilies.fontFamily,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
        // With no rightIcon nothing is drawn at the end, and onClickRightIcon, which defaults to
        // doing nothing, can never be called.
        if (rightIcon != null) {
            // size comes after padding, so a 24dp icon sits inside a tappable square of 16 + 24 +
            // 16 = 56dp, matching the bar's height.
            Image(
                painter = rightIcon,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable { onClickRightIcon() }
                    .padding(16.dp)
                    .size(24.dp),
            )
        }
    }
}
