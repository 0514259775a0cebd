package buttons

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.uiparts.RoundedButtonCmp

/** The app's pill-shaped button ([RoundedButtonCmp]) at a fixed [height], e.g. a small "learn more" button. */
@Composable
fun SecondaryButton(
    style: ButtonStyle,
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 14.sp,
    height: Dp,
    onClick: () -> Unit,
) {
    RoundedButtonCmp(style = style, modifier = modifier.height(height), text = text, fontSize = fontSize, onClick = onClick)
}
