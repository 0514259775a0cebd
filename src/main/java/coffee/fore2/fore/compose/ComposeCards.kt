/*
 * Provides Compose building blocks: a three-column status table, a price line with an optional
 * struck-through price and discount, a colored message box, a labelled switch row, an info card
 * and a selectable card with detail values. None of them keeps its own state. Each draws only from
 * its arguments and resources and reports taps through the callbacks it receives. The caller must
 * therefore recompose with new values for anything on screen to change. Several functions splice
 * the caller's Modifier into their own chain with composed. Where it is inserted decides whether
 * caller padding falls inside or outside the shadow and background.
 */
@file:JvmName("ComposeCards")

package coffee.fore2.fore.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.SecondaryButton
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.screens.VerticalLine
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.utils.FontFamilies
import coffee.fore2.fore.uiparts.HorizontalDottedLineCmp
import coffee.fore2.fore.compose.SubscriptionTableState
import coffee.fore2.fore.compose.SubscriptionPriceState

/**
 * Lays out a header row and one row per state in three equal columns, then paints a rounded
 * highlight panel over the right-hand column. In each row, the middle and right cells both follow
 * the single isCheckmark flag: true shows two icons, false shows two text labels. With an empty
 * list only the header and the panel are drawn.
 */
@Composable
fun renderStateList(
        states: List<SubscriptionTableState>,
        modifier: Modifier
) {
    // IntrinsicSize.Min gives the Box the table's own height before the overlay is measured. The
    // overlay's spacers and empty Box report no minimum height, so the overlay Row's fillMaxHeight
    // stretches to exactly the table's height. The caller's modifier comes first, so any padding
    // it carries sits outside the shadow and white background.
    Box(
            modifier = Modifier
                    .composed { modifier }
                    .shadow(1.dp, RoundedCornerShape(16.dp), spotColor = Color.Black)
                    .height(IntrinsicSize.Min)
                    .background(Color.White, RoundedCornerShape(16.dp))
    ) {
        Column {
            // Header Row
            Row(
                    Modifier
                            .background(colorResource(R.color.colorDarkBlack), RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                            .padding(vertical = dimensionResource(R.dimen.ds_space_16))
            ) {
                // The empty first cell sits above the title column. It and the two labels each
                // take weight 1, so on a 300dp-wide card each header column is 100dp wide.
                Spacer(Modifier.weight(1f))
                Text(
                        text = stringResource(R.string.lbl_schedule_plan),
                        fontSize = 11.sp,
                        color = colorResource(R.color.textColorCheckList),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamilies.fontFamily,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.weight(1f).fillMaxWidth()
                )
                Text(
                        text = stringResource(R.string.lbl_booking_request),
                        fontSize = 11.sp,
                        color = colorResource(R.color.textColorCheckList),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamilies.fontFamily,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.weight(1f).fillMaxWidth()
                )
            }

            // List of states
            states.forEachIndexed { i, item ->
                Row(
                        Modifier.padding(
                                start = dimensionResource(R.dimen.ds_space_16),
                                top = dimensionResource(R.dimen.ds_space_16),
                                bottom = dimensionResource(R.dimen.ds_space_16)
                        )
                ) {
                    // Title, middle cell and right cell each take weight 1. This row has start
                    // padding and no end padding, so its columns share the width minus that
                    // padding. With 15dp of padding on a 300dp card they are 95dp each, against
                    // the header's 100dp.
                    Text(
                            text = item.title,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            color = colorResource(R.color.colorBlackNinety),
                            fontFamily = FontFamilies.fontFamily,
                            modifier = Modifier.weight(1f)
                    )
                    // isCheckmark decides both this middle cell and the right cell below, so a row
                    // never mixes an icon in one cell with a label in the other.
                    if (item.isCheckmark) {
                        // The weight gives this image a third of the row like the text cells, and
                        // the drawable is tinted to one color.
                        Image(
                                painter = painterResource(R.drawable.ic_refresh),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(colorResource(R.color.dullYellow)),
                                modifier = Modifier.size(20.dp).weight(1f)
                        )
                    } else {
                        Text(
                                text = stringResource(R.string.lbl_not_started_yet),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                color = colorResource(R.color.errorRed),
                                fontFamily = FontFamilies.fontFamily,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.weight(1f).fillMaxWidth()
                        )
                    }
                    if (item.isCheckmark) {
                        Image(
                                painter = painterResource(R.drawable.ic_check_circle),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp).weight(1f)
                        )
                    } else {
                        Text(
                                text = stringResource(R.string.lbl_not_available),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                color = colorResource(R.color.colorSoftBlack),
                                fontFamily = FontFamilies.fontFamily,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.weight(1f).fillMaxWidth()
                        )
                    }
                }
                // A dotted divider goes only between rows. Three states give two dividers and one
                // state gives none, so the last row meets the card's bottom edge directly.
                if (i != states.lastIndex) HorizontalDottedLineCmp()
            }
        }

        // Highlighted third column drawn over the table
        Row(Modifier.fillMaxHeight()) {
            // Two weight-1 spacers skip the first two thirds, so the panel lands on the third
            // column, matching the header's three equal weights. As a later child of the Box, the
            // panel is drawn after the table, on top of its right-hand column. It spans the full
            // height fixed by IntrinsicSize.Min, header included.
            Spacer(Modifier.weight(1f))
            Spacer(Modifier.weight(1f))
            // The panel's background and border use the card's 16dp corner radius, so its
            // right-hand corners follow the card's own rounding.
            Box(
                    Modifier
                            .background(colorResource(R.color.bgColorLightGrey), RoundedCornerShape(16.dp))
                            .fillMaxHeight()
                            .weight(1f)
                            .border(BorderStroke(1.dp, colorResource(R.color.colorHighlightBorder)), RoundedCornerShape(16.dp))
            )
        }
    }
}

