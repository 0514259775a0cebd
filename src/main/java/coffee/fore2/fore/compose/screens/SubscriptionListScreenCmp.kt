/*
 * Builds a Compose screen of subscription packages that shows one of three modes taken from
 * SubscriptionListState: error, loading or loaded. In loaded mode it also splits on InfoState's
 * isActive, isExpiring and isPaymentNeedRetry flags. SubscriptionListScreenCmp stacks
 * ScrollableContent above BottomInfo in a Scaffold. Both receive the same two state objects and
 * test them in the same order (isError, then isLoading, then the package flags), so the header and
 * the footer show the same mode. With no package flag set, tabs plus a price and subscribe footer
 * appear; with any flag set, ActiveInfo and a two-button footer replace them.
 */
@file:JvmName("SubscriptionListScreen")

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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.CapsuleCmp
import coffee.fore2.fore.compose.CapsuleStyle
import coffee.fore2.fore.compose.SubscriptionBenefitTicketCmp
import coffee.fore2.fore.compose.SubscriptionPriceCmp
import coffee.fore2.fore.compose.TextBoxCmp
import coffee.fore2.fore.compose.TextBoxStyle
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.uiparts.RoundedButtonCmp
import coffee.fore2.fore.uiparts.TopBarCmp
import price.SubscriptionPriceState
import viewstate.InfoState
import subscription.SubscriptionListState
import viewstate.SubscriptionListItem
import theme.appFontFamily

/**
 * Draws the banner for a package the user already has. It is a pill in activeColor holding an
 * optional icon and a white inner pill with the title, a status capsule and two end images,
 * followed by a footer text box. Tapping anywhere on the coloured row calls onClickGoToDetail. The
 * footer style is PRIMARY only when isExpiring and isPaymentNeedRetry are both false. For example,
 * isExpiring = true with isPaymentNeedRetry = false still gives WARNING.
 */
@Composable
fun ActiveInfo(
    footerInfo: String,
    title: String,
    isExpiring: Boolean,
    isPaymentNeedRetry: Boolean,
    packageIcon: Int?,
    activeColor: Color,
    onClickGoToDetail: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = Modifier.fillMaxWidth().composed { modifier },
    ) {
        Row(
            modifier =
                Modifier
                    .background(activeColor, CircleShape)
                    .fillMaxWidth()
                    .clickable { onClickGoToDetail() },
        ) {
            // When packageIcon is null, no icon slot is drawn. The white pill then starts only
            // dp1_5x from the coloured pill's start edge.
            if (packageIcon != null) {
                Image(
                    painter = painterResource(packageIcon),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .padding(start = dimensionResource(R.dimen.dp2x))
                            .size(24.dp),
                )
            }
            // This white pill has a fixed height of 56 dp but no width rule of its own. Its
            // fillMaxWidth child makes it take whatever row width is left after the icon.
            Box(
                modifier =
                    Modifier
                        .padding(start = dimensionResource(R.dimen.dp1_5x))
                        .height(56.dp)
                        .background(colorResource(R.color.colorWhite), CircleShape),
            ) {
                Box(
                    modifier =
                        Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(),
                ) {
                    // This row and the one at the end of the Box overlap in the same parent. The
                    // dp6x end padding keeps the title and capsule from running under the
                    // right-hand images.
                    Row(
                        modifier =
                            Modifier
                                .fillMaxHeight()
                                .align(Alignment.CenterStart)
                                .padding(end = dimensionResource(R.dimen.dp6x)),
                    ) {
                        // The "{package}" placeholder in the string resource is replaced with
                        // title. weight(1f, fill = false) lets a long title shrink and end in an
                        // ellipsis on one line, so the capsule after it stays visible, while a
                        // short title keeps only its own width.
                        Text(
                            text = stringResource(R.string.package_title_name).replace("{package}", title),
                            modifier =
                                Modifier
                                    .padding(start = dimensionResource(R.dimen.dp3x))
                                    .weight(1f, fill = false),
                            color = colorResource(R.color.colorPrimaryDark),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // A retry-needed payment shows the inactive warning capsule. Every other
                        // case gets the active capsule, including an expiring package; expiring
                        // only changes the footer style.
                        if (isPaymentNeedRetry) {
                            CapsuleCmp(
                                stringResource(R.string.inactive),
                                CapsuleStyle.WARNING,
                                Modifier.padding(start = dimensionResource(R.dimen.dp1x)),
                            )
                        } else {
                            CapsuleCmp(
                                stringResource(R.string.voucher_package_active),
                                CapsuleStyle.SECONDARY_WHITE,
                                Modifier.padding(start = dimensionResource(R.dimen.dp1x)),
                            )
                        }
                    }
                    // Anchored to CenterEnd of the same Box as the title row, so these images sit
                    // inside the end padding that row leaves free.
                    Row(
                        modifier =
                            Modifier
                                .padding(end = dimensionResource(R.dimen.dp2x))
                                .align(Alignment.CenterEnd),
                    ) {
                        Image(
                            painter = painterResource(2131230892),
                            contentDescription = null,
                            modifier = Modifier.size(40.dp, 30.dp),
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_arrow_right_24),
                            contentDescription = null,
                            modifier =
                                Modifier
                                    .padding(start = dimensionResource(R.dimen.dp1x))
                                    .size(24.dp),
                        )
                    }
                }
            }
        }
        // Shows the same footerInfo text that BottomInfo uses in the no-package mode. Here it is
        // styled by the expiry and retry flags.
        TextBoxCmp(
            footerInfo,
            if (!isExpiring && !isPaymentNeedRetry) TextBoxStyle.PRIMARY else TextBoxStyle.WARNING,
        )
    }
}

