/*
 * Feeds a list-style home screen from a list of Component descriptors, building one row per entry
 * in getView according to its ViewType. Each Component carries an untyped info payload, usually a
 * positional List of callbacks and flags. getView unpacks it with safe casts, so a wrong type or a
 * short list yields null and the related setting is skipped or falls back. Shared screen data
 * lives in homeState; updateBanners and updateInbox write to it and call notifyDataSetChanged,
 * which makes the host re-run getView from the new state. The banner and legacy delivery rows are
 * built once and cached in fields, every other row is built anew on each call, and convertView is
 * never used.
 */
package coffee.fore2.fore.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import banner.Banner
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.HomeOrderPickupCmp
import coffee.fore2.fore.compose.SubsHomeItemCmp
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.RegionRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.uiparts.CustomerServiceBox
import coffee.fore2.fore.uiparts.HomeBannerList
import coffee.fore2.fore.uiparts.HomeDeliverySection
import coffee.fore2.fore.uiparts.HomeHeader
import coffee.fore2.fore.uiparts.HomeHeaderVerB
import coffee.fore2.fore.uiparts.HomePktn
import coffee.fore2.fore.uiparts.HomePktnOld
import coffee.fore2.fore.uiparts.HomeRecommendationSection
import coffee.fore2.fore.uiparts.ListDivider
import coffee.fore2.fore.uiparts.ReferralSingaporeSection
import nm.a_2
import subscription.SubscriptionDetailsDto
import utils.dpToPx
import utils.horizontalPadding
import utils.verticalPadding
import kotlin.math.roundToInt

/**
 * components is held as given and its order is the row order; getCount, getItem and getItemId
 * index straight into it.
 */
