/*
 * Draws a white, full-width top app bar with a back icon at the left, a centred one-line title,
 * and an optional action icon at the right. All three sit in one 56 dp Box, so the title is
 * centred across the whole bar rather than the space between the icons. Taps go straight to the
 * caller's lambdas, which do nothing by default.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coffee.fore2.fore.R

import fonts.appFontFamily

/**
 * The right button is drawn only when rightImage is non-null; otherwise onClickRightButton is
 * never wired to anything.
 */
@Composable
fun TopBarShadowCmp(
    title: String,
    onClickBackButton: () -> Unit = {},
    rightImage: Painter? = null,
    onClickRightButton: () -> Unit = {}
) {
    TopAppBar(
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = Color.White
    ) {
        Box(modifier = Modifier
            .height(56.dp), contentAlignment = Alignment.CenterStart) {
            // This has no align modifier, so it takes the Box's CenterStart alignment and sits at
            // the left edge.
            IconButton(onClick = onClickBackButton) {
                Image(
                    modifier = Modifier.padding(6.dp),
                    painter = painterResource(id = R.drawable.ic_left),
                    contentDescription = "back"
                )
            }
            // The text fills the Box width, and the same dp6x padding on both sides keeps a long
            // title clear of the icons at either edge.
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.dp6x)),
                color = colorResource(id = R.color.colorPrimaryDark),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center,
                maxLines = 1
            )

            if (rightImage != null) {
                // The explicit CenterEnd alignment overrides the Box's CenterStart default,
                // placing this button at the right edge.
                IconButton(
                    onClick = onClickRightButton,
                    Modifier.align(Alignment.CenterEnd)
                ) {
                    // With a null contentDescription, accessibility services treat this icon as
                    // decorative.
                    Image(
                        painter = rightImage,
                        contentDescription = null
                    )
                }
            }
        }
    }
}
