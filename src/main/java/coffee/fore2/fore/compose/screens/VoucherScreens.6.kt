package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.CapsuleStyle
import coffee.fore2.fore.compose.CapsuleText
import coffee.fore2.fore.utils.FontFamilys
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun PlanOptionList(
    options: List<SubscriptionCategoryState>,
    selectedIndex: Int,
    onSelect: (Int, SubscriptionCategoryState) -> Unit,
) {
    // The whole row is one capsule; each button is padded inside it so the selected pill sits
    // inset from the track edge instead of touching it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(2131099834), CircleShape)
            .navigationBarsPadding(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        options.forEachIndexed { index, option ->
            // Determine Card Colors based on selection and count
            val isSelected = index == selectedIndex
            // With a single option there is nothing to choose between, so it is drawn in the
            // inactive colors even when selected; the highlight appears only once there are two or
            // more options.
            val showActive = isSelected && options.size > 1

            // Active and inactive swap the same two colors: the active button uses the row
            // background color as its text, so the chosen pill reads as an inverted chip on the
            // shared track.
            val containerColor = if (showActive) colorResource(2131099759) else colorResource(2131099834)
            val contentColor = if (showActive) colorResource(2131099834) else colorResource(2131099805)

            // We use a Box to allow the badge to sit "on top" of the card
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                Button(
                    onClick = { onSelect(index, option) },
                    modifier = Modifier
                        .padding(dimensionResource(2131165357))
                        .height(48.dp)
                        .fillMaxWidth(),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = containerColor,
                        contentColor = contentColor
                    )
                ) {
                    Text(
                        text = option.name,
                        style = Theme.text.base
                    )
                }

                // "Best" label badge
                if (option.isBest) {
                    // Drawn after the Button inside the same Box, so the badge paints over the
                    // button's top-end corner rather than pushing it down.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(
                                top = dimensionResource(2131165413),
                                end = dimensionResource(2131165357)
                            )
                    ) {
                        // The border in the track color outlines the badge against both the active
                        // and inactive button colors.
                        CapsuleText("Best", CapsuleStyle.WARNING,
                            modifier = Modifier.border(
                                border = BorderStroke(1.dp, colorResource(2131099834)),
                                shape = CircleShape
                            ))
                    }
                }
            }
        }
    }
}

@Composable
fun DashedLine(
    modifier: Modifier,
    dashWidth: Float = 8f,
) {
    // The interval array is on-length then off-length, so dashes and gaps are equal; with the
    // default of 8 each dash is 8 px followed by an 8 px gap, and the phase of 0 starts the line
    // on a dash.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashWidth, dashWidth), 0f)
    val color = colorResource(2131099740)

    Canvas(
        modifier = modifier
            .fillMaxHeight()
            .width(1.dp)
    ) {
        // Drawing along the horizontal center with a stroke equal to the canvas width fills the
        // full 1 dp column exactly, so the dash never clips at either side.
        drawLine(
            color, start = Offset(size.width / 2, 0f), end = Offset(
                size.width / 2,
                size.height), pathEffect = pathEffect, strokeWidth = size.width)
    }
}

@Composable
fun ActionButtonWithText(
    text: String,
    onClick: () -> Unit,
) {
    // Shadow is applied before background so both use the same 12 dp rounded shape and the shadow
    // follows the card's corners.
    Row(
        modifier = Modifier
            .padding(dimensionResource(2131165413))
            .fillMaxWidth()
            .height(52.dp)
            .shadow(2.dp, RoundedCornerShape(12.dp))
            .background(colorResource(2131099834), RoundedCornerShape(12.dp))
            .clickable { onClick() }
    ) {
        // Takes all remaining width so the trailing badge and chevron stay pinned to the end
        // regardless of label length.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(2131232114),
                contentDescription = null,
                modifier = Modifier.padding(start = dimensionResource(2131165355))
            )

            Text(
                text = stringResource(2132020776),
                modifier = Modifier.padding(start = dimensionResource(2131165355)),
                color = colorResource(2131099805),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamilys
            )
        }

        Row(
            modifier = Modifier.fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Badge with the given text, only shown when there is text
            if (text.isNotEmpty()) {
                // An empty string hides the pill entirely rather than drawing an empty colored
                // circle.
                Box(
                    modifier = Modifier
                        .padding(end = dimensionResource(2131165413))
                        .background(colorResource(2131099769), CircleShape)
                ) {
                    Text(
                        text = text,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(
                                horizontal = dimensionResource(2131165355),
                                vertical = dimensionResource(2131165357)
                            ),
                        color = colorResource(2131099834),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamilys,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                }
            }

            Image(
                painter = painterResource(2131231296),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = dimensionResource(2131165358))
                    .size(24.dp)
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VoucherScreen(
    isLoading: Boolean,
    screenState: VoucherListScreenState,
    searchState: SearchVoucherState,
    bottomButton: BottomVoucherButtonState,
    vouchers: List<VoucherState>,
    onBack: () -> Unit,
    onSearch: (String) -> Unit,
    onPick: (VoucherState) -> Unit,
    onClose: (String) -> Unit,
    onFooterClick: (String) -> Unit,
    onRemove: (String) -> Unit,
    onRedeem: () -> Unit,
    onRefresh: () -> Unit,
    searchText: String,
) {
    // Hoisted here and passed down so the scroll effect below can drive the same list that
    // VoucherScreenContent renders.
    val listState = rememberLazyListState()

    // Scroll back to the first voucher when new search results arrive
    LaunchedEffect(screenState) {
        // Scrolling only when not loading, with a non-empty query and results, avoids jumping the
        // list during plain refreshes or when the search is cleared. The effect restarts whenever
        // screenState changes, not when searchText alone changes.
        if (!isLoading && searchText.isNotEmpty() && screenState.vouchers.isNotEmpty()) {
            listState.scrollToItem(0)
        }
    }
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .background(colorResource(2131099834)),
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = onBack, enabled = !isLoading) {
                        Icon(
                            painter = Theme.icon.ic_arrow_back,
                            contentDescription = "Back",
                            tint = Theme.color.card
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Theme.color.background)
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            VoucherScreenContent(
                isLoading = isLoading,
                screenState = screenState,
                onPick = onPick,
                searchState = searchState,
                onFooterClick = onFooterClick,
                onRemove = onRemove,
                vouchers = vouchers,
                listState = listState,
                onSearch = onSearch,
                onClose = onClose,
                onRefresh = onRefresh,
                bottomButton = bottomButton,
                onRedeem = onRedeem
            )
        }
    }
}