/**
 * Entry composable for the screen. Every parameter has a default, so it can be called with no
 * arguments and renders the empty loaded state. onClickTab receives the tapped category's id and
 * its index in the list. All navigation and purchase actions are passed straight through to the
 * two child sections.
 */
@Composable
fun SubscriptionListScreenCmp(
    state: SubscriptionListState = SubscriptionListState(),
    infoState: InfoState = InfoState(),
    selectedTab: Int = 0,
    onClickBackButton: () -> Unit = {},
    onClickGoToHistory: () -> Unit = {},
    onClickGoToDetail: () -> Unit = {},
    onClickTab: (Int, Int) -> Unit = { _, _ -> },
    onClickBuy: () -> Unit = {},
    onClickRetryButton: () -> Unit = {},
) {
    Scaffold(
        topBar = {
            TopBarCmp(
                stringResource(R.string.my_fore_plan),
                onClickBackButton,
                painterResource(R.drawable.history_icon),
                onClickGoToHistory,
            )
        },
    ) { padding ->
        Column {
            // weight(1f) gives the scroll area only the height left after BottomInfo is measured.
            // This keeps the footer pinned at the bottom while the header content scrolls.
            ScrollableContent(
                state = state,
                infoState = infoState,
                selectedTab = selectedTab,
                onClickBuy = onClickBuy,
                onClickTab = onClickTab,
                onClickGoToDetail = onClickGoToDetail,
                onClickRetryButton = onClickRetryButton,
                modifier = Modifier.weight(1f),
            )
            // BottomInfo has no weight, so it takes its natural height. In error mode it emits
            // nothing, and the scroll area then fills the whole column.
            BottomInfo(
                state = state,
                infoState = infoState,
                onClickBackButton = onClickBackButton,
                onClickGoToDetail = onClickGoToDetail,
                onClickBuy = onClickBuy,
            )
        }
    }
}

/**
 * Renders the scrolling part of the screen. A gradient header holds a title, an image with a
 * mode-dependent overlay at its bottom edge, benefit tickets and an optional detail button. In
 * error mode an error message block with a retry button follows the header. Which overlay, tickets
 * and button appear is decided by the same error, then loading, then package-flag order that
 * BottomInfo uses.
 */
