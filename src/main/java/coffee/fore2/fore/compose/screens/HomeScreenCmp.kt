/*
 * Builds the home screen as a Compose tree that mostly hosts Android views through AndroidView,
 * and takes all of its data and callbacks as parameters. HomeScreenCmp stacks a scrollable body
 * above a column of floating bars and wraps both in a pull-to-refresh box. The body holds the
 * header, the subscription card, the greeting, the order-mode section, the recommendations, and
 * optional customer-service and halal blocks. Each small composable below wraps one view: its
 * factory builds the view and wires click callbacks once, and its update pushes the latest data on
 * every recomposition. The header's update hands its view back to the parent, which reads the
 * view's screen position to place the loyalty coachmark.
 */
package coffee.fore2.fore.compose.screens

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import banner.Banner
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.CoachmarkGenerator
import coffee.fore2.fore.compose.HomeOrderPickupCmp
import coffee.fore2.fore.compose.SubsHomeItemCmp
import coffee.fore2.fore.uiparts.CustomerServiceBox
import coffee.fore2.fore.uiparts.HomeCheckoutFloat
import coffee.fore2.fore.uiparts.HomeDeliverySection
import coffee.fore2.fore.uiparts.HomePktn
import coffee.fore2.fore.uiparts.HomeReviewFloat
import coffee.fore2.fore.uiparts.HomeVoucherFloat
import app.model.HomeOrderModel
import coffee.fore2.fore.uiparts.HomeCheckoutFloatState
import home.CustomerServiceState
import home.DecorState
import home.HomeUiState
import home.LoyaltyState
import kotlinx.coroutines.delay
import coffee.fore2.fore.compose.BubbleTwoButtonCoachmarkState
import model.SubscriptionStatus
import theme.primaryFontFamily

