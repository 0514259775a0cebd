package coffee.fore2.fore.compose.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.uiparts.RoundedButtonCmp

/** The app's rounded button ([RoundedButtonCmp]) as the subscription and catalog screens call it. */
object AppButton {
    @Composable
    fun render(
        style: ButtonStyle = ButtonStyle.PRIMARY,
        text: String,
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
    ) {
        RoundedButtonCmp(style = style, modifier = modifier, text = text, onClick = onClick)
    }
}
