package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.ButtonRow
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.ActionType
import coffee.fore2.fore.compose.ComposeCards
import coffee.fore2.fore.compose.SubscriptionPriceState
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.utils.FontFamilies
import separators.SeparatorLine

object VoucherScreens {

    /**
     * This draws the status card and action buttons for one subscription from its screen state;
     * label is used only as the text of the renew button in the expired branch.
     */
    @Composable
    fun drawActionCard(
        screenState: SubscriptionListInfoScreenState,
        label: String,
        onCardClick: () -> Unit,
        onDangerClick: () -> Unit,
        onSecondaryClick: () -> Unit,
        onRetryClick: () -> Unit,
        onRenewClick: () -> Unit,
        onPrimaryClick: () -> Unit,
        onMainClick: () -> Unit,
    ) {
        Column {
            // The status card appears only for a subscription that is inactive, waiting on a
            // payment retry, or expiring; a plain active subscription skips straight to the
            // buttons below.
            if (!screenState.isActive || screenState.isPaymentNeedRetry || screenState.isExpiring) {
                //subscription with state
                with(screenState) {
                    // finalPrice, basicPrice and discount are read from screenState through the
                    // with block.
                    ComposeCards.renderStateInfo(
                        SubscriptionPriceState(finalPrice, basicPrice, discount),
                        Modifier.padding(
                            top = dimensionResource(R.dimen.dim_12dp),
                            start = dimensionResource(R.dimen.dim_12dp),
                            end = dimensionResource(R.dimen.dim_12dp)
                        ))
                }

                // The extra row under the price is dropped while a plan change or any other change
                // is pending, so the status card then shows only the price.
                if (!screenState.changePlanPending && !screenState.hasPendingChanges) {
                    // An empty currentPackageActive means there is no package name to show, so the
                    // clickable package row is replaced by the description text, and only when the
                    // state is neither expiring nor waiting on a retry.
                    if (screenState.currentPackageActive.isNotEmpty()) {
                        SeparatorLine(
                            Modifier.padding(
                                horizontal = dimensionResource(R.dimen.dim_12dp),
                                vertical = dimensionResource(R.dimen.dim_8dp)
                            ),
                            6.dp)

                        // The gradient runs from the screen background colour into the state's
                        // priceColor, so the row blends into the page on one side.
                        val colors = listOf(
                            colorResource(R.color.color_activity_background),
                            screenState.priceColor
                        )
                        // The whole 48dp row is the tap target for onCardClick, not only the icons
                        // or text inside it.
                        Row(modifier = Modifier
                            .background(
                                Brush.linearGradient(colors)
                            )
                            .fillMaxWidth(1f)
                            .height(48.dp)
                            .clickable(onClick = onCardClick),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically)
                        {
                            Row(verticalAlignment = Alignment.CenterVertically) {


                                // This icon is decorative, so it has no content description; the
                                // text next to it carries the meaning.
                                Image(painter = painterResource(R.drawable.ic_note),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(
                                            start = dimensionResource(R.dimen.dim_12dp)
                                        )
                                        .size(24.0f.dp))
                                // includeFontPadding is turned off so the 12sp text centres
                                // vertically against the 24dp icon.
                                Text(
                                    text = stringResource(R.string.action_type_window_more_info),
                                    fontFamily = FontFamilies.fontFamily,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal,
                                    color = colorResource(R.color.text_primary),
                                    modifier = Modifier
                                        .padding(
                                            start = dimensionResource(R.dimen.dim_8dp)
                                        ),
                                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)))
                            }

                            Row(verticalAlignment = Alignment.CenterVertically) {


                                // currentPackageIcon is nullable; when it is null, the package
                                // name sits in the row without an icon.
                                if (screenState.currentPackageIcon != null) {
                                    Image(painter = painterResource(screenState.currentPackageIcon!!),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(24.0f.dp))
                                }


                                // This text uses the same settings as the more-info label, so both
                                // sides of the row line up at the same baseline.
                                Text(
                                    text = screenState.currentPackageActive,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal,
                                    color = colorResource(R.color.text_primary),
                                    modifier = Modifier
                                        .padding(
                                            start = dimensionResource(R.dimen.dim_8dp)
                                        ),
                                    fontFamily = FontFamilies.fontFamily,
                                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)))

                                // The end padding on this last icon mirrors the start padding on
                                // the note icon, so the row is inset equally on both sides.
                                Image(painter = painterResource(R.drawable.ic_fork),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(
                                            end = dimensionResource(R.dimen.dim_12dp)
                                        )
                                        .size(24.0f.dp))
                            }
                        }
                    } else if (!screenState.isExpiring && !screenState.isPaymentNeedRetry) {
                        // This uses the same background-to-priceColor gradient as the package row,
                        // so both variants of the strip look alike.
                        val colors = listOf(
                            colorResource(R.color.color_activity_background),
                            screenState.priceColor
                        )
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .background(
                                    Brush.linearGradient(colors)
                                )
                                .fillMaxWidth(1f)
                        ) {
                            Text(
                                text = screenState.descriptionText,
                                fontFamily = FontFamilies.fontFamily,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Light,
                                color = colorResource(R.color.text_primary),
                                modifier = Modifier
                                    .padding(
                                        start = dimensionResource(R.dimen.dim_12dp),
                                        top = dimensionResource(R.dimen.dim_8dp),
                                        end = dimensionResource(R.dimen.dim_12dp),
                                        bottom = dimensionResource(R.dimen.dim_12dp)
                                    )
                            )
                        }
                    }
                }
            }


            // isNextPlan takes priority over every other flag: when set, only the danger button is
            // shown below the card, whatever the pending, retry or expiry state.
            if (screenState.isNextPlan) {
                ButtonRow(
                    style = ButtonStyle.DANGER,
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(R.dimen.dim_12dp),
                            end = dimensionResource(R.dimen.dim_12dp),
                            top = dimensionResource(R.dimen.dim_2dp),
                            bottom = dimensionResource(R.dimen.dim_9dp)
                        )
                        .fillMaxWidth(1.0f),
                    text = stringResource(R.string.action_type_window_button_wtf),
                    onClick = onDangerClick)
            } else {
                // changePlanPending is checked before the active, expiring and retry flags, so a
                // pending change always shows the cancel-request layout, even for an expiring or
                // retrying subscription.
                if (screenState.changePlanPending) {
                    ActionType.CaptionText(text = stringResource(R.string.action_type_change_plan_text))
                    //pending changes
                    Row(modifier = Modifier
                        .padding(
                            start = dimensionResource(R.dimen.dim_12dp),
                            end = dimensionResource(R.dimen.dim_12dp),
                            top = dimensionResource(R.dimen.dim_2dp),
                            bottom = dimensionResource(R.dimen.dim_9dp)
                        )
                        .fillMaxWidth(1.0f), horizontalArrangement = Arrangement.Start) {
                        // The 48dp button has zero padding and zero elevation, so its composable
                        // content fills it edge to edge and sits flat against the background.
                        Button(
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = colorResource(R.color.color_activity_background),
                                contentColor = colorResource(R.color.text_default)
                            ),
                            onClick = onMainClick,
                            modifier = Modifier.size(48.0f.dp),
                            contentPadding = PaddingValues(0.0f.dp),
                            elevation = ButtonDefaults.elevation(0.0f.dp)
                        ) {
                            // The square button holds whatever headerComposable is at draw time;
                            // when it is null, the button is still drawn and clickable but empty.
                            PairComposableHolder.headerComposable?.invoke()

                        }

                        ButtonRow(
                            style = ButtonStyle.PRIMARY,
                            modifier = Modifier
                                .padding(start = dimensionResource(R.dimen.dim_12dp))
                                .fillMaxWidth(1.0f),
                            text = stringResource(R.string.action_type_window_button_cancel_request),
                            onClick = onPrimaryClick)
                    }
                } else {
                    // This covers every subscription that is still running or can be recovered;
                    // anything else falls through to the expired branch.
                    if (screenState.isActive || screenState.isExpiring || screenState.isPaymentNeedRetry) {
                        //not pending
                        if (screenState.isPaymentNeedRetry) {
                            //retry
                            ActionType.CaptionText(text = stringResource(R.string.action_type_window_button_rsn_problem))
                        } else if (screenState.isExpiring) {
                            //expiring
                            ActionType.CaptionText(text = screenState.expiringText)
                        }
                        // Retry and expiring states share this two-button row; only the caption
                        // above it and the primary button's label and action differ.
                        with(screenState) {
                            //pay
                            //default state
                            Row(modifier = Modifier
                                .padding(
                                    start = dimensionResource(R.dimen.dim_12dp),
                                    end = dimensionResource(R.dimen.dim_12dp),
                                    top = dimensionResource(R.dimen.dim_2dp),
                                    bottom = dimensionResource(R.dimen.dim_9dp)
                                )
                                .fillMaxWidth(1.0f), horizontalArrangement = Arrangement.Start) {
                                Button(
                                    colors = ButtonDefaults.buttonColors(
                                        backgroundColor = colorResource(R.color.color_activity_background),
                                        contentColor = colorResource(R.color.text_default)
                                    ),
                                    onClick = onSecondaryClick,
                                    modifier = Modifier.size(48.0f.dp),
                                    contentPadding = PaddingValues(0.0f.dp),
                                    elevation = ButtonDefaults.elevation(0.0f.dp)
                                ) {
                                    // This button takes its content from footerComposable, while
                                    // the pending-change row uses headerComposable, so the two
                                    // layouts can show different icons.
                                    PairComposableHolder.footerComposable?.invoke()
                                }
                                // When isPaymentNeedRetry is set, the label is change_due_date and
                                // the action is onRenewClick; otherwise the label is
                                // payment_failed_warning and the action is onRetryClick.
                                ButtonRow(
                                    style = ButtonStyle.PRIMARY,
                                    modifier = Modifier
                                        .padding(start = dimensionResource(R.dimen.dim_12dp))
                                        .fillMaxWidth(1.0f),
                                    text = if (screenState.isPaymentNeedRetry) stringResource(
                                        R.string.action_type_window_button_change_due_date) else stringResource(
                                        R.string.payment_failed_warning),
                                    onClick = if (screenState.isPaymentNeedRetry) onRenewClick else onRetryClick)
                            }
                        }
                    } else {
                        //expired
                        if (screenState.hasPendingChanges) {
                            // For an expired subscription, the caption only appears when changes
                            // are pending, and the renew button below is then greyed out.
                            ActionType.CaptionText(text = stringResource(R.string.action_type_window_button_change_plan))
                        }
                        // Because of the OR, isActive is false only when activePlanNeedRetry and
                        // hasPendingChanges are both true; with pending changes alone, the greyed
                        // button still accepts taps.
                        ButtonRow(
                            style = if (screenState.hasPendingChanges) ButtonStyle.GREYED_DISABLED else ButtonStyle.PRIMARY,
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(R.dimen.dim_12dp),
                                    end = dimensionResource(R.dimen.dim_12dp),
                                    top = dimensionResource(R.dimen.dim_2dp),
                                    bottom = dimensionResource(R.dimen.dim_9dp),
                                )
                                .fillMaxWidth(1.0f),
                            text = label,
                            onClick = onRenewClick,
                            isActive = !screenState.activePlanNeedRetry || !screenState.hasPendingChanges)
                    }
                }
            }
        }
    }
}
