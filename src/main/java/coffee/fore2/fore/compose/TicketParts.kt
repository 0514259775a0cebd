package coffee.fore2.fore.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.uiparts.RoundedButtonCmp
import coffee.fore2.fore.utils.FontFamilies

/** A full-width secondary button of the ticket; a null [modifier] means no extra modifier. */
@Composable
fun ActionButton(modifier: Modifier?, title: String, onClickListener: () -> Unit) {
    RoundedButtonCmp(
        style = ButtonStyle.SECONDARY,
        modifier = (modifier ?: Modifier).fillMaxWidth(),
        text = title,
        onClick = onClickListener
    )
}

/** The services a package covers, one line each, in the given order. */
@Composable
fun ServiceList(services: List<String>, modifier: Modifier) {
    Column(modifier = modifier) {
        services.forEach { service ->
            Text(
                text = service,
                modifier = Modifier.padding(vertical = 2.dp),
                fontFamily = FontFamilies.fontFamily,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                color = colorResource(R.color.text_primary)
            )
        }
    }
}

/** A plan option chip: [title] with an optional [subtitle] badge, drawn as the app's [ChipCmp]. */
@Composable
fun OptionChip(title: String, subtitle: String, selected: Boolean, onClick: () -> Unit) {
    ChipCmp(text = title, isSelected = selected, badgeText = subtitle, onClick = onClick)
}
