/*
 * Draws a pill-shaped, clickable chip whose background, border and label colors switch between two
 * palettes according to isSelected, with an optional red badge after the label. The caller owns
 * the selection state: taps are only reported through onClick, and the chip changes look only when
 * the caller passes a new isSelected. The badge appears only when badgeText is non-empty, and its
 * presence also changes the label's end padding.
 */
package coffee.fore2.fore.compose

import androidx.compose.ui.res.dimensionResource

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coffee.fore2.fore.utils.FontFamilies

import coffee.fore2.fore.R

/**
 * Чипс.
 *
 * [text] - лейбл;
 * [isSelected] - состояние выбора;
 * [badgeText] - лейбл бейджа.
 *
 */
@Composable
fun ChipCmp(
    text: String = "",
    isSelected: Boolean = false,
    badgeText: String = "",
    onClick: () -> Unit = {}
) {

    // Both palettes are resolved on every composition; the Card arguments below pick one of them
    // per property.
    val isSelectedBgColor = colorResource(R.color.colorLightGreen6)
    val selectedChipTextColor = colorResource(R.color.colorGreen41)
    val isSelectedBorderColor = colorResource(R.color.colorGreen41)

    val isNotSelectedBgColor = colorResource(R.color.colorWhite)
    val unselectedChipTextColor = colorResource(R.color.colorSemiBlack)
    val isNotSelectedBorderColor = colorResource(R.color.colorDarkGrayB3)

    // A 16dp corner radius on a 32dp height is half the height, so both ends are fully rounded;
    // clickable is on the outer card, so taps on the badge also fire onClick.
    Card(
        modifier = Modifier
            .height(32.dp)
            .wrapContentWidth()
            .clickable {
                // Nothing is toggled here, so a chip stays visually unchanged until the parent
                // flips isSelected.
                onClick()
            },
        shape = RoundedCornerShape(16.dp),
        backgroundColor = if (isSelected) isSelectedBgColor else isNotSelectedBgColor,
        border = BorderStroke(
            1.dp,
            if (isSelected) isSelectedBorderColor else isNotSelectedBorderColor
        )
    ) {
        // Keeps the label and the shorter 16dp badge vertically centered within the 32dp chip.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // With badgeText empty, the label gets dp2x on both sides; with a badge such as "3",
            // its end padding is 0 and the badge's own padding supplies half_dp before it and dp2x
            // after it, so the chip's right margin stays dp2x either way.
            Text(
                text = text,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.dp2x),
                        end = if (badgeText.isEmpty()) dimensionResource(R.dimen.dp2x) else 0.dp,
                    ),
                color = if (isSelected) selectedChipTextColor else unselectedChipTextColor,
                fontSize = 12.sp,
                fontFamily = FontFamilies.fontFamily,
                fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
            if (badgeText.length > 0) {
                // A 16dp height with an 8dp radius makes the badge a pill; its horizontal padding
                // spaces it from the label and from the chip's right edge.
                Card(
                    modifier = Modifier
                        .height(16.dp)
                        .wrapContentWidth()
                        .padding(
                            start = dimensionResource(R.dimen.half_dp),
                            end = dimensionResource(R.dimen.dp2x)
                        ),
                    shape = RoundedCornerShape(8.dp),
                    backgroundColor = colorResource(R.color.colorRedE9),
                    border = BorderStroke(1.dp, colorResource(R.color.colorWhite))
                ) {
                    Box {
                        // dp1x horizontal padding keeps short badge text off the rounded ends, and
                        // Center alignment keeps it centered inside the pill.
                        Text(
                            text = badgeText,
                            fontSize = 11.sp,
                            fontFamily = FontFamilies.fontFamily,
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                            color = colorResource(R.color.colorWhite),
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                            modifier = Modifier
                                .padding(horizontal = dimensionResource(R.dimen.dp1x))
                                .align(Alignment.Center)
                        )
                    }
                }
            }
        }
    }
}