/**
 * Shows an optional struck-through price above a row holding the current price, a fixed caption
 * and an optional discount capsule. Each piece is skipped when its string is empty. The discount
 * sits inside the price row, so a non-empty discount with an empty price shows nothing. If all
 * three strings are empty, the Box has only whatever size the caller's modifier adds.
 */
@Composable
fun renderStateInfo(
        state: SubscriptionPriceState,
        modifier: Modifier
) {
    // The caller's modifier is applied after the background and width. Padding it brings therefore
    // lies inside the white full-width box rather than around it.
    Box(
            modifier = Modifier
                    .background(colorResource(R.color.colorPureWhite))
                    .fillMaxWidth()
                    .composed { modifier }
    ) {
        Column {
            if (state.strikedPrice.isNotEmpty()) {
                Text(
                        text = state.strikedPrice,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamilies.fontFamily,
                        color = colorResource(id = R.color.colorBlackNinety),
                        textDecoration = TextDecoration.LineThrough
                )
            }

            // Main Title / Header
            if (state.price.isNotEmpty()) {
                // Alignment.Bottom lines up the bottoms of the price, caption and capsule. The
                // caption and the capsule's Box both add ds_space_4 of bottom padding, so they sit
                // raised together by that amount relative to the larger price text.
                Row(
                        verticalAlignment = Alignment.Bottom
                ) {
                    Text(
                            text = state.price,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = FontFamilies.fontFamily,
                            color = colorResource(id = R.color.textColorCheckList)
                    )
                    Text(
                            text = stringResource(R.string.lbl_price_caption),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamilies.fontFamily,
                            color = colorResource(id = R.color.textColorCheckList),
                            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.ds_space_4))
                    )

                    if (state.discount.isNotEmpty()) {
                        // Start padding keeps the capsule from touching the caption. The capsule
                        // is drawn only when both price and discount are non-empty.
                        Box(
                                modifier = Modifier.padding(
                                        start = dimensionResource(R.dimen.ds_space_4),
                                        bottom = dimensionResource(R.dimen.ds_space_4)
                                )
                        ) {
                            CapsuleText(text = state.discount, style = CapsuleStyle.WARNING)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws text in a full-width rounded box whose background, text and border colors come from the
 * chosen style. The when is used as an expression over the enum, so every TextBoxStyle constant
 * needs a branch here or the code stops compiling.
 */
@Composable
fun renderStyledTextBox(
        text: String, style: TextBoxStyle, modifier: Modifier = Modifier
) {
    // Destructuring follows Triple order: background first, then text color, then border. Swapping
    // two entries in a branch silently swaps those roles.
    val (bgColor, textColor, borderColor) = when (style) {
        TextBoxStyle.PRIMARY -> Triple(
                colorResource(R.color.colorDeepLightGreen),
                colorResource(R.color.colorSoftBlack),
                colorResource(R.color.colorKashmir)
        )

        TextBoxStyle.WARNING -> Triple(
                colorResource(R.color.colorErrorBackground),
                colorResource(R.color.colorRedLight),
                colorResource(R.color.colorErrorBorder)
        )
    }

    // Surface paints its shape, color and border inside whatever the passed modifier chain
    // produces. Padding the caller adds therefore ends up as a margin outside the colored box, not
    // inside it.
    Surface(
            color = bgColor,
            shape = RoundedCornerShape(12.dp),
            border = BorderStroke(1.dp, borderColor),
            modifier = Modifier.fillMaxWidth().wrapContentHeight().composed { modifier }
    ) {
        // The text pads itself 12dp horizontally and 8dp vertically, so the colored box is 16dp
        // taller than the text it holds.
        Text(
                text = text,
                fontSize = 11.sp,
                overflow = TextOverflow.Ellipsis,
                color = textColor,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
        )
    }
}

/**
 * Places a bold label on the left and a scaled switch on the right. The label takes all the width
 * the switch leaves. The row holds no state: the switch shows isChecked, and a tap only calls
 * onToggleChange with the requested value. The caller must pass that value back for the switch to
 * move.
 */
@Composable
fun renderToggleRow(
        text: String, isChecked: Boolean,
        onToggleChange: (Boolean) -> Unit
) {
    // Vertical centering keeps the switch aligned with the middle of the label when the label
    // wraps onto several lines.
    Row(
            modifier = Modifier.fillMaxWidth()
                    .background(colorResource(R.color.colorPureWhite)),
            verticalAlignment = Alignment.CenterVertically
    ) {

        // weight lets the text take the width left beside the switch
        Text(
                text = text,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamilies.fontFamily,
                color = colorResource(R.color.textColorCheckList),
                modifier = Modifier
                        .padding(end = dimensionResource(R.dimen.ds_space_4))
                        .weight(1f)
        )

        // The lambda only forwards the Boolean, so it behaves the same as passing onToggleChange
        // directly.
        renderToggleSwitch(isChecked, { onToggleChange(it) })
    }
}

//Render for toggle button
@Composable
fun renderToggleSwitch(
        isChecked: Boolean,
        onToggleChange: (Boolean) -> Unit
) {
    // graphicsLayer scales only the drawing to 80 percent around its center. Layout still reserves
    // the switch's full unscaled size, so the switch looks smaller than the space it takes. Only
    // the checked thumb, border and track and the unchecked thumb colors are overridden; the
    // others stay at SwitchDefaults values. A non-null but empty thumbContent makes Material 3
    // draw the thumb at its larger size even when unchecked, with nothing inside it.
    Switch(
            modifier = Modifier
                    .graphicsLayer(scaleX = 0.8f, scaleY = 0.8f),
            colors = SwitchDefaults.colors(
                    checkedThumbColor = colorResource(R.color.colorSoftBlack),
                    checkedBorderColor = colorResource(R.color.dullYellow),
                    checkedTrackColor = colorResource(R.color.colorPureWhite),
                    uncheckedThumbColor = Color.LightGray
            ),
            checked = isChecked,
            onCheckedChange = { onToggleChange(it) },
            thumbContent = {}
    )
}

/**
 * Shows a bordered top panel with an icon, a title, a description and a learn-more button,
 * followed by a tappable prompt row ending in an arrow. The button hands the whole data object to
 * onToggleChange, while the prompt row calls action. The outer Column has no click handler of its
 * own.
 */
@Composable
fun renderInfoCard(
        data: BestVoucherState,
        onToggleChange: (BestVoucherState) -> Unit,
        action: () -> Unit
) {
    // drawWithContent only calls drawContent, so the children are drawn unchanged with nothing
    // added.
    Column(
            modifier = Modifier
                    .background(color = colorResource(R.color.colorPureWhite), shape = RoundedCornerShape(12.dp))
                    .drawWithContent { drawContent() }
    ) {
        // clip comes before the gradient, so the gradient is cut to the 12dp corners. The border
        // is drawn on the same shape, and padding comes last, inside both. linearGradient without
        // offsets runs from the top-left toward the bottom-right. With three colors at stops 0,
        // 0.5 and 1, the first half stays white and only the second half fades into
        // colorDeepLightGreen.
        Row(
                modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(
                                brush = Brush.linearGradient(
                                        colors = listOf(colorResource(R.color.colorPureWhite), colorResource(R.color.colorPureWhite), colorResource(R.color.colorDeepLightGreen))
                                )
                        )
                        .border(BorderStroke(width = 1.dp, color = colorResource(R.color.colorCeramic)), RoundedCornerShape(12.dp))
                        .padding(dimensionResource(R.dimen.ds_space_16))
        ) {
            Image(
                    painter = painterResource(id = R.drawable.ic_schedule),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)

            )
            // weight(1f) gives the text column whatever the icon and button leave. Long text wraps
            // instead of pushing the button off the row.
            Column(Modifier
                    .weight(1f)
                    .padding(start = dimensionResource(R.dimen.ds_space_12))) {
                Text(
                        text = data.title,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamilies.fontFamily,
                        color = colorResource(R.color.textColorCheckList)
                )
                Text(
                        text = data.description,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamilies.fontFamily,
                        color = colorResource(R.color.colorSoftBlack),
                        modifier = Modifier.padding(top = dimensionResource(R.dimen.ds_space_4))
                )
            }

            // This button reports its tap through onToggleChange, passing the same data object the
            // card was drawn from. action belongs only to the row below.
            SecondaryButton(
                    style = ButtonStyle.SECONDARY,
                    text = stringResource(R.string.lbl_learn_more),
                    modifier = Modifier.padding(start = dimensionResource(R.dimen.ds_space_12)),
                    fontSize = 12.sp,
                    height = 32.dp,
                    onClick = { onToggleChange(data) }
            )
        }

        // clickable comes after padding, so only the inner area holding the text and arrow reacts
        // to taps. The padded margin around it does not call action.
        Row(
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.ds_space_16),
                    top = dimensionResource(R.dimen.ds_space_12),
                    end = dimensionResource(R.dimen.ds_space_16),
                    bottom = dimensionResource(R.dimen.ds_space_16)
                ).clickable { action.invoke() },
                verticalAlignment = Alignment.CenterVertically
        ) {

            // weight(1f) lets the prompt take the free width and pushes the arrow to the row's far
            // end.
            Text(
                    text = stringResource(R.string.lbl_why_not_put_this_on_your_job),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamilies.fontFamily,
                    color = colorResource(R.color.textColorCheckList),
                    modifier = Modifier.weight(1f)
            )

            androidx.compose.foundation.Image(
                    painter = androidx.compose.ui.res.painterResource(id = R.drawable.ic_move_arrow),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
            )
        }
    }
}


/**
 * Draws a card with a header and icon, a subtitle, and a strip holding two labelled detail values
 * beside a divider and a button. The button depends on whether voucherItemState.id equals
 * selected. A match shows an icon button that calls resetClick; otherwise a select label calls
 * onClick. A tap elsewhere in the card's content area calls onSelectClick.
 */
@Composable
fun renderActionCard(
        voucherItemState: VoucherItemState,
        selected: String,
        onSelectClick: () -> Unit,
        resetClick: () -> Unit,
        onClick: () -> Unit
) {
    // clickable is last, after padding, so taps register only inside the padded content area. The
    // buttons inside handle their own presses, so tapping one calls its own callback instead of
    // onSelectClick.
    Column(
            Modifier
                    .shadow(1.dp, RoundedCornerShape(12.dp))
                    .background(colorResource(R.color.colorPureWhite), shape = RoundedCornerShape(12.dp))
                    .fillMaxWidth()
                    .padding(
                            start = dimensionResource(R.dimen.ds_space_16),
                            top = dimensionResource(R.dimen.ds_space_16),
                            end = dimensionResource(R.dimen.ds_space_16),
                            bottom = dimensionResource(R.dimen.ds_space_12)
                    )
                    .clickable { onSelectClick() }
    ) {
        Row {
            // maxLines = 2 cuts the header after two lines. weight(1f) keeps the 28dp icon on the
            // row at full size however long the header is.
            Text(
                    text = voucherItemState.header,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.accentFontFamily,
                    maxLines = 2,
                    color = colorResource(R.color.colorTextTitle),
                    modifier = Modifier
                            .padding(
                                    end = dimensionResource(id = R.dimen.ds_space_8),
                                    bottom = dimensionResource(id = R.dimen.ds_space_4)
                            )
                            .weight(1f)
            )
            androidx.compose.foundation.Image(
                    painter = androidx.compose.ui.res.painterResource(
                            id = R.drawable.ic_info_selected_background
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp)
            )
        }

        Text(
                text = voucherItemState.title,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamilies.accentFontFamily,
                color = colorResource(R.color.colorBlackNinety)
        )

        // Top padding comes before height, so the content area itself is exactly 40dp. Every
        // fillMaxHeight child below, the divider and both buttons included, gets those 40dp.
        Row(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.ds_space_12))
                        .height(40.dp)
        ) {
            // This Row takes weight 1, so it gets the width left after the divider and button. Its
            // two columns, each weight 1, split that width in half.
            Row(
                    modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                    verticalAlignment = Alignment.CenterVertically
            ) {
                Column(Modifier.weight(1f)) {
                    Text(
                            text = stringResource(R.string.lbl_first_detail),
                            fontSize = 10.sp,
                            fontFamily = FontFamilies.accentFontFamily,
                            color = colorResource(R.color.colorTextLabel)
                    )
                    Row(
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.ds_space_4)),
                            verticalAlignment = Alignment.CenterVertically
                    ) {
                        // interestOnCard controls both the leading icon and the value color. True
                        // adds the icon and switches the value to colorGreenRise. The icon's end
                        // padding is applied after size, so it is taken from the 18dp: with a 4dp
                        // space the drawable gets 14dp.
                        if (voucherItemState.interestOnCard) {
                            Image(
                                    painter = painterResource(id = R.drawable.ic_interest),
                                    contentDescription = null,
                                    modifier = Modifier
                                            .size(18.dp)
                                            .padding(end = dimensionResource(R.dimen.ds_space_4))
                            )
                        }
                        // includeFontPadding = false drops Android's extra font padding above and
                        // below the glyphs. This keeps the value tight under its label inside the
                        // 40dp strip. The explicit fontSize, weight and family still override the
                        // style.
                        Text(
                                text = voucherItemState.interestValue,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = FontFamilies.accentFontFamily,
                                style = TextStyle(
                                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                                ),
                                color = if (voucherItemState.interestOnCard) {
                                    colorResource(R.color.colorGreenRise)
                                } else {
                                    colorResource(R.color.textColorCheckList)
                                }
                        )
                    }
                }
                Column(Modifier.weight(1f)) {
                    Text(
                            text = stringResource(R.string.lbl_second_detail),
                            fontSize = 10.sp,
                            fontFamily = FontFamilies.accentFontFamily,
                            color = colorResource(R.color.colorTextLabel)
                    )
                    // The top padding matches the spacing given to the first detail's value row,
                    // so both values start at the same height under their labels.
                    Text(
                            text = voucherItemState.detailValue,
                            fontSize = 12.sp,
                            fontFamily = FontFamilies.accentFontFamily,
                            style = TextStyle(
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                            ),
                            color = colorResource(R.color.textColorCheckList),
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.ds_space_4))
                    )
                }
            }

            // The divider gets fillMaxHeight and an end padding that separates it from the button,
            // both inside the fixed 40dp strip.
            Row {
                VerticalLine(
                        Modifier
                                .fillMaxHeight()
                                .padding(end = dimensionResource(R.dimen.ds_space_24)),
                        0.dp
                )
                // String equality decides the selected card. Exactly one of the two buttons is
                // shown: reset when the ids match, select otherwise.
                if (voucherItemState.id == selected) {
                    // PaddingValues with only a horizontal value sets vertical padding to zero, so
                    // the 26dp icon fits in the 40dp height. Zero elevation keeps the button flat
                    // against the card.
                    Button(
                            contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.ds_space_24)),
                            colors = ButtonDefaults.buttonColors(
                                    backgroundColor = colorResource(R.color.colorPureWhite)
                            ),
                            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                            modifier = Modifier.fillMaxHeight(),
                            onClick = resetClick
                    ) {
                        Icon(
                                painter = painterResource(id = R.drawable.ic_recheck),
                                contentDescription = null,
                                modifier = Modifier.size(26.dp),
                                tint = colorResource(R.color.buttonBackground)
                        )
                    }
                } else {
                    // Same layout as the reset button, but its background uses colorWhite instead
                    // of colorPureWhite, and a tap calls onClick.
                    Button(
                            contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.ds_space_24)),
                            colors = ButtonDefaults.buttonColors(
                                    backgroundColor = colorResource(R.color.colorWhite)
                            ),
                            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                            modifier = Modifier.fillMaxHeight(),
                            onClick = { onClick() }
                    ) {
                        // The fixed 18sp line height with a 12sp font keeps the label's vertical
                        // size steady inside the 40dp button.
                        Text(
                                text = stringResource(R.string.lbl_select),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center,
                                lineHeight = 18.sp,
                                color = colorResource(R.color.colorD0E0F0)
                        )
                    }
                }
            }
        }
    }
}
