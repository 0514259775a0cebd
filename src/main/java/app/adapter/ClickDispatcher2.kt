/*
 * Routes taps from many kinds of list rows to their callbacks through one View.OnClickListener
 * class, where id picks the types that holder and handler are cast to at click time. The two
 * fields have no fixed roles: for most ids holder is the view holder and handler the callback, but
 * ids 3 to 6, 16 and 19 to 23 swap them. Id 1 takes an adapter and a banner, and id 2 a function
 * and a survey model. A pairing that does not match its id throws ClassCastException when the
 * click happens.
 */
package app.adapter

import android.view.View
import app.callbacks.CallbackDispatcher
import app.adapter.BannerPagerAdapter
import app.model.BannerModel
import coffee.fore2.fore.data.model.SubsCancelSurveyModel
import coffee.fore2.fore.data.model.giftvoucher.GiftCardThemeModel

/**
 * Shared click listener for several view holders; [id] selects which holder and
 * callback types [holder] and [handler] are.
 */
class ClickDispatcher2(
    val id: Int,
    val holder: Any,
    val handler: Any
) : View.OnClickListener {
    /**
     * Most branches read the holder's current item at click time and skip the callback when it is
     * null, so an unbound row does nothing.
     */
    override fun onClick(clickedView: View) {
        when (id) {
            0 -> {
                (holder as ByosProductViewHolder).product?.let { item ->
                    (handler as CallbackDispatcher).invoke(item)
                }
            }
            // The banner is fixed when the listener is built; nothing is sent while the adapter's
            // listener is null.
            1 -> {
                (holder as BannerPagerAdapter).listener?.invoke(handler as BannerModel)
            }
            // Passes only the survey model's id, which may be null.
            2 -> {
                (holder as (Int?) -> Unit).invoke((handler as SubsCancelSurveyModel).id)
            }
            // Ids 3 to 6 run the same code, passing currentCartItem without a null check.
            3 -> {
                val cartItem = (handler as CartItemViewHolder).currentCartItem
                (holder as CartItemCallback).invoke(cartItem)
            }
            4 -> {
                val cartItem = (handler as CartItemViewHolder).currentCartItem
                (holder as CartItemCallback).invoke(cartItem)
            }
            5 -> {
                val cartItem = (handler as CartItemViewHolder).currentCartItem
                (holder as CartItemCallback).invoke(cartItem)
            }
            6 -> {
                val cartItem = (handler as CartItemViewHolder).currentCartItem
                (holder as CartItemCallback).invoke(cartItem)
            }
            7 -> {
                (holder as RecommendationViewHolder).product?.let { item ->
                    (handler as CallbackDispatcher).invoke(item)
                }
            }
            8 -> {
                (holder as AdditionalViewHolder).additional?.let { item ->
                    (handler as CallbackDispatcher).invoke(item)
                }
            }
            // Ids 9 and 10 share the same call.
            9 -> {
                (holder as CrossSellingProductViewHolder).product?.let { item ->
                    (handler as CrossSellingClickListener).invoke(item)
                }
            }
            10 -> {
                (holder as CrossSellingProductViewHolder).product?.let { item ->
                    (handler as CrossSellingClickListener).invoke(item)
                }
            }
            11 -> {
                (holder as GiftOrderHolder).giftOrder?.let { item ->
                    (handler as CallbackDispatcher).invoke(item)
                }
            }
            12 -> {
                (holder as ReceiveGiftViewHolder).receiveModel?.let { item ->
                    (handler as CallbackDispatcher).invoke(item)
                }
            }
            13 -> {
                (holder as GiftVoucherViewHolder).giftModel?.let { item ->
                    (handler as CallbackDispatcher).invoke(item)
                }
            }
            // With themeRecycler visible, the theme is looked up by giftCardThemeId and selected
            // through selectAt, and nothing else happens.
            14 -> {
                val cardHolder = holder as GiftCardThemeViewHolder
                val category = cardHolder.theme ?: return
                val adapter = handler as CardAdapter
                if (cardHolder.themeRecycler.visibility == View.VISIBLE) {
                    val index = adapter.items.indexOfFirst {
                        (it as GiftCardThemeModel).giftCardThemeId == category.giftCardThemeId
                    }
                    if (index >= 0) adapter.selectAt(index)
                    return
                }
                // Otherwise every row is notified with the payload [index, true] and the index is
                // emitted: a theme at index 2 of 5 items gives five notifyItemChanged calls, then
                // clickSubject emits 2. Every item must be a GiftCardThemeModel for the casts to
                // hold.
                val index = adapter.items.indexOfFirst {
                    (it as GiftCardThemeModel).giftCardThemeId == category.giftCardThemeId
                }
                if (index >= 0 && index < adapter.items.size) {
                    adapter.items.forEachIndexed { i, _ ->
                        adapter.notifyItemChanged(i, listOf(
                            index,
                            true
                        ))
                    }
                    adapter.clickSubject.onNext(index)
                }
            }
            // The callback is the adapter's extra; the click is dropped when extra is null or the
            // card is unset.
            15 -> {
                (holder as GiftCardViewHolder).card?.let { giftCard ->
                    ((handler as MultiTypeAdapter).extra as CallbackDispatcher?)?.invoke(giftCard)
                }
            }
            // Ids 16, 19, 20 and 23 pass the row's value as it is, with no null skip.
            16 -> {
                val cardHolder = handler as LinkTextViewHolder
                val model = cardHolder.linkTextModel
                (holder as CallbackDispatcher).invoke(model)
            }
            // The handler is called as a plain Function1 with the category.
            17 -> {
                (holder as HistoryTypeViewHolder).category?.let { item ->
                    (handler as Function1<Any?, Any?>).invoke(item)
                }
            }
            18 -> {
                (holder as LoyaltyProductViewHolder).loyaltyProduct?.let { item ->
                    (handler as CallbackDispatcher).invoke(item)
                }
            }
            19 -> {
                val cardHolder = handler as ImageItemViewHolder
                val model = cardHolder.category
                (holder as CallbackDispatcher).invoke(model)
            }
            20 -> {
                val cardHolder = handler as TopupItemViewHolder
                val model = cardHolder.data
                (holder as CallbackDispatcher).invoke(model)
            }
            21 -> {
                val cardHolder = handler as OrderListViewHolder
                // Ids 21 and 22 stop when the row has no order.
                val model = cardHolder.order ?: return
                (holder as OrderSelectForwarder).invoke(model)
            }
            22 -> {
                val cardHolder = handler as OrderListViewHolder
                val model = cardHolder.order ?: return
                (holder as OrderSelectForwarder).invoke(model)
            }
            23 -> {
                val cardHolder = handler as PlacePredictionViewHolder
                val model = cardHolder.place
                (holder as CallbackDispatcher).invoke(model)
            }
            24 -> {
                (holder as PresetViewHolder).item?.let { item ->
                    (handler as CallbackDispatcher).invoke(item)
                }
            }
            // Sends the bundle's poolId, not the bundle.
            25 -> {
                (holder as BundleViewHolder).bundle?.let { item ->
                    (handler as CallbackDispatcher).invoke(item.poolId)
                }
            }
            26 -> {
                (holder as RecommendationViewHolder2).recommendationProduct?.let { item ->
                    (handler as CallbackDispatcher).invoke(item)
                }
            }
            27 -> {
                (holder as ProductDetailCompletion).extraItem?.let { item ->
                    (handler as CallbackDispatcher).invoke(item)
                }
            }
            // Id 28 and every other id take this path, so an unlisted id is handled as a
            // purchasable order row.
            28 -> {
                (holder as PurchasableOrderViewHolder).order?.let { order ->
                    (handler as PurchasableClickHandler).invoke(order)
                }
            }
            else -> {
                (holder as PurchasableOrderViewHolder).order?.let { order ->
                    (handler as PurchasableClickHandler).invoke(order)
                }
            }
        }
    }
}