/**
 * Every parameter has a default, so callers pass only what differs. Several flags choose between
 * alternative sections: isForcePickup picks the order-mode block, showSgReferral picks the
 * referral or recommendation block, and showIndonesiaInfo adds the customer-service and halal
 * blocks. An orderId of 0 means no review float is shown.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreenCmp(
    isLoading: Boolean = false,
    loyaltyState: LoyaltyState = LoyaltyState(),
    inboxState: DecorState = DecorState(),
    banners: List<Banner> = emptyList(),
    activeSubState: SubscriptionStatus = SubscriptionStatus(),
    greeting: String = "",
    recommendationState: HomeUiState = HomeUiState(),
    hasUnclaimedVoucher: Boolean = false,
    referralNotifCount: Int = 0,
    customerServiceState: CustomerServiceState = CustomerServiceState(),
    checkoutFloatState: HomeCheckoutFloatState = HomeCheckoutFloatState(),
    isForcePickup: Boolean = false,
    showNotifVoucher: Boolean = false,
    voucherName: String = "",
    orders: List<HomeOrderModel> = emptyList(),
    orderId: Int = 0,
    showLoginButton: Boolean = false,
    showSgReferral: Boolean = false,
    showSgReferralV2: Boolean = false,
    showCoachmark: Boolean = false,
    showIndonesiaInfo: Boolean = false,
    onBannerClick: (Banner) -> Unit = {},
    onLoginClick: () -> Unit = {},
    onInboxClick: () -> Unit = {},
    onLoyaltyClick: () -> Unit = {},
    onClickPickup: () -> Unit = {},
    onClickDelivery: () -> Unit = {},
    onClickFreeCoffee: () -> Unit = {},
    onClickFreeCoffeeSg: () -> Unit = {},
    onClickNewReferaal: () -> Unit = {},
    onClickGift: () -> Unit = {},
    onClickSubs: () -> Unit = {},
    onClickCS: () -> Unit = {},
    onClickHalal: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onClickVoucherFloat: () -> Unit = {},
    onClickCheckoutFloat: () -> Unit = {},
    onClickOrderFloat: (Int) -> Unit = {},
    onClickStarFloat: (Int, Int) -> Unit = { _, _ -> },
    onShowCoachmark: () -> Unit = {},
    onDismissCoachmark: () -> Unit = {},
    onLoadBanner: () -> Unit = {},
) {
    Scaffold { _ ->
        var coachmarkView: View? by remember { mutableStateOf(null) }
        // This call runs as part of composition rather than inside an effect. It therefore fires
        // on every composition or recomposition in which banners is non-empty, not just once per
        // banner load.
        if (banners.isNotEmpty()) {
            onLoadBanner()
        }
        // isLoading drives both this state and the indicator below. A pull past the threshold
        // calls onRefresh, and the spinner stays visible for as long as the caller keeps isLoading
        // true.
        val pullRefreshState = rememberPullRefreshState(isLoading, onRefresh)
        Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
            // The floats column is measured at its natural height, and the weight(1f) on the
            // scroll column gives that column whatever height is left. As a result the floating
            // bars stay pinned below the scrolling content instead of scrolling away with it.
            Column(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth()
                        .weight(1f)
                        .onGloballyPositioned { }
                ) {
                    // The trailing lambda stores the header view in coachmarkView. Because
                    // mutableStateOf compares values by equality, writing the same view instance
                    // again after the first time does not trigger another recomposition.
                    Header(
                        loyaltyState,
                        inboxState,
                        banners,
                        showLoginButton,
                        onInboxClick,
                        onLoyaltyClick,
                        onBannerClick,
                        onLoginClick,
                    ) { coachmarkView = it }
                    // The subscription card is shown only when activeSubState reports itself as
                    // not empty, and tapping it reuses onClickSubs.
                    if (!activeSubState.isEmpty) {
                        SubsHomeItemCmp(
                            Modifier.padding(
                                start = dimensionResource(R.dimen.dp2x),
                                top = dimensionResource(R.dimen.dp2x),
                                end = dimensionResource(R.dimen.dp2x),
                            ),
                            activeSubState,
                            onClickSubs,
                        )
                    }
                    // An empty greeting falls back to the string resource pesan_sekarang, so this
                    // heading always has text.
                    Text(
                        text = if (greeting.isEmpty()) stringResource(R.string.pesan_sekarang) else greeting,
                        modifier = Modifier.padding(
                            start = dimensionResource(R.dimen.dp2x),
                            top = dimensionResource(R.dimen.dp3x),
                            end = dimensionResource(R.dimen.dp2x),
                            bottom = dimensionResource(R.dimen.dp2x),
                        ),
                        color = colorResource(R.color.colorPrimaryDark),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = primaryFontFamily,
                    )
                    // In forced-pickup mode only the Compose pickup card is shown. Otherwise the
                    // view that offers both pickup and delivery is used.
                    if (isForcePickup) {
                        PickupOnly(onClickPickup)
                    } else {
                        Delivery(onClickPickup, onClickDelivery)
                    }
                    // This is a thin gray divider whose height is R.dimen.dp1x, with dp3x padding
                    // above and below it.
                    Spacer(
                        modifier = Modifier
                            .padding(vertical = dimensionResource(R.dimen.dp3x))
                            .height(dimensionResource(R.dimen.dp1x))
                            .fillMaxWidth()
                            .background(colorResource(R.color.colorGray))
                    )
                    // When showSgReferral is true, the referral section replaces the whole
                    // recommendation block. showSgReferralV2 only has an effect in this branch.
                    if (showSgReferral) {
                        SgRecommendation(showSgReferralV2, onClickNewReferaal)
                    } else {
                        Recommendation(
                            recommendationState,
                            hasUnclaimedVoucher,
                            referralNotifCount,
                            onClickFreeCoffee,
                            onClickFreeCoffeeSg,
                            onClickGift,
                            onClickSubs,
                            onClickNewReferaal,
                        )
                    }
                    // The customer-service box and the halal section appear only together, each
                    // one preceded by the same gray divider.
                    if (showIndonesiaInfo) {
                        Spacer(
                            modifier = Modifier
                                .padding(vertical = dimensionResource(R.dimen.dp3x))
                                .height(dimensionResource(R.dimen.dp1x))
                                .fillMaxWidth()
                                .background(colorResource(R.color.colorGray))
                        )
                        CustomerService(customerServiceState, onClickCS)
                        // A Box with the same modifiers serves as the divider here; it draws
                        // exactly like the Spacer above.
                        Box(
                            modifier = Modifier
                                .padding(vertical = dimensionResource(R.dimen.dp3x))
                                .height(dimensionResource(R.dimen.dp1x))
                                .fillMaxWidth()
                                .background(colorResource(R.color.colorGray))
                        )
                        PKTN(onClickHalal)
                    }
                    // Trailing space keeps the last section from sitting flush against the
                    // floating bars.
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp5x)))
                }
                Column(modifier = Modifier.fillMaxWidth()) {
                    // remember has no key here, so showNotifVoucher is read only on the first
                    // composition. If the parameter becomes true later, the voucher float is not
                    // shown again.
                    var showVoucherFloat by remember { mutableStateOf(showNotifVoucher) }
                    // Keyed on Unit, this effect runs once while the column stays in composition.
                    // After 3000 ms it hides the voucher float for good.
                    LaunchedEffect(Unit) {
                        delay(3000)
                        showVoucherFloat = false
                    }
                    if (showVoucherFloat) {
                        // The click listener is attached once in factory, while update re-applies
                        // voucherName on every recomposition.
                        AndroidView(
                            factory = { context ->
                                HomeVoucherFloat(context).apply { setOnClickListener { onClickVoucherFloat() } }
                            },
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(R.dimen.dp2x),
                                    top = dimensionResource(R.dimen.dp2x),
                                    end = dimensionResource(R.dimen.dp2x),
                                    bottom = dimensionResource(R.dimen.half_dp),
                                )
                                .fillMaxWidth(),
                            update = { view ->
                                view.set(voucherName)
                            },
                        )
                    }
                    // Product count and price are pushed into the checkout float on each update
                    // whenever the state is visible.
                    if (checkoutFloatState.isVisible) {
                        AndroidView(
                            factory = { context ->
                                HomeCheckoutFloat(context).apply { setOnClickListener { onClickCheckoutFloat() } }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            update = { view ->
                                view.set(checkoutFloatState.productCount, checkoutFloatState.price)
                            },
                        )
                    }
                    // Each run of update builds a new OrderPagerAdapter over the current orders
                    // list and sets it on the view. The adapter's listener forwards the id of the
                    // clicked order to onClickOrderFloat.
                    if (orders.isNotEmpty()) {
                        AndroidView(
                            factory = { context ->
                                coffee.fore2.fore.uiparts.hometemplates.OngoingOrderTemplateView(context)
                            },
                            modifier = Modifier.fillMaxWidth(),
                            update = { view ->
                                view.setAdapter(app.adapter.OrderPagerAdapter(view.context).apply { this.orders = orders; listener = { onClickOrderFloat(it.id) } })
                            },
                        )
                    }
                    // A nonzero orderId shows the review float. Its update is a ReviewFloatBinder
                    // built from onClickStarFloat and that orderId.
                    if (orderId != 0) {
                        AndroidView(
                            factory = { context ->
                                HomeReviewFloat(context)
                            },
                            modifier = Modifier.fillMaxWidth(),
                            update = ReviewFloatBinder(onClickStarFloat, orderId),
                        )
                    }
                }
            }
            // The indicator is declared after the body inside the Box, so it draws on top of the
            // content, centred at the top.
            PullRefreshIndicator(
                isLoading,
                pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
            // The coachmark needs both the flag and a captured header view. On the first
            // composition coachmarkView is still null, so the coachmark appears only after the
            // header's update has stored the view and that state change has caused a
            // recomposition.
            if (showCoachmark) {
                val target = coachmarkView
                if (target != null) {
                    // This call is made during composition, so it repeats on every recomposition
                    // while the coachmark is shown.
                    onShowCoachmark()
                    // getLocationOnScreen fills this array with the view's top-left x and y in
                    // screen pixels.
                    val location = IntArray(2)
                    target.getLocationOnScreen(location)
                    val x = location[0].toFloat()
                    val y = location[1].toFloat()
                    // With the view at screen position (100, 400) and a size of 300×200 px, the
                    // rect is left 108, top 400, right 392 and bottom 592.
                    val inset = 8f
                    // Highlighted area of the target view, inset on the sides and at the bottom
                    val targetRect = Rect(
                        x + inset,
                        y,
                        target.width + x - inset,
                        target.height + y - inset,
                    )
                    // The 12.dp corner radius is converted with the current density, so it becomes
                    // 24 px at a density of 2.0.
                    val cornerRadius = with(LocalDensity.current) { 12.dp.toPx() }
                    // The coachmark is drawn around targetRect. onDismissCoachmark is passed as
                    // the first action, and the trailing lambda is the second.
                    CoachmarkGenerator(
                        targetRect,
                        cornerRadius,
                        BubbleTwoButtonCoachmarkState(onDismissCoachmark) {
                            // The second action opens loyalty first and only then dismisses the
                            // coachmark.
                            onLoyaltyClick()
                            onDismissCoachmark()
                        },
                    )
                }
            }
        }
    }
}

/**
 * Because factory runs only when the view is created, onClickCS is wired once there. Update pushes
 * the image, title, service text and contact text on every recomposition.
 */
