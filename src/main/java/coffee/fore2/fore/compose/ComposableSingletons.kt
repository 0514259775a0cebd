/*
 * Holds ready-made button label lambdas for the voucher item. Keeping them as vals in an object
 * means the same lambda instances are reused on every composition instead of being rebuilt. Their
 * RowScope receiver lets them be passed to any content slot that runs inside a Row.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import coffee.fore2.fore.R

import fonts.ButtonFontFamily

internal object ComposableSingletons {

    /**
     * Each label uses the same font, size and padding settings and differs only in its text
     * resource and color: green for cancel, white for use.
     */
    object VoucherItemCmpKt {
        // Label of the voucher's cancel button
        val cancelButtonLabel: @Composable RowScope.() -> Unit = {
            Text(
                fontWeight = FontWeight.W400,
                fontFamily = ButtonFontFamily,
                color = colorResource(id = R.color.colorGreen41),
                text = stringResource(id = R.string.batal),
                fontSize = 12.sp,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
        }

        // Label of the voucher's use button
        val useButtonLabel: @Composable RowScope.() -> Unit = {
            Text(
                fontWeight = FontWeight.W400,
                fontFamily = ButtonFontFamily,
                color = colorResource(id = R.color.colorWhite),
                text = stringResource(id = R.string.pakai),
                fontSize = 12.sp,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
        }
    }
}
