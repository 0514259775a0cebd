/*
 * Draws a pill-shaped Material button, 48 dp tall, whose colours and border come from a
 * ButtonStyle. The style is resolved into background, text colour and an optional border, which
 * feed ButtonDefaults.buttonColors and Button. GREYED_DISABLED also clears the local enable flag,
 * so taps are ignored while the button still renders. The label is one semibold line that is cut
 * off with an ellipsis.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import fonts.appFontFamily

/**
 * horizontalPadding is a plain Float that becomes dp only in contentPadding. For example, the
 * default 16f gives 16.dp on the left and on the right.
 */
@Composable
fun RoundedButtonCmp(
    style: ButtonStyle,
    modifier: Modifier = Modifier,
    text: String = "Button",
    fontSize: TextUnit = 14.sp,
    horizontalPadding: Float = 16f,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
) {

    // These are vals without initial values, so every branch of the when below must assign all
    // three before they are read.
    val btn_bg: Color
    val btn_text: Color
    val btn_border: BorderStroke?
    val color_white = Color.White
    val color_gray = colorResource(id = R.color.colorGray)

    // The button itself always stays enabled; clicks are only forwarded while this is true.
    var s_enable = enabled
    when (style) {
        ButtonStyle.PRIMARY -> {
            btn_bg = colorResource(id = R.color.colorGreen41)
            btn_text = color_white
            btn_border = null
        }
        ButtonStyle.SECONDARY -> {
            btn_bg = color_white
            btn_text = colorResource(id = R.color.colorGreen41)
            btn_border = BorderStroke(width = 1.dp, color = colorResource(id = R.color.colorGreen41))
        }
        ButtonStyle.DANGER -> {
            btn_bg = color_white
            btn_text = colorResource(id = R.color.colorRedBE)
            btn_border = BorderStroke(width = 1.dp, color = colorResource(id = R.color.colorRedBE))
        }
        // Grey colours go through the enabled colour slots, and clicks are blocked through
        // s_enable rather than Button's enabled flag.
        ButtonStyle.GREYED_DISABLED -> {
            btn_bg = colorResource(id = R.color.colorDarkGrayEB)
            btn_text = colorResource(id = R.color.colorDarkGrayB3)
            s_enable = false
            btn_border = null
        }
    }
    // backgroundColor and contentColor are the colours drawn while Button is enabled.
    val disabledStyleButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = btn_bg,
        contentColor = btn_text,
        disabledBackgroundColor = color_gray,
        disabledContentColor = color_white
    )

    // The 48 dp height is chained after the caller's modifier, so the caller's padding, width and
    // other modifiers are kept.
    val button_modifier: Modifier = Modifier.composed {
        modifier.height(48.dp)
    }
    // onClick reads s_enable when the tap happens, so a GREYED_DISABLED button never calls
    // onClick.
    Button(
        onClick = { if (s_enable) onClick() },
        colors = disabledStyleButtonColors,
        shape = CircleShape,
        modifier = button_modifier,
        border = btn_border,
        contentPadding = PaddingValues(horizontal = horizontalPadding.dp)
    ) {

        // Turning off includeFontPadding removes the extra space above and below the text inside
        // the 48 dp height.
        Text(
            text = text,
            fontSize = fontSize, fontWeight =
            FontWeight.SemiBold,
            fontFamily = appFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )

    }
}
