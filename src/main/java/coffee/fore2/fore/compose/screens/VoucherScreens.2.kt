package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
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
import coffee.fore2.fore.compose.ActionButton
import coffee.fore2.fore.compose.BenefitTicket
import coffee.fore2.fore.compose.CapsuleStyle
import coffee.fore2.fore.compose.ServiceList
import coffee.fore2.fore.compose.StatusCapsule
import coffee.fore2.fore.compose.TextBox
import coffee.fore2.fore.compose.TextBoxStyle
import coffee.fore2.fore.utils.TAHOMA_FONT_TYPE
import spacing.VerticalSpace

object VoucherScreens {


    /**
     * Emits several top-level children with no wrapping layout, so their stacking depends on the
     * caller's parent; the parent must be a vertical container such as a Column for the card,
     * separators and actions to stack in this order.
     */
    @Composable
    fun TicketCard(
        info: VoucherTicketInfo,
        firstActionClicked: () -> Unit,
        secondActionClicked: () -> Unit,
    ) {

        // Gradient runs from the white background colour into info.color, so the ticket tint comes
        // only from the voucher's own colour.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(
                    Brush.linearGradient(
                        listOf(
                            colorResource(id = R.color.whiteBackground),
                            info.color
                        )
                    )
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(
                        start = dimensionResource(id = R.dimen.default_large_margin),
                        top = dimensionResource(id = R.dimen.default_small_margin),
                        end = dimensionResource(id = R.dimen.default_large_margin)
                    )
            ) {
                // needsPayment is checked before isActive, so a ticket that is both shows only the
                // payment capsule; if neither is set, no capsule is shown.
                Row(
                    modifier = Modifier.fillMaxWidth(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    //region package icon
                    info.icon?.let { icon ->
                        Image(
                            painter = painterResource(id = icon),
                            contentDescription = "",
                            modifier = Modifier
                                .width(24.dp)
                                .height(24.dp)
                        )
                    }
                    //endregion

                    //region Title
                    Text(
                        text = info.title,
                        modifier = Modifier.padding(start = dimensionResource(id = R.dimen.default_large_margin)),
                        color = colorResource(id = R.color.darkText),
                        fontSize = 24.sp,
                        fontFamily = TAHOMA_FONT_TYPE,
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                    //endregion

                    if (info.needsPayment) {
                        //region Status
                        StatusCapsule(
                            title = stringResource(id = R.string.voucherTicketStatusCancelNeedPay),
                            style = CapsuleStyle.WARNING_DARKER,
                            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.default_small_margin))
                        )
                        //endregion
                    } else if (info.isActive) {
                        //region Status
                        StatusCapsule(
                            title = stringResource(id = R.string.voucherTicketStatusActive),
                            style = CapsuleStyle.SECONDARY_WHITE_LIGHTER,
                            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.default_small_margin))
                        )
                        //endregion
                    }
                }

                // When the ticket is active or activation info is requested, the expiry text and
                // the package title are shown separately; otherwise the expiry period itself is
                // shown in the boxed slot.
                if (info.isActive || info.showActivationInfo) {
                    //region Expire Period
                    if (info.expirePeriod.isNotEmpty()) {
                        // Skipped when expirePeriod is empty so no blank line with top padding is
                        // left above the package title.
                        Text(
                            text = info.expirePeriod,
                            modifier = Modifier.padding(
                                top = dimensionResource(id = R.dimen.default_medium_margin)
                            ),
                            fontSize = 12.sp,
                            fontFamily = TAHOMA_FONT_TYPE,
                            fontWeight = FontWeight.Normal
                        )
                    }
                    //endregion

                    //region Package title to activate
                    val style =
                        if (info.showWarning || info.needsPayment) TextBoxStyle.WARNING else TextBoxStyle.PRIMARY

                    // Uses the warning style when either showWarning or needsPayment is set, so a
                    // payment-required ticket is always highlighted here as well as by its status
                    // capsule.
                    TextBox(
                        text = info.packageTitle,
                        style = style,
                        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.default_small_margin)),
                    )
                    //endregion

                } else {
                    // This branch checks only showWarning, unlike the active branch, which also
                    // checks needsPayment.
                    val style = if (info.showWarning) TextBoxStyle.WARNING else TextBoxStyle.PRIMARY

                    // expirePeriod is shown here even when empty, since this branch has no
                    // emptiness check.
                    TextBox(
                        text = info.expirePeriod,
                        style = style,
                        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.default_small_margin)),
                    )
                }

                // An empty benefits list still leaves this column's top and bottom padding as
                // blank space.
                Column(
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(id = R.dimen.default_large_margin),
                            bottom = dimensionResource(id = R.dimen.default_margin)
                        ),
                ) {
                    // Each benefit is followed by a spacer, including the last one, so the bottom
                    // gap is the small margin plus the column's bottom padding.
                    info.benefits.forEach { state ->
                        BenefitTicket(
                            modifier = null,
                            state = state
                        )
                        // Spacing comes from separate spacers rather than padding on
                        // BenefitTicket, because BenefitTicket is passed a null modifier.
                        Spacer(
                            modifier = Modifier
                                .height(dimensionResource(id = R.dimen.default_small_margin))
                        )
                    }
                }
            }
        }

        //region Separator Line
        Spacer(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(8.dp)
                .background(colorResource(id = R.color.dividerLine), RectangleShape)
        )
        //endregion

        Text(
            text = stringResource(id = R.string.voucherTicket_buyVoucher),
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.default_large_margin),
                top = dimensionResource(id = R.dimen.default_margin)
            ),
            fontSize = 16.sp,
            fontFamily = TAHOMA_FONT_TYPE,
            fontWeight = FontWeight.Bold
        )

        // The same large margin is applied on all four sides of the service list.
        ServiceList(
            services = info.services,
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.default_large_margin),
                vertical = dimensionResource(id = R.dimen.default_large_margin)
            ),
        )

        //region Separator Line
        Spacer(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(8.dp)
                .background(colorResource(id = R.color.dividerLine), RectangleShape)
        )
        //endregion

        //region Actions
        Column(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.default_large_margin),
                    end = dimensionResource(id = R.dimen.default_large_margin),
                    bottom = dimensionResource(
                        id = R.dimen.default_margin,
                    )
                )
        ) {
            // The first button always runs firstActionClicked, whatever the ticket's active or
            // payment state; the caller decides what that action means.
            ActionButton(
                modifier = null,
                title = stringResource(id = R.string.voucherTicket_activeVoucher),
                onClickListener = firstActionClicked,
            )
            // The 6.dp gaps are fixed literals rather than dimension resources, so they do not
            // follow changes to the margin dimens.
            VerticalSpace(height = 6.dp)
            ActionButton(
                modifier = null,
                title = stringResource(id = R.string.removeVoucher),
                onClickListener = secondActionClicked,
            )
            // The trailing gap plus the column's bottom padding set the distance to the final
            // separator.
            VerticalSpace(height = 6.dp)
        }
        //endregion

        //region Separator Line
        Spacer(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(8.dp)
                .background(colorResource(id = R.color.dividerLine), RectangleShape)
        )
        //endregion
    }
}