class HomeNewAdapter(
    val context: Context,
    val components: List<Component>,
) : BaseAdapter() {

    /**
     * Keys into homeState. Each value's type is fixed only by how getView casts it, e.g. USERNAME
     * as String, INBOX_COUNT as Int, BANNERS as List<Banner>, ACTIVE_SUBS as
     * SubscriptionDetailsDto.
     */
    enum class HomeKey {
        USERNAME, BANNERS, BANNERS_SQUARE, CAN_OPEN_INBOX, INBOX_COUNT, WELCOME_TEXT, LOYALTY, DYNAMIC_LOYALTY,
        SHOW_GIFT_VOUCHER_NOTIF, CAN_SHOW_RECAP, ACTIVE_SUBS, SHOW_SUBS, SHOW_SUBS_RECOMMENDATION,
    }

    /**
     * Selects the getView branch; because getView's when is an expression over this enum, a new
     * constant will not compile until a branch for it is added.
     */
    enum class ViewType {
        HEADER, HEADER_VER_B, BANNER, DELIVERY, RECOMMENDATION, CUSTOMERSERVICE, PKTN, SPACE, REFERRAL_SG, SUBSCRIPTION
    }

    /**
     * id is what getItemId reports. The shape of info depends on type: a List of callbacks and
     * flags for most types, a bare () -> Unit for PKTN and SUBSCRIPTION, and nothing read for
     * SPACE.
     */
    data class Component(
        var id: Int,
        val type: ViewType,
        val info: Any?
    )

    /**
     * Keys absent from this initial map read as null, which getView treats as leave unset or, for
     * CAN_SHOW_RECAP, as true. CAN_OPEN_INBOX false and INBOX_COUNT 0 mean header rows show no
     * inbox badge until updateInbox supplies values.
     */
    var homeState = linkedMapOf<HomeKey, Any?>(
        HomeKey.USERNAME to "",
        HomeKey.CAN_OPEN_INBOX to false,
        HomeKey.INBOX_COUNT to 0,
        HomeKey.LOYALTY to 0,
        HomeKey.DYNAMIC_LOYALTY to false,
        HomeKey.SHOW_GIFT_VOUCHER_NOTIF to false
    )

    override fun getCount(): Int {
        return components.size
    }

    override fun getItem(position: Int): Any {
        return components[position]
    }

    override fun getItemId(position: Int): Long {
        // Component.id widened to Long; ids are not checked for uniqueness here.
        return components[position].id.toLong()
    }

    /**
     * Created on the first BANNER call and returned again on every later BANNER call, so one view
     * instance serves that row.
     */
    lateinit var bannerView: HomeBannerList
    /**
     * Passed to showFirstOnline for RECOMMENDATION rows; the adapter itself only reads it, so
     * callers set it before rows are drawn.
     */
    var recommendationCount = 0
    /**
     * Legacy delivery row, created on the first non-revamped DELIVERY call; its pickup and
     * delivery callbacks come from that first call only.
     */
    lateinit var homeDeliverySection: HomeDeliverySection

    /**
     * Builds or reuses each row purely from components[position] and homeState, so every pass
     * reflects the latest state rather than a recycled view.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return when (components[position].type) {
            ViewType.HEADER -> {
                val view = HomeHeader(context)
                with(view) {
                    // Every header value is read with a safe cast, so a missing key or a wrong
                    // type gives null and the matching setter below is skipped.
                    val userName = homeState[HomeKey.USERNAME] as? String
                    val loyaltyPoint = homeState[HomeKey.LOYALTY] as? Int
                    val isDynamicPoint = homeState[HomeKey.DYNAMIC_LOYALTY] as? Boolean
                    val canOpenInbox = homeState[HomeKey.CAN_OPEN_INBOX] as? Boolean
                    val inboxCount = homeState[HomeKey.INBOX_COUNT] as? Int
                    val welcomeText = homeState[HomeKey.WELCOME_TEXT] as? String
                    userName?.let { setUserName(it) }
                    // isDynamicPoint == true turns a null flag into false.
                    loyaltyPoint?.let { setLoyaltyPoint(it, isDynamicPoint == true) }
                    welcomeText?.let { setWelcomeText(it) }

                    // Badge logic runs only when both inbox values are present; e.g. a count of 3
                    // shows the badge with text 3, a count of 0 hides it.
                    if (canOpenInbox != null && inboxCount != null) {
                        notificationImage.isClickable = canOpenInbox
                        if (inboxCount > 0) {
                            inboxCountLayout.visibility = View.VISIBLE
                            inboxCountText.text = inboxCount.toString()
                        } else {
                            inboxCountLayout.visibility = View.GONE
                        }
                    }
                    // HEADER payload by position: 0 inbox click, 1 loyalty click, 2 login click, 3
                    // loyalty box visible, 4 logged out, 5 bottom overlay visible, 6 loyalty point
                    // visible, and the last element cast to a_2. If the list ends at index 6, the
                    // last element is that Boolean, the cast fails and null is passed on.
                    with(components[position].info as? List<*>) {
                        val onInboxClicked = this?.getOrNull(0) as? (() -> Unit)
                        val onLoyaltyClicked = this?.getOrNull(1) as? (() -> Unit)
                        val onLoginClicked = this?.getOrNull(2) as? (() -> Unit)
                        val isLoggedOut = this?.getOrNull(4) as? Boolean
                        val loyaltyBoxVisible = this?.getOrNull(3) as? Boolean
                        val bottomOverlayVisible = this?.getOrNull(5) as? Boolean
                        val visibleLoyaltyPoint = this?.getOrNull(6) as? Boolean
                        val compositeDisposable = this?.lastOrNull() as? a_2

                        setOnInboxClicked(onInboxClicked)
                        setOnLoyaltyClicked(onLoyaltyClicked)
                        setOnLoginClicked(onLoginClicked)
                        setCompositeDisposable(compositeDisposable)
                        setLoyaltyPointView(visibleLoyaltyPoint == true)

                        // Logged-out takes priority over loyaltyBoxVisible; when neither is true,
                        // both the loyalty box and the login container are hidden.
                        if (isLoggedOut == true) showLoggedOut()
                        else if (loyaltyBoxVisible == true){
                            loyaltyBox.visibility = View.VISIBLE
                            loginContainer.visibility = View.GONE
                        }
                        else {
                            loyaltyBox.visibility = View.GONE
                            loginContainer.visibility = View.GONE
                        }

                        // Overlay and bottom padding are switched in opposition, so exactly one of
                        // the two is visible.
                        if (bottomOverlayVisible == true) {
                            bottomOverlay.visibility = View.VISIBLE
                            bottomPadding.visibility = View.GONE
                        }
                        else {
                            bottomOverlay.visibility = View.GONE
                            bottomPadding.visibility = View.VISIBLE
                        }
                    }
                }
                view
            }
            // Variant header that also hosts a banner carousel, fed from BANNERS_SQUARE rather
            // than BANNERS.
            ViewType.HEADER_VER_B -> {
                val view = HomeHeaderVerB(context)
                with(view) {
                    val loyaltyPoint = homeState[HomeKey.LOYALTY] as? Int
                    val isDynamicPoint = homeState[HomeKey.DYNAMIC_LOYALTY] as? Boolean
                    // toMutableList makes a new list, so the removal below never alters the list
                    // stored in homeState.
                    val banners = (homeState[HomeKey.BANNERS_SQUARE] as? List<Banner>)?.toMutableList()
                    val canOpenInbox = homeState[HomeKey.CAN_OPEN_INBOX] as? Boolean
                    val inboxCount = homeState[HomeKey.INBOX_COUNT] as? Int
                    // An absent CAN_SHOW_RECAP counts as true, leaving only the login and country
                    // checks to decide.
                    val canShowRecap = homeState[HomeKey.CAN_SHOW_RECAP] as? Boolean ?: true


                    loyaltyPoint?.let { setLoyaltyPoint(it, isDynamicPoint == true) }
                    banners?.let {
                        // Banner 1154 stays only for logged-in users in Singapore while the recap may be shown
                        if (!UserRepository.isLoggedIn || !CountryRepository.isSingapore || !canShowRecap) {
                            banners.removeAll { it.id == 1154 }
                        }
                        // The placeholder is hidden once at least one banner remains; an empty
                        // list leaves it as it was.
                        if (banners.isNotEmpty())
                            placeholder.hide()
                        with(bannerAdapter) {
                            setItemList(banners)
                            notifyDataSetChanged()
                        }
                        indicator.updateCount(banners.size, 0)
                        // The indicator keeps its space but is hidden for zero or one banner; e.g.
                        // ids [1154, 20] for a logged-out user filter to [20], size 1, so
                        // INVISIBLE, while three banners make it VISIBLE.
                        indicator.visibility =
                            if (banners.size > 1) View.VISIBLE else View.INVISIBLE
                        viewPager.C()
                        // The page set without animation is 1 or 0 depending on B0, and that same
                        // index is assigned to H0.
                        viewPager.H0 = if (viewPager.B0) {
                            viewPager.setCurrentItem(1, false)
                            1
                        } else {
                            viewPager.setCurrentItem(0, false)
                            0
                        }
                    }

                    if (canOpenInbox != null && inboxCount != null) {
                        notificationImage.isClickable = canOpenInbox
                        if (inboxCount > 0) {
                            inboxCountLayout.visibility = View.VISIBLE
                            inboxCountText.text = inboxCount.toString()
                        } else {
                            inboxCountLayout.visibility = View.GONE
                        }
                    }
                    // Payload order differs from HEADER: 0 banner click, 1 inbox click, 2 loyalty
                    // click, 3 loyalty point visible, and the last element cast to a_2.
                    with(components[position].info as? List<*>) {
                        val onBannerClicked = this?.firstOrNull() as? ((Banner) -> Unit)
                        val onInboxClicked = this?.getOrNull(1) as? (() -> Unit)
                        val onLoyaltyClicked = this?.getOrNull(2) as? (() -> Unit)
                        val visibleLoyaltyPoint = this?.getOrNull(3) as? Boolean
                        val isLoggedOut = this?.getOrNull(4) as? Boolean
                        val compositeDisposable = this?.lastOrNull() as? a_2

                        setOnBannerClicked(onBannerClicked)
                        setOnInboxClicked(onInboxClicked)
                        setOnLoyaltyClicked(onLoyaltyClicked)
                        setCompositeDisposable(compositeDisposable)

                        // A null or false flag hides the loyalty box.
                        loyaltyBox.visibility = if (visibleLoyaltyPoint == true)
                            View.VISIBLE else View.GONE
                    }
                }
                view
            }
            ViewType.BANNER -> {
                // BANNERS stays unset until updateBanners runs, so before that the cached view is
                // returned without items.
                val bannerList = homeState[HomeKey.BANNERS] as? List<Banner>
                val canShowRecap = homeState[HomeKey.CAN_SHOW_RECAP] as? Boolean ?: true
                // Callbacks are attached only at creation; a later Component with different info
                // does not replace them.
                if (!::bannerView.isInitialized) {
                    bannerView = HomeBannerList(context)
                    bannerView.apply {
                        with(components[position].info as? List<*>) {
                            val onBannerClicked = this?.firstOrNull() as? ((Banner) -> Unit)
                            val compositeDisposable = this?.lastOrNull() as? a_2
                            setOnBannerClicked(onBannerClicked)
                            setCompositeDisposable(compositeDisposable)
                        }
                    }
                }
                // Contents are refreshed on every call, even when the cached view is returned, so
                // a data-set change after updateBanners shows the new list.
                bannerList?.let {
                    val banners = it.toMutableList()
                    // Banner 1154 stays only for logged-in users in Singapore while the recap may be shown
                    if (!UserRepository.isLoggedIn || !CountryRepository.isSingapore || !canShowRecap) {
                        banners.removeAll { it.id == 1154 }
                    }
                    bannerView.apply {
                        if (banners.isNotEmpty())
                            placeholder.hide()
                        with(bannerAdapter) {
                            setItemList(banners)
                            notifyDataSetChanged()
                        }
                        indicator.updateCount(banners.size, 0)
                        indicator.visibility =
                            if (banners.size > 1) View.VISIBLE else View.INVISIBLE
                        viewPager.C()
                        viewPager.H0 = if (viewPager.B0) {
                            viewPager.setCurrentItem(1, false)
                            1
                        } else {
                            viewPager.setCurrentItem(0, false)
                            0
                        }
                    }
                }
                bannerView
            }
            ViewType.DELIVERY -> {
                // The value of this with block, the if/else result, is the row view. Payload: 0
                // pickup click, 1 delivery click, 2 revamped flag, 3 show title.
                with(components[position].info as? List<*>) {
                    val onClickPickUp = this?.getOrNull(0) as? (() -> Unit)
                    val deliveryFunction = this?.getOrNull(1) as? (() -> Unit)
                    val isRevamped = this?.getOrNull(2) as? Boolean
                    val showTitle = this?.getOrNull(3) as? Boolean
                    // The revamped branch returns a new ComposeView on each call, with only the
                    // pickup callback wired into HomeOrderPickupCmp.
                    if (isRevamped == true) {
                        ComposeView(context).apply {
                            setContent {
                                Column(
                                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.dp2x))
                                ) {
                                    HomeOrderPickupCmp {
                                        onClickPickUp?.invoke()
                                    }
                                }

                            }
                        }
                    }
                    else {
                        if (!::homeDeliverySection.isInitialized) {
                            homeDeliverySection = HomeDeliverySection(context)
                            homeDeliverySection.setPadding(
                                horizontalPadding(context),
                                0,
                                horizontalPadding(context),
                                0
                            )
                            homeDeliverySection.setOnClickPickUp(onClickPickUp)
                            homeDeliverySection.setOnClickDelivery(deliveryFunction)
                        }
                        // The title is rebuilt on each pass from WELCOME_TEXT and USERNAME joined
                        // by one space, e.g. Hi and there give Hi there.
                        if (showTitle == true) {
                            val welcomeText = "${homeState[HomeKey.WELCOME_TEXT]} ${homeState[HomeKey.USERNAME]}"
                            homeDeliverySection.setTitle(welcomeText)
                        }

                        homeDeliverySection
                    }
                }

            }
            ViewType.RECOMMENDATION -> {
                HomeRecommendationSection(context).apply {
                    with(components[position].info as? List<*>) {
                        // Payload: 0 first bundling, 1 recommended, 2 backup order, 3 first
                        // online, 4 to 7 handlers for free coffee, free coffee SG, new referral
                        // and gift, and the last element as the subscription handler. Each section
                        // is shown only when its flag is true; a false or missing flag makes no
                        // call.
                        val firstBundling = this?.firstOrNull() as? Boolean
                        val recommended = this?.getOrNull(1) as? Boolean
                        val backupOrder = this?.getOrNull(2) as? Boolean
                        val firstOnline = this?.getOrNull(3) as? Boolean
                        val onFreeCoffeeClicked = this?.getOrNull(4) as? (() -> Unit)
                        val onFreeCoffeeSgClicked = this?.getOrNull(5) as? (() -> Unit)
                        val onNewReferralClicked = this?.getOrNull(6) as? (() -> Unit)
                        val onGiftClicked = this?.getOrNull(7) as? (() -> Unit)
                        val onSubsClicked = this?.lastOrNull() as? (() -> Unit)
                        // Taken from homeState under SHOW_SUBS_RECOMMENDATION rather than from the
                        // payload.
                        val isLoggedIn = homeState[HomeKey.SHOW_SUBS_RECOMMENDATION] as? Boolean

                        if (recommended == true) {
                            showRecommended()
                        }
                        if (backupOrder == true) {
                            showBackupOrder()
                        }
                        if (firstOnline == true) {
                            showFirstOnline(recommendationCount)
                        }
                        if (isLoggedIn == true) {
                            showSubsRecommendation()
                        }
                        if (firstBundling == true) {
                            val hasActiveGiftVoucher = homeState[HomeKey.SHOW_GIFT_VOUCHER_NOTIF] as? Boolean
                            hasActiveGiftVoucher
                            showFirstBundling()
                        }
                        setOnTapFreeCoffee(onFreeCoffeeClicked)
                        setOnTapFreeCoffeeSg(onFreeCoffeeSgClicked)
                        setOnTapNewReferral(onNewReferralClicked)
                        setOnTapGift(onGiftClicked)
                        setOnTapSubs(onSubsClicked)
                    }
                    // Refreshes the section's inner list after the show calls above have run.
                    recommendationAdapter.notifyDataSetChanged()
                }
            }
            ViewType.CUSTOMERSERVICE -> {
                CustomerServiceBox(context).apply {
                    // Payload: 0 icon Drawable, 1 title, 2 subtitle, 3 call-to-action text, and
                    // the last element as the click handler; any of them may arrive as null and is
                    // passed on as such.
                    this.setPadding(horizontalPadding(context), 0, horizontalPadding(context), 0)
                    with(components[position].info as? List<*>) {
                        val icon = this?.firstOrNull() as? Drawable
                        val title = this?.getOrNull(1) as? String
                        val subtitle = this?.getOrNull(2) as? String
                        val cta = this?.getOrNull(3) as? String
                        val onClickCs = this?.lastOrNull() as? (() -> Unit)

                        set(icon, title, subtitle, cta)
                        setOnClickCs(onClickCs)
                    }
                }
            }
            ViewType.PKTN -> {
                // The halal feature flag picks the newer layout, which alone gets a click handler,
                // with info as a bare function rather than a List. Both variants get the same side
                // padding plus a 40dp bottom padding converted by dpToPx and rounded to whole
                // pixels.
                if (RegionRepository.getBoolFeatureFlag("halal")) {
                    HomePktn(context).apply {
                        this.setPadding(
                            horizontalPadding(context),
                            0,
                            horizontalPadding(context),
                            dpToPx(context, 40F).roundToInt()
                        )
                        val onClickHalal = components[position].info as? (() -> Unit)
                        setOnClickHalal {
                            onClickHalal?.invoke()
                        }
                    }
                }
                else {
                    HomePktnOld(context).apply {
                        this.setPadding(
                            horizontalPadding(context),
                            0,
                            horizontalPadding(context),
                            dpToPx(context, 40F).roundToInt()
                        )
                    }
                }
            }
            ViewType.SPACE -> {
                // Divider padded above and below by verticalPadding; its info is not read.
                ListDivider(context).apply {
                    this.setPadding(
                        0, verticalPadding(context), 0, verticalPadding(context))
                }
            }
            ViewType.REFERRAL_SG -> {
                ReferralSingaporeSection(context).apply {
                    this.setPadding(horizontalPadding(context), 0, horizontalPadding(context), 0)
                    // Payload: 0 click handler, 1 whether a promo code exists, with null counted
                    // as false.
                    with(components[position].info as? List<*>) {
                        val onRefSgClicked = this?.firstOrNull() as? (() -> Unit)
                        val hasPromoCode = this?.getOrNull(1) as? Boolean

                        setOnClick(onRefSgClicked)
                        setContent(hasPromoCode == true)
                    }
                }
            }
            ViewType.SUBSCRIPTION -> {
                ComposeView(context).apply {
                    // A missing or mistyped ACTIVE_SUBS falls back to a default
                    // SubscriptionDetailsDto, so the card always has data to draw.
                    val homeSubState = homeState[HomeKey.ACTIVE_SUBS] as? SubscriptionDetailsDto ?: SubscriptionDetailsDto()
                    val showComponent = homeState[HomeKey.SHOW_SUBS] as? Boolean
                    val onClick = components[position].info as? (() -> Unit)


                    // Unless SHOW_SUBS is true, no content is set and an empty ComposeView is
                    // returned for this row.
                    if (showComponent == true) setContent {
                        Box(
                            modifier = Modifier.padding(dimensionResource(R.dimen.dp2x))
                        ) {
                            SubsHomeItemCmp(homeSubState) { onClick?.invoke() }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both values are stored before notifyDataSetChanged, so the rebuilt BANNER row sees them
     * together; HEADER_VER_B also reads CAN_SHOW_RECAP but takes its list from BANNERS_SQUARE,
     * which this method does not write.
     */
    fun updateBanners(banners: List<Banner>, canShowRecap: Boolean){
        homeState[HomeKey.BANNERS] = banners
        homeState[HomeKey.CAN_SHOW_RECAP] = canShowRecap
        notifyDataSetChanged()
    }

    /**
     * Stores both inbox values, which header rows need together before they touch the badge, then
     * asks the host to redraw.
     */
    fun updateInbox(canOpenInbox: Boolean, inboxCount: Int){
        homeState[HomeKey.CAN_OPEN_INBOX] = canOpenInbox
        homeState[HomeKey.INBOX_COUNT] = inboxCount

        notifyDataSetChanged()
    }
}
