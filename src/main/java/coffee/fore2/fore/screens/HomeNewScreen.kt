/*
 * Draws the home screen by reading each view model's current value and handing it to
 * HomeScreenCmp, with every tap and refresh routed back from the composable. Only the unreviewed
 * order id is observed through observeAsState, which gives 0 until the LiveData has a value.
 * Banner and floating order taps go through HomeCallback with kinds 0 and 4, and the other taps
 * navigate from the home fragment's destination. A refresh reloads the home content first and then
 * the banners.
 */
package coffee.fore2.fore.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.os.bundleOf
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.screens.HomeScreenCmp
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.viewmodel.BannerViewModel
import coffee.fore2.fore.viewmodel.CartViewModel
import coffee.fore2.fore.viewmodel.CatalogViewModel
import coffee.fore2.fore.viewmodel.HomeViewModel
import coffee.fore2.fore.viewmodel.InboxViewModel
import coffee.fore2.fore.viewmodel.LoginViewModel
import coffee.fore2.fore.viewmodel.giftvoucher.GiftVoucherReceiveViewModel
import coffee.fore2.fore.viewmodel.purchasable.PurchasablePackageViewModel
import home.DecorState
import location.LocationViewModel

/**
 * The home screen of [HomeNewFragment]: [HomeScreenCmp] drawn from the view models' state (loading,
 * inbox button, banners, greeting, points, ongoing orders, recommendation cards, received gifts,
 * guest login button), with pull-to-refresh reloading the home content and the banners; the
 * header's and cards' taps open their screens.
 */
@Composable
fun HomeNewScreen(
    fragment: HomeNewFragment,
    homeViewModel: HomeViewModel,
    topupViewModel: GiftVoucherReceiveViewModel,
    catalogViewModel: CatalogViewModel,
    loginViewModel: LoginViewModel,
    locationViewModel: LocationViewModel,
    notificationViewModel: InboxViewModel,
    purchasableViewModel: PurchasablePackageViewModel,
    cartViewModel: CartViewModel,
    bannerViewModel: BannerViewModel,
) {
    // The header is read once per composition, and its two fields make the inbox decoration:
    // whether the inbox can open, and its unread count.
    val header = homeViewModel.headerState.value
    // filterIsInstance keeps only the HomeOrderModel entries of the order list, so entries of any
    // other type are dropped rather than failing the cast.
    HomeScreenCmp(
        isLoading = homeViewModel.isLoading.value,
        inboxState = DecorState(header.canOpenInbox, header.inboxUnreadCount),
        banners = bannerViewModel.banners.value,
        greeting = homeViewModel.greeting.value,
        hasUnclaimedVoucher = topupViewModel.hasReceiveState.value,
        showLoginButton = homeViewModel.isGuest.value,
        loyaltyState = homeViewModel.loyaltyState.value,
        orderId = homeViewModel.unreviewedOrderId.observeAsState(0).value,
        orders = homeViewModel.orderList.value.filterIsInstance<app.model.HomeOrderModel>(),
        recommendationState = homeViewModel.referralFlags.value.let {
            // The flags are passed by position: referral id, referral sg, new referral, gift
            // voucher, then subscription recommendation. Changing this order would turn the wrong
            // cards on.
            home.HomeUiState(it.showReferralId, it.showReferralSg, it.showNewReferral, it.showGiftVoucher, it.showSubsRecommendation)
        },
        onBannerClick = { HomeCallback(fragment, 0).invoke(it) },
        onClickOrderFloat = { HomeCallback(fragment, 4).invoke(it) },
        onLoginClick = { fragment.navigateSafeWithDefaults(R.id.homeNewFragment, R.id.action_global_authChooseFragment) },
        onInboxClick = { fragment.navigateSafeWithDefaults(R.id.homeNewFragment, R.id.action_homeNewFragment_to_notificationFragment) },
        onLoyaltyClick = { fragment.navigateSafeWithDefaults(R.id.homeNewFragment, R.id.loyaltyFragment) },
        onClickGift = { fragment.navigateSafeWithDefaults(R.id.homeNewFragment, R.id.giftVoucherMainFragment) },
        onClickSubs = { fragment.navigateSafeWithDefaults(R.id.homeNewFragment, R.id.subscriptionListFragment) },
        onClickFreeCoffee = { fragment.navigateSafeWithDefaults(R.id.homeNewFragment, R.id.action_global_ReferralFragment) },
        onClickNewReferaal = { fragment.navigateSafeWithDefaults(R.id.homeNewFragment, R.id.action_global_referralV2Fragment) },
        onClickStarFloat = { id, stars ->
            fragment.navigateSafeWithDefaults(R.id.homeNewFragment, R.id.addReviewFragment, bundleOf("order_id" to id, "review_star" to stars))
        },
        onRefresh = {
            homeViewModel.loadContent(coffee.fore2.fore.data.repository.ContentRepository.homeContent, null)
            bannerViewModel.refresh()
        },
    )
}