@Composable
fun ScrollableContent(
    state: SubscriptionListState,
    infoState: InfoState,
    selectedTab: Int,
    onClickBuy: () -> Unit,
    onClickTab: (Int, Int) -> Unit,
    onClickGoToDetail: () -> Unit,
    onClickRetryButton: () -> Unit,
    modifier: Modifier,
) {
    // Keeps the scroll position across recompositions, so state updates do not jump the list back
    // to the top.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier.verticalScroll(scrollState).composed { modifier },
    ) {
        // The gradient runs from white to headerGradientColor. In error mode both stops are white,
        // which gives a flat white header.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                colorResource(R.color.colorWhite),
                                if (state.isError) colorResource(R.color.colorWhite) else infoState.headerGradientColor,
                            ),
                        ),
                    ),
        ) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.dp2x)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.subscription_benefit_every_month),
                    modifier =
                        Modifier.padding(
                            start = dimensionResource(R.dimen.dp2x),
                            top = dimensionResource(R.dimen.dp1x),
                            end = dimensionResource(R.dimen.dp2x),
                        ),
                    color = colorResource(R.color.colorPrimaryDark),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center,
                )
                // Stacks the image and its overlay in one Box. Overlays aligned to BottomStart are
                // drawn over the lower part of the image, not below it.
                Box {
                    Image(
                        painter = painterResource(2131231745),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .width(282.dp)
                                .height(174.dp)
                                .align(Alignment.Center),
                    )
                    // Branch order sets the priority: error beats loading, and loading beats the
                    // package flags. For example, isError = true with isLoading = true shows
                    // nothing here.
                    if (state.isError) {
                        // nothing is shown over the image while the list failed to load
                    } else if (state.isLoading) {
                        // Grey loading placeholder, 56 dp tall to match the height of ActiveInfo's
                        // white pill.
                        Box(
                            modifier =
                                Modifier
                                    .background(colorResource(R.color.colorGray), CircleShape)
                                    .height(56.dp)
                                    .fillMaxWidth()
                                    .align(Alignment.BottomStart),
                        )
                    } else if (!infoState.isActive && !infoState.isExpiring && !infoState.isPaymentNeedRetry) {
                        // Reached only when none of isActive, isExpiring or isPaymentNeedRetry is
                        // set.
                        TabSelection(
                            categories = state.categories,
                            selectedTab = selectedTab,
                            onClickTab = onClickTab,
                            modifier = Modifier.align(Alignment.BottomStart),
                        )
                    } else {
                        // Reached when any one flag is set. For example, isActive = false with
                        // isPaymentNeedRetry = true still shows the banner, with the inactive
                        // capsule.
                        ActiveInfo(
                            footerInfo = infoState.footerInfo,
                            title = infoState.title,
                            isExpiring = infoState.isExpiring,
                            isPaymentNeedRetry = infoState.isPaymentNeedRetry,
                            packageIcon = infoState.packageIcon,
                            activeColor = infoState.activeColor,
                            onClickGoToDetail = onClickGoToDetail,
                            modifier = Modifier.align(Alignment.BottomStart),
                        )
                    }
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp2x)))
                if (state.isError) {
                    // no benefit tickets while the list failed to load
                } else if (state.isLoading) {
                    // The range 1 until 4 yields 1, 2 and 3, giving three grey 88 dp ticket
                    // placeholders, each followed by a dp1x gap. The loop variable is not used.
                    for (i in 1 until 4) {
                        Box(
                            modifier =
                                Modifier
                                    .background(colorResource(R.color.colorGray), RoundedCornerShape(12.dp))
                                    .height(88.dp)
                                    .fillMaxWidth(),
                        )
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp1x)))
                    }
                } else {
                    // Draws one ticket per benefitTickets entry, each followed by a gap. An empty
                    // list draws nothing, so the spacer above is followed directly by the button
                    // or the bottom spacer.
                    infoState.benefitTickets.forEach { ticket ->
                        SubscriptionBenefitTicketCmp(state = ticket)
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp1x)))
                    }
                }
                // Uses the same no-package condition as the TabSelection branch, plus not error
                // and not loading. The button therefore appears exactly when the tabs are shown.
                if (!infoState.isActive &&
                    !infoState.isExpiring &&
                    !state.isError &&
                    !state.isLoading &&
                    !infoState.isPaymentNeedRetry
                ) {
                    Button(
                        onClick = onClickGoToDetail,
                        shape = CircleShape,
                        colors =
                            ButtonDefaults.buttonColors(
                                backgroundColor = colorResource(R.color.colorWhite),
                                contentColor = colorResource(R.color.colorGreen41),
                            ),
                    ) {
                        Text(text = stringResource(R.string.see_your_package_detail))
                    }
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp3x)))
            }
        }
        // The error block sits outside the gradient header but inside the scrolling column, 100 dp
        // below the header.
        if (state.isError) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(R.dimen.dp2x),
                            top = 100.dp,
                            end = dimensionResource(R.dimen.dp2x),
                        ),
            ) {
                Text(
                    text = stringResource(R.string.fail_show_package),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.colorGreen41),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = stringResource(R.string.sorry_we_have_technical_trouble),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(R.dimen.dp1x)),
                    color = colorResource(R.color.colorPrimaryDark),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center,
                )
                // Tapping retry only calls onClickRetryButton. The error view stays until the
                // caller supplies a state with isError cleared.
                RoundedButtonCmp(
                    ButtonStyle.PRIMARY,
                    Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.dp4x)),
                    stringResource(R.string.try_again),
                    onClick = onClickRetryButton,
                )
            }
        }
    }
}

