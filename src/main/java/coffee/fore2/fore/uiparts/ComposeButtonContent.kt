/*
 * Holds reusable Compose content lambdas with a RowScope receiver, the same shape as a Material
 * Button's content slot, so callers can pass them straight to a button. Each one is exposed as a
 * @JvmField, so Java code reads them as static fields without getters.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coffee.fore2.fore.R
import coffee.fore2.fore.utils.FontFamilies

object ComposeButtonContent {
    /**
     * maxLines = 1 keeps the label on a single line even inside a narrow button.
     */
    @JvmField
    val PLUS_TEXT_BUTTON: @Composable RowScope.() -> Unit = {
        Text(
            text = "+ ${stringResource(R.string.text_add_address)}",
            fontFamily = FontFamilies.primary, fontWeight = FontWeight.W500, fontSize = 12.sp,
            maxLines = 1
        )
    }

    @JvmField
    val TEXT_BUTTON: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2132020647),
            fontFamily = FontFamilies.primary, fontWeight = FontWeight.W500, fontSize = 14.sp
        )
    }

    /**
     * The drawable is drawn untinted at 24dp, and its null contentDescription marks it as
     * decorative for accessibility services.
     */
    @JvmField
    val PLUS_ICON_BUTTON: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_plus_primary),
            modifier = Modifier.size(24.dp),
            contentDescription = null
        )
    }

    @JvmField
    val PLUS_BUTTON: @Composable RowScope.() -> Unit = {
        Text(
            text = "+"
        )
    }

    /**
     * Unlike PLUS_ICON_BUTTON this uses Icon, so the drawable is tinted with the primary colour
     * resource and shown at 20dp.
     */
    @JvmField
    val SMALL_ICON_BUTTON: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_icons_24_more),
            modifier = Modifier.size(20.dp),
            contentDescription = null,
            tint = colorResource(id = R.color.fore_primary_base)
        )
    }
}
