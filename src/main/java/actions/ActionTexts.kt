package actions

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.FontFamilies
import coffee.fore2.fore.utils.runComposable

/**
 * A text action as the compiled screens call it: [composer], [changed] and the default mask
 * [default] are passed explicitly.
 */
object ActionTexts {

    /**
     * [title] in the app's green, tapping it runs [onClick] while [enabled]; an optional
     * [startIcon] before it and [endIcon] after it, [spacing] dp apart. Tapping the end icon runs
     * [onEndIconClick] (or [onClick] when there is none). A bit set in [default] leaves that
     * argument at its default: no icons (bits 2 and 5), no end action (bit 3), enabled (bit 4),
     * spacing 8 (bit 6).
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun actionText(
        title: String,
        onClick: () -> Unit,
        startIcon: Painter?,
        onEndIconClick: (() -> Unit)?,
        enabled: Boolean,
        endIcon: Painter?,
        spacing: Float,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val isEnabled = if (default and 0x10 != 0) true else enabled
        val gap = if (default and 0x40 != 0) 8f else spacing
        composer.runComposable {
            val color = colorResource(if (isEnabled) R.color.colorGreen41 else R.color.colorGray)
            Row(
                modifier = Modifier.clickable(enabled = isEnabled, onClick = onClick),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (startIcon != null) {
                    Image(painter = startIcon, contentDescription = null, modifier = Modifier.size(16.dp))
                    Spacer(Modifier.width(gap.dp))
                }
                Text(
                    text = title,
                    color = color,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamilies.fontFamily,
                )
                if (endIcon != null) {
                    Spacer(Modifier.width(gap.dp))
                    Image(
                        painter = endIcon,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                            .clickable(enabled = isEnabled, onClick = onEndIconClick ?: onClick),
                    )
                }
            }
        }
    }
}
