package coffee.fore2.fore.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.FontFamilies
import coffee.fore2.fore.utils.runComposable

// Small building blocks of the app's info screens, in the compiled form their restart lambdas
// (CompleteCallback kinds 1, 2, 3, 5 and 6) call: explicit composer and changed flags.

/** A card with a [title] and a [message] below it. */
data class InfoCardState(val title: String, val message: String)

/** A coachmark bubble: the hint [title] and [message]; a tap closes it. */
data class CoachmarkState(val title: String, val message: String)

/** One row of an item list: [label] on the left, [value] on the right. */
data class ItemRowState(val label: String, val value: String)

@Suppress("UNUSED_PARAMETER")
fun InfoCard(state: InfoCardState, modifier: Modifier, composer: Composer, changed: Int) {
    composer.runComposable {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(R.color.white))
                .padding(16.dp)
        ) {
            Text(text = state.title, fontFamily = FontFamilies.fontFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp,
                color = colorResource(R.color.colorOnPrimary))
            Text(text = state.message, fontFamily = FontFamilies.fontFamily, fontSize = 12.sp,
                color = colorResource(R.color.secondaryText))
        }
    }
}

/** A [title] with its [text] underneath. */
@Suppress("UNUSED_PARAMETER")
fun TitledText(title: String, text: String, composer: Composer, changed: Int) {
    composer.runComposable {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(text = title, fontFamily = FontFamilies.fontFamily, fontSize = 12.sp, color = colorResource(R.color.secondaryText))
            Text(text = text, fontFamily = FontFamilies.fontFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp,
                color = colorResource(R.color.colorOnPrimary))
        }
    }
}

/** The bubble of [state]; [onDismiss] runs when it is tapped. */
@Suppress("UNUSED_PARAMETER")
fun CoachmarkBubble(state: CoachmarkState, onDismiss: () -> Unit, composer: Composer, changed: Int) {
    composer.runComposable {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(R.color.colorPrimaryDark))
                .clickable { onDismiss() }
                .padding(12.dp)
        ) {
            Text(text = state.title, fontFamily = FontFamilies.fontFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp,
                color = colorResource(R.color.white))
            Text(text = state.message, fontFamily = FontFamilies.fontFamily, fontSize = 12.sp, color = colorResource(R.color.white))
        }
    }
}

/** The rows of [items], one under the other. */
@Suppress("UNUSED_PARAMETER")
fun ItemColumn(items: List<ItemRowState>, modifier: Modifier, composer: Composer, changed: Int) {
    composer.runComposable {
        Column(modifier = modifier.fillMaxWidth()) {
            items.forEach { ItemRowContent(it, Modifier) }
        }
    }
}

@Suppress("UNUSED_PARAMETER")
fun ItemRow(state: ItemRowState, modifier: Modifier, composer: Composer, changed: Int) {
    composer.runComposable { ItemRowContent(state, modifier) }
}

@androidx.compose.runtime.Composable
private fun ItemRowContent(state: ItemRowState, modifier: Modifier) {
    Row(modifier = modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Text(text = state.label, modifier = Modifier.weight(1f), fontFamily = FontFamilies.fontFamily, fontSize = 14.sp,
            color = colorResource(R.color.colorOnPrimary))
        Text(text = state.value, fontFamily = FontFamilies.fontFamily, fontSize = 14.sp, color = colorResource(R.color.colorOnPrimary))
    }
}
