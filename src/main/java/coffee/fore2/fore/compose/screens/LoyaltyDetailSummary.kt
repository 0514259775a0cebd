/*
 * Draws the scrollable body of a reward detail from two inputs: the screen state supplies the
 * image and texts, and the total state supplies the quantity and total points. The function
 * changes no state. The stepper and redeem taps only call back, so the shown quantity and total
 * change only when the caller recomposes with a new total state. The enabled flag gates the
 * stepper and the redeem button together.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.uiparts.RoundedButtonCmp
import coffee.fore2.fore.utils.FontFamilies
import coffee.fore2.fore.utils.runComposable
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * The body of a loyalty reward's detail screen, in the compiled form its content lambda calls
 * ([composer] and [changed] passed explicitly): the reward's image, title, points, discount,
 * description and terms, then the quantity stepper ([total]'s quantity, [onDecrease] and
 * [onIncrease]) with the total points, and the redeem button ([onRedeem]), usable while
 * [enabled].
 */
@Suppress("UNUSED_PARAMETER")
fun OrderSummary(
    state: LoyaltyDetailScreenState,
    total: LoyaltyDetailPointTotalState,
    enabled: Boolean,
    onDecrease: () -> Unit,
    onIncrease: () -> Unit,
    onRedeem: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    // Everything is emitted inside runComposable on the passed composer, because this function
    // takes the composer as a parameter instead of being marked composable.
    composer.runComposable {
        // Both colors are resolved once and shared by several texts below.
        val primary = colorResource(R.color.text_primary)
        val secondary = colorResource(R.color.text_secondary)
        // verticalScroll comes before padding, so the padding scrolls with the content. The scroll
        // state is remembered across recompositions.
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
            // The image is cropped to fill a full-width 200dp box with 12dp rounded corners. A
            // failed load shows the placeholder drawable instead.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(state.image).build(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().height(200.dp).clip(RoundedCornerShape(12.dp)),
                error = painterResource(R.drawable.ic_placeholderfull)
            )
            Text(state.title, modifier = Modifier.padding(top = 16.dp), fontFamily = FontFamilies.fontFamily,
                fontWeight = FontWeight.Bold, fontSize = 18.sp, color = primary)
            Row(modifier = Modifier.padding(top = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The points are drawn in the accent green, apart from the secondary-colored
                // discount.
                Text(state.point, fontFamily = FontFamilies.fontFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp,
                    color = colorResource(R.color.colorGreen41))
                // An empty discount adds no child, and spacedBy only puts space between children,
                // so no trailing 8dp gap is left.
                if (state.discount.isNotEmpty()) {
                    Text(state.discount, fontFamily = FontFamilies.fontFamily, fontSize = 14.sp, color = secondary)
                }
            }
            Text(state.description, modifier = Modifier.padding(top = 12.dp), fontFamily = FontFamilies.fontFamily,
                fontSize = 14.sp, color = primary)
            // The terms text and its 12dp top padding appear only when tncString is not empty.
            if (state.tncString.isNotEmpty()) {
                Text(state.tncString, modifier = Modifier.padding(top = 12.dp), fontFamily = FontFamilies.fontFamily,
                    fontSize = 12.sp, color = secondary)
            }
            Row(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                // The decrease button needs quantity above 1. With quantity 2 it is enabled; at 1
                // it is disabled, so this button cannot take the quantity below 1.
                IconButton(onClick = onDecrease, enabled = enabled && total.quantity > 1) {
                    Icon(painterResource(R.drawable.ic_remove_icon), contentDescription = null, modifier = Modifier.size(24.dp))
                }
                Text(total.quantity.toString(), fontFamily = FontFamilies.fontFamily, fontWeight = FontWeight.Bold,
                    fontSize = 16.sp, color = primary)
                // Here increase is limited only by enabled. Any upper bound has to come from
                // onIncrease or the state the caller passes.
                IconButton(onClick = onIncrease, enabled = enabled) {
                    Icon(painterResource(R.drawable.ic_add_enabled), contentDescription = null, modifier = Modifier.size(24.dp))
                }
                // weight(1f) gives the total all the width left in the row, and the text starts
                // 8dp after the plus button.
                Text(total.totalPoint.toString(), modifier = Modifier.weight(1f).padding(start = 8.dp),
                    fontFamily = FontFamilies.fontFamily, fontWeight = FontWeight.Bold, fontSize = 16.sp,
                    color = colorResource(R.color.colorGreen41))
            }
            // The redeem button takes the full width and is usable under the same enabled flag as
            // the stepper.
            RoundedButtonCmp(
                style = ButtonStyle.PRIMARY,
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                text = androidx.compose.ui.res.stringResource(R.string.point_region_redeem),
                onClick = onRedeem,
                enabled = enabled,
            )
        }
    }
}
