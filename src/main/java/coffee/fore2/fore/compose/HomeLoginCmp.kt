/*
 * Draws a rounded white card that asks the user to log in. The top holds a heading and a login
 * button, then a dotted divider, then a footer line of text over a gradient. The only input is the
 * click callback, which goes straight to the button, and the composable keeps no state of its own.
 * All the card's outer layers share the same 12dp corner shape.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.uiparts.HorizontalDottedLineCmp
import coffee.fore2.fore.uiparts.RoundedButtonCmp

import fonts.customFontFamily

/**
 * The default callback does nothing, so the card can be shown or previewed without a handler.
 */
@Composable
fun HomeLoginCmp(
    onClickLogin: () -> Unit = {}
) {
    // Modifier order matters. Padding comes first, so the 2dp gap sits outside the shadow and
    // leaves room for it to draw. The background is drawn before the border, so the border stays
    // visible on top.
    Column(
        modifier = Modifier
            .padding(2.dp)
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(12.dp)
            )
            .background(
                color = Color.White,
                shape = RoundedCornerShape(12.dp)
            )
            .border(
                width = 1.dp,
                color = colorResource(R.color.colorDarkGrayEB),
                shape = RoundedCornerShape(12.dp)
            )
    ) {
        // This row has no bottom padding because the divider's top padding supplies the gap below
        // it.
        Row(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.dp2x),
                    end = dimensionResource(R.dimen.dp2x),
                    top = dimensionResource(R.dimen.dp2x),
                )
                .fillMaxWidth()
        ) {
            // The unweighted button is measured first, and weight(1f) then gives the heading all
            // the remaining width. A long heading therefore wraps instead of squeezing the button,
            // and the button stays at the end.
            Text(
                text = stringResource(R.string.welcome_fore),
                fontFamily = customFontFamily,
                fontWeight = FontWeight.W600,
                fontSize = 16.sp,
                color = colorResource(R.color.colorPrimaryDark),
                modifier = Modifier.weight(1f)
            )
            RoundedButtonCmp(
                style = ButtonStyle.PRIMARY,
                modifier = Modifier.height(32.dp),
                text = stringResource(R.string.login_now),
                fontSize = 12.sp,
                onClick = onClickLogin
            )
        }
        // The divider uses the same horizontal inset as the row, so it lines up with the heading
        // and the button.
        HorizontalDottedLineCmp(
            Modifier.padding(
                start = dimensionResource(R.dimen.dp2x),
                end = dimensionResource(R.dimen.dp2x),
                top = dimensionResource(R.dimen.dp1_5x)
            )
        )
        // The gradient runs from white at the top into the red color at the bottom, so the footer
        // blends into the card above it. Its rounded top corners fade into white, and only its
        // bottom corners show against the card's edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color.White,
                            colorResource(R.color.colorCherryRed)
                        )
                    ),
                    shape = RoundedCornerShape(12.dp)
                )
        ) {
            // The padding is on the text, not the box, so the gradient spans the full width while
            // the text stays inset.
            Text(
                text = stringResource(R.string.start_day_with_coffee),
                fontFamily = customFontFamily,
                fontWeight = FontWeight.W400,
                fontSize = 12.sp,
                color = colorResource(R.color.colorPrimaryDark),
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(R.dimen.dp2x),
                        vertical = dimensionResource(R.dimen.dp1_5x)
                    )
            )
        }
    }
}