@Composable
fun CustomerService(
    customerServiceState: CustomerServiceState,
    onClickCS: () -> Unit,
) {
    AndroidView(
        factory = { context ->
            CustomerServiceBox(context).apply { setOnClickCs(onClickCS) }
        },
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.dp2x))
            .fillMaxWidth(),
        update = { view ->
            view.set(customerServiceState.image, customerServiceState.title, customerServiceState.serviceText, customerServiceState.contactText)
        },
    )
}

/**
 * There is no update block, so the view is configured only in factory. Both callbacks are assigned
 * when the view is created and are not reassigned afterwards.
 */
@Composable
fun Delivery(
    onClickPickup: () -> Unit,
    onClickDelivery: () -> Unit,
) {
    AndroidView(
        factory = { context ->
            HomeDeliverySection(context).also { it.onClickPickUp = onClickPickup; it.onClickDelivery = onClickDelivery }
        },
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.dp2x))
            .fillMaxWidth(),
    )
}

/**
 * On each update the header view is bound with the loyalty, inbox, login-button and banner data.
 * It then passes itself to onCoachmarkTarget so the parent can measure its position.
 */
@Composable
fun Header(
    loyaltyState: LoyaltyState,
    inboxState: DecorState,
    banners: List<Banner>,
    showLoginButton: Boolean,
    onInboxClick: () -> Unit,
    onLoyaltyClick: () -> Unit,
    onBannerClick: (Banner) -> Unit,
    onLoginClick: () -> Unit,
    onCoachmarkTarget: (View) -> Unit,
) {
    AndroidView(
        factory = { context ->
            HeaderView(context, onInboxClick, onLoyaltyClick, onBannerClick, onLoginClick)
        },
        modifier = Modifier.fillMaxWidth(),
        update = { view ->
            view.bind(loyaltyState, inboxState, showLoginButton, banners)
            onCoachmarkTarget(view)
        },
    )
}

