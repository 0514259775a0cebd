package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.FontFamilies
import coffee.fore2.fore.utils.runComposable

/**
 * A section header of the voucher lists: [title] followed by the number of vouchers in the
 * section, e.g. "Can be used together (3)". Compiled form: [composer] and [changed] are passed
 * explicitly.
 */
@Suppress("UNUSED_PARAMETER")
fun CountHeader(title: String, count: Int, composer: Composer, changed: Int) {
    composer.runComposable {
        Text(
            text = "$title ($count)",
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            color = colorResource(R.color.colorPrimaryDark),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamilies.fontFamily,
        )
    }
}
