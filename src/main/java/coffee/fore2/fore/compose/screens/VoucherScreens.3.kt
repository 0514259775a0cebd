package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.PrimaryButton
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.SubscriptionBenefitTicket
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.utils.fontFamily

@Composable
fun PlanOptionList(
    categories: List<SubscriptionCategoryState>,
    index: Int,
    itemContent: @Composable ((index: Int?, subscriptionId: Int?) -> Unit),
) {
    // Every category except the one at index is drawn, so the selected plan is left out of this
    // list; an index outside the list's range leaves every category in.
    categories.forEachIndexed { itemIndex, category ->
        if (itemIndex != index) {
            Column(
                Modifier
                    .testTag(
                        TestTag(subscriptionPackagePlanOption(
                            title = category.title
                        )).addTagTo(Modifier)
                    )
            ) {
                // Each shown option gets a divider above it, including the first, so the list
                // always begins with a line.
                Divider(
                    modifier = Modifier.fillMaxWidth()
                        .padding(start = dimensionResource(R.dimen.margin_default), top = dimensionResource(R.dimen.margin_default)),
                    color = colorResource(R.color.colorPrimary).copy(alpha = 0.12f)
                )
                // The callback receives the position in the full categories list, not the position
                // among the shown rows, so numbering skips the excluded index.
                itemContent(
                    itemIndex,
                    category.id
                )
            }
        }
    }
}

/**
 * Card for an existing package. isExpiring, isPaymentNeedRetry and activeColor are accepted but
 * not read in the body, so they currently have no visual effect.
 */
@Composable
fun PackageCard(
    footerInfo: String,
    title: String,
    isExpiring: Boolean,
    isPaymentNeedRetry: Boolean,
    packageIcon:  Int?,
    activeColor: Long,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first on the row, so outer size or padding it sets wraps
    // the border and background added here.
    Row(
        modifier = modifier
            .testTag(
                TestTag(
                    packageCardLabel(
                        title = title
                    )
                ).addTagTo(Modifier)
            )
            .fillMaxWidth()
            .clickable { onClick() }
            .border(
                border = BorderStroke(
                    width = 2.dp,
                    color = colorResource(R.color.colorPrimary)
                ),
                shape = RoundedCornerShape(12.dp)
            )
            .background(
                color = colorResource(R.color.white),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(packageIcon ?: R.drawable.ic_subscription_benefit),
            contentDescription = "package_icon",
            modifier = Modifier
                .testTag(TestTag(packageIconTestTag).addTagTo(modifier))
                .size(24.dp),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(start = 16.dp),
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .testTag(TestTag(packageTitleLabel).addTagTo(modifier)),
                style = TextStyle(
                    fontFamily = fontFamily,
                    fontWeight = FontWeight.W500,
                    fontSize = 14.sp,
                    color = colorResource(R.color.textMedium)
                )
            )

            Text(
                text = footerInfo,
                modifier = Modifier
                    .testTag(TestTag(packageFooterInfoLabel).addTagTo(modifier))
                    .fillMaxWidth(),
                style = TextStyle(
                    fontFamily = fontFamily,
                    fontWeight = FontWeight.W400,
                    fontSize = 14.sp,
                    color = colorResource(R.color.colorPrimary)
                )
            )
        }
    }
}

/**
 * Scrollable subscription benefits view. Loading, error and active-package states are read from
 * both state objects, so each section checks its own flag and they can disagree.
 */
