/*
 * Draws a one-line, pill-shaped label whose background and text colours both come from the given
 * CapsuleStyle. Two when expressions map the style to a colour pair. An outer Box takes the
 * caller's modifier, and an inner Box paints the rounded background behind padded text.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.FontFamilies

@Composable
fun CapsuleCmp(
    text: String,
    style: CapsuleStyle,
    modifier: Modifier = Modifier) {
    // Both when blocks are used as values and have no else branch, so a style added to
    // CapsuleStyle without a branch in each block will not compile.
    val primaryColor = when (style) {
        CapsuleStyle.PRIMARY -> colorResource(R.color.colorGreen41)
        CapsuleStyle.SECONDARY -> colorResource(R.color.colorLightGreen6)
        CapsuleStyle.SECONDARY_WHITE -> colorResource(R.color.colorGreen88)
        CapsuleStyle.SECONDARY_WHITE_LIGHTER -> colorResource(R.color.colorGreenA4)
        CapsuleStyle.WARNING_DARKER -> colorResource(R.color.colorRedBE)
        CapsuleStyle.WARNING -> colorResource(R.color.colorRedE9)
        CapsuleStyle.FAILED -> colorResource(R.color.colorStrawberryRed)
        CapsuleStyle.PENDING -> colorResource(R.color.colorPaleOrange)
    }
    // FAILED uses colorRedBE as its text colour, the same resource WARNING_DARKER uses as its
    // background.
    val textColor = when (style) {
        CapsuleStyle.PRIMARY -> colorResource(R.color.colorWhite)
        CapsuleStyle.SECONDARY -> colorResource(R.color.colorGreen41)
        CapsuleStyle.SECONDARY_WHITE -> colorResource(R.color.colorWhite)
        CapsuleStyle.SECONDARY_WHITE_LIGHTER -> colorResource(R.color.colorWhite)
        CapsuleStyle.WARNING_DARKER -> colorResource(R.color.colorWhite)
        CapsuleStyle.WARNING -> colorResource(R.color.colorWhite)
        CapsuleStyle.FAILED -> colorResource(R.color.colorRedBE)
        CapsuleStyle.PENDING -> colorResource(R.color.colorBronze)
    }
    // The caller's modifier sits on the outer Box, so a larger size from the caller does not
    // stretch the pill; the background still wraps only the text.
    Box(modifier = modifier) {
        // CircleShape rounds the corners by half the smaller side, so a wide label gets
        // semicircular ends.
        Box(modifier = Modifier
            .background(primaryColor, CircleShape)
            ) {
            // The two-argument padding is horizontal dp1x, then vertical half_dp. Turning off font
            // padding keeps the pill's height close to the glyphs, and maxLines = 1 cuts long text
            // rather than wrapping it.
            Text(
                text = text,
                modifier = Modifier
                    .padding(
                        dimensionResource(id = R.dimen.dp1x),
                        dimensionResource(id = R.dimen.half_dp)
                    ),
                color = textColor,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamilies.fontFamily,
                maxLines = 1,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ))
        }
    }
}
