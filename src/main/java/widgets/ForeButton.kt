package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.FontFamilies
import coffee.fore2.fore.utils.runComposable

/**
 * The app's full-width primary button with a second action on its right end: [text] on the main
 * part runs [onClick], the narrow part after the divider runs [onSecondAction] (the checkout
 * uses it to change the payment method; without one it takes no tap). Compiled form: [composer] and [changed] are passed
 * explicitly.
 */
@Suppress("UNUSED_PARAMETER")
fun ForeButton(text: String, onClick: () -> Unit, onSecondAction: (() -> Unit)?, composer: Composer, changed: Int) {
    composer.runComposable {
        val background = colorResource(R.color.colorGreen41)
        val content = colorResource(R.color.colorWhite)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .height(48.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(background),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.weight(1f).height(48.dp).clickable(onClick = onClick),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = text,
                    color = content,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamilies.fontFamily,
                )
            }
            Box(Modifier.width(1.dp).height(24.dp).background(content))
            Box(
                modifier = Modifier.width(56.dp).height(48.dp).clickable(enabled = onSecondAction != null) { onSecondAction?.invoke() },
                contentAlignment = Alignment.Center,
            ) {
                Text(text = "⋯", color = content, fontSize = 18.sp, fontFamily = FontFamilies.fontFamily)
            }
        }
    }
}