@Composable
fun SubscriptionBenefitsContent(
    state: SubscriptionListScreenState,
    packageInfoScreenState: SubscriptionListInfoScreenState,
    categoryIndex: Int,
    hideActionButton: Boolean,
    hideTitleTextOnActiveSubscription: Boolean,
    showDetailScreenDivider: Boolean,
    onRetry: () -> Unit,
    refreshImageGenerator: @Composable ((index: Int?, subscriptionId: Int?) -> Unit),
    packageButtonClickAction: () -> Unit,
    actionButtonClickAction: () -> Unit,
    modifier: Modifier
) {
    // Scrolling is applied before the caller's modifier, which is wrapped through composed and
    // resolved at composition.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .composed { modifier }
    ) {
        // The gradient starts and ends on the primary color while loading or in error, so a
        // not-yet-loaded package color is never shown.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            colorResource(R.color.colorPrimary),
                            if (state.isError || state.isLoading)
                                colorResource(R.color.colorPrimary)
                            else
                                packageInfoScreenState.backgroundColor
                        )
                    )
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(R.dimen.margin_default)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (!hideTitleTextOnActiveSubscription) {
                    Text(
                        text = stringResource(R.string.subscription_based_package_title),
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(R.dimen.margin_default),
                                top = dimensionResource(R.dimen.margin_mini),
                                end = dimensionResource(R.dimen.margin_default)
                            ),
                        color = colorResource(R.color.textMedium),
                        fontSize = 14.sp,
                        fontFamily = fontFamily,
                        fontWeight = FontWeight.W700,
                        textAlign = TextAlign.Center
                    )
                }

                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val categoryState = state.categories
                    // While loading, a grey 180dp placeholder stands in for the header image.
                    if (state.isLoading) {
                        Box(
                            modifier = Modifier
                                .padding(
                                    vertical = dimensionResource(R.dimen.margin_default)
                                )
                                .background(
                                    color = colorResource(R.color.colorGrey),
                                    shape = RoundedCornerShape(12)
                                )
                                .height(180.dp)
                                .fillMaxWidth(),
                        )
                    } else {
                        Spacer(
                            modifier = Modifier
                                .height(dimensionResource(R.dimen.margin_default))
                        )
                        // packageRdr is true only when no package is active and the selected
                        // category exists and is marked best; an out-of-range categoryIndex gives
                        // null from getOrNull and falls back to false.
                        val packageRdr =
                            !packageInfoScreenState.isActive && (categoryState.getOrNull(categoryIndex))?.let { category -> category.isBest } ?: false
                        // When a package is active, the best flag comes from the first category
                        // whose title equals the active package title, so two categories sharing a
                        // title resolve to the earlier one; no match means false.
                        val packageInfoRdr =
                            (
                                    if (packageInfoScreenState.isActive)
                                        categoryState.firstOrNull { category -> category.title == packageInfoScreenState.title }?.isBest ?: false
                                    else false
                                    )
                        // Both best flags pick the same image, so the best artwork shows if either
                        // holds and the no-best artwork otherwise.
                        Image(
                            painter = painterResource(
                                id = if (packageRdr)
                                    R.drawable.iv_subscription_image_best
                                else if (packageInfoRdr)
                                    R.drawable.iv_subscription_image_best
                                else
                                    R.drawable.iv_subscription_image_no_best
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .width(282.dp)
                                .heightIn(min = 120.dp)
                        )
                    }
                    when {
                        // Error wins over loading, and both hide the package card and plan list
                        // entirely.
                        state.isError -> {}
                        state.isLoading -> {}
                        // Any of active, expiring or payment retry shows the single package card
                        // instead of the plan options.
                        packageInfoScreenState.isActive || packageInfoScreenState.isExpiring || packageInfoScreenState.isPaymentNeedRetry -> {
                            PackageCard(
                                isExpiring = packageInfoScreenState.isExpiring,
                                isPaymentNeedRetry = packageInfoScreenState.isPaymentNeedRetry,
                                footerInfo = packageInfoScreenState.footerInfo,
                                title = packageInfoScreenState.title,
                                activeColor = packageInfoScreenState.activeColor,
                                packageIcon = packageInfoScreenState.packageIcon,
                                onClick = packageButtonClickAction
                            )
                        }
                        else -> {
                            // The plan list receives the same categoryIndex used for the header
                            // image, so the selected plan is the one omitted from the list.
                            PlanOptionList(
                                categories = categoryState,
                                index = categoryIndex,
                                itemContent = refreshImageGenerator
                            )
                            // The divider below the plan options appears only in the plan list
                            // branch, never with the package card.
                            if (showDetailScreenDivider) {
                                Spacer(
                                    modifier = Modifier
                                        .padding(top = dimensionResource(R.dimen.margin_default))
                                        .background(
                                            color = colorResource(R.color.colorPrimary),
                                            shape = RectangleShape
                                        )
                                        .fillMaxWidth()
                                        .height(1.dp)
                                )
                            }
                        }
                    }

                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.margin_default)))
                when {
                    state.isError -> {}
                    // This branch checks packageInfoScreenState.isLoading, not state.isLoading, so
                    // benefit placeholders follow the package info load; error still takes
                    // priority.
                    packageInfoScreenState.isLoading -> {
                        // 1 until 6 runs five times, drawing five grey 120dp placeholders, each
                        // followed by a mini spacer.
                        for (i in 1 until 6) {
                            Box(
                                modifier = Modifier
                                    .background(
                                        color = colorResource(R.color.colorGrey),
                                        shape = RoundedCornerShape(12)
                                    )
                                    .height(120.dp)
                                    .fillMaxWidth()
                            )
                            Spacer(
                                modifier = Modifier
                                    .height(dimensionResource(R.dimen.margin_mini))
                            )
                        }
                    }
                    else -> {
                        // An empty voucher list draws nothing here, leaving just the surrounding
                        // spacers.
                        packageInfoScreenState.vouchers.forEach { voucher ->
                            SubscriptionBenefitTicket(null, voucher)
                            Spacer(
                                modifier = Modifier
                                    .height(dimensionResource(R.dimen.margin_mini))
                            )
                        }
                    }
                }
                // The got-it button appears only for a screen with no active, expiring or retry
                // package, no error, no loading in the list state, and no caller request to hide
                // it. It reuses packageButtonClickAction, the same action as the package card.
                if (!packageInfoScreenState.isActive && !packageInfoScreenState.isExpiring && !state.isError && !state.isLoading && !packageInfoScreenState.isPaymentNeedRetry && !hideActionButton) {
                    Button(
                        onClick = packageButtonClickAction,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(R.color.colorPrimary),
                            contentColor = colorResource(R.color.white)
                        ),
                        shape = CircleShape
                    ) {
                        Text(
                            text = stringResource(R.string.action_got_it),
                            modifier = Modifier.padding(8.dp),
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontFamily = fontFamily,
                                fontWeight = FontWeight.W700
                            )
                        )
                    }
                }

                Spacer(
                    modifier = Modifier
                        .height(dimensionResource(R.dimen.margin_big))
                )
            }
        }

        // The error block sits outside the gradient box, below it, with a 100dp top offset; its
        // retry button calls actionButtonClickAction, not onRetry, which this function never
        // calls.
        if (state.isError) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.margin_default),
                        top = 100.dp,
                        end = dimensionResource(R.dimen.margin_default)
                    )
            ) {
                Text(
                    text = stringResource(R.string.general_error_title),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = colorResource(R.color.white),
                    fontSize = 16.sp,
                    fontFamily = fontFamily,
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = stringResource(R.string.general_error_subtitle),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = dimensionResource(R.dimen.margin_mini)
                        ),
                    color = colorResource(R.color.textMedium),
                    fontSize = 14.sp,
                    fontFamily = fontFamily,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Center
                )
                PrimaryButton(
                    style = ButtonStyle.PRIMARY,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = dimensionResource(R.dimen.margin_small)
                        ),
                    text = stringResource(R.string.retry_action_title),
                    onClick = actionButtonClickAction
                )
            }
        }
    }
}
