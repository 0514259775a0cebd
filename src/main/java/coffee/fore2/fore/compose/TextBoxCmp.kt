/*
 * Draws a fixed-height, rounded, outlined box of centered small text, taking its text, fill and
 * border colors from a TextBoxStyle, with the caller's modifier chained after the full width and
 * 40dp height.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coffee.fore2.fore.R

import theme.BMHANNA

@Composable
fun TextBoxCmp(
    text: String,
    style: TextBoxStyle,
    modifier: Modifier = Modifier
) {
    // Each of the three when expressions lists WARNING and PRIMARY with no else branch, so a new
    // TextBoxStyle value needs a color added in all three before this compiles.
    val textColor = when(style) {
        TextBoxStyle.WARNING -> colorResource(id = R.color.colorRedBE)
        TextBoxStyle.PRIMARY -> colorResource(id = R.color.colorGreen41)
    }
    val backgroundColor = when(style) {
        TextBoxStyle.WARNING -> colorResource(id = R.color.colorCherryRed)
        TextBoxStyle.PRIMARY -> colorResource(id = R.color.colorGreenD3)
    }
    val outlineColor = when(style) {
        TextBoxStyle.WARNING -> colorResource(id = R.color.colorRedCB)
        TextBoxStyle.PRIMARY -> colorResource(id = R.color.colorGreenB2)
    }
    Surface(modifier = Modifier.fillMaxWidth().height(40.dp)
        .composed { modifier },
        shape = RoundedCornerShape(20),
        color = backgroundColor,
        border = BorderStroke(1.dp, outlineColor)
    ) {
        Box {
            // fillMaxWidth makes the text span the box minus 20dp on each side, so Center
            // alignment only centers it vertically and the text stays start-aligned; turning off
            // font padding keeps that vertical centering on the glyphs.
            Text(text = text,
                modifier = Modifier.align(Alignment.Center)
                    .fillMaxWidth().padding(horizontal = 20.dp),
                fontSize = 11.sp,
                fontFamily = BMHANNA,
                fontWeight = FontWeight.Thin,
                color = textColor,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }
    }
}