/**
 * Renders the fixed footer under the scroll area, using the same branch order as
 * ScrollableContent. It shows nothing on error, a grey placeholder while loading, price plus a
 * subscribe button when no package flag is set, and two stacked buttons otherwise.
 */
@Composable
fun BottomInfo(
    state: SubscriptionListState,
    infoState: InfoState,
    onClickBackButton: () -> Unit,
    onClickGoToDetail: () -> Unit,
    onClickBuy: () -> Unit,
) {
    if (state.isError) {
        // no bottom info while the list failed to load
    } else if (state.isLoading) {
        // Uses the same padding as the buttons in the other branches. The single 48 dp grey pill
        // therefore takes about the space of one button while loading.
        Column(
            modifier =
                Modifier.padding(
                    dimensionResource(R.dimen.dp2x),
                    dimensionResource(R.dimen.dp1_5x),
                    dimensionResource(R.dimen.dp2x),
                    dimensionResource(R.dimen.dp4x),
                ),
        ) {
            Box(
                modifier =
                    Modifier
                        .background(colorResource(R.color.colorGray), CircleShape)
                        .height(48.dp)
                        .fillMaxWidth(),
            )
        }
    } else if (!infoState.isActive && !infoState.isExpiring && !infoState.isPaymentNeedRetry) {
        // Builds the price view from three InfoState fields: price, originalPrice and pricePeriod,
        // in that order.
        SubscriptionPriceCmp(
            SubscriptionPriceState(infoState.price, infoState.originalPrice, infoState.pricePeriod),
            Modifier.padding(
                start = dimensionResource(R.dimen.dp2x),
                top = dimensionResource(R.dimen.dp2x),
                end = dimensionResource(R.dimen.dp2x),
            ),
        )
        // Draws the footerInfo text over a gradient from white to footerGradientColor. This text
        // appears here only in the no-package mode; ActiveInfo shows it in the other mode.
        Box(
            modifier =
                Modifier
                    .background(
                        Brush.verticalGradient(
                            listOf(colorResource(R.color.colorWhite), infoState.footerGradientColor),
                        ),
                    )
                    .fillMaxWidth(),
        ) {
            Text(
                text = infoState.footerInfo,
                modifier =
                    Modifier.padding(
                        dimensionResource(R.dimen.dp2x),
                        dimensionResource(R.dimen.dp1x),
                        dimensionResource(R.dimen.dp2x),
                        dimensionResource(R.dimen.dp2x),
                    ),
                color = colorResource(R.color.colorPrimaryDark),
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily,
            )
        }
        // The subscribe button calls onClickBuy. The bottom dp4x padding matches the
        // placeholder's, so the footer height barely shifts when loading ends.
        RoundedButtonCmp(
            ButtonStyle.PRIMARY,
            Modifier
                .padding(
                    dimensionResource(R.dimen.dp2x),
                    dimensionResource(R.dimen.dp1_5x),
                    dimensionResource(R.dimen.dp2x),
                    dimensionResource(R.dimen.dp4x),
                )
                .fillMaxWidth(),
            stringResource(R.string.subscribe_now),
            onClick = onClickBuy,
        )
    } else {
        // Shown when any of isActive, isExpiring or isPaymentNeedRetry is set. It holds two
        // full-width buttons separated by dp1x.
        Column(
            modifier =
                Modifier.padding(
                    dimensionResource(R.dimen.dp2x),
                    dimensionResource(R.dimen.dp1_5x),
                    dimensionResource(R.dimen.dp2x),
                    dimensionResource(R.dimen.dp4x),
                ),
        ) {
            RoundedButtonCmp(
                ButtonStyle.PRIMARY,
                Modifier.fillMaxWidth(),
                stringResource(R.string.buy_now),
                onClick = onClickBackButton,
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp1x)))
            RoundedButtonCmp(
                ButtonStyle.SECONDARY,
                Modifier.fillMaxWidth(),
                stringResource(R.string.see_your_package_detail),
                onClick = onClickGoToDetail,
            )
        }
    }
}

