/*
 * Defines a reusable Compose text lambda for a "see more" label.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.FontFamilies

/**
 * Keeps a RowScope lambda showing the bold 14sp "see more" string with zero letter spacing, for
 * use as button-like row content.
 */
object SubscriptionListScreenCmpKt {
    // To avoid constructing unnecessary lambda objects, store them as vals of this object
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.see_more),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.fontFamily,
            letterSpacing = 0.sp
        )
    }
}