@Composable
private fun EmptyFallbackUI(
    title: String,
    msg: String,
    submsg: String,
    onAddVoucher: () -> Unit ) {

    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The empty illustration is painted as the box background at full size; the AsyncImage on
        // top is anchored to the bottom center.
        BoxWithConstraints(modifier = Modifier.fillMaxSize().paint(painter = painterResource(R.mipmap.empty_voucher))) {

        // The request is built with no data set on it.
        AsyncImage(
            model = ImageRequest.Builder(context).build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .wrapContentSize(Alignment.BottomCenter),
            contentScale = ContentScale.Inside

        )
        }
    }
}

@Composable
private fun VoucherScreenContent(
    isLoading: Boolean,
    screenState: VoucherListScreenState,
    onPick: (VoucherState) -> Unit,
    searchState: SearchVoucherState,
    onFooterClick: (String) -> Unit,
    onRemove: (String) -> Unit,
    vouchers: List<VoucherState>,
    listState: LazyListState,
    onSearch: (String) -> Unit,
    onClose: (String) -> Unit,
    onRefresh: () -> Unit,
    bottomButton: BottomVoucherButtonState,
    onRedeem: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {

        Spacer(modifier = Modifier.height(8.dp))

        // Conditional content (loading / empty / voucher list)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            when {
                // The spinner only replaces the list when nothing is loaded yet; a reload with
                // vouchers already present keeps the list visible.
                isLoading && vouchers.isEmpty() -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        CircularProgressIndicator(
                            color = Theme.color.success,
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 16.dp)
                                .fillMaxWidth()
                                .wrapContentWidth(Alignment.CenterHorizontally, true)
                        )

                        Text(
                            "Your Voucher Cupboard is one of those that Area loading...",
                            modifier = Modifier.padding(horizontal = 16.dp),
                            style = Theme.text.base,
                            color = Theme.color.card,
                            textAlign = TextAlign.Center,
                            fontStyle = MaterialTheme.typography.titleMedium.fontStyle,
                            fontWeight = MaterialTheme.typography.titleMedium.fontWeight
                        )
                    }
                }
                // Reached only when not loading, or when loading has already finished with no
                // results.
                vouchers.isEmpty() -> {
                    // Empty state
                    EmptyFallbackUI(
                        "Your Vouchers Cupboard", "Connect Bussiness with Customers",
                        "Let Customers Claim Your Vouchers",
                        onRefresh,
                    )
                }
                else -> {
                    LazyRow(
                        state = listState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                        contentPadding = PaddingValues(horizontal = Theme.dimen.space),
                        horizontalArrangement = Arrangement.spacedBy(space = Theme.dimen.spaceLight)
                    ) {
                        // Items are keyed by code, so codes must be unique within the list; a
                        // duplicate code fails at composition. Stable keys keep each card's
                        // animation state attached to its voucher when the list changes.
                        items(
                            items = vouchers,
                            key = { it.code }
                        ) { voucher ->
                            Box(
                                modifier = if (vouchers.size == 1) {
                                    // A lone voucher stretches to the full row width so it is
                                    // centered; with several, each card keeps its own width so
                                    // neighbours peek in and the row reads as scrollable.
                                    Modifier.fillParentMaxWidth()
                                } else {
                                    // This sets the width to the exact size of its content
                                    Modifier.wrapContentWidth()
                                },
                                contentAlignment = Alignment.Center
                            ) {
                                AnimatedVoucherItem(
                                    voucher = voucher,
                                    onRemove = { onRemove(voucher.code) },
                                    onVoucherClick = {
                                        if (!isLoading) {
                                            onPick(voucher)
                                        }
                                    },
                                    onFooterClick = { onFooterClick(voucher.code) },
                                )
                            }
                        }
                    }
                }
            }
        }

    // Placed after the weighted Box, so the redeem button always stays at the bottom and the
    // content area takes whatever height remains.
    ActionButtonWithText(
            text = bottomButton.text,
            onClick = onRedeem
        )

    }
}