/**
 * Draws one equal-width tab per category inside a white pill. Tapping a tab reports its category
 * id and index through onClickTab. The highlighted tab is not stored here; it follows whatever
 * selectedTab the caller passes back. Categories marked isBest get a capsule over the corner of
 * their tab.
 */
@Composable
fun TabSelection(
    categories: List<SubscriptionListItem>,
    selectedTab: Int,
    onClickTab: (Int, Int) -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.colorWhite), CircleShape)
                .composed { modifier },
    ) {
        categories.forEachIndexed { index, tabInfo ->
            val backgroundColor: Color
            val contentColor: Color
            // A tab is highlighted only when it matches selectedTab and more than one category
            // exists. A single category stays white even with selectedTab = 0. A selectedTab
            // outside the list highlights no tab.
            if (index == selectedTab && categories.size > 1) {
                backgroundColor = colorResource(R.color.colorGreen41)
                contentColor = colorResource(R.color.colorWhite)
            } else {
                backgroundColor = colorResource(R.color.colorWhite)
                contentColor = colorResource(R.color.colorPrimaryDark)
            }
            // weight(1f) splits the row evenly. For example, three categories each get one third
            // of the width.
            Box(
                modifier = Modifier.weight(1f),
            ) {
                // Zero elevation keeps the button flat inside the white pill, so only the green
                // fill marks the selected tab.
                Button(
                    onClick = {
                        onClickTab(tabInfo.id, index)
                    },
                    modifier =
                        Modifier
                            .padding(dimensionResource(R.dimen.dp1x))
                            .height(48.dp)
                            .fillMaxWidth(),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = CircleShape,
                    colors =
                        ButtonDefaults.buttonColors(
                            backgroundColor = backgroundColor,
                            contentColor = contentColor,
                        ),
                ) {
                    Text(
                        text = tabInfo.name,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = appFontFamily,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Center,
                    )
                }

                // The capsule is placed at TopEnd of the same Box as the button, so it overlaps
                // the tab's corner. Its white border separates it from a green, selected button.
                if (tabInfo.isBest) {
                    Box(
                        modifier =
                            Modifier
                                .align(Alignment.TopEnd)
                                .padding(
                                    top = dimensionResource(R.dimen.half_dp),
                                    end = dimensionResource(R.dimen.dp1x),
                                ),
                    ) {
                        CapsuleCmp(
                            "Best",
                            CapsuleStyle.WARNING,
                            Modifier.border(
                                BorderStroke(1.dp, colorResource(R.color.colorWhite)),
                                CircleShape,
                            ),
                        )
                    }
                }
            }
        }
    }
}