/**
 * Only click wiring happens here; the section receives no data from Compose.
 */
@Composable
fun PKTN(
    onClickHalal: () -> Unit,
) {
    AndroidView(
        factory = { context ->
            HomePktn(context).apply { setOnClickHalal(onClickHalal) }
        },
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.dp2x))
            .fillMaxWidth(),
    )
}

/**
 * This composable is pure Compose and uses the same horizontal dp2x padding as the view-based
 * sections.
 */
@Composable
fun PickupOnly(
    onClickPickup: () -> Unit,
) {
    Box(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.dp2x))) {
        HomeOrderPickupCmp(onClickPickup)
    }
}

/**
 * The factory passes the click callbacks to RecommendationView once. Note that bind takes
 * referralNotifCount before hasUnclaimedVoucher, which is the reverse of this function's parameter
 * order.
 */
@Composable
fun Recommendation(
    recommendationState: HomeUiState,
    hasUnclaimedVoucher: Boolean,
    referralNotifCount: Int,
    onClickFreeCoffee: () -> Unit,
    onClickFreeCoffeeSg: () -> Unit,
    onClickGift: () -> Unit,
    onClickSubs: () -> Unit,
    onClickNewReferaal: () -> Unit,
) {
    AndroidView(
        factory = { context ->
            RecommendationView(
                context,
                onClickFreeCoffee,
                onClickFreeCoffeeSg,
                onClickGift,
                onClickSubs,
                onClickNewReferaal,
            )
        },
        modifier = Modifier.fillMaxWidth(),
        update = { view ->
            view.bind(recommendationState, referralNotifCount, hasUnclaimedVoucher)
        },
    )
}

/**
 * update passes the negation of showSgReferralV2 to setContent, so it receives false when
 * showSgReferralV2 is true and true when it is false. onClick is assigned once, in factory.
 */
@Composable
fun SgRecommendation(
    showSgReferralV2: Boolean,
    onClickNewReferaal: () -> Unit,
) {
    AndroidView(
        factory = { context ->
            coffee.fore2.fore.uiparts.ReferralSingaporeSection(context).apply { onClick = onClickNewReferaal }
        },
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.dp2x))
            .fillMaxWidth(),
        update = { view ->
            view.setContent(!showSgReferralV2)
        },
    )
}
