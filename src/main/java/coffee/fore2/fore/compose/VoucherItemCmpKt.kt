/*
 * Draws one voucher card as a white, rounded, shadowed column: a title with a bookmark icon, a
 * description, and a 40dp bottom strip with the expiry date, the minimum transaction and one
 * action button. Every value shown comes from the VoucherItemState passed in, and the composable
 * keeps no state of its own. To change which button appears, the caller must recompose it with a
 * new selectedVoucherCode. A tap on the card body calls onClickItem. The button calls
 * onClickCancelButton or onClickUseButton, depending on whether state.voucherCode equals
 * selectedVoucherCode.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coffee.fore2.fore.R

import coffee.fore2.fore.uiparts.VerticalDottedLineCmp

import coffee.fore2.fore.compose.VoucherItemState

import theme.appFontFamily

/**
 * Every parameter has a default, so it can be called with no arguments. All callbacks default to
 * no-ops, so a tap does nothing unless the caller passes handlers.
 */
@Composable
@UiComposable
fun VoucherItemCmp(
    state: VoucherItemState = VoucherItemState(),
    selectedVoucherCode: String = "",
    onClickItem: () -> Unit = {},
    onClickCancelButton: () -> Unit = {},
    onClickUseButton: () -> Unit = {},
) {

    // Modifier order matters here: shadow comes before background, so both use the same 12dp
    // rounded shape. Padding comes before clickable, so the click and ripple area is only the
    // inner content box, and taps on the padding ring do not reach onClickItem. The bottom padding
    // is dp1_5x rather than dp2x.
    Column(
        modifier = Modifier
            .shadow(
                elevation = 1.dp,
                shape = RoundedCornerShape(12.dp),
            )
            .background(
                color = colorResource(id = R.color.colorWhite),
                shape = RoundedCornerShape(12.dp),
            )
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = R.dimen.dp2x),
                top = dimensionResource(id = R.dimen.dp2x),
                end = dimensionResource(id = R.dimen.dp2x),
                bottom = dimensionResource(id = R.dimen.dp1_5x)
            )
            .clickable { onClickItem() },
    ) {

        // The title takes weight(1f), so the bookmark icon keeps its fixed 28dp and the title
        // wraps within the remaining width.
        Row(
            modifier = Modifier,
        ) {

            // Padding is applied before weight, so the end and bottom gaps sit inside the weighted
            // width. Text beyond two lines is cut off.
            Text(
                text = state.title,
                modifier = Modifier
                    .padding(
                        end = dimensionResource(id = R.dimen.dp1x),
                        bottom = dimensionResource(id = R.dimen.half_dp),
                    )
                    .weight(1f),
                color = colorResource(id = R.color.colorPrimary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily,
                maxLines = 2,
            )

            // The icon is decorative, with a null content description, and it has no click handler
            // of its own, so taps on it fall through to the card's onClickItem.
            Image(
                painter = painterResource(id = R.drawable.action_bookmark_default),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
            )

        }

        // There is no maxLines limit, so a long description makes the card taller instead of being
        // truncated.
        Text(
            text = state.description,
            color = colorResource(id = R.color.colorSemiBlack),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = appFontFamily,
        )

        // The strip has a fixed 40dp height. The left row takes the width that remains after the
        // divider and button row is measured at its own size.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.dp1_5x))
                .height(40.dp),
        ) {

            // The two child columns each have weight(1f), so expiry and minimum transaction split
            // the leftover width equally.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                Column(
                    modifier = Modifier
                        .weight(1f),
                ) {

                    Text(
                        text = stringResource(id = R.string.berlaku_hingga),
                        fontSize = 10.sp,
                        fontFamily = appFontFamily,
                        color = colorResource(id = R.color.colorDarkGrayC4),
                    )

                    Row(
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen.half_dp)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {

                        // The warning icon appears only when isNearExpiry is true. Its 18dp size
                        // includes the end padding, so the drawn icon is smaller than 18dp.
                        if (state.isNearExpiry) {

                            Image(
                                painter = painterResource(id = R.drawable.ic_warning),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(18.dp)
                                    .padding(end = dimensionResource(id = R.dimen.half_dp)),
                            )

                        }

                        // When isNearExpiry is true the date turns red, otherwise it uses
                        // colorPrimaryDark. Turning off font padding trims the extra space above
                        // and below the glyphs, so the date lines up with the icon inside the
                        // fixed-height strip.
                        Text(
                            text = state.expiryDate,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily,
                            color = if (state.isNearExpiry) {
                                colorResource(id = R.color.colorRed)
                            } else {
                                colorResource(id = R.color.colorPrimaryDark)
                            },
                            style = TextStyle(
                                platformStyle = PlatformTextStyle(
                                    includeFontPadding = false
                                ),
                            )
                        )

                    }

                }

                // state.minTransaction is shown exactly as given; no formatting happens here.
                Column(
                    modifier = Modifier
                        .weight(1f),
                ) {

                    Text(
                        text = stringResource(id = R.string.min_transaction),
                        fontSize = 10.sp,
                        fontFamily = appFontFamily,
                        color = colorResource(id = R.color.colorDarkGrayC4)
                    )

                    // Font padding is turned off here too, so this value sits at the same height
                    // as the expiry date next to it.
                    Text(
                        text = state.minTransaction,
                        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.half_dp)),
                        fontSize = 12.sp,
                        fontFamily = appFontFamily,
                        color = colorResource(id = R.color.colorPrimaryDark),
                        style = TextStyle(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            ),
                        )
                    )

                }

            }

            // This row is measured at its natural width, which is the divider plus whichever
            // button is showing.
            Row(
                modifier = Modifier,
            ) {

                // The dotted line fills the 40dp strip height. Its end padding leaves a dp3x gap
                // before the button.
                VerticalDottedLineCmp(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(end = dimensionResource(id = R.dimen.dp3x)),
                )

                // This plain string comparison is the only thing that picks the button. For
                // example, with voucherCode "A1" and selectedVoucherCode "A1" the card shows
                // BATAL. With any other selected code it shows PAKAI.
                if (state.voucherCode == selectedVoucherCode) {

                    // The cancel button has a white background and primary-colored text, and it
                    // fills the strip height.
                    Button(
                        onClick = onClickCancelButton,
                        modifier = Modifier.fillMaxHeight(),
                        contentPadding = PaddingValues(horizontal = dimensionResource(id = R.dimen.dp3x)),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.colorWhite)
                        ),
                    ) {

                        Text(
                            text = "BATAL",
                            color = colorResource(id = R.color.colorPrimary),
                            fontWeight = FontWeight.Bold,
                            fontSize = 12.sp,
                        )

                    }

                } else {

                    // The use button has a green background and white text. It uses the same
                    // height and horizontal padding as the cancel button, so the strip keeps its
                    // layout when the two are swapped.
                    Button(
                        onClick = { onClickUseButton() },
                        modifier = Modifier.fillMaxHeight(),
                        contentPadding = PaddingValues(horizontal = dimensionResource(id = R.dimen.dp3x)),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.colorGreen)
                        )
                    ) {

                        Text(
                            text = "PAKAI",
                            color = colorResource(id = R.color.colorWhite),
                            fontWeight = FontWeight.Bold,
                            fontSize = 12.sp,
                        )

                    }

                }

            }

        }

    }

}
