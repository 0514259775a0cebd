package coffee.fore2.fore.compose.screens

import androidx.compose.runtime.Composer
import coffee.fore2.fore.compose.LoyaltyProductItemState
import callbacks.ItemState
import coffee.fore2.fore.utils.runComposable
import viewstate.InfoState

/**
 * The full screens that fragments draw from their compiled content lambdas. Compiled form: the
 * [Composer] and the changed flags are passed explicitly, and each call draws the screen's
 * composable with the callbacks the fragment built.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
object Screens {

    /**
     * The subscription detail screen: the plan [state], its [infoState], the tab selected first
     * and the main button's text. Back, tab, how-to-use, terms, more-actions, subscribe, shop,
     * go-to-active and cancel-change callbacks in that order; [onContinuePay] is the fragment's
     * payment retry, which this layout does not show. The more-actions button opens the active
     * plan's sheet ([onMoreActionsSheet]: stop the package) while the plan is active, else the
     * manage sheet ([onClickTripleDot]: payment method, renewal).
     */
    @JvmStatic
    fun SubscriptionDetailScreen(
        state: viewstate.SubscriptionListState,
        infoState: InfoState,
        selectedTab: Int,
        buttonText: String,
        onClickBack: Function0<*>,
        onClickTab: Function2<*, *, *>,
        onClickHowToUse: Function0<*>,
        onClickTerms: Function0<*>,
        onClickTripleDot: Function0<*>,
        onClickSubNow: Function0<*>,
        onClickShop: Function0<*>,
        onClickGoToActive: Function0<*>,
        onClickCancelChangePlan: Function0<*>,
        onContinuePay: Function0<*>,
        onMoreActionsSheet: Function0<*>,
        composer: Composer,
        changed: Int,
    ) {
        val tab = onClickTab as (Int, Int) -> Any?
        composer.runComposable {
            SubscriptionDetailScreenCmp(
                state, infoState, selectedTab, buttonText,
                { onClickBack() }, { type, index -> tab(type, index) }, { onClickHowToUse() }, { onClickTerms() },
                { if (infoState.isActive) onMoreActionsSheet() else onClickTripleDot() }, { onClickSubNow() }, { onClickShop() }, { onClickGoToActive() },
                { onClickCancelChangePlan() },
            )
        }
    }

    /**
     * The subscription list screen: the plans [state], the [infoState] and the selected tab. The
     * next four values are options the caller leaves at their defaults (bits 3 to 6 of [default]);
     * this screen has no such options. Back, history, detail, tab, buy and retry callbacks in that
     * order.
     */
    @JvmStatic
    fun SubscriptionListScreen(
        state: subscription.SubscriptionListState,
        infoState: InfoState,
        selectedTab: Int,
        option: Any?,
        flag1: Boolean,
        flag2: Boolean,
        flag3: Boolean,
        onClickBack: Function0<*>,
        onClickGoToHistory: Function0<*>,
        onClickGoToDetail: Function0<*>,
        onClickTab: Function2<*, *, *>,
        onClickBuy: Function0<*>,
        onClickRetry: Function0<*>,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val tab = onClickTab as (Int, Int) -> Any?
        composer.runComposable {
            SubscriptionListScreenCmp(
                state, infoState, selectedTab,
                { onClickBack() }, { onClickGoToHistory() }, { onClickGoToDetail() },
                { type, index -> tab(type, index) }, { onClickBuy() }, { onClickRetry() },
            )
        }
    }

    /**
     * The subscription history list: back, item detail, last-item-reached and refresh callbacks.
     * [onClickItemDetail] receives the order id, its status, the plan id and the plan's last
     * update status, which is read from the tapped row.
     */
    @JvmStatic
    fun SubscriptionHistoryScreen(
        state: SubHistoryListState,
        onClickBack: Function0<*>,
        onClickItemDetail: ItemState,
        onLastItemReached: Function0<*>,
        onRefreshClicked: Function0<*>,
        composer: Composer,
        changed: Int,
    ) {
        composer.runComposable {
            SubHistoryListScreenCmp(
                state,
                { onClickBack() },
                { orderId, status, subsId ->
                    val updateStatus = state.items.firstOrNull { it.orderId == orderId }?.subsLastUpdateStatus
                    onClickItemDetail.onResult(orderId, status, subsId, updateStatus)
                },
                { onLastItemReached() },
                { onRefreshClicked() },
            )
        }
    }

    /**
     * The loyalty products the points can be exchanged for ([LoyaltyProductListScreenCmp]): each
     * [LoyaltyProductItemState] of [products] in a two-column grid under a top bar. Back runs
     * [onClickBack]; a tap on a product passes the product id to [onClickItem].
     */
    @JvmStatic
    fun LoyaltyProductListScreen(
        products: List<*>,
        onClickBack: Function0<*>,
        onClickItem: Function1<*, *>,
        composer: Composer,
        changed: Int,
    ) {
        val click = onClickItem as (Int) -> Any?
        val items = products.filterIsInstance<LoyaltyProductItemState>()
        composer.runComposable {
            LoyaltyProductListScreenCmp(items, { onClickBack() }, { id -> click(id) })
        }
    }
}
